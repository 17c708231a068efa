/*
 * Converts numbers to text through fixed String.format patterns, scales byte counts into larger
 * units, rounds half-up, checks for digits only and finds an array maximum; all patterns and unit
 * suffixes come from StringDecoder.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtils {

    public static String formatFixedPoint(double d) {
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        return String.format(format, d);
    }

    public static String formatByteSize(double bytes, int scale) {
        // Each step divides by 1024 and picks the first unit below 1
        double kiloBytes = bytes / 1024.0;
        if (kiloBytes < 1) {
            // Below 1024 the raw double is printed as is, such as 512.0, and scale is not applied.
            return bytes + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double megaBytes = kiloBytes / 1024.0;
        if (megaBytes < 1.0) {
            // 1536 bytes at scale 2 gives 1.5 and prints "1.50" plus the unit suffix.
            return new BigDecimal(Double.toString(kiloBytes)).setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gigaBytes = megaBytes / 1024.0;
        if (gigaBytes < 1.0) {
            return new BigDecimal(Double.toString(megaBytes)).setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double teraBytes = gigaBytes / 1024.0;
        if (teraBytes < 1.0) {
            return new BigDecimal(Double.toString(gigaBytes)).setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Values of 1024 of the top unit and more stay in this unit; here the BigDecimal is built
        // from the exact binary double instead of Double.toString.
        return new BigDecimal(teraBytes).setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * An empty string returns true because the loop never runs; Character.isDigit accepts any
     * Unicode digit but rejects signs and decimal points.
     */
    public static boolean isNumeric(final String str) {
        if (str == null) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatFixedPlain(double d) {
        String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        return String.format(pattern, d);
    }

    public static String formatFixedValue(double d) {
        String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        return String.format(pattern, d);
    }

    /**
     * 查询数组中的最大值
     */
    public static int findMax(int[] numbers) {
        // Seeded from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        int max = numbers[0];
        for (int n : numbers) {
            if (n > max) {
                max = n;
            }
        }
        return max;
    }

    public static double roundOneDecimal(double a) {
        // Built from the exact binary value, so 0.15, stored slightly below 0.15, rounds to 0.1
        // while 0.25 rounds to 0.3.
        BigDecimal b = new BigDecimal(a);
        return b.setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
