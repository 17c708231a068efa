/*
 * Holds a mutable set of reader settings (numbers, flags, strings, an Android Context, a listener,
 * a controller, a page state and a nested reference counter) behind getters and setters. It gives
 * them value semantics through equals, hashCode, toString and a shallow copy. No setter checks its
 * argument, so null and any int value are stored as given. Every getter hands back the stored
 * reference itself. The nested RefCounter has the same shape plus a locked increment. Each method
 * reads the clock before and after its work and prints the gap only past a fixed threshold; that
 * branch writes no field.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * No constructor is declared, so a new instance starts with 0 in every int, false in both booleans
 * and null in every reference until setters or copy() fill it. Every field takes part in equals
 * and hashCode, and every field has a public setter. A config changed while it sits in a HashSet,
 * or while it serves as a HashMap key, therefore stays filed under its old hash and may no longer
 * be found.
 */
public class ReaderConfig {

    /**
     * In hashCode this adds 79 when true and 97 when false. That is the same mapping active uses,
     * even though that expression is written with a negation.
     */
    private boolean enabled;
    private String label;
    /**
     * Compared with != in equals, so two configs that differ only in this flag are unequal and, in
     * general, hash differently.
     */
    private boolean active;
    @Nullable
    private AdListener callback;
    /**
     * Like offset, flags and priority, this int is compared with != in equals and added raw into
     * hashCode. No setter rejects negative values or zero.
     */
    private int pageCount;
    private int offset;
    /**
     * Held by a strong reference that copy() shares with every copy. As long as any of these
     * configs is reachable, the Context passed in stays reachable too.
     */
    private Context context;
    private int flags;
    private String title;
    private String key;
    private int priority;
    /**
     * copy() hands the same RefCounter instance to the new config rather than cloning it. A
     * retain() through either config therefore changes the count both see, and the hash code of
     * both.
     */
    private RefCounter counter;
    private String description;
    private String path;
    private AdController store;
    /**
     * Like store, callback and context, this reference is compared with equals() and hashed with
     * hashCode(), so PageState's own equality decides whether two configs match on it.
     */
    private PageState source;

