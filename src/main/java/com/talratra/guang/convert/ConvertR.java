/*
 * Decrypts RSA ciphertext that may span several blocks. The Base64 key is parsed as PKCS#8, the
 * decoded data is cut into modulus-sized chunks, and each chunk is decrypted separately. The plain
 * parts are then joined and read as UTF-8. Any exception along the way becomes null.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with a Base64 PKCS#8 private key.
 */
public final class ConvertR {

    private ConvertR() {
    }

    /** Decrypts Base64 RSA text; null when the key or the text is not valid. */
    public static String decryptByPrivate(String base64Data, String base64PrivateKey) {
        if (base64Data == null || base64PrivateKey == null) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64PrivateKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(base64Data, Base64.NO_WRAP);
            // Chunk size in bytes is taken from the modulus; for example, a 2048-bit key gives
            // 256-byte chunks.
            int block = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                // doFinal resets the cipher to its initialized state, so one init serves every
                // chunk. A shorter last chunk is passed as it is.
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
