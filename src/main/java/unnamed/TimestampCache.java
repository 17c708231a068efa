/*
 * A process-wide singleton that records, for each string key, the wall-clock time in milliseconds
 * of the latest recordTimestamp call, and returns it through getTimestamp. Keys are kept in a
 * ConcurrentHashMap, so threads can record and read at the same time. A later record for the same
 * key overwrites the earlier time. Null keys are ignored on write and read as 0, which is also the
 * result for a key never recorded.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampCache {
   /**
    * volatile so the double-checked locking in getInstance hands a fully built instance to other
    * threads.
    */
   private static volatile TimestampCache instance;
   private Map<String, Long> timestamps = new ConcurrentHashMap<>();

   public static TimestampCache getInstance() {
      long startTime = System.currentTimeMillis();
      // The first check skips the lock once the instance exists. The second check inside the lock
      // stops two racing threads from each creating one.
      if (instance == null) {
         try {
            synchronized(TimestampCache.class) {
               if (instance == null) {
                  instance = new TimestampCache();
               }
            }
         } catch (Throwable e) {
            // Report the elapsed time before passing the failure on
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455895L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The caught Throwable is rethrown unchanged, so the catch only adds the timing check.
            throw e;
         }
      }

      TimestampCache result = instance;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959455895L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public long getTimestamp(String key) {
      long startTime = System.currentTimeMillis();
      long ret = 0L;
      Long timestamp;
      if (key == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959455895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         // A null key returns 0 early, because ConcurrentHashMap.get throws NullPointerException
         // for a null key.
         return 0L;
      } else {
         timestamp = this.timestamps.get(key);
         if (timestamp != null) {
            ret = timestamp;
         }

         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959455895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return ret;
      }
   }

   public void recordTimestamp(String key) {
      long startTime = System.currentTimeMillis();
      if (key != null) {
         // Null keys are skipped because ConcurrentHashMap rejects them. The stored time is taken
         // at the put, not from startTime.
         this.timestamps.put(key, System.currentTimeMillis());
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959455895L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
