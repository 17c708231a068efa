// Stand-in for com.android.encode.encode24.GZEncodeUtils (the app vendor's encoding library, not served): aEn3
// gzips the text, encrypts it with AESUtils' AES and gives Base64; aDe3 undoes that. Done with the JDK.
package com.android.encode.encode24;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GZEncodeUtils {
    private GZEncodeUtils() {
    }

    /** {@code text} gzipped, AES-encrypted, Base64; null when it can't be. */
    public static String aEn3(String text) {
        if (text == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                gz.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(AESUtils.encryptBytes(bytes.toByteArray()), Base64.NO_WRAP);
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
    }

    /** The text of an aEn3 answer; null when {@code encoded} isn't one. */
    public static String aDe3(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            byte[] zipped = AESUtils.decryptBytes(Base64.decode(encoded.trim(), Base64.NO_WRAP));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
