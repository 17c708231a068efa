/*
 * Checks the Convert and ConvertR helpers: Convert.encode turns a request body into other text
 * that Convert.decode turns back, and decode gives null for text that was not encoded.
 * Convert.sign gives a 32-character signature that depends on the header JSON.
 * ConvertR.decryptByPrivate recovers RSA ciphertext with the matching private key and gives null
 * with another key. Each test builds its own input, so the tests share no state.
 */
package com.talratra.guang.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    @Test
    public void requestBodyIsEncryptedAndDecryptsBack() throws Exception {
        String body = new JSONObject().put("page", 2).toString();
        String encoded = Convert.encode(body);
        assertNotNull(encoded);
        // Encoding must change the text, otherwise the round trip checked next would pass without
        // any encoding taking place.
        assertNotEquals(body, encoded);
        assertEquals(body, Convert.decode(encoded));
    }

    @Test
    public void plainAnswerIsNotDecoded() {
        // JsonResponseRequest falls back to the raw body when decode gives null
        assertNull(Convert.decode("{\"plain\":true}"));
    }

    @Test
    public void headerSignatureFollowsTheHeader() throws Exception {
        String first = Convert.sign(new JSONObject().put("time", 1));
        String second = Convert.sign(new JSONObject().put("time", 2));
        // The third assertion signs a new but equal header object, so the signature depends on the
        // JSON content and not on which object is passed.
        assertEquals(32, first.length());
        assertNotEquals(first, second);
        assertEquals(first, Convert.sign(new JSONObject().put("time", 1)));
    }

    @Test
    public void rsaTextDecryptsWithThePrivateKeyOnly() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The ciphertext is made with RSA/ECB/PKCS1Padding and Base64 without line breaks, and the
        // private key is passed as Base64 of its encoded form, the shapes decryptByPrivate is
        // given here.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        String data = Base64.encodeToString(cipher.doFinal("token-42".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        String key = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);

        assertEquals("token-42", ConvertR.decryptByPrivate(data, key));
        KeyPair other = generator.generateKeyPair();
        // A second pair from the same generator has a different private key; decrypting with it
        // gives null rather than throwing.
        assertNull(ConvertR.decryptByPrivate(data, Base64.encodeToString(other.getPrivate().getEncoded(), Base64.NO_WRAP)));
    }
}
