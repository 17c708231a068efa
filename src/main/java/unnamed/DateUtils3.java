/*
 * Static helpers that parse, format, shift and compare dates held either as Date objects or as
 * strings. String inputs go through detectStyle, which tries every DateStyle not marked
 * display-only with a strict per-thread SimpleDateFormat and picks one match via closestTimestamp.
 * The matched style is then reused to parse and to format back, so a shifted string keeps its
 * input layout. Every formatter comes from getFormat, whose single per-thread instance is
 * re-patterned on each call, so a returned format must be used before the next getFormat call on
 * the same thread. Parse and format failures are printed and become null; the field getters give 0
 * for a null date, and daysBetweenDates gives -1.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils3 {
    /**
     * One SimpleDateFormat per thread, shared by all patterns: getFormat changes its pattern in
     * place rather than keeping one instance per pattern.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();
    private static final Object formatLock = new Object();
    private static final String logTag = StringDecoder.decode(   
         new byte[0],   
         new byte[] {}   
    );   

    /**
     * Each add pair delegates to addField for a Date or to addFieldToString for a string. A
     * negative delta subtracts, and Calendar carries overflow into higher fields, so adding 1 day
     * to Jan 31 gives Feb 1.
     */
    public static Date addDays(Date date, int delta) {
        return addField(date, Calendar.DAY_OF_MONTH, delta);
    }

    /**
     * The string variants return null when the string matches no style; otherwise the result is
     * written in the same style as the input.
     */
    public static String addDaysToString(String dateString, int delta) {
        return addFieldToString(dateString, Calendar.DAY_OF_MONTH, delta);
    }

    public static Date addHours(Date date, int delta) {
        return addField(date, Calendar.HOUR_OF_DAY, delta);
    }

    public static String addHoursToString(String dateString, int delta) {
        return addFieldToString(dateString, Calendar.HOUR_OF_DAY, delta);
    }

    public static Date addMinutes(Date date, int delta) {
        return addField(date, Calendar.MINUTE, delta);
    }

    public static String addMinutesToString(String dateString, int delta) {
        return addFieldToString(dateString, Calendar.MINUTE, delta);
    }

    public static Date addMonths(Date date, int delta) {
        return addField(date, Calendar.MONTH, delta);
    }

    public static String addMonthsToString(String dateString, int delta) {
        return addFieldToString(dateString, Calendar.MONTH, delta);
    }

    public static Date addSeconds(Date date, int delta) {
        return addField(date, Calendar.SECOND, delta);
    }

    public static String addSecondsToString(String dateString, int delta) {
        return addFieldToString(dateString, Calendar.SECOND, delta);
    }

    public static Date addYears(Date date, int delta) {
        return addField(date, Calendar.YEAR, delta);
    }

    public static String addYearsToString(String dateString, int delta) {
        return addFieldToString(dateString, Calendar.YEAR, delta);
    }

    /**
     * Splits a duration into whole days, hours, minutes and seconds, in that order, with each
     * remainder feeding the next step; e.g. 90061000 ms gives {1, 1, 1, 1}. Leftover milliseconds
     * are dropped.
     */
    public static long[] splitMillis(long milliSeconds) {
        long[] result = new long[4];
        long remain = milliSeconds;
        result[0] = remain / (1000 * 60 * 60 * 24);

        remain %= (1000 * 60 * 60 * 24);
        result[1] = remain / (1000 * 60 * 60);

        remain %= (1000 * 60 * 60);
        result[2] = remain / (1000 * 60);

        remain %= (1000 * 60);
        result[3] = remain / 1000;

        return result;
    }

    /**
     * A string is valid only if some non-display-only style parses all of it strictly.
     */
    public static boolean isValidDate(String dateString) {
        return dateString != null && detectStyle(dateString) != null;
    }

    public static String formatDate(Date date) {
        return formatDateWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * A null style gives null rather than an exception.
     */
    public static String formatDateWithStyle(Date date, DateStyle style) {
        return style != null ? formatWithPattern(date, style.getValue()) : null;
    }

    public static String formatTime(Date date) {
        return formatDateWithStyle(date, DateStyle.HH_MM_SS);
    }

    public static Date parseDate(String dateString, DateStyle style) {
        return style != null ? parseDateWithPattern(dateString, style.getValue()) : null;
    }

    public static String normalizeToDate(String dateString) {
        return reformatDate(dateString, DateStyle.YYYY_MM_DD);
    }

    public static String normalizeToTime(String dateString) {
        return reformatDate(dateString, DateStyle.HH_MM_SS);
    }

    /**
     * Detects the input's style, then converts to the result style; gives null when no style is
     * detected.
     */
    public static String reformatDate(String dateString, DateStyle resultStyle) {
        DateStyle sourceStyle = detectStyle(dateString);
        return reformatBetweenStyles(dateString, sourceStyle, resultStyle);
    }

    /**
     * Returns null for a null string, and prints and returns null on parse failure. Unlike
     * detectStyle, this does not reject trailing text after a match, because
     * DateFormat.parse(String) only needs a prefix to match.
     */
    public static Date parseDateWithPattern(String dateString, String pattern) {
        if (dateString != null) {
            try {
                SimpleDateFormat dateFormat = getFormat(pattern);
                return dateFormat.parse(dateString);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static String formatWithPattern(Date date, String pattern) {
        if (date != null) {
            try {
                SimpleDateFormat dateFormat = getFormat(pattern);
                return dateFormat.format(date);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        SimpleDateFormat threadLocalFormat = formatCache.get();

        // The first call on a thread creates the instance with leniency off, so out-of-range
        // values such as month 13 fail instead of rolling over. Later calls only reapply the
        // pattern, and leniency stays off.
        if (threadLocalFormat == null) {
            synchronized (formatLock) {
                threadLocalFormat = new SimpleDateFormat(pattern);
                threadLocalFormat.setLenient(false);
                formatCache.set(threadLocalFormat);
            }
        }

        // This must run on every call because the cached instance may still hold the previous
        // caller's pattern.
        threadLocalFormat.applyPattern(pattern);

        return threadLocalFormat;
    }

    /**
     * Each candidate style counts only when its parse consumes the whole string, so a
     * date-and-time string is not matched by a date-only pattern. The timestamps of all matches go
     * to closestTimestamp, and the style mapped to the chosen timestamp is returned. When two
     * styles yield the same instant, the later one in enum order replaces the earlier one in the
     * map. The result is null for null or unmatched input.
     */
    public static DateStyle detectStyle(String dateString) {
        DateStyle resultStyle = null;
        Map<Long, DateStyle> timeStyleMap = new HashMap<>();
        List<Long> timeStamps = new ArrayList<>();

        for (DateStyle style : DateStyle.values()) {
            if (style.isShowOnly()) {
                continue;
            }
            Date date = null;
            if (dateString != null) {
                try {
                    ParsePosition position = new ParsePosition(0);
                    date = getFormat(style.getValue()).parse(dateString, position);
                    // The parse position stops where the pattern ended, so an index short of the
                    // length means the string has unparsed text left.
                    if (position.getIndex() != dateString.length()) {
                        date = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (date != null) {
                timeStamps.add(date.getTime());
                timeStyleMap.put(date.getTime(), style);
            }
        }
        Date closestDate = closestTimestamp(timeStamps);
        if (closestDate != null) {
            resultStyle = timeStyleMap.get(closestDate.getTime());
        }
        return resultStyle;
    }

    // Finds the pair of timestamps with the smallest distance and returns the one with the larger absolute value.
    private static Date closestTimestamp(List<Long> timestamps) {
        // 0 doubles as "no result", so a chosen timestamp of exactly the epoch comes back as null.
        long resultTime = 0;
        Map<Long, long[]> timestampMap = new HashMap<>();
        List<Long> distances = new ArrayList<>();
        boolean hasValidTimestamps = (timestamps != null && timestamps.size() > 0);

        if (hasValidTimestamps) {
            // A single candidate is returned directly without pairing.
            if (timestamps.size() <= 1) {
                resultTime = timestamps.get(0);
            } else {
                // Every unordered pair is compared once, so n candidates give n(n-1)/2 distances.
                // E.g. timestamps 100, 130 and 400 give distances 30, 300 and 270; the smallest,
                // 30, belongs to the pair (100, 130), so 130 is returned.
                for (int i = 0; i < timestamps.size(); i++) {
                    for (int j = i + 1; j < timestamps.size(); j++) {
                        long distance = Math.abs(timestamps.get(i) - timestamps.get(j));
                        distances.add(distance);
                        long[] pair = new long[]{timestamps.get(i), timestamps.get(j)};
                        // Pairs with equal distances overwrite each other, so the map keeps the
                        // last pair found for each distance.
                        timestampMap.put(distance, pair);
                    }
                }

                // -1 marks that no distance was computed.
                long lowestDistance = -1;
                if (!distances.isEmpty()) {
                    lowestDistance = distances.get(0);
                    for (int i = 1; i < distances.size(); i++) {
                        if (lowestDistance > distances.get(i)) {
                            lowestDistance = distances.get(i);
                        }
                    }
                }

                if (lowestDistance != -1) {
                    long[] pair = timestampMap.get(lowestDistance);
                    long first = pair[0];
                    long second = pair[1];

                    // On equal absolute values the second timestamp of the pair is returned.
                    resultTime = Math.abs(first) <= Math.abs(second) ? second : first;
                }
            }
        }

        Date date = null;
        if (resultTime != 0) {
            date = new Date(resultTime);
        }
        return date;
    }

    public static String convertDateStyle(String dateString, String sourcePattern, DateStyle targetStyle) {
        return targetStyle != null ? convertDatePattern(dateString, sourcePattern, targetStyle.getValue()) : null;
    }

    public static String convertDetected(String dateString, String targetPattern) {
        DateStyle sourceStyle = detectStyle(dateString);
        return convertToPattern(dateString, sourceStyle, targetPattern);
    }

    public static String convertToPattern(String dateString, DateStyle sourceStyle, String targetPattern) {
        return sourceStyle != null ? convertDatePattern(dateString, sourceStyle.getValue(), targetPattern) : null;
    }

    /**
     * Parses with the source pattern, then formats with the target pattern. A failed parse yields
     * null, which formatWithPattern passes on as null. E.g. "2024-03-09" from "yyyy-MM-dd" to
     * "dd/MM/yyyy" gives "09/03/2024".
     */
    public static String convertDatePattern(String dateString, String sourcePattern, String targetPattern) {
        Date parsedDate = parseDateWithPattern(dateString, sourcePattern);
        return formatWithPattern(parsedDate, targetPattern);
    }

    /**
     * Both styles are required; if either is missing, the result is null without parsing.
     */
    public static String reformatBetweenStyles(String dateString, DateStyle inputStyle, DateStyle outputStyle) {
        return inputStyle != null && outputStyle != null ? convertDatePattern(dateString, inputStyle.getValue(), outputStyle.getValue()) : null;
    }

    /**
     * Detects, parses, shifts and formats back in the same detected style, so the output has the
     * same layout as the input.
     */
    private static String addFieldToString(String dateString, int field, int delta) {
        DateStyle style = detectStyle(dateString);
        if (style != null) {
            Date parsedDate = parseDate(dateString, style);
            Date resultDate = addField(parsedDate, field, delta);
            return formatDateWithStyle(resultDate, style);
        }
        return null;
    }

    /**
     * Uses a Calendar in the default time zone and locale, so hour shifts follow local clock
     * rules; a null date gives null.
     */
    private static Date addField(Date date, int field, int delta) {
        Date resultDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, delta);
            resultDate = calendar.getTime();
        }
        return resultDate;
    }

    /**
     * When detection fails, parseDate receives a null style and returns null.
     */
    public static Date parseDateAuto(String dateString) {
        return parseDate(dateString, detectStyle(dateString));
    }

    public static int daysBetween(String dateStr1, String dateStr2) {
        Date date1 = parseDateAuto(dateStr1);
        Date date2 = parseDateAuto(dateStr2);
        return daysBetweenDates(date1, date2);
    }

    /**
     * Drops the time of day by formatting each date as YYYY_MM_DD and parsing it back to midnight.
     * It then divides the absolute difference by 86,400,000 ms, so Mar 1 23:00 and Mar 3 01:00
     * give 2. A null date becomes a null string and then a null parse, which gives -1.
     */
    public static int daysBetweenDates(Date date1, Date date2) {
        String str1 = DateUtils3.formatDate(date1);
        String str2 = DateUtils3.formatDate(date2);
        Date standardDate1 = DateUtils3.parseDate(str1, DateStyle.YYYY_MM_DD);
        Date standardDate2 = DateUtils3.parseDate(str2, DateStyle.YYYY_MM_DD);
        int daysBetween = -1;
        if (standardDate1 != null && standardDate2 != null) {
            daysBetween = (int) (Math.abs(standardDate1.getTime() - standardDate2.getTime()) / (24 * 60 * 60 * 1000));
        }
        return daysBetween;
    }

    /**
     * The result is signed and truncated toward zero, with no alignment to midnight: a difference
     * of +1.5 days gives 1, and -1.5 days gives -1.
     */
    public static int daysBetweenMillis(long millis1, long millis2) {
        int day = (int) ((millis1 - millis2) / (24 * 60 * 60 * 1000));
        return day;
    }

    /**
     * A partial day is truncated, so 1.9 days of milliseconds gives 1.
     */
    public static long millisToDays(final long milliSecond) {
        return milliSecond / (1000 * 60 * 60 * 24);
    }

    /**
     * Round-trips the instant through one pattern's text and back, so any fields that pattern
     * omits are reset. On any failure the input is returned unchanged.
     */
    public static long normalizeMillis(long millis) {
        long normalizedMillis = millis;
        try {
            SimpleDateFormat dateFormat = getFormat(StringDecoder.decode(   
                 new byte[0],   
                 new byte[] {}   
            ));
            String normalizedDateString = dateFormat.format(new Date(millis));
            Date normalizedDate = dateFormat.parse(normalizedDateString);
            normalizedMillis = normalizedDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return normalizedMillis;
    }

    public static String reformatWithStyle(String dateString, DateStyle resultStyle) {
        return DateUtils3.reformatDate(dateString, resultStyle);
    }

    /**
     * Returns null when the string matches no style.
     */
    public static Week getWeekdayOf(String dateString) {
        DateStyle style = detectStyle(dateString);
        if (style != null) {
            Date parsedDate = parseDate(dateString, style);
            return getWeekday(parsedDate);
        }
        return null;
    }

    public static Week getWeekday(Date date) {
        Week weekDay = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 maps Sunday to 0
        // and Saturday to 6, matching the cases below.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        switch (day) {
            case 0:
                weekDay = Week.SUNDAY;
                break;
            case 1:
                weekDay = Week.MONDAY;
                break;
            case 2:
                weekDay = Week.TUESDAY;
                break;
            case 3:
                weekDay = Week.WEDNESDAY;
                break;
            case 4:
                weekDay = Week.THURSDAY;
                break;
            case 5:
                weekDay = Week.FRIDAY;
                break;
            case 6:
                weekDay = Week.SATURDAY;
                break;
        }
        return weekDay;
    }

    /**
     * Each string getter auto-detects the style; an unrecognised string gives a null date and
     * therefore 0 from getField.
     */
    public static int getYearOf(String dateString) {
        return getYear(parseDateAuto(dateString));
    }

    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }

    public static int getMonthOf(String dateString) {
        return getMonth(parseDateAuto(dateString));
    }

    /**
     * Calendar months are zero-based, so adding 1 gives 1 for January. For a null date the result
     * is 1, since getField returns 0.
     */
    public static int getMonth(Date date) {
        return getField(date, Calendar.MONTH) + 1;
    }

    public static int getDayOfMonthOf(String dateString) {
        return getDayOfMonth(parseDateAuto(dateString));
    }

    public static int getDayOfMonth(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHourOf(String dateString) {
        return getHour(parseDateAuto(dateString));
    }

    public static int getHour(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteOf(String dateString) {
        return getMinute(parseDateAuto(dateString));
    }

    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    public static int getSecondOf(String dateString) {
        return getSecond(parseDateAuto(dateString));
    }

    public static int getSecond(Date date) {
        return getField(date, Calendar.SECOND);
    }

    /**
     * Returns 0 for a null date; otherwise it reads the field from a default-zone Calendar.
     */
    private static int getField(Date date, int dateField) {
        int fieldValue = 0;
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            fieldValue = calendar.get(dateField);
        }
        return fieldValue;
    }
}
