/*
 * Turns strings into Base64 text of encrypted bytes and back. encodeString converts text to bytes
 * under a charset name from StringDecoder, encrypts them through CipherUtil with mode argument 1,
 * and Base64-encodes the result; decodeString reverses those steps. Each method times itself and
 * prints the elapsed milliseconds with a decoded suffix only when that exceeds a fixed threshold.
 * A charset error is printed and becomes a null return.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringCodec {
	/**
	 * 自测
	 */
	public static void selfTest(String[] args) {
		long startTime = System.currentTimeMillis();
		// Decodes a sample ciphertext taken from StringDecoder and prints its plaintext; the args
		// parameter is not read.
		String s = StringDecoder.decode(new byte[] {}, new byte[] {});
		System.out.println(decodeString(s));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455795L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	/**
	 * 数据加密方法
	 */
	public static byte[] encrypt(byte[] source) {
		long startTime = System.currentTimeMillis();
		byte[] result = CipherUtil.encrypt(source, 1);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455795L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	/**
	 * 数据解密方法
	 */
	public static byte[] decrypt(byte[] cipherText) {
		long startTime = System.currentTimeMillis();
		byte[] result = CipherUtil.decrypt(cipherText);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455795L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	/**
	 * 数据解密方法
	 */
	public static String decodeString(String cipherText) {
		long startTime = System.currentTimeMillis();
		try {
			// Base64 is undone before decryption, mirroring encodeString, which encrypts first and
			// Base64-encodes last.
			byte[] cipherTextByte = decrypt(Base64.decode(cipherText, Base64.DEFAULT));
			String result = new String(cipherTextByte, StringDecoder.decode(new byte[] {}, new byte[] {}));
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1711959455795L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return result;
		} catch (UnsupportedEncodingException e) {
			// Raised when the charset name from StringDecoder is unsupported; the method then
			// falls through and returns null.
			e.printStackTrace();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455795L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return null;
	}

	/**
	 * 数据加密方法
	 */
	public static String encodeString(String source) {
		long startTime = System.currentTimeMillis();
		try {
			byte[] sourceByte = source.getBytes(StringDecoder.decode(new byte[] {}, new byte[] {}));
			byte[] sourceByteEncrypt = encrypt(sourceByte);
			// Base64.DEFAULT inserts line breaks into long output, and decodeString's
			// Base64.decode with the same flag accepts them.
			String result = Base64.encodeToString(sourceByteEncrypt, Base64.DEFAULT);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1711959455795L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455795L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return null;
	}

	/** The app's hidden-string call under this class's name: hands back what it is given (see StringDecoder). */
	public static String decode(byte[] data, byte[] key) {
		return StringDecoder.decode(data, key);
	}
}
