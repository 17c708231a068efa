/*
 * Keeps a persisted running-time total using the uptime clock. start records a start instant and
 * posts itself to a background HandlerThread one minute later. Each run banks a full minute and
 * restarts, while stop banks only the shorter remainder and cancels the pending callback.
 * getElapsed adds the live interval to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class ElapsedTimer implements TimerControl, Runnable {
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int TIMEOUT_MILLIS = 60000;
    private LooperHandler handler;
    private long startTime;
    private long totalTime = Prefs.getCachePrefs(AppManager.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

    public ElapsedTimer(AccessMarker m) {
        this();
    }

    public static class LooperHandler extends Handler {
        public LooperHandler(Looper looper) {
            super(looper);
        }
    }

    public static class InstanceHolder {
        /**
         * Holder idiom: the instance is built on first access, and class initialization makes
         * exactly one.
         */
        private static final ElapsedTimer INSTANCE = new ElapsedTimer(null);

        private InstanceHolder() {
        }

        public static ElapsedTimer getInstance() {
            return INSTANCE;
        }
    }

    public static ElapsedTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    private ElapsedTimer() {
        // A dedicated looper thread runs the minute callbacks off the caller's thread.
        HandlerThread t = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        t.start();
        this.handler = new LooperHandler(t.getLooper());
    }

    private void addElapsed(long millis) {
        Prefs prefs = Prefs.getCachePrefs(AppManager.getApplication());
        long j = this.totalTime + millis;
        this.totalTime = j;
        prefs.putLong(STORAGE_KEY, j);
        // commit writes synchronously, so the total survives process death.
        prefs.commit();
    }

    public long getElapsed() {
        long elapsed = 0;
        // A startTime of 0 means the timer is not running.
        if (this.startTime != 0) {
            elapsed = SystemClock.uptimeMillis() - this.startTime;
        }
        long prefs = Prefs.getCachePrefs(AppManager.getApplication()).getLong(STORAGE_KEY, 0L);
        return prefs + elapsed;
    }

    @Override // unnamed.TimerControl
    public void start() {
        // uptimeMillis does not advance in deep sleep, so sleep time is never counted.
        this.startTime = SystemClock.uptimeMillis();
        this.handler.postDelayed(this, 60000);
    }

    @Override // unnamed.TimerControl
    public void pause() {
        stop();
    }

    @Override // unnamed.TimerControl
    public void stop() {
        if (this.startTime != 0) {
            long latestInterval = SystemClock.uptimeMillis() - this.startTime;
            this.startTime = 0L;
            // Intervals of a full minute or more were already counted by run()
            if (latestInterval < 60000) {
                addElapsed(latestInterval);
            }
        }
        // Cancelling keeps a queued minute from being banked after stopping.
        this.handler.removeCallbacks(this);
    }

    @Override // unnamed.TimerControl
    public void resume() {
        start();
    }

    @Override // java.lang.Runnable
    public void run() {
        this.startTime = 0L;
        addElapsed(60000L);
        // Example: started at 1000 ms, this fires near 61000, banks 60000 and restarts from 61000.
        start();
    }
}