    /**
     * A small value object holding an int count, an int depth, a long stamp and a ValueHolder
     * owner. Its equality covers all four fields, so two counters compare equal only while their
     * counts, depths, stamps and owners all match.
     */
    public static class RefCounter {
        /**
         * volatile makes a value written by retain() on one thread visible to getRefs() on another
         * without a lock. Volatile alone does not make ++ atomic, which is why retain() is
         * synchronized.
         */
        private volatile int refs = 0;
        /**
         * Replaces the count outright instead of adjusting it. The method is private and the field
         * is private, so outside this class refs changes only through retain().
         */
        private void setRefs(int refs) {
            // Each method here follows the same pattern: read the clock, perform the single field
            // access, read the clock again, and print the difference with a decoded suffix only
            // when it exceeds the constant. The branch touches no field.
            long currentTime = System.currentTimeMillis();
            this.refs = refs;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Reads the volatile field once into a local, so the value returned is the one read before
         * the second clock call, even if another thread calls retain() meanwhile.
         */
        public int getRefs() {
            long currentTime = System.currentTimeMillis();
            int refs = this.refs;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return refs;
        }

        /**
         * Synchronized on this counter, so concurrent retain() calls run one at a time and each
         * adds exactly one. At Integer.MAX_VALUE the next call wraps the count to
         * Integer.MIN_VALUE, as int arithmetic does.
         */
        public synchronized void retain() {
            long currentTime = System.currentTimeMillis();
            this.refs++;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Null until setOwner runs. Two counters whose owners are both null count as equal on this
         * field, and a null owner hashes as 43.
         */
        private ValueHolder owner;

        /**
         * A 64-bit value that hashCode folds into 32 bits by XORing its two halves.
         */
        private long stamp;
        public void setStamp(long stamp) {
            long currentTime = System.currentTimeMillis();
            this.stamp = stamp;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public long getStamp() {
            long currentTime = System.currentTimeMillis();
            long stamp = this.stamp;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stamp;
        }

        public ValueHolder getOwner() {
            long currentTime = System.currentTimeMillis();
            ValueHolder owner = this.owner;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return owner;
        }

        public void setOwner(ValueHolder owner) {
            long currentTime = System.currentTimeMillis();
            this.owner = owner;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Defaults to 0. It is compared with != in equals and added right after refs in hashCode.
         */
        private int depth ;

        public void setDepth(int depth) {
            long currentTime = System.currentTimeMillis();
            this.depth = depth;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getDepth() {
            long currentTime = System.currentTimeMillis();
            int depth = this.depth;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return depth;
        }

         /**
          * Lets equals check both sides. equals asks the other object's canEqual, so a subclass
          * that overrides this to reject plain RefCounters keeps equality symmetric.
          */
         public boolean canEqual(Object c) {
            long currentTime = System.currentTimeMillis();
            boolean condition = c instanceof RefCounter;
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return condition;
         }
   
         /**
          * Joins the four getters with decoded separators. A null owner is rendered as "null" by
          * string concatenation, and a non-null owner through its own toString. Each getter runs
          * its own timing check inside this one.
          */
         public String toString() {
            long currentTime = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRefs()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDepth()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStamp()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456065L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
         }
   
         /**
          * Tests identity first, then type, then the other side's canEqual, then refs, depth and
          * stamp, and finally owner. It returns at the first mismatch, and every exit repeats the
          * timing check before returning.
          */
         public boolean equals(Object o) {
            long currentTime = System.currentTimeMillis();
            if(o == this) {
               long elapsedTime = System.currentTimeMillis() - currentTime;
               if (elapsedTime > 1711959456065L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return true;
            } else if(!(o instanceof RefCounter)) {
               long elapsedTime = System.currentTimeMillis() - currentTime;
               if (elapsedTime > 1711959456065L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return false;
            } else {
               // The cast cannot fail here, because the instanceof branch above already returned
               // false for every other type, including null.
               RefCounter other = (RefCounter)o;
               if(!other.canEqual(this)) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456065L) {
                     System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                  return false;
               } else if(this.getRefs() != other.getRefs()) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456065L) {
                     System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                  return false;
               } else if(this.getDepth() != other.getDepth()) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456065L) {
                     System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                  return false;
               } else if(this.getStamp() != other.getStamp()) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456065L) {
                     System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                  return false;
               } else {
                  ValueHolder thisOwner = this.getOwner();
                  ValueHolder otherOwner = other.getOwner();
                  // Null-aware comparison: two null owners count as a match, and a null against a
                  // non-null does not. Otherwise thisOwner.equals decides, and that call is made
                  // only when thisOwner is non-null.
                  if(thisOwner == null) {
                     if(otherOwner != null) {
                        long elapsedTime = System.currentTimeMillis() - currentTime;
                        if (elapsedTime > 1711959456065L) {
                           System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                     }
                  } else if(!thisOwner.equals(otherOwner)) {
                     long elapsedTime = System.currentTimeMillis() - currentTime;
                     if (elapsedTime > 1711959456065L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                     return false;
                  }
   
                  // Reached only when refs, depth, stamp and owner all matched.
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456065L) {
                     System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                  return true;
               }
            }
         }
   
         /**
          * Uses the same four fields as equals, so equal counters give equal hashes. Because
          * retain() and the setters change those fields, a counter's hash changes after any of
          * them.
          */
         public int hashCode() {
           long currentTime = System.currentTimeMillis();
      
           // Equal to starting from 1 and folding in refs, then depth, with multiplier 59. For
           // refs 0 and depth 0 this gives (0+59)*59+0 = 3481.
           int result = (this.getRefs() + 59) * 59 + this.getDepth();
           long $stamp = this.getStamp();
           ValueHolder $owner = this.getOwner();
           // >>> binds tighter than ^, so this is stamp ^ (stamp >>> 32); the cast then keeps the
           // low 32 bits. A stamp of 1 contributes 1, giving 3481*59+1 = 205380.
           result = result * 59 + (int)($stamp ^ $stamp >>> 32);
           // A null owner adds 43, so the example ends at 205380*59+43 = 12117463. Larger values
           // overflow int in these multiplications and wrap silently, and the result stays
           // deterministic.
           result = result * 59 + ($owner == null?43:$owner.hashCode());
      
           long elapsedTime = System.currentTimeMillis() - currentTime;
           if (elapsedTime > 1711959456065L) {
             System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
      
           return result;
         }
      
       }
      
       /**
        * Returns the same controller instance that setStore received, or null on a fresh config.
        * copy() passes that same instance on.
        */
       public AdController getStore() {
        long currentTime = System.currentTimeMillis();
        AdController p;

        p = this.store;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * offset is the first field equals compares after the canEqual check.
        */
       public int getOffset() {

        long currentTime = System.currentTimeMillis();
        int p;

        p = this.offset;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returned as stored. A null here matches only another null description in equals and
        * hashes as 43.
        */
       public String getDescription() {
        long currentTime = System.currentTimeMillis();
        String p;

        p = this.description;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returned as stored. Strings are immutable, so copy() sharing this reference behaves like
        * copying the text.
        */
       public String getTitle() {
        long currentTime = System.currentTimeMillis();
        String p;

        p = this.title;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      

       /**
        * Returns null on a fresh config or after setCallback(null), as the annotation states, so
        * callers must check before invoking the listener.
        */
       @Nullable
       public AdListener getCallback() {

        long currentTime = System.currentTimeMillis();
        AdListener p;

        p = this.callback;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returns the stored Context itself, the same object that every copy made from this config
        * also holds.
        */
       public Context getContext() {

        long currentTime = System.currentTimeMillis();
        Context p;

        p = this.context;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returns the live PageState, not a snapshot. Any change made through it is seen by this
        * config's equals and hashCode, and by every copy that shares it.
        */
       public PageState getSource() {

        long currentTime = System.currentTimeMillis();
        PageState p;

        p = this.source;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returned as stored. The path takes part in equals, hashCode and toString like the other
        * strings.
        */
       public String getPath() {

        long currentTime = System.currentTimeMillis();
        String p;

        p = this.path;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * priority is compared second in equals, right after offset.
        */
       public int getPriority() {

        long currentTime = System.currentTimeMillis();
        int p;

        p = this.priority;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returned as stored. A null label is rendered as "null" in toString.
        */
       public String getLabel() {

        long currentTime = System.currentTimeMillis();
        String p;

        p = this.label;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Third field compared in equals. In hashCode it adds 79 for true and 97 for false.
        */
       public boolean isActive() {

        long currentTime = System.currentTimeMillis();
        boolean p;

        p = this.active;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returned as stored. Two configs differing only in key are unequal.
        */
       public String getKey() {
        long currentTime = System.currentTimeMillis();
        String p;

        p = this.key;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returns the live RefCounter, not a copy, so retain() through it changes this config's
        * equality and hash code.
        */
       public RefCounter getCounter() {
        long currentTime = System.currentTimeMillis();
        RefCounter p;

        p = this.counter;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Returned as stored; no bits are masked or checked anywhere in this class.
        */
       public int getFlags() {

        long currentTime = System.currentTimeMillis();
        int p;

        p = this.flags;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Fifth field compared in equals. It hashes to the same 79/97 pair as active.
        */
       public boolean isEnabled() {

        long currentTime = System.currentTimeMillis();
        boolean p;

        p = this.enabled;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * pageCount is the last primitive that equals compares before it moves to the references.
        */
       public int getPageCount() {

        long currentTime = System.currentTimeMillis();
        int p;

        p = this.pageCount;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return p;
      }
      
       /**
        * Accepts null. A config with a null store still equals another config whose store is null.
        */
       public void setStore(AdController c) {
        long currentTime = System.currentTimeMillis();

        this.store = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores any int, including negatives, with no range check.
        */
       public void setOffset(int c) {
        long currentTime = System.currentTimeMillis();

        this.offset = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Accepts null and empty strings alike. equals compares them with String.equals.
        */
       public void setDescription(String c) {
        long currentTime = System.currentTimeMillis();

        this.description = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores the reference as given. The change alters this config's hash code from then on.
        */
       public void setTitle(String c) {
        long currentTime = System.currentTimeMillis();

        this.title = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Passing null clears the listener, which getCallback then reports as null.
        */
       public void setCallback(@Nullable AdListener c) {
        long currentTime = System.currentTimeMillis();

        this.callback = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Whatever Context is passed, including an Activity, stays strongly reachable for as long
        * as this config or any copy of it lives.
        */
       public void setContext(Context c) {
        long currentTime = System.currentTimeMillis();

        this.context = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Replaces only this config's reference. Copies made earlier keep the previous PageState.
        */
       public void setSource(PageState c) {
        long currentTime = System.currentTimeMillis();

        this.source = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      

       /**
        * Stores any int. Priority is not compared against other configs anywhere in this class.
        */
       public void setPriority(int c) {
        long currentTime = System.currentTimeMillis();

        this.priority = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Changing this flips the 79/97 term in hashCode and the result of equals against configs
        * that have not changed.
        */
       public void setActive(boolean c) {
        long currentTime = System.currentTimeMillis();

        this.active = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores the reference as given, null included.
        */
       public void setLabel(String c) {
        long currentTime = System.currentTimeMillis();

        this.label = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores the reference as given, null included, with no format check.
        */
       public void setPath(String c) {
        long currentTime = System.currentTimeMillis();

        this.path = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores the reference as given. Two configs that agree on every field except key stop
        * being equal.
        */
       public void setKey(String c) {
        long currentTime = System.currentTimeMillis();

        this.key = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Replaces the reference. Configs copied earlier keep pointing at the old counter, so after
        * this call they no longer share its count.
        */
       public void setCounter(RefCounter c) {
        long currentTime = System.currentTimeMillis();

        this.counter = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;

        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores the whole int, so every bit takes part in equals and hashCode.
        */
       public void setFlags(int c) {
        long currentTime = System.currentTimeMillis();

        this.flags = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores the flag directly, with no check or side effect beyond the timing check.
        */
       public void setEnabled(boolean c) {
        long currentTime = System.currentTimeMillis();
        this.enabled = c;

        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
       /**
        * Stores any int, including 0 and negatives.
        */
       public void setPageCount(int c) {
        long currentTime = System.currentTimeMillis();
        this.pageCount = c;
      
        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1711959456066L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
      
      
      
       /**
        * Follows the same identity, type and canEqual sequence as RefCounter.equals. It then
        * compares six primitives (offset, priority, active, flags, enabled, pageCount) and ten
        * references (store, description, title, callback, context, source, path, label, key,
        * counter), returning false at the first mismatch.
        */
       public boolean equals(Object o) {
          long currentTime = System.currentTimeMillis();
      
          if (o == this) {
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456066L) {
              System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
      
            return true;
          } else if (!(o instanceof ReaderConfig)) {
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1711959456066L) {
              System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
      
            return false;
          } else {
            ReaderConfig other = (ReaderConfig)o;
            // Asking the other side's canEqual keeps the relation symmetric if a subclass narrows
            // what it accepts.
            if (!other.canEqual(this)) {
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return false;
            } else if (this.getOffset() != other.getOffset()) {
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return false;
            } else if (this.getPriority() != other.getPriority()) {
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return false;
            } else if (this.isActive() != other.isActive()) {
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return false;
            } else if (this.getFlags() != other.getFlags()) {
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return false;
            } else if (this.isEnabled() != other.isEnabled()) {
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return false;
            } else if (this.getPageCount() != other.getPageCount()) {
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return false;
            } else {
              // Each reference field below uses the same null-aware pattern. Both null counts as a
              // match, exactly one null as a mismatch, and otherwise the left value's equals
              // decides.
              AdController $store = this.getStore();
              AdController $storeData =other.getStore();
              if ($store == null) {
                if ($storeData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$store.equals($storeData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              String $description = this.getDescription();
              String $descriptionData =other.getDescription();
              if ($description == null) {
                if ($descriptionData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$description.equals($descriptionData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              String $title = this.getTitle();
              String $titleData =other.getTitle();
              if ($title == null) {
                if ($titleData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$title.equals($titleData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              AdListener $callback = this.getCallback();
              AdListener $callbackData =other.getCallback();
              if ($callback == null) {
                if ($callbackData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$callback.equals($callbackData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              // The Context is compared through its equals method, not with ==.
              Context $context = this.getContext();
              Context $contextData =other.getContext();
              if ($context == null) {
                if ($contextData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$context.equals($contextData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              PageState $source = this.getSource();
              PageState $sourceData =other.getSource();
              if ($source == null) {
                if ($sourceData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$source.equals($sourceData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              String $path = this.getPath();
              String $pathData =other.getPath();
              if ($path == null) {
                if ($pathData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$path.equals($pathData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              String $label = this.getLabel();
              String $labelData =other.getLabel();
              if ($label == null) {
                if ($labelData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$label.equals($labelData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              String $key = this.getKey();
              String $keyData =other.getKey();
              if ($key == null) {
                if ($keyData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$key.equals($keyData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              // Delegates to RefCounter.equals. Two configs holding distinct counters with equal
              // refs, depth, stamp and owner are equal, and configs sharing one counter stay equal
              // however it changes.
              RefCounter $counter = this.getCounter();
              RefCounter $counterData =other.getCounter();
              if ($counter == null) {
                if ($counterData != null) {
                  long elapsedTime = System.currentTimeMillis() - currentTime;
                  if (elapsedTime > 1711959456066L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
      
                  return false;
                }
              } else if (!$counter.equals($counterData)) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1711959456066L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
      
                return false;
              }
      
              // Reached only when all sixteen fields matched.
              long elapsedTime = System.currentTimeMillis() - currentTime;
              if (elapsedTime > 1711959456066L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
      
              return true;
            }
          }
        }
      
       /**
        * Accepts any ReaderConfig, including subclasses, unless a subclass overrides this method.
        */
       public boolean canEqual(Object o) {
          long currentTime = System.currentTimeMillis();
      
          boolean condition = o instanceof ReaderConfig;
      
          long elapsedTime = System.currentTimeMillis() - currentTime;
          if (elapsedTime > 1711959456066L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      
          return condition;
        }
      
     /**
      * Folds the sixteen fields equals compares, in a fixed order, using result*59 plus a term for
      * each field. Equal configs therefore hash alike.
      */
     public int hashCode() {
          long currentTime = System.currentTimeMillis();
          int result =1;
          result = result * 59 + this.getOffset();
          result = result * 59 + this.getPriority();
          // With all ints 0 and active false, the first four steps run 1, 59, 3481, 205476, then
          // 12123084 after flags.
          result = result * 59 + (this.isActive()?79:97);
          result = result * 59 + this.getFlags();
          // The negation swaps the ternary's branches, so enabled true still adds 79 and false
          // adds 97, matching active. With enabled false, the example reaches 12123084*59+97 =
          // 715262053.
          result = result * 59 + (!this.isEnabled()?97:79);
          // The next multiplication already passes the int range, and from here the value wraps
          // silently; wrapping keeps it deterministic.
          result = result * 59 + this.getPageCount();
      
          AdController $store = this.getStore();
          // Each null reference adds 43 and each non-null reference adds its own hashCode. Hash
          // consistency for configs therefore relies on each field class keeping hashCode in step
          // with equals.
          result = result * 59 + ($store == null?43:$store.hashCode());
          String $description = this.getDescription();
          result = result * 59 + ($description == null?43:$description.hashCode());
          String $title = this.getTitle();
          result = result * 59 + ($title == null?43:$title.hashCode());
          AdListener $callback = this.getCallback();
          result = result * 59 + ($callback == null?43:$callback.hashCode());
          Context $context = this.getContext();
          result = result * 59 + ($context == null?43:$context.hashCode());
          PageState $source = this.getSource();
          result = result * 59 + ($source == null?43:$source.hashCode());
          String $path = this.getPath();
          result = result * 59 + ($path == null?43:$path.hashCode());
          String $label = this.getLabel();
          result = result * 59 + ($label == null?43:$label.hashCode());
          String $key = this.getKey();
          result = result * 59 + ($key == null?43:$key.hashCode());
          RefCounter $counter = this.getCounter();
          result = result * 59 + ($counter == null?43:$counter.hashCode());
      
          long elapsedTime = System.currentTimeMillis() - currentTime;
          if (elapsedTime > 1711959456066L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      
          return result;
        }
      
     /**
      * Joins decoded separators with every field in declaration-independent order, starting at
      * store and ending at counter. Null fields are rendered as "null", and the counter appears
      * through RefCounter.toString.
      */
     public String toString() {
          long currentTime = System.currentTimeMillis();
      
          // Calls every getter, so sixteen inner timing checks run inside this method's own.
          String condition = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStore() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{})
                           + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCallback() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getContext() + StringDecoder.decode(new byte[]{}, new byte[]{})
                           + this.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{})
                           + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{})
                           + this.getFlags() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPageCount() + StringDecoder.decode(new byte[]{}, new byte[]{})
                           + this.getCounter() + StringDecoder.decode(new byte[]{}, new byte[]{});
      
          long elapsedTime = System.currentTimeMillis() - currentTime;
          if (elapsedTime > 1711959456066L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      
          return condition;
        }
      
       /**
        * Makes a shallow copy. Fields are written directly rather than through the setters, so
        * only the timing check around the whole method runs. Primitives are duplicated, and
        * strings are shared but immutable. store, callback, context, source and counter are the
        * same instances in both configs.
        */
       public ReaderConfig copy() {
         long currentTime = System.currentTimeMillis();
      
         ReaderConfig cfg = new ReaderConfig();
         cfg.store = this.store;
         cfg.offset = this.offset;
         cfg.description = this.description;
         cfg.title = this.title;
         cfg.callback = this.callback;
         cfg.context = this.context;
         cfg.source = this.source;
         cfg.path = this.path;
         cfg.priority = this.priority;
         cfg.label = this.label;
         cfg.active = this.active;
         cfg.key = this.key;
         cfg.enabled = this.enabled;
         cfg.pageCount = this.pageCount;
         // Sharing the RefCounter means a retain() through one config's counter is seen by the
         // other, and changes both hash codes together.
         cfg.counter = this.counter;
         cfg.flags = this.flags;
      
         long elapsedTime = System.currentTimeMillis() - currentTime;
         if (elapsedTime > 1711959456066L) {
           System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      
         // Every field holds the same value or reference as its source. The copy equals this
         // config as long as each field's equals is reflexive, and both have the same hash code
         // until either is changed.
         return cfg;
       }
}
