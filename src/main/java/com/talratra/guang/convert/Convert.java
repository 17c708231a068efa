/*
 * One AES/CBC scheme and MD5 hashing sit behind many entry points. encrypt, both single-object
 * encode overloads and aEn1 all reach encryptWith with BODY_KEY, while decrypt, decode and aDe1
 * all reach the same decryption. encodeExtended differs only in its key. No key or IV is used raw:
 * each is MD5-hashed to 16 bytes, which gives AES-128 with a fixed IV derived from BODY_IV.
 * Encryption and decryption failures come back as null rather than as exceptions, so callers must
 * check for null. Hash results become hex text through encode(byte[]).
 */
package com.talratra.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * The request cipher: request bodies and device headers are AES-encrypted (Base64 text), answers are
 * decrypted, and headers are signed with an MD5 digest. Keys and salt are the app's hidden strings.
 */
public final class Convert {

    /**
     * PKCS5 padding always adds at least one byte, so output is the input rounded up to the next
     * 16-byte block. For example, 20 bytes and 16 bytes both encrypt to 32.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String BODY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String BODY_IV = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTENDED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SIGN_SALT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Convert() {
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Key and IV are the MD5 of their UTF-8 strings, so a string of any length yields exactly
        // 16 bytes. The IV is the same for every call and for both keys.
        cipher.init(mode, new SecretKeySpec(md5(key.getBytes(StandardCharsets.UTF_8)), "AES"),
                new IvParameterSpec(md5(BODY_IV.getBytes(StandardCharsets.UTF_8))));
        byte[] out = cipher.doFinal(data);
        // Encryption returns Base64 without line breaks, while decryption reads the plain bytes
        // back as UTF-8.
        return mode == Cipher.ENCRYPT_MODE ? Base64.encodeToString(out, Base64.NO_WRAP)
                : new String(out, StandardCharsets.UTF_8);
    }

    private static String encryptWith(String key, String plain) {
        if (plain == null) {
            return null;
        }
        try {
            return aes(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any cipher error, including an unavailable algorithm or a key failure, becomes null.
            return null;
        }
    }

    /** Encrypts text to Base64; null when it can't. */
    public static String encrypt(String plain) {
        return encryptWith(BODY_KEY, plain);
    }

    /** Decrypts Base64 text; null when it is not this cipher's text. */
    public static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            // Malformed Base64 and a padding failure in doFinal both land in the catch below and
            // yield null.
            return aes(Cipher.DECRYPT_MODE, BODY_KEY, Base64.decode(cipherText, Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encode(String plain) {
        return encrypt(plain);
    }

    public static String encode(JSONObject json) {
        // A null JSON object gives null; otherwise its toString text goes through encrypt.
        return json == null ? null : encrypt(json.toString());
    }

    /** Lower-case hex of the bytes. */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Each byte becomes two hex digits, so the capacity is exact. For example, {0x0A, 0xFF}
        // gives "0aff".
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The 0xf mask undoes sign extension. Byte 0xFF is -1, and -1 >> 4 is still -1, but &
            // 0xf turns it into 15, which forDigit writes as 'f'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static String encodeExtended(JSONObject json) {
        // Uses the same cipher and IV as encrypt but with EXTENDED_KEY, so decrypt, which uses
        // BODY_KEY, does not reverse it.
        return json == null ? null : encryptWith(EXTENDED_KEY, json.toString());
    }

    public static String decode(String cipherText) {
        return decrypt(cipherText);
    }

    public static String aEn1(String plain) {
        return encrypt(plain);
    }

    public static String aDe1(String cipherText) {
        return decrypt(cipherText);
    }

    /** MD5 hex of the header with the salt. */
    public static String sign(JSONObject header) {
        if (header == null) {
            return null;
        }
        // The salt is appended after the JSON text before hashing. The 16-byte digest then becomes
        // 32 lower-case hex characters.
        return encode(md5((header.toString() + SIGN_SALT).getBytes(StandardCharsets.UTF_8)));
    }

    public static String convertSigned(JSONObject json) {
        return sign(json);
    }

    public static String convertUnsigned(JSONObject json) {
        // Produces the same kind of digest as sign, but without the salt appended.
        return json == null ? null : encode(md5(json.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** The uid form of a device id: its MD5 hex. */
    public static String toUid(String deviceId) {
        // Non-null input always gives 32 lower-case hex characters.
        return deviceId == null ? null : encode(md5(deviceId.getBytes(StandardCharsets.UTF_8)));
    }
}
