/*
 * Static helpers for decimal arithmetic, half-up rounding, comparison and formatting through
 * BigDecimal, taking doubles or numeric strings. Double inputs pass through Double.toString first,
 * so 0.1 is used as the decimal 0.1 and not as its binary expansion. String inputs are parsed
 * directly, so a malformed string throws NumberFormatException. Scaled methods reject a negative
 * scale before doing any work. The default-scale division helpers delegate to the scaled ones, and
 * randomInt delegates to randomBetween.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {
    /**
     * Decimal places used by divideDouble and divideStringDefault; divideDouble(1, 3) gives
     * 0.3333333333.
     */
    private static final int defaultScale = 10;

    /**
     * The exact product is narrowed to double and then rounded by roundDouble: 1.005 times 3 is
     * 3.015, which rounds half-up to 3.02 at scale 2.
     */
    public static double multiplyScaled(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return roundDouble(b1.multiply(b2).doubleValue(), scale);
    }

    public static String formatDouble(double value) {
        return formatNumber(value);
    }

    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd = new BigDecimal(Double.toString(value));
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, the same rule as RoundingMode.HALF_UP used
        // elsewhere here, so 2.345 at scale 2 becomes 2.35.
        bd = bd.setScale(scale, 4);
        return bd.doubleValue();
    }

    public static BigDecimal subtractBig(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.subtract(b2);
    }

    public static String remainderString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        // The remainder takes the sign of the dividend, so ("-7", "3", 2) yields "-1.00"; a zero
        // divisor throws ArithmeticException.
        BigDecimal result = b1.remainder(b2);
        return result.setScale(scale, 4).toString();
    }

    public static int randomInt(int maxValue) {
        return randomBetween(0, maxValue);
    }

    public static boolean greaterThan(String a, String b) {
        BigDecimal db1 = new BigDecimal(a);
        BigDecimal db2 = new BigDecimal(b);

        // compareTo ignores scale, so "2.0" against "2" returns false.
        return db1.compareTo(db2) > 0;
    }

    public static String formatCount(long count) {
        String countString;
        // Zero and negative counts get fixed decoded text instead of a number.
        if (count <= 0) {
            countString = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (count < 10000) {
            countString = String.valueOf(count);
        } else {
            // Counts of 10000 and above are shown in units of ten thousand with one decimal: 12345
            // becomes 1.2345, rounds to 1.2 and prints as "1.2" plus the decoded suffix. This
            // BigDecimal is built from the raw double, not from Double.toString.
            double tenThousands = count / 10000.0;
            BigDecimal bigDecimal = new BigDecimal(tenThousands);
            countString = bigDecimal.setScale(1, 4).doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countString;
    }

    /**
     * Raises the checked IllegalAccessException, unlike the other scaled methods, so callers must
     * catch or declare it; addString does the same.
     */
    public static String subtractString(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.subtract(b2).setScale(scale, 4).toString();
    }

    /**
     * The exact difference is returned unrounded: 0.3 minus 0.1 gives 0.2, not
     * 0.19999999999999998.
     */
    public static double subtractDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String multiplyString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.multiply(b2).setScale(scale, 4).toString();
    }

    public static String addString(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.add(b2).setScale(scale, 4).toString();
    }

    public static double divideDouble(double v1, double v2) {
        return divideDoubleScaled(v1, v2, defaultScale);
    }

    public static double multiplyDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * The sum is exact but is narrowed to double before the decoded pattern is applied, so very
     * long inputs lose precision there.
     */
    public static String addAndFormat(String num1, String num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return decimalFormat.format(bigDecimal1.add(bigDecimal2).doubleValue());
    }

    public static String roundToString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal big = new BigDecimal(value);
        return big.setScale(scale, 4).toString();
    }

    /**
     * For non-negative bounds with min below max the result is in min..max inclusive: for 3 and 5,
     * Math.random() is scaled to [3, 6) and the cast truncates to 3, 4 or 5.
     */
    public static int randomBetween(int min, int max) {
        if (max == min) {
            return max;
        }
        return (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * Text that Double.parseDouble rejects is returned unchanged; only NumberFormatException is
     * caught.
     */
    public static String formatSafe(String number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return decimalFormat.format(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return number;
        }

    }

    public static String divideString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        // The quotient is rounded half-up, so ("10", "3", 2) returns "3.33"; a zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }

    public static BigDecimal multiplyBig(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.multiply(b2);
    }

    public static BigDecimal addBig(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.add(b2);
    }

    public static String divideStringDefault(String v1, String v2) {

        return divideString(v1, v2, defaultScale);
    }

    public static double addDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal remainderBig(BigDecimal v1, BigDecimal v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v1.remainder(v2).setScale(scale, 4);
    }

    public static double divideDoubleScaled(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The explicit scale avoids the ArithmeticException BigDecimal.divide raises for
        // non-terminating quotients such as 1/3.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String formatNumber(double value) {
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return decimalFormat.format(value);
    }
}
