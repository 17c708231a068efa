/*
 * Symmetric string encryption and decryption through javax.crypto, where the caller passes the
 * cipher transformation, key algorithm, key and IV on every call. encrypt turns UTF-8 text into
 * Base64 ciphertext without line breaks, and decrypt reverses that. A round trip therefore needs
 * the same key, IV and transformation on both sides. Both return an empty string for null or empty
 * input. encrypt lets crypto errors propagate, while decrypt reports them through AppConfig5 when
 * that module is registered and then returns null. getInstance lazily creates one instance and
 * hands it out.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCrypto2 {

    private static AesCrypto2 instance;

    private AesCrypto2() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the class
     * holds no per-instance state, so every caller shares equivalent behaviour.
     */
    public static AesCrypto2 getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AesCrypto2();
        }
        AesCrypto2 result = instance;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456687L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String encrypt(String message, String keyText, String ivText, String algWithParams, String alg) throws Exception {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either returns "" before keyText or
        // ivText are touched, and a null key cannot fail here.
        if (TextUtils.isEmpty(message)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456687L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        Cipher cipher = Cipher.getInstance(algWithParams);
        // Key and IV bytes use the platform default charset; with ASCII text, 16 characters yield
        // 16 bytes, and the byte counts must suit alg and the transformation or Cipher.init
        // throws.
        byte[] keyBytes = keyText.getBytes();

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, alg);

        byte[] ivBytes = ivText.getBytes();
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKeySpec, ivParameterSpec);

        String charset = StandardCharsets.UTF_8.name();
        byte[] messageBytes = message.getBytes(charset);
        byte[] encryptedBytes = cipher.doFinal(messageBytes);
        // Flag 2 is Base64.NO_WRAP, so the ciphertext comes back as a single line with no inserted
        // newlines.
        byte[] encodedBytes = Base64.encode(encryptedBytes, 2);
        String result = new String(encodedBytes, charset).trim();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456687L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String decrypt(String message, String keyText, String ivText, String algWithParams, String alg) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(message)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456687L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // Unlike encrypt, the key text is encoded with an explicit charset name taken from
            // StringDecoder, while the IV below still uses the platform default charset.
            byte[] keyBytes = keyText.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, alg);
            Cipher cipher = Cipher.getInstance(algWithParams);
            byte[] ivBytes = ivText.getBytes();
            // Mode 2 is Cipher.DECRYPT_MODE; Base64 flag 0 is DEFAULT, which decodes the NO_WRAP
            // output of encrypt directly.
            cipher.init(2, secretKeySpec, new IvParameterSpec(ivBytes));
            byte[] messageBytes = cipher.doFinal(Base64.decode(message, 0));
            String result = new String(messageBytes, StandardCharsets.UTF_8.name());
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456687L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
            if (appConfig != null) {
                try {
                    JSONObject json = new JSONObject();
                    String exMess = e.getMessage();
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exMess);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    appConfig.report(json);
                } catch (JSONException ignored) {
                }
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456687L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // null, unlike the "" returned for empty input, is how callers can tell that
            // decryption failed.
            return null;
        }
    }
}
