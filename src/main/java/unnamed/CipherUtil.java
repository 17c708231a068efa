package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The byte cipher of the signed requests and the Alipay auth info: AES/CBC with a key derived from the app's
 * hidden key and a key version. The output starts with the version byte, so decrypt finds the key again.
 * An empty result means the bytes could not be handled.
 */
public final class CipherUtil {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private CipherUtil() {
    }

    private static byte[] run(int mode, int version, byte[] data) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest((KEY + version).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] source, int version) {
        if (source == null) {
            return new byte[0];
        }
        try {
            byte[] body = run(Cipher.ENCRYPT_MODE, version, source);
            byte[] out = new byte[body.length + 1];
            out[0] = (byte) version;
            System.arraycopy(body, 0, out, 1, body.length);
            return out;
        } catch (Exception e) {
            LogUtil.warn(null, e.getMessage());
            return new byte[0];
        }
    }

    public static byte[] decrypt(byte[] cipherText) {
        if (cipherText == null || cipherText.length < 2) {
            return new byte[0];
        }
        try {
            return run(Cipher.DECRYPT_MODE, cipherText[0], Arrays.copyOfRange(cipherText, 1, cipherText.length));
        } catch (Exception e) {
            LogUtil.warn(null, e.getMessage());
            return new byte[0];
        }
    }
}
