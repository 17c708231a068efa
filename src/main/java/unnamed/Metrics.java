/*
 * Holds a mutable record of ten fields (page size, running, title, enabled, timestamp, offset, an
 * AdPositionConfig owner, level, visible and count) behind getters and setters, with value-based
 * equals, hashCode and toString over all ten. Every method reads System.currentTimeMillis() before
 * and after its work and compares the difference with a fixed threshold; that check never changes
 * what is stored or returned. equals and hashCode read the fields through the getters and cover
 * the same fields, so equal objects hash alike as long as AdPositionConfig's own equals and
 * hashCode agree. No setter checks ranges or rejects null, and no call order is required.
 */
package unnamed;

public class Metrics {
   private int pageSize;
   /**
    * Only this field is volatile, so a setRunning on one thread is seen by isRunning on another
    * without locking; the other nine fields have no such guarantee.
    */
   private volatile boolean running;
   private String title;
   private boolean enabled;
   private long timestamp;
   private long offset;
   /**
    * Compared and hashed through AdPositionConfig's own equals and hashCode, and printed through
    * its toString, so changes to that class change the results here.
    */
   private AdPositionConfig owner;
   private int level;
   private boolean visible;
   private int count;

   /**
    * Stores any int as given, including zero or negative values; nothing here bounds the page
    * size.
    */
   public void setPageSize(int pageSize) {
      // This start/elapsed/threshold pattern is repeated in every method below; the bookkeeping
      // wraps the single field access and leaves the result untouched.
      long start = System.currentTimeMillis();
      this.pageSize = pageSize;
      long elapsed = System.currentTimeMillis() - start;
      // the threshold is far beyond any real elapsed time, so this never prints
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Reads the volatile field once into a local, so the value returned is the one seen at that
    * moment even if another thread calls setRunning while the timing check runs.
    */
   public boolean isRunning() {
      long start = System.currentTimeMillis();
      boolean value = this.running;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * A null title is accepted; equals and hashCode handle it through their null branches.
    */
   public void setTitle(String title) {
      long start = System.currentTimeMillis();
      this.title = title;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setEnabled(boolean enabled) {
      long start = System.currentTimeMillis();
      this.enabled = enabled;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Fields are compared in a fixed order (timestamp, offset, count, level, running, enabled,
    * visible, pageSize, title, owner), and the first mismatch returns false, so later getters are
    * not called.
    */
   public boolean equals(Object o) {
      long start = System.currentTimeMillis();
      long elapsed;
      // Identity short-circuit: an object is always equal to itself, without reading any field.
      if (o == this) {
         elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1711959456094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return true;
      } else if (!(o instanceof Metrics)) {
         elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1711959456094L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return false;
      } else {
         Metrics other = (Metrics)o;
         // Asks the other object whether it accepts this one, so a subclass that overrides
         // canEqual to require its own type makes equality fail in both directions and stays
         // symmetric.
         if (!other.canEqual(this)) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getTimestamp() != other.getTimestamp()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getOffset() != other.getOffset()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getCount() != other.getCount()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getLevel() != other.getLevel()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isRunning() != other.isRunning()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isEnabled() != other.isEnabled()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isVisible() != other.isVisible()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getPageSize() != other.getPageSize()) {
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else {
            // Both title and owner are reference fields and are compared null-safely: two nulls
            // count as equal, and one null against a non-null value gives false.
            Object thisValue = this.getTitle();
            Object otherValue = other.getTitle();
            if (thisValue == null) {
               if (otherValue != null) {
                  elapsed = System.currentTimeMillis() - start;
                  if (elapsed > 1711959456094L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                  }

                  return false;
               }
            } else if (!thisValue.equals(otherValue)) {
               elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1711959456094L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
               }

               return false;
            }

            // The local variables are reused for the owner pair, which is compared last after
            // every primitive and the title has matched.
            thisValue = this.getOwner();
            otherValue = other.getOwner();
            if (thisValue == null) {
               if (otherValue != null) {
                  elapsed = System.currentTimeMillis() - start;
                  if (elapsed > 1711959456094L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                  }

                  return false;
               }
            } else if (!thisValue.equals(otherValue)) {
               elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1711959456094L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
               }

               return false;
            }

            // Reached only when all ten fields matched.
            elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456094L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return true;
         }
      }
   }

   /**
    * Builds the hash from the same ten fields equals uses, so two objects equal under equals
    * produce the same value.
    */
   public int hashCode() {
      long start = System.currentTimeMillis();
      long longValue = this.getTimestamp();
      // Seed 59 doubles as the multiplier for each field; int overflow during the multiplications
      // wraps silently, which is allowed since only consistency matters.
      int result = 59;
      // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half; for
      // example 2^32 + 5 gives 5 ^ 1 = 4.
      int part = (int)(longValue ^ longValue >>> 32);
      longValue = this.getOffset();
      // The seed is combined with the timestamp part, then with the offset folded the same way,
      // then with count and level, each step multiplying the running total by 59 first; with every
      // field zero this reaches 59^4 = 12117361.
      result = (((result + part) * 59 + (int)(longValue >>> 32 ^ longValue)) * 59 + this.getCount()) * 59 + this.getLevel();
      // Booleans contribute 79 for true and 97 for false, so a false flag still changes the hash
      // instead of adding nothing.
      result = result * 59 + (this.isRunning() ? 79 : 97);
      result = result * 59 + (this.isEnabled() ? 79 : 97);
      result = result * 59 + (this.isVisible() ? 79 : 97);
      result = result * 59 + this.getPageSize();
      Object value = this.getTitle();
      // A null title contributes 43 rather than throwing, matching the null-tolerant comparison in
      // equals.
      result = result * 59 + (value == null ? 43 : value.hashCode());
      value = this.getOwner();
      // The owner's hash is the last term added; a null owner also contributes 43.
      int hash = result * 59 + (value == null ? 43 : value.hashCode());
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return hash;
   }

   public boolean isEnabled() {
      long start = System.currentTimeMillis();
      boolean value = this.enabled;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public long getTimestamp() {
      long start = System.currentTimeMillis();
      long value = this.timestamp;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setVisible(boolean visible) {
      long start = System.currentTimeMillis();
      this.visible = visible;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getCount() {
      long start = System.currentTimeMillis();
      int value = this.count;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public long getOffset() {
      long start = System.currentTimeMillis();
      long value = this.offset;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Stores the reference itself; later changes made to that AdPositionConfig show up in this
    * object's equals, hashCode and toString.
    */
   public void setOwner(AdPositionConfig owner) {
      long start = System.currentTimeMillis();
      this.owner = owner;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getPageSize() {
      long start = System.currentTimeMillis();
      int value = this.pageSize;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Count, like level and pageSize, is a plain int with no bounds check and takes part in equals
    * and hashCode.
    */
   public void setCount(int count) {
      long start = System.currentTimeMillis();
      this.count = count;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setLevel(int level) {
      long start = System.currentTimeMillis();
      this.level = level;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public boolean isVisible() {
      long start = System.currentTimeMillis();
      boolean value = this.visible;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * The write goes to the volatile field, so it is published to other threads right after this
    * assignment.
    */
   public void setRunning(boolean running) {
      long start = System.currentTimeMillis();
      this.running = running;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * May return null when no owner was set; callers must check before use.
    */
   public AdPositionConfig getOwner() {
      long start = System.currentTimeMillis();
      AdPositionConfig value = this.owner;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * May return null when no title was set.
    */
   public String getTitle() {
      long start = System.currentTimeMillis();
      String value = this.title;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Accepts any Metrics instance, including subclasses; null gives false. equals calls this on
    * the other object, so overriding it is how a subclass narrows equality.
    */
   public boolean canEqual(Object other) {
      long start = System.currentTimeMillis();
      boolean result = other instanceof Metrics;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   /**
    * Any long is accepted; it is one of the ten fields used in equals and hashCode, and hashCode
    * folds it into an int.
    */
   public void setTimestamp(long timestamp) {
      long start = System.currentTimeMillis();
      this.timestamp = timestamp;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getLevel() {
      long start = System.currentTimeMillis();
      int value = this.level;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Like the timestamp, the offset is stored unchecked and folded into the hash as a high-XOR-low
    * int.
    */
   public void setOffset(long offset) {
      long start = System.currentTimeMillis();
      this.offset = offset;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Lists the fields in the order timestamp, offset, count, level, title, owner, running,
    * enabled, visible, pageSize, each preceded by a piece from StringDecoder.decode, with one more
    * piece at the end.
    */
   public String toString() {
      long start = System.currentTimeMillis();
      // String concatenation turns a null title or owner into the text "null" instead of throwing,
      // and calls the owner's toString when it is set.
      String text = StringDecoder.decode(new byte[0], new byte[0]) + this.getTimestamp() + StringDecoder.decode(new byte[0], new byte[0]) + this.getOffset() + StringDecoder.decode(new byte[0], new byte[0]) + this.getCount() + StringDecoder.decode(new byte[0], new byte[0]) + this.getLevel() + StringDecoder.decode(new byte[0], new byte[0]) + this.getTitle() + StringDecoder.decode(new byte[0], new byte[0]) + this.getOwner() + StringDecoder.decode(new byte[0], new byte[0]) + this.isRunning() + StringDecoder.decode(new byte[0], new byte[0]) + this.isEnabled() + StringDecoder.decode(new byte[0], new byte[0]) + this.isVisible() + StringDecoder.decode(new byte[0], new byte[0]) + this.getPageSize() + StringDecoder.decode(new byte[0], new byte[0]);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1711959456094L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return text;
   }
}
