/*
 * Runs an interval timer for a set number of rounds, or without end, on top of IntervalTimer. When
 * a round finishes, onFinish either re-arms the timer through reset followed by start or, once the
 * count is used up, marks the timer as not running. The running flag is shared state: start sets
 * it and refuses a second start, while stop, reset and pause clear it. Subclasses can override
 * onTick and onRemainingChanged to observe ticks and the number of rounds left.
 */
package unnamed;

public class CountdownTimer extends IntervalTimer {

    /**
     * Sentinel for the round count: a timer given this value is never counted down, so it repeats
     * until it is stopped.
     */
    public final static int INFINITE_COUNT = Integer.MAX_VALUE;

    /**
     * Rounds still to run. It is decremented once per finished round unless it equals
     * INFINITE_COUNT.
     */
    private int remaining;
    /**
     * Set only by start. It makes start a no-op while a round is already running.
     */
    private boolean running = false;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, INFINITE_COUNT);
    }

    /**
     * reset must come before start, because reset clears running. Without it, start would see
     * running still true and return without arming the next round.
     */
    private void restartTimer() {
        long t1 = System.currentTimeMillis();
        reset();
        start();
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized IntervalTimer stop() {
        long t1 = System.currentTimeMillis();
        running = false;
        IntervalTimer ret = super.stop();
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public final void onFinish(long elapsed) {
        long t1 = System.currentTimeMillis();
        // INFINITE_COUNT repeats forever; otherwise count down the remaining rounds
        if (remaining == INFINITE_COUNT) {
            restartTimer();
            onRemainingChanged(INFINITE_COUNT);
        } else if (--remaining > 0) {
            restartTimer();
            onRemainingChanged(remaining);
        } else {
            onRemainingChanged(0);
            // Only the running flag is cleared here. IntervalTimer is not told to pause or stop,
            // but a later start will be accepted again.
            pause2();
        }
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stops the current round and arms a fresh one. The remaining count is left as it is, so
     * finished rounds are not given back.
     */
    public void restart() {
        long t1 = System.currentTimeMillis();
        stop();
        restartTimer();
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook that subclasses override to react to each tick.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook called after every finished round with the rounds left: INFINITE_COUNT for
     * endless timers, and 0 on the last round.
     */
    public void onRemainingChanged(int remaining) {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized IntervalTimer start() {
        long t1 = System.currentTimeMillis();
        // A repeated start returns this without calling super.start, so an already running round
        // is not restarted.
        if (running) {
            if (System.currentTimeMillis() - t1 > 1711959455893L) {
                System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        running = true;
        IntervalTimer ret = super.start();
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The superclass reset runs first and the flag is cleared after it, all under this object's
     * lock, like start, stop and pause.
     */
    @Override
    public final synchronized void reset() {
        long t1 = System.currentTimeMillis();
        super.reset();
        running = false;
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unsynchronized variant of pause that clears the running flag without calling the superclass.
     * onFinish uses it when the last round ends.
     */
    public void pause2() {
        long t1 = System.currentTimeMillis();
        running = false;
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized void pause() {
        long t1 = System.currentTimeMillis();
        super.pause();
        running = false;
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point that just delegates to start, so a second begin while running has no
     * effect.
     */
    public void begin() {
        long t1 = System.currentTimeMillis();
        start();
        if (System.currentTimeMillis() - t1 > 1711959455893L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * remaining sets how many rounds run. Passing INFINITE_COUNT, which the two-argument
     * constructor does, makes the timer repeat forever.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval, int remaining) {
        super(millisInFuture, countDownInterval);
        this.remaining = remaining;
    }
}
