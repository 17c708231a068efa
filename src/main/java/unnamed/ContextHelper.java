/*
 * Context-based storage helpers whose bodies ignore their arguments: storeValue keeps nothing, and
 * loadValue returns an empty string whatever was passed before, so a stored value cannot be read
 * back.
 */
package unnamed;

import android.content.Context;

public class ContextHelper {

    public static void storeValue(Context context, String value) {
        long startTime = System.currentTimeMillis();
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959457095L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public static String loadValue(Context context) {
        long startTime = System.currentTimeMillis();
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959457095L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }
}
