/*
 * Formats and parses dates and timestamps, and compares them by day. The string helpers each
 * create a new SimpleDateFormat from a decoded pattern on every call, so no formatter is shared
 * between calls, and they use the default locale and time zone. The comparison helpers either
 * truncate to local midnight through Calendar or work on raw UTC milliseconds with integer
 * division.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils2 {

    public static String formatNow() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{} )).format(date);
    }

    /**
     * Two instants count as the same day when both format to the same string, so the result
     * depends on which fields the pattern contains and on the default time zone.
     */
    public static boolean isSameDay(long t1, long t2) {
        SimpleDateFormat format = new SimpleDateFormat( StringDecoder.decode ( new byte[] {}, new byte[] {} ) );
        return format.format(t1).equals(format.format(t2));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    /**
     * The ParsePosition overload returns null instead of throwing when the text cannot be parsed.
     */
    public static Date parseDate(String dateStr) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{})).parse(dateStr, new ParsePosition(0));
    }

    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]
                {}, new byte[]{})).format(new Date(timestamp));
    }

    public static String formatMillis(long timestamp) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{})).format(new Date(timestamp));
    }

    public static String formatNowDateTime() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{
        }, new byte[]{}) ).format(date);
    }

    public static String formatCurrentTime() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{
        }, new byte[]{})).format(date);
    }

    public static String formatServerTime() {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(ServerTime.getServerTime());
    }

    public static String formatServerDate() {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{
        }, new byte[]{})).format(ServerTime.getServerTime());
    }

    /**
     * Example: 5,430,000 ms leaves 1,830,000 ms past the hour, which gives "30"; negative input
     * yields a negative number.
     */
    public static String formatMinuteOfHour(long ms) {
        long msInDay = ms % 86400000;
        long msInHour = msInDay % 3600000;
        return msInHour / 60000 + "";
    }

    public static String formatDateValue(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {
        }, new byte[] {}));
        return sdf.format(date);
    }

    public static long parseTime(String timestr) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(
                new byte[]{}, new byte[] {} ) );
        // On unparsable input parse returns null, so the next line throws NullPointerException.
        Date date = sdf.parse(timestr, new ParsePosition(0));
        return date.getTime();
    }

    private static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);
    private static final long oneHourMillis = TimeUnit.HOURS.toMillis(1);

    // Compares days whose boundary lies at 16:00 UTC instead of midnight UTC
    public static boolean isSameDayAt16(long t1, long t2) {

        long time1 = t1;
        long time2 = t2;

        // Example: t1 is 1 day plus 17 h and t2 is 2 days plus 3 h. Both truncate to whole UTC
        // days, giving 1 and 2 days.
        time1 = time1 / oneDayMillis * oneDayMillis;
        time2 = time2 / oneDayMillis * oneDayMillis;

        // Hour 17 is at least 16, so t1 moves to day 2, while hour 3 leaves t2 on day 2, so the
        // two are equal.
        time1 += t1 % oneDayMillis / oneHourMillis >= 16 ? oneDayMillis : 0;
        time2 += t2 % oneDayMillis / oneHourMillis >= 16 ? oneDayMillis : 0;

        return time1 == time2;

    }

    /**
     * Both times are moved to local midnight with the default Calendar, and the absolute
     * difference is divided by 24 h, so argument order does not matter.
     */
    public static long daysBetweenDates(long timestamp1, long timestamp2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(timestamp1));
        calendar1.set (Calendar.HOUR_OF_DAY, 0);
        calendar1.set (Calendar.MINUTE, 0);
        calendar1.set (Calendar.SECOND, 0);
        calendar1.set (Calendar.MILLISECOND, 0);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date (timestamp2));
        calendar2.set (Calendar.HOUR_OF_DAY, 0);
        calendar2.set (Calendar.MINUTE, 0);
        calendar2.set (Calendar.SECOND, 0);
        calendar2.set (Calendar.MILLISECOND, 0);

        return Math.abs((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / 86400000);
    }

    public static int daysBetween(Date smdate, Date bdate) {
        // Raw millisecond difference with no midnight truncation, so 1.5 days gives 1, and a bdate
        // earlier than smdate gives a negative count.
        long betweenDays = (bdate.getTime() - smdate.getTime()) / (1000 * 60 * 60 * 24L);
        return (int) betweenDays;
    }

}
