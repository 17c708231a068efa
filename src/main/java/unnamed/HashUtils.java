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
            MappedByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(buffer);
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
        if (val != null && val.length() == 32) {
            val = val.substring(8, 24);
        } else {
            val = msg;
        }
        return val;
    }

    private static String byteToHex(byte b) {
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
            val = new String(msg);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            val = bytesToHex(messageDigest.digest(val.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }
}
