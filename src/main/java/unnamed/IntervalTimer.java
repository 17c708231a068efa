/*
 * Counts down duration milliseconds, calling onTick about every interval milliseconds and onFinish
 * once the accumulated time reaches the duration, with support for pausing and resuming. A Handler
 * drives the timing by posting a message with what value 1 to itself. Each delivery adds the
 * realtime since startTime to elapsed, resets startTime, and reschedules itself. The handler and
 * the synchronized public methods share elapsed, startTime and paused under the timer's monitor,
 * and the static accessors let the anonymous handler reach those fields. Nothing runs until start
 * is called, and the handler binds to the Looper of the thread that constructs the timer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class IntervalTimer {
    private static final int MSG_TICK = 1;
    private final long duration;
    private final long interval;
    /**
     * Time accumulated in milliseconds up to the last tick, stop or pause. The time since
     * startTime is added on top only while running.
     */
    private long elapsed = 0L;
    /**
     * SystemClock.elapsedRealtime() value at the last start, tick or stop; it does not move with
     * wall-clock changes.
     */
    private long startTime;
    private boolean paused = false;
    /**
     * The no-argument Handler uses the constructing thread's Looper, so that thread must have one,
     * and every tick and callback runs on it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            long startMillis = System.currentTimeMillis();
            try {
                synchronized(IntervalTimer.this) {
                    // A message that is already queued when pause runs is dropped here, so no tick
                    // fires while paused.
                    if(!isPaused(IntervalTimer.this)) {
                        long previousStart = getStartTime(IntervalTimer.this);
                        setStartTime(IntervalTimer.this, SystemClock.elapsedRealtime());
                        long delta = getStartTime(IntervalTimer.this) - previousStart;
                        addElapsed(IntervalTimer.this, delta);
                        // Once elapsed reaches duration, onFinish runs and no further message is
                        // posted, which ends the ticking.
                        if(getDuration(IntervalTimer.this) <= getElapsed(IntervalTimer.this)) {
                            onFinish(getElapsed(IntervalTimer.this));
                        } else {
                            onTick(getElapsed(IntervalTimer.this));
                            long delay = getDuration(IntervalTimer.this) - getElapsed(IntervalTimer.this);
                            // With duration 10000, interval 1000, and elapsed 2300 just after
                            // startTime was set, delay is 7700. That exceeds the interval, so it
                            // becomes about 1000 minus 2300 % 1000, which is 700, and the next
                            // tick lands near elapsed 3000. When the time left is at most one
                            // interval, delay stays equal to it, so the last message arrives at
                            // the finish.
                            if(delay > getInterval(IntervalTimer.this)) {
                                // align the next tick to the interval boundary
                                delay = getStartTime(IntervalTimer.this) + getInterval(IntervalTimer.this)
                                        - SystemClock.elapsedRealtime()
                                        - getElapsed(IntervalTimer.this) % getInterval(IntervalTimer.this);
                            }

                            // When processing ran past the boundary the computed delay is
                            // negative. Whole intervals are added until it is non-negative, which
                            // skips the missed ticks.
                            while(delay < 0L) {
                                delay += getInterval(IntervalTimer.this);
                            }

                            sendMessageDelayed(obtainMessage(1), delay);
                        }
                    }
                }
            } catch (Throwable e) {
                long spent = System.currentTimeMillis() - startMillis;
                if(spent > 1711959455892L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any failure is rethrown after the timing check, so the Looper still sees it.
                throw e;
            }

            long spent = System.currentTimeMillis() - startMillis;
            if(spent > 1711959455892L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    };

    /**
     * Adds delta to the timer's elapsed and returns the new total. Like the other static accessors
     * here it does not lock, and relies on callers that already hold the timer's monitor.
     */
    public static long addElapsed(IntervalTimer timer, long delta) {
        long startMillis = System.currentTimeMillis();
        timer.elapsed += delta;
        long total = timer.elapsed;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return total;
    }

    public static long getStartTime(IntervalTimer timer) {
        long startMillis = System.currentTimeMillis();
        long result = timer.startTime;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static long setStartTime(IntervalTimer timer, long startTime) {
        long startMillis = System.currentTimeMillis();
        timer.startTime = startTime;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return startTime;
    }

    public static boolean isPaused(IntervalTimer timer) {
        long startMillis = System.currentTimeMillis();
        boolean result = timer.paused;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static long getElapsed(IntervalTimer timer) {
        long startMillis = System.currentTimeMillis();
        long result = timer.elapsed;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static long getInterval(IntervalTimer timer) {
        long startMillis = System.currentTimeMillis();
        long result = timer.interval;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static long getDuration(IntervalTimer timer) {
        long startMillis = System.currentTimeMillis();
        long result = timer.duration;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Both values are in milliseconds, since they are compared with differences of
     * SystemClock.elapsedRealtime().
     */
    public IntervalTimer(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }

    /**
     * Cancels the pending tick and adds the time since startTime into elapsed. It then reports the
     * new total through onTick, while holding the lock and on the caller's thread. It does not set
     * paused.
     */
    public synchronized IntervalTimer stop() {
        long startMillis = System.currentTimeMillis();
        this.handler.removeMessages(1);
        long previousStart = this.startTime;
        this.startTime = SystemClock.elapsedRealtime();
        long delta = this.startTime - previousStart;
        this.onTick(this.elapsed += delta);
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /**
     * Clears paused and either finishes at once, when elapsed already meets duration, or posts an
     * immediate tick. That first tick adds a near-zero delta, so onTick fires right away with the
     * current elapsed.
     */
    public synchronized IntervalTimer start() {
        long startMillis = System.currentTimeMillis();
        this.paused = false;
        if(this.duration <= this.elapsed) {
            this.onFinish(this.elapsed);
            long spent = System.currentTimeMillis() - startMillis;
            if(spent > 1711959455893L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        } else {
            this.startTime = SystemClock.elapsedRealtime();
            this.handler.sendMessage(this.handler.obtainMessage(1));
            long spent = System.currentTimeMillis() - startMillis;
            if(spent > 1711959455893L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }
    }

    /**
     * Zeroes elapsed and clears paused. Any pending tick and startTime are left as they are.
     */
    public synchronized void reset() {
        long startMillis = System.currentTimeMillis();
        this.elapsed = 0L;
        this.paused = false;
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * While running, this adds the live time since the last tick. With elapsed 2000, startTime
     * 50000 and now 50400, it returns 2400; while paused it returns elapsed alone.
     */
    public final synchronized long getTotalElapsed() {
        long startMillis = System.currentTimeMillis();
        long total = this.elapsed;
        if(!this.paused) {
            long now = SystemClock.elapsedRealtime();
            total += now;
            long start = this.startTime;
            total -= start;
        }
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return total;
    }

    /**
     * Setting paused first makes any message already being processed on the handler thread skip
     * its work once it gets the lock. start resumes from the stored elapsed.
     */
    public synchronized void pause() {
        long startMillis = System.currentTimeMillis();
        this.paused = true;
        // keep the time since the last tick while a tick is pending, as stop does
        if(this.handler.hasMessages(1)) {
            this.elapsed += SystemClock.elapsedRealtime() - this.startTime;
        }
        this.handler.removeMessages(1);
        long spent = System.currentTimeMillis() - startMillis;
        if(spent > 1711959455893L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Called from the handler thread on each tick, and from stop on the caller's thread, always
     * while the timer's monitor is held.
     */
    public abstract void onTick(long elapsed);

    /**
     * Called at most once per run from the handler, or straight from start when elapsed already
     * meets duration.
     */
    public abstract void onFinish(long elapsed);

}
