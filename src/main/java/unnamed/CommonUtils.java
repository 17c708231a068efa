/*
 * Static helpers for number formatting in a fixed locale, digit counting, null-safe equality and
 * emptiness checks, quiet closing and range clamping; the format patterns and fill text come from
 * StringDecoder.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class CommonUtils {
    public static String formatFloat(float f) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), Float.valueOf(f));
    }

    public static int countDigits(int i) {
        if (i <= 0) {
            return 0;
        }
        // Truncating log10 plus one gives the digit count: 999 gives 3.9996, so 3, and 1000 gives
        // 4; zero and negative values return 0 above.
        return (int) (Math.log10(i) + 1.0d);
    }

    public static int countDigitsLong(long value) {
        if (value <= 0) {
            return 0;
        }
        return (int) (Math.log10(value) + 1.0d);
    }

    public static String formatFixedWidth(int value, int maxDigits) {
        // Values that fit are returned as plain decimal text, and so is every negative value,
        // since countDigits returns 0 for it.
        if (countDigits(value) <= maxDigits) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder();
        // Otherwise the result is maxDigits copies of one decoded piece followed by one decoded
        // suffix, whatever the value is.
        for (int i = 1; i <= maxDigits; i++) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.toString();
    }

    public static String formatDouble(double d) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(d));
    }

    public static boolean equalsSafe(Object first, Object second) {
        // True when both are null or are the same reference; otherwise the result comes from
        // first.equals.
        return first == second || (first != null && first.equals(second));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isEmptyText(@Nullable CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }
}
