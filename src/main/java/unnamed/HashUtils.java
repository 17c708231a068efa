/*
 * Computes hex message digests of files and strings, each through MessageDigest with an algorithm
 * name from StringDecoder. File digests map the whole file read-only and feed that buffer to the
 * digest; string digests hash the text's platform-default-charset bytes. Hex comes either from
 * BigInteger, which drops leading zeros, or from bytesToHex and toHex, which write two digits per
 * byte through byteToHex. Failures are printed and give null, except in hash and hashHalf, which
 * fall back to the input text.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    private static final String[] hexDigits = {};

    public static String getFileHash(File file) {
        FileInputStream stream = null;
        String result = null;
        try {
            stream = new FileInputStream(file);
            // The mapping covers the file length at this moment; the stream is closed in finally
            // whether hashing succeeds or not.
            MappedByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(buffer);
            // Signum 1 reads the digest as unsigned; toString(16) omits leading zero digits, so
            // the text can be shorter than two characters per digest byte.
            result = new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }

        return result;
    }

    public static String hashHalf(String msg) {
        String val;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            val = bytesToHex(messageDigest.digest(msg.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            val = null;
        }
        // Only a 32-character hex result is cut to its middle 16 characters, indexes 8 to 23; any
        // other length, or a failed digest, returns msg itself.
        if (val != null && val.length() == 32) {
            val = val.substring(8, 24);
        } else {
            val = msg;
        }
        return val;
    }

    private static String byteToHex(byte b) {
        // Adding 256 maps a negative byte into 0..255, so -1 becomes 255 and splits into digit
        // indexes 15 and 15.
        int ret = b;
        if (ret < 0)
            ret += 256;
        int m = ret / 16;
        int n = ret % 16;
        return hexDigits[m] + hexDigits[n];
    }

    public static String bytesToHex(byte bytes[]) {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            ret.append(byteToHex(bytes[i]));
        return ret.toString();
    }

    public static String hash(String msg) {
        String val = null;
        try {
            // val holds a copy of msg before hashing, so if the digest step throws, the input text
            // is returned instead of null.
            val = new String(msg);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            val = bytesToHex(messageDigest.digest(val.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static String toHex(byte[] data) {
        // Elapsed time is measured around the conversion and printed only above the fixed
        // threshold; the returned text is the same either way, and an empty array gives an empty
        // result.
        long j = System.currentTimeMillis();
        String ret = null;
        StringBuffer sb = new StringBuffer();
        int length = data.length;
        int count = 0;
        while (true) {
            if (count >= length) {
                String sb2 = sb.toString();
                j = System.currentTimeMillis() - j;
                if(j > 1711959456681L) {
                    System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                ret = sb2;
                break;
            }
            byte td = data[count];
            sb.append(byteToHex(td));
            count++;
        }
        return ret;
    }

    /**
     * 计算文件摘要
     *
     * @param file 待计算的文件
     * @return 文件摘要的十六进制字符串，出错时为null
     */
    public static String fileDigest(File file) {
        // Same steps as getFileHash, with the timing check used in toHex around them.
        long j = System.currentTimeMillis();
        String hash = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MappedByteBuffer byteBuffer = fis.getChannel()
                    .map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            digest.update(byteBuffer);
            BigInteger bigInt = new BigInteger(1, digest.digest());
            hash = bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456681L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return hash;
    }


    /**
     * 计算字符串摘要
     *
     * @param text 待计算的字符串
     * @return 摘要的十六进制字符串，出错时为null
     */
    public static String textDigest(final String text) {
        long j = System.currentTimeMillis();
        String encryptedText = null;

        try {
            // Unlike hash, a failure here leaves the result null; toHex keeps leading zeros, two
            // digits per byte.
            byte[] data = new String(text).getBytes();
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            data = digest.digest(data);
            encryptedText = toHex(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456681L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return encryptedText;
    }
}
