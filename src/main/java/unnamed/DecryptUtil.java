/*
 * Passes payload and key straight to ConvertR.decryptByPrivate and returns its result unchanged,
 * printing elapsed time only above a fixed threshold.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public final class DecryptUtil {

    public static String decrypt(String payload, String key) {
        long start = System.currentTimeMillis();
        String result = ConvertR.decryptByPrivate(payload, key);
        long end = System.currentTimeMillis();
        if (end - start > 1711959461585L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
