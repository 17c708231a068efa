/*
 * Records timestamps from SystemClock.elapsedRealtime() into separate fields and reports clamped
 * differences between pairs of them. Each mark method overwrites one field with the current
 * elapsed-realtime reading. Each compute method subtracts one field from another and floors the
 * result at zero, so the earlier event must be marked before the later one to get a positive span.
 * Fields start at zero, so a pair that was never marked yields zero rather than a negative value.
 * Every method also wraps its work in a wall-clock measurement that prints only past a fixed
 * threshold.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedTimeTracker
{
    /**
     * Each timestamp field holds milliseconds since boot from elapsedRealtime, or 0 until its mark
     * method runs; getWakeOrDoneTime treats 0 as unset.
     */
    private long finishTime;
    private long startTime;
    private long baseTime;
    private long lastStart;
    private long beginTime;
    private long openTime;
    private long pauseTime;
    private long doneTime;
    /**
     * Unlike the other fields, storedTime is not read from the clock; it holds whatever the caller
     * last passed to setStoredTime.
     */
    private long storedTime;
    private long endTime;
    private long lastTime;
    private long stopTime;
    private long suspendTime;
    private long closeTime;
    private long checkTime;
    private long resumeTime;
    private long wakeTime;
    private long lapTime;
    private long idleTime;

    public void markBaseTime() {
        // Wall-clock time is read before the work so the gap after it can be measured; the same
        // pattern recurs in every method and leaves the stored or returned value untouched.
        long mark = System.currentTimeMillis();
        // elapsedRealtime keeps counting through deep sleep and is unaffected by wall-clock
        // changes, so differences between marks stay consistent when the device time is changed.
        baseTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        // The message is printed only when the measured gap exceeds this constant; the same check
        // follows the work in each method below.
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markLastStart() {
        long mark = System.currentTimeMillis();
        lastStart = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long computeStartToFinish() {
        long mark = System.currentTimeMillis();
        // Needs markStartTime before markFinishTime: with start=5000 and finish=5750 this returns
        // 750, while an unmarked finish (0) gives 0-5000, clamped to 0.
        long value = Math.max(0, finishTime - startTime);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void markStartTime() {
        long mark = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEndTime() {
        long mark = System.currentTimeMillis();
        endTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markBeginTime() {
        long mark = System.currentTimeMillis();
        beginTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPauseTime() {
        long mark = System.currentTimeMillis();
        pauseTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSuspendTime() {
        long mark = System.currentTimeMillis();
        suspendTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long computeLastStartToBegin() {
        long mark = System.currentTimeMillis();
        // lastStart is the minuend, so markBeginTime must come first; for example begin=2000 and
        // lastStart=2300 yield 300.
        long value = Math.max(0, lastStart - beginTime);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long computeSuspendToMark() {
        long mark = System.currentTimeMillis();
        // Span from markCheckTime to markSuspendTime; it is zero if suspend was not marked later
        // than check.
        long value = Math.max(0, suspendTime - checkTime);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void markFinishTime() {
        long mark = System.currentTimeMillis();
        finishTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markResumeTime() {
        long mark = System.currentTimeMillis();
        resumeTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStoredTime(long time) {
        long mark = System.currentTimeMillis();
        // Stores the value without any range check, so negative or zero values are kept as given.
        storedTime = time;
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markLastTime() {
        long mark = System.currentTimeMillis();
        lastTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getBaseTime() {
        long mark = System.currentTimeMillis();
        long value = baseTime;
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long computeCloseToOpen() {
        long mark = System.currentTimeMillis();
        // Span from markOpenTime to markCloseTime, floored at zero when close was not marked
        // later.
        long value = Math.max(0, closeTime - openTime);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void markDoneTime() {
        long mark = System.currentTimeMillis();
        doneTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long computeLastToLap() {
        long mark = System.currentTimeMillis();
        // lapTime is subtracted from lastTime, so markLapTime is expected before markLastTime.
        long value = Math.max(0, lastTime - lapTime);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void markStopTime() {
        long mark = System.currentTimeMillis();
        stopTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markWakeTime() {
        long mark = System.currentTimeMillis();
        wakeTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markOpenTime() {
        long mark = System.currentTimeMillis();
        openTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long computeIdleTime() {
        long mark = System.currentTimeMillis();
        // Paused span is resume minus pause; for example pause=10000 and resume=10400 give 400,
        // and a resume marked before the pause gives 0.
        long value = Math.max(0, resumeTime - pauseTime);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void markLapTime() {
        long mark = System.currentTimeMillis();
        lapTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long computeWakeSpan() {
        long mark = System.currentTimeMillis();
        // The primary span runs from the base mark to the wake mark.
        long diff1 = wakeTime - baseTime;
        long base;

        // A non-positive span, as when wake was never marked and is still 0, falls back to
        // measuring from the base mark to the done mark.
        if (diff1 <= 0) {
            base = baseTime;
            diff1 = wakeTime - base;

            if (diff1 <= 0) {
                diff1 = doneTime - base;
            }
        }

        // Worked case: base=1000, wake=0 and done=1500 give 0-1000=-1000 twice, then
        // 1500-1000=500. With wake=1200 the first difference, 200, is kept. If done is also
        // unmarked, the negative result is clamped to 0.
        long value = Math.max(0, diff1);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long getStoredTime() {
        long mark = System.currentTimeMillis();
        long value = storedTime;
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long getWakeOrDoneTime() {
        long mark = System.currentTimeMillis();

        // Because 0 is the field default, it means wake was never marked; the done mark is then
        // returned instead, and that may itself be 0.
        if (wakeTime != 0) {
            long value = wakeTime;
            long diff = System.currentTimeMillis() - mark;
            if (diff > 1711959456662L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        long value = doneTime;
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void markCheckTime() {
        long mark = System.currentTimeMillis();
        checkTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long computeEndToStop() {
        long mark = System.currentTimeMillis();
        // endTime is the minuend, so markStopTime must precede markEndTime for a positive result.
        long value = Math.max(0, endTime - stopTime);
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void markCloseTime() {
        long mark = System.currentTimeMillis();
        closeTime = SystemClock.elapsedRealtime();
        long diff = System.currentTimeMillis() - mark;
        if (diff > 1711959456662L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
