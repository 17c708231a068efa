package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * description: 摘要计算工具类
 */
public class HashUtils {

    private static final String[] HEX_DIGITS = {};

    public static String toHex(byte[] data) {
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


    private static String byteToHex(byte b) {
        long j = System.currentTimeMillis();
        String ret = null;
        int d1 = b;
        if (d1 < 0) {
            d1 = b + 256;
        }
        int d2 = d1 / 16;
        int d3 = d1 % 16;
        ret = HEX_DIGITS[d2] + HEX_DIGITS[d3];
        j = System.currentTimeMillis() - j;
        if(j > 1711959456681L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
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
