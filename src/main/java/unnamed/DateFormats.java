/*
 * Formats dates and millisecond times into strings with SimpleDateFormat, and compares times
 * against a fixed string parsed with the default pattern. Every public method goes through the
 * synchronized getFormatter, which keeps one ThreadLocal per pattern-and-locale key in a shared
 * map, so each thread builds its own formatter for each key. An empty pattern falls back to
 * defaultPattern. A formatter that cannot be built, or a format call that fails, gives an empty
 * string instead of an exception. Each method also times itself and prints the time only past a
 * fixed constant, which never changes its result.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormats {
    public static final String parseSample = StringDecoder.decode(new byte[]{},
        new byte[]{});
    /**
     * Used whenever a caller passes a null or empty pattern, and also as the pattern for parsing
     * the comparison string in isAfterSample and isBeforeSample.
     */
    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    // one formatter per thread, pattern and locale, since SimpleDateFormat is not thread-safe
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatterCache = new HashMap<>();

    /**
     * Formats an epoch-millisecond value with the given pattern in the default locale. It returns
     * an empty string when no formatter can be built for the pattern.
     */
    public static String formatMillis(long millis, String pattern) {
        long startMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects
        // defaultPattern.
        SimpleDateFormat formatter = getFormatter(TextUtils.isEmpty(pattern) ? defaultPattern : pattern, Locale.getDefault());
        String result = "";
        if(formatter == null) {
            long spent = System.currentTimeMillis() - startMillis;
            // This check, like the others of its kind in the file, prints the elapsed time and a
            // decoded suffix only when spent exceeds the constant; the return value is the same
            // either way.
            if(spent > 1711959456232L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }

        try {
            // SimpleDateFormat.format(Object) accepts a Number as epoch milliseconds, so the long
            // is boxed here rather than wrapped in a Date. An IllegalArgumentException leaves
            // result as "".
            result = formatter.format(Long.valueOf(millis));
        } catch (IllegalArgumentException e) {
        }

        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959456232L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Synchronized on the class so that concurrent first calls for one key do not race on the
     * plain HashMap. The returned formatter belongs to the calling thread only.
     */
    private static synchronized SimpleDateFormat getFormatter(String pattern, Locale locale) {
        long startMillis = System.currentTimeMillis();
        // The key concatenates the pattern with Locale.toString(), so "yyyy" with en_US becomes
        // "yyyyen_US". A null locale gives a key ending in "null", and createFormat then uses the
        // default locale.
        String key = pattern + locale;
        ThreadLocal<SimpleDateFormat> local = formatterCache.get(key);
        if(local == null) {
            // The anonymous ThreadLocal captures pattern and locale, so every thread that later
            // calls get on it builds a formatter for this same key.
            local = new ThreadLocal<SimpleDateFormat>() {

                @Override
                public SimpleDateFormat initialValue() {
                    long startMillis = System.currentTimeMillis();
                    SimpleDateFormat formatter = createFormat();
                    long spent = System.currentTimeMillis() - startMillis;
                    if(spent > 1711959456232L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return formatter;
                }

                public SimpleDateFormat createFormat() {
                    long startMillis = System.currentTimeMillis();
                    SimpleDateFormat formatter = null;

                    // The SimpleDateFormat constructor throws on an invalid pattern; the exception
                    // is swallowed and createFormat returns null.
                    try {
                        if(locale == null) {
                            formatter = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            formatter = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }

                    long spent = System.currentTimeMillis() - startMillis;
                    if(spent > 1711959456232L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return formatter;
                }
            };
            // This first get builds the formatter for the current thread. The entry is cached only
            // if that build succeeded, so a bad pattern is never stored and is tried again on the
            // next call.
            if(local.get() != null) {
                formatterCache.put(key, local);
            }
        }

        // For an uncached key this returns the value already made at the check above rather than
        // building a second one.
        SimpleDateFormat formatter = local.get();
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959456232L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return formatter;
    }

    /**
     * Same flow as formatMillis but with a Date and an explicit locale. A null locale falls back
     * to the default locale inside createFormat.
     */
    public static String formatDateIn(Date date, String pattern, Locale locale) {
        long startMillis = System.currentTimeMillis();
        if(TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }

        String result = "";
        SimpleDateFormat formatter = getFormatter(pattern, locale);
        if(formatter == null) {
            long spent = System.currentTimeMillis() - startMillis;
            if(spent > 1711959456232L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            try {
                // An IllegalArgumentException from format is swallowed, so the method returns ""
                // in that case.
                result = formatter.format(date);
            } catch (IllegalArgumentException e) {
            }

            long spent = System.currentTimeMillis() - startMillis;
            if(spent > 1711959456232L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Delegates to formatDateIn with the default locale; the pattern fallback happens there.
     */
    public static String formatDate(Date date, String pattern) {
        long startMillis = System.currentTimeMillis();
        String result = formatDateIn(date, pattern, Locale.getDefault());
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959456232L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Formats with defaultPattern in the default locale by going through formatDate.
     */
    public static String formatDefault(Date date) {
        long startMillis = System.currentTimeMillis();
        String result = formatDate(date, defaultPattern);
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959456232L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Formats with defaultPattern in the given locale.
     */
    public static String formatDefaultIn(Date date, Locale locale) {
        long startMillis = System.currentTimeMillis();
        String result = formatDateIn(date, defaultPattern, locale);
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959456232L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns true only when date is strictly later than the decoded string parsed with
     * defaultPattern in the default locale. A ParseException gives false.
     */
    public static boolean isAfterSample(Date date) {
        long startMillis = System.currentTimeMillis();

        boolean after;
        try {
            after = date.after(getFormatter(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            long spent = System.currentTimeMillis() - startMillis;
            if(spent > 1711959456232L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959456232L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return after;
    }

    /**
     * Returns true only when millis is strictly greater than the parsed time of the decoded
     * string; equal times give false.
     */
    public static boolean isBeforeSample(long millis) {
        long startMillis = System.currentTimeMillis();

        try {
            Date sample = getFormatter(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null parse result drops through to the final false instead of being compared.
            if(sample != null) {
                boolean before = sample.getTime() < millis;
                long spent = System.currentTimeMillis() - startMillis;
                if(spent > 1711959456232L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return before;
            }
        } catch (ParseException e) {
            long spent = System.currentTimeMillis() - startMillis;
            if(spent > 1711959456232L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959456232L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reached only when parse produced no date, so the comparison could not be made.
        return false;
    }

}
