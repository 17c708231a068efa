/*
 * Turns a span of milliseconds, given directly or as the gap between two Dates, into days, hours,
 * minutes and seconds joined by decoded separator strings.
 */
package unnamed;

import java.util.Date;

public class TimeUtils2 {
    private TimeUtils2() {
    }

    public static String getTimeDifference(Date date1, Date date2) {
        // date1 is subtracted from date2, so an earlier date2 gives a negative span.
        long timeDiff = date2.getTime() - date1.getTime();
        return formatDuration(timeDiff);
    }

    public static String formatDuration(long millis) {
        // Each unit takes the remainder below the next larger unit; 90061000 ms gives 1 day, 1
        // hour, 1 minute, 1 second, and leftover milliseconds are dropped.
        long days = millis / (1000 * 60 * 60 * 24);
        long hours = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / 1000;
        String duration = days
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + hours
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + minutes
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + seconds
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        return duration;
    }


}
