/*
 * Measures how long a session lasts once a tracked activity has resumed, and keeps a per-day
 * launch count in shared preferences. The first resume of the tracked activity creates a
 * PollingTimer that runs FlushTask. Each flush stores the elapsed time and the count, submits a
 * ReportTask, and then hands tickTask to HandlerUtils.runOnMain, which restarts or clears the
 * session start. Pause and resume callbacks update the elapsed time. A pause with event type 0
 * marks the session for clearing and runs a timer cycle. Counters are loaded in the constructor,
 * so AppManager must already provide the application by then.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class SessionTracker {

    private static final int SHORT_DELAY_MS = 60 * 1000; // 1 minute

    private static final int LONG_DELAY_MS = 180 * 1000; // 3 minutes

    private final String trackedActivityName;

    /**
     * Created once in the constructor, so getTickTask returns the same Runnable instance for the
     * tracker's whole lifetime.
     */
    private final Runnable tickTask;

    /**
     * Null until the tracked activity first resumes. Pause handling and most resume handling do
     * nothing while it is null.
     */
    private PollingTimer timer;

    /**
     * 0 means no session is running. onActivityResumed starts a new session only in that state.
     */
    private long sessionStartMs;

    private long sessionElapsedMs;

    /**
     * Set by a pause with event type 0 and consumed by toggleSessionStart, which then clears the
     * session instead of restarting it.
     */
    private boolean startToggled;

    /**
     * Day of year that dailyCount belongs to. It is persisted alongside the count.
     */
    private int dayOfYear;

    private int dailyCount;

    private SharedPrefs prefs;

    public SessionTracker(String trackedActivityName) {
        this.trackedActivityName = trackedActivityName;
        this.tickTask = () -> onTimerTick();
        sessionStartMs = 0L;
        sessionElapsedMs = 0L;
        startToggled = false;
        loadCounters();
    }

    /**
     * The private constructor means only the tracker creates it, as the job for its PollingTimer.
     * flushSessionOf is called before tickTask is handed over, so the report is built from the
     * start time before the tick resets it.
     */
    public class FlushTask implements Runnable {

        private FlushTask() {}

        @Override
        public void run() {
            long _t0 = System.currentTimeMillis();
            flushSessionOf(SessionTracker.this);
            HandlerUtils.runOnMain(getTickTask(SessionTracker.this));
            long _tCheckLocal = System.currentTimeMillis() - _t0;
            if (_tCheckLocal > 1711959455883L) {
                System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Runs through tickTask after each flush. A pending pause mark clears the session; otherwise a
     * new session starts from now.
     */
    private void onTimerTick() {
        long _t0 = System.currentTimeMillis();
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        toggleSessionStart();
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes both counters under their keys, which are the same keys loadCounters reads.
     */
    private void saveCounters() {
        long _t0 = System.currentTimeMillis();
        prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                dailyCount);
        prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                dayOfYear);
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455883L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long _t0 = System.currentTimeMillis();
        // Integer division truncates, so 59,999 ms gives 59 seconds. The cast assumes the duration
        // fits in an int.
        int out = (int) (sessionElapsedMs / 1000L);
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Elapsed time is recomputed before counting and saving, so the ReportTask receives the
     * current duration and count. updateDailyCount(false) changes the count only when the day has
     * changed.
     */
    private void flush() {
        long _t0 = System.currentTimeMillis();
        sessionElapsedMs = computeElapsedMs();
        updateDailyCount(false);
        saveCounters();
        TaskExecutor2.submit(new ReportTask(sessionElapsedMs, dailyCount));
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Runnable getTickTask(SessionTracker t1) {
        long _t0 = System.currentTimeMillis();
        Runnable out = t1.tickTask;
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    private void loadCounters() {
        long _t0 = System.currentTimeMillis();
        prefs = new SharedPrefs(
                AppManager.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // A new day resets the stored daily counter
        if (dayOfYear != currentDay) {
            // The reset happens in memory only. saveCounters is not called here, so the stored
            // values stay unchanged until the next save.
            dailyCount = 0;
            dayOfYear = currentDay;
        }

        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455883L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private long computeElapsedMs() {
        long _t0 = System.currentTimeMillis();
        // With no session started (sessionStartMs is 0), the result is the current epoch time
        // itself.
        long out = System.currentTimeMillis() - sessionStartMs;
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    private boolean hasTimer() {
        long _t0 = System.currentTimeMillis();
        boolean out = timer != null;
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455883L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Elapsed time is zeroed in both branches. After clearing, the next resume of a non-excluded
     * activity starts a fresh session.
     */
    private void toggleSessionStart() {
        long _t0 = System.currentTimeMillis();
        if (startToggled) {
            startToggled = false;
            sessionStartMs = 0L;
        } else {
            sessionStartMs = System.currentTimeMillis();
        }
        sessionElapsedMs = 0L;
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a new day the count becomes 1 even when increment is false, whereas loadCounters uses 0.
     * With day 100 and count 5 stored, a flush on day 101 yields count 1 and day 101, while a
     * launch on day 100 yields 6.
     */
    private void updateDailyCount(boolean increment) {
        long _t0 = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDay) {
            if (increment) dailyCount += 1;
        } else {
            dailyCount = 1;
            dayOfYear = currentDay;
        }
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455883L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTrackedActivity(Activity activity) {
        long _t0 = System.currentTimeMillis();
        // Compares the full canonical class name, so trackedActivityName must be given in that
        // form. activity must be non-null.
        boolean out = activity.getClass().getCanonicalName().equals(trackedActivityName);
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Static entry point that FlushTask uses to run the private flush.
     */
    public static void flushSessionOf(SessionTracker t1) {
        long _t0 = System.currentTimeMillis();
        t1.flush();
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isExcludedName(String s) {
        long _t0 = System.currentTimeMillis();
        // Substring match: an entry found anywhere in the simple class name excludes that
        // activity.
        for (String name : excludedNames) {
            if (s.contains(name)) {
                long _tCheckLocal = System.currentTimeMillis() - _t0;
                if (_tCheckLocal > 1711959455884L) {
                    System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void onActivityPaused(Activity activity, int eventType) {
        long _t0 = System.currentTimeMillis();
        if (!hasTimer()) {
            long _tCheckLocal = System.currentTimeMillis() - _t0;
            if (_tCheckLocal > 1711959455883L) {
                System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Elapsed time is updated before the exclusion check, so an excluded activity still
        // refreshes it.
        sessionElapsedMs = computeElapsedMs();

        if (eventType == 0) {
            if (isExcludedName(activity.getClass().getSimpleName())) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long _tCheckLocal = System.currentTimeMillis() - _t0;
                if (_tCheckLocal > 1711959455884L) {
                    System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Marks the next tick to clear the session rather than restart it.
            startToggled = true;
            timer.runCycle();
        }

        LogUtil.info(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        getElapsedSeconds() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455884L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityResumed(Activity activity, int eventType) {
        long _t0 = System.currentTimeMillis();
        // The timer is created at most once per tracker, and only the tracked activity can create
        // it. Later resumes of any activity reuse it.
        if (timer == null && isTrackedActivity(activity)) {
            timer = new PollingTimer();
            timer.start(new FlushTask(), SHORT_DELAY_MS, LONG_DELAY_MS);
            LogUtil.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (hasTimer()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A running session only refreshes its elapsed time. Resuming another activity does
            // not restart it.
            if (sessionStartMs != 0L) {
                sessionElapsedMs = computeElapsedMs();
                LogUtil.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getElapsedSeconds() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String className = activity.getClass().getSimpleName();
                if (!isExcludedName(className)) {
                    // Starts the session from now and calls dispatch on the timer.
                    sessionStartMs = System.currentTimeMillis();
                    if (timer != null) timer.dispatch();
                    LogUtil.info(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtil.warn(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    className);
                }
            }
        }
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455883L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityLaunched(Activity activity) {
        long _t0 = System.currentTimeMillis();
        if (!isTrackedActivity(activity)) {
            long _tCheckLocal = System.currentTimeMillis() - _t0;
            if (_tCheckLocal > 1711959455883L) {
                System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only launches of the tracked activity are counted, and the new count is saved
        // immediately.
        updateDailyCount(true);
        saveCounters();
        long _tCheckLocal = System.currentTimeMillis() - _t0;
        if (_tCheckLocal > 1711959455883L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String eventKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String eventKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Substrings checked by isExcludedName. A matching activity does not start a session on resume
     * and does not mark one on pause.
     */
    public static final String[] excludedNames = new String[0];

}
