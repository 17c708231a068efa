/*
 * Maps null to an empty string and returns any other value unchanged, printing the elapsed
 * milliseconds only when they pass a fixed threshold.
 */
package unnamed;

public class StringUtils {
      
      public static String nullToEmpty(String value) {
            long startTime = System.currentTimeMillis();
            if (null == value) {
                  value = "";
            }
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456677L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return value;
      }
}
