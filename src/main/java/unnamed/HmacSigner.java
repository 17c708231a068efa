/*
 * Adds two authentication fields to a JSON request object: an encrypted copy of the configured
 * secret, and an upper-case hex HMAC of a payload built from the object's own fields. The HMAC is
 * keyed by the token from AppConfig5. attachSignature gets the encrypted secret from a lazily
 * filled static cache and the signature from buildSignature. buildSignature assembles the payload
 * and hashes it. The fields are written only when both values are non-empty, so a failure anywhere
 * leaves the object unchanged.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class HmacSigner {

    /**
     * Key under which the encrypted secret from getCachedSecret is stored.
     */
    private static final String TOKEN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key under which the hex HMAC from buildSignature is stored.
     */
    private static final String SIGN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Names both the Mac instance and the SecretKeySpec in computeHmacHex, so the key and the
     * algorithm always match.
     */
    private static final String MAC_ALGORITHM = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Encrypted secret, filled lazily. It stays null while the configured secret is empty or
     * encryption fails, so the next call tries again; volatile makes a value written by one thread
     * visible to others.
     */
    private static volatile String cachedSecret;

    /**
     * Keyed by the token from AppConfig5, not by the cached secret. Returns null when the token is
     * empty or the HMAC computation throws.
     */
    private static String buildSignature(JSONObject object) {
        long l1 = System.currentTimeMillis();

        String secret = loadToken();

        if (TextUtils.isEmpty(secret)) {
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1711959456659L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String signaturePayload = buildSignedPayload(object);

        String signature = null;
        try {
            signature = computeHmacHex(secret, signaturePayload);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456659L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signature;
    }

    public static void attachSignature(JSONObject object) {
        long l1 = System.currentTimeMillis();

        String key = getCachedSecret();
        String signature = buildSignature(object);

        // Both values are required; otherwise neither field is written, rather than just one.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(signature)) {
            try {
                object.put(TOKEN_KEY, key);
                object.put(SIGN_KEY, signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456659L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static String buildSignedPayload(JSONObject object) {
        long l1 = System.currentTimeMillis();

        // The payload's middle part comes from this field. When it is empty and a second field is
        // present, that field's value is decrypted and used instead.
        String content = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(content) && object.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            content = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                // If decryption throws, content keeps the still-encrypted text read just above,
                // and signing goes ahead with it.
                content = CipherUtils.decrypt(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Missing fields become an empty string through optString and 0 through optLong, so a
        // payload is always built. Its layout is: constant, string field, constant, content,
        // constant, number.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + content
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456659L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String loadSecret() {
        long l1 = System.currentTimeMillis();

        String result = ModuleRegistry2.getModule(AppConfig5.class).getSecret();

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456659L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String getCachedSecret() {
        long l1 = System.currentTimeMillis();

        if (cachedSecret == null) {
            try {
                synchronized (HmacSigner.class) {
                    String raw = loadSecret();
                    try {
                        // An empty secret caches null instead of being encrypted.
                        cachedSecret = TextUtils.isEmpty(raw) ? null : CipherUtils.encrypt(raw);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1711959456659L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Errors not caught around the encryption, such as one from loadSecret, reach the
                // caller.
                throw t;
            }
        }

        String result = cachedSecret;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456659L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String computeHmacHex(String secret, String payload) throws Exception {
        long l1 = System.currentTimeMillis();

        byte[] keyBytes = secret.getBytes(CHARSET);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, MAC_ALGORITHM);

        Mac mac = Mac.getInstance(MAC_ALGORITHM);
        mac.init(keySpec);

        byte[] signed = mac.doFinal(payload.getBytes(CHARSET));
        StringBuilder builder = new StringBuilder();
        for (byte b : signed) {
            // (b & 0xff) | 0x100 always has three hex digits, and substring keeps the last two,
            // which gives a zero-padded byte. For example, 0x0A becomes 0x10A, then "10a", then
            // "0a"; -1 becomes 0x1FF, then "1ff", then "ff".
            builder.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
        }
        // Two upper-case characters per MAC byte.
        String result = builder.toString().toUpperCase();

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456659L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    private static String loadToken() {
        long l1 = System.currentTimeMillis();

        // Used as the HMAC key, while loadSecret supplies the value that is encrypted and sent.
        String result = ModuleRegistry2.getModule(AppConfig5.class).getToken();

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456659L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
