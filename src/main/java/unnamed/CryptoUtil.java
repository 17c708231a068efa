/*
 * Symmetric string encryption and decryption through javax.crypto, with the key algorithm and
 * cipher transformation taken from decoded constants. Both methods force the seed into a
 * 16-character key and skey into a 16-character IV through normalizeKey, then convert between
 * UTF-8 text and Base64 ciphertext.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static String decrypt(String cyperText, String seed, String skey) throws Exception {
        String ivParameterKey = normalizeKey(skey);
        byte[] jsonRaw = normalizeKey(seed).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(jsonRaw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE; the input is first Base64-decoded with flag 0, Android's
        // DEFAULT.
        cipher.init(2, skeySpec, new IvParameterSpec(ivParameterKey.getBytes()));
        return new String(cipher.doFinal(Base64.decode(cyperText, 0)), StandardCharsets.UTF_8);
    }

    public static String encrypt(String jsonData, String seed, String skey) throws Exception {
        String ivParameterKey = normalizeKey(skey);
        byte[] jsonRaw = normalizeKey(seed).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(jsonRaw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(1, skeySpec, new IvParameterSpec(ivParameterKey.getBytes()));
        // Mode 1 is Cipher.ENCRYPT_MODE; Base64 flag 2 is NO_WRAP, so the output has no line
        // breaks.
        return new String(Base64.encode(cipher.doFinal(jsonData.getBytes(StandardCharsets.UTF_8)), 2), StandardCharsets.UTF_8).trim();
    }

    // 将密钥补齐或截断为 16 个字符
    private static String normalizeKey(String key) {
        // For a 3-character key the difference is -13, so 13 copies of the decoded pad string go
        // before the key; a 20-character key keeps its first 16.
        int difference = key.length() - 16;
        if (difference < 0) {
            StringBuilder keyBuilder = new StringBuilder("");
            for (int i = 0; i < (difference * -1); i++) {
                keyBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            keyBuilder.append(key);
            return keyBuilder.toString();
        } else if (difference > 0) {
            return key.substring(0, 16);
        }
        return key;
    }

}
