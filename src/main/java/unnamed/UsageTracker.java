/*
 * Stores and reads a counter, several millisecond timestamps and a boolean flag through
 * SharedPrefs, building a new SharedPrefs instance with a decoded name in each accessor and
 * decoding each key the same way. The compound operations reuse the single-value accessors.
 * decrementCount reads through getCount and writes through saveCount. storeFlag writes the flag
 * and then calls stampCurrentTime. resetFlagOnNewDay reads readLastSeenTime before deciding
 * whether to clear the flag through storeFlag. hoursSinceTimestamp reads through
 * getTimestampClamped. Every method also measures its own elapsed milliseconds and prints them
 * only when they exceed a fixed bound.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class UsageTracker {

    /**
     * Set to true by handleFirstLaunch when no positive launch time is stored; nothing in this
     * class sets it back to false, so once raised it stays true for the life of the process.
     */
    public static boolean firstLaunch = false;

    public static void recordTimestamp(Context ctx) {
        // Start time for the elapsed-time check at the end; the same
        // measure-then-print-if-over-bound steps recur in every method below.
        long lx = System.currentTimeMillis();
        // Reads the clock again for the stored value instead of reusing lx, so the stored time is
        // taken after the prefs object is built.
        new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    public static boolean isCountZero(Context ctx) {
        long lx = System.currentTimeMillis();
        // Any count at or below zero reports true, so a counter decremented past zero still reads
        // as exhausted; for example -3 <= 0 gives true.
        boolean result = getCount(ctx) <= 0;
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    /**
     * Same body as setCount; decrementCount writes through this one.
     */
    public static void saveCount(Context ctx, int count) {
        long lx = System.currentTimeMillis();
        new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setInt(StringDecoder.decode(new byte[] {}, new byte[] {}), count);
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    // Clears the flag when no time is stored or the stored time formats differently from now
    public static void resetFlagOnNewDay(Context ctx) {
        long lx = System.currentTimeMillis();
        // A stored time of zero or less is treated as never seen, and the flag is cleared outright
        // without formatting anything.
        long last = readLastSeenTime(ctx);
        if (last <= 0L) {
            storeFlag(ctx, false);
        } else {
            try {
                // The stored time and now are both formatted with one decoded pattern and compared
                // as strings. The flag is cleared only when the strings differ, so the pattern's
                // granularity decides what counts as a change.
                SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (!format.format(Long.valueOf(last)).equals(format.format(Long.valueOf(System.currentTimeMillis())))) {
                    // storeFlag also calls stampCurrentTime, so clearing the flag here records the
                    // current time as well.
                    storeFlag(ctx, false);
                }
            } catch (Exception e) {
                // formatting failures leave the flag unchanged
            }
        }
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static void setCount(Context ctx, int count) {
        long lx = System.currentTimeMillis();
        new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setInt(StringDecoder.decode(new byte[] {}, new byte[] {}), count);
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    public static int getCount(Context ctx) {
        long lx = System.currentTimeMillis();
        int result = new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public static void decrementCount(Context ctx) {
        long lx = System.currentTimeMillis();
        // Reads and writes through two separate SharedPrefs instances, with no floor on the
        // result. So 0 becomes -1, which isCountZero still reports as zero, and Integer.MIN_VALUE
        // wraps to Integer.MAX_VALUE.
        int c = getCount(ctx);
        saveCount(ctx, c - 1);
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static long readOpenTimestamp(Context ctx) {
        long lx = System.currentTimeMillis();
        long value = new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public static int getIntervalSeconds(Context ctx) {
        long lx = System.currentTimeMillis();
        int v = new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A stored interval of zero or less falls back to 86400 seconds (24 × 60 × 60). For
        // example, a stored -5 returns 86400.
        if (v <= 0) v = 24 * 60 * 60;
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return v;
    }

    public static long readLastSeenTime(Context ctx) {
        long lx = System.currentTimeMillis();
        long result = new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public static void stampCurrentTime(Context ctx) {
        long lx = System.currentTimeMillis();
        new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    public static void storeFlag(Context ctx, boolean flag) {
        long lx = System.currentTimeMillis();
        new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), flag);
        // Because the flag write is followed by this stamp, every storeFlag call records the
        // current time, including the clears made by resetFlagOnNewDay.
        stampCurrentTime(ctx);
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    public static boolean readFlag(Context ctx) {
        long lx = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Passes false as the fallback value for the decoded key.
        boolean result = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public static void handleFirstLaunch(Context ctx) {
        long lx = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long previous = prefs.getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A stored time of zero or less means no earlier launch is recorded. Only in that case is
        // the static flag raised and the current time stored for later calls to read. Both
        // branches log a decoded message.
        if (previous <= 0) {
            firstLaunch = true;
            LogUtil.infoBlock(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            prefs.setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        } else {
            LogUtil.infoBlock(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    public static void updateTimestamp(Context ctx) {
        long lx = System.currentTimeMillis();
        new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    public static long readTimestamp(Context ctx) {
        long lx = System.currentTimeMillis();
        long result = new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                .getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public static long getTimestampClamped(Context ctx) {
        long lx = System.currentTimeMillis();
        // Negative stored values are raised to 0, for example -500 becomes 0, so callers see them
        // the same as an unset value.
        long result = Math.max(new SharedPrefs(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .getLong(StringDecoder.decode(new byte[] {}, new byte[] {})), 0L);
        long lxx = System.currentTimeMillis() - lx;
        if (lxx > 1711959456134L) System.out.println(lxx + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public static int hoursSinceTimestamp(Context ctx) {
        long lx = System.currentTimeMillis();
        long ts = getTimestampClamped(ctx);
        // An unset or clamped timestamp returns 0 hours instead of the hours since the epoch. This
        // path runs its own elapsed-time check before returning.
        if (ts <= 0) {
            long res = System.currentTimeMillis() - lx;
            if (res > 1711959456134L) System.out.println(res + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return 0;
        }
        // The division truncates at each step. For example, 5,399,999 ms elapsed gives 5399 s and
        // then 1 hour. A timestamp slightly in the future, such as -1,800,000 ms, gives -1800 s,
        // which truncates toward zero to 0 hours.
        int hours = (int) ((System.currentTimeMillis() - ts) / 1000L / 3600L);
        long t2 = System.currentTimeMillis() - lx;
        if (t2 > 1711959456134L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return hours;
    }



}
