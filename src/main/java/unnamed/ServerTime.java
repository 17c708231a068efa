/*
 * Estimates server time. setServerTime records a server timestamp together with
 * SystemClock.elapsedRealtime(), and later reads add the monotonic time elapsed since then. Until
 * it is set, getServerTime returns the device clock. isSameTimeSlot compares times by day slots
 * whose boundary is 16:00 on the epoch day, which is 00:00 in UTC+8.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * 用于获取服务器时间
 */
public class ServerTime {

  private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
  private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

  // -2147483648L 表示尚未设置
  private static long serverTimeMillis = -2147483648L;
  private static long elapsedRealtimeBase = -2147483648L;

  public static boolean isSameTimeSlot(long time1, long time2) {
    long startTime = System.currentTimeMillis();
    // time 向下取为最近的 00:00:00，将 00:00:00 - 15:59:59 映射为当日，将 16:00:00 - 23:59:59 映射为次日
    time1 = time1 / DAY_MILLIS * DAY_MILLIS + (time1 % DAY_MILLIS / HOUR_MILLIS >= 16 ? DAY_MILLIS : 0);
    // Example: 15:00 and 17:00 on the same epoch day map to day D and day D+1, so they are not the
    // same slot. 17:00 on day D and 10:00 on day D+1 both map to D+1, so they are.
    time2 = time2 / DAY_MILLIS * DAY_MILLIS + (time2 % DAY_MILLIS / HOUR_MILLIS >= 16 ? DAY_MILLIS : 0);
    boolean same = time1 == time2;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456678L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return same;
  }

  public static void setServerTime(long serverTimeMillis) {
    long startTime = System.currentTimeMillis();
    ServerTime.serverTimeMillis = serverTimeMillis;
    // Taking the base at the same moment lets later reads measure elapsed time on a clock that
    // ignores wall-clock changes on the device.
    ServerTime.elapsedRealtimeBase = SystemClock.elapsedRealtime();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456678L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static long getServerTime() {
    long startTime = System.currentTimeMillis();
    if (serverTimeMillis != -2147483648L && elapsedRealtimeBase != -2147483648L) {
      // Example: set to 1,000,000 when elapsedRealtime is 5,000; a read at elapsedRealtime 8,000
      // returns 1,003,000.
      long serverTime = serverTimeMillis + (SystemClock.elapsedRealtime() - elapsedRealtimeBase);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959456678L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return serverTime;
    }
    // Before setServerTime has been called, this is just the device's wall clock.
    long localTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456678L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return localTime;
  }
}
