/*
 * Static wrappers around Convert.aEn1 and Convert.aDe1 that skip the call for empty input. encrypt
 * and decrypt are independent of each other. Both return "" for null or empty content and pass any
 * exception from Convert up to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class CipherUtils {

    /**
     * 加密字符串
     *
     * @param content 需要被加密的字符串
     * @return 密文
     */
    public static String encrypt(String content) throws Exception {
        long t_1, t_2;
        t_1 = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so null input returns "" rather than
        // null.
        if (TextUtils.isEmpty(content)) {
            t_2 = System.currentTimeMillis();
            if ((t_2 - t_1) > 1711959456688L)
                System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // An exception from Convert leaves this method at once, because it declares throws
        // Exception, so the timing check below is skipped.
        String ss = Convert.aEn1(content);
        t_2 = System.currentTimeMillis();
        if ((t_2 - t_1) > 1711959456688L)
            System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ss;
    }

    /**
     * 解密字符串
     *
     * @param content 需要被解密的字符串
     * @return 明文
     */
    public static String decrypt(String content) throws Exception {
        long t_1, t_2;
        t_1 = System.currentTimeMillis();
        // Same empty check as encrypt, so decrypt(null) and decrypt("") both return "" without
        // calling Convert.
        if (TextUtils.isEmpty(content)) {
            t_2 = System.currentTimeMillis();
            if ((t_2 - t_1) > 1711959456688L)
                System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        String ss = Convert.aDe1(content);
        t_2 = System.currentTimeMillis();
        if ((t_2 - t_1) > 1711959456688L)
            System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ss;
    }
}
