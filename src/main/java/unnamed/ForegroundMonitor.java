/*
 * Tracks whether the app is in the foreground by counting started activities through one
 * registered set of lifecycle callbacks. When the count goes from 0 to 1 it resumes the timers,
 * may open a route if the app was away longer than a configured interval, and notifies the
 * business service. When the count drops back to 0 it stops the timers, may schedule background
 * tasks from cached prefs, and runs a throttled sync. Activity creation and destruction also keep
 * ActivityStack and AdDisplayQueue in step. All state lives on the single instance from
 * InstanceHolder.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用前后台管理类
 */
public class ForegroundMonitor {

    /**
     * Taken from InstanceHolder, whose own static field builds the object, so the singleton exists
     * as soon as this class is initialized.
     */
    private static final ForegroundMonitor instance = InstanceHolder.getInstance();

    /**
     * Local class names that isIgnoredActivity matches exactly; the list is filled once in the
     * static block and never changed afterwards.
     */
    private static final List<String> ignoredActivities = new ArrayList<>();

    static {
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private ForegroundMonitor() {
    }

    /**
     * Number of activities started but not yet stopped. A change from 0 to 1 marks foreground
     * entry, and a change from 1 to 0 marks background entry.
     */
    private int startedCount;
    private long lastStartTime = System.currentTimeMillis();
    /**
     * -1 means there is no pending background period to measure. It is reset after each
     * measurement and when MainActivity is created.
     */
    private long lastStopTime = -1;
    /**
     * Grows by 10 on each tick, so it roughly counts the seconds since the ticks began.
     */
    private int tickCount = 0;

    private Runnable delayedTask  = () -> {
    };
    /**
     * Each run of onTick reposts this task after 10 s, so it repeats until onActivityStarted
     * removes it.
     */
    private Runnable tickTask = () -> onTick();

    /**
     * Call this once with the application. A second registration adds another callback that
     * updates the same startedCount, so every start and stop would be counted twice.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                String localClassName = activity.getLocalClassName();
                // Only activities whose local name contains either marker go onto ActivityStack.
                // The launcher activity returns early, which also skips the MainActivity handling
                // and the enqueue below.
                if(localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))  || localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean launcherActivityName = TextUtils.equals(ComponentManager.Companion.getInstance().getAppInfo().getLauncherActivityName(), localClassName);
                    if (launcherActivityName) {
                        return;
                    }
                    ActivityStack.getInstance().push(activity);
                }

                // Clearing lastStopTime here stops the next start from being treated as a return
                // from the background.
                if(activity instanceof MainActivity){
                    lastStopTime = -1;
                    if (!SettingsStore.getInstance().isFeatureOn()) {
                        AppBootstrap.getInstance().start();
                    }
                }

                // Keyed by the local class name, the same value onActivityDestroyed uses to remove
                // the entry.
                CacheKey.UrlRef key = new CacheKey.UrlRef();
                key.url = activity.getLocalClassName();
                CacheKey cacheKey = CacheKey.ofUrlRef(key);
                AdDisplayQueue.getInstance().enqueue(cacheKey);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                // Example: A starts (1), B starts (2), A stops (1). The count never reaches 0, so
                // moving between the two screens fires no background or foreground event.
                startedCount++;
                if (startedCount == 1) {
                    ElapsedTimer.getInstance().resume();
                    UsageTimer.getInstance().start();
                    lastStartTime = System.currentTimeMillis();
                    // True only when a stop took the count to 0 and nothing has cleared the time
                    // since.
                    if (lastStopTime != -1) {
                        String ignoredMsg = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + isIgnoredActivity(activity);
                        if (!isIgnoredActivity(activity)) {
                            // The cached value is in seconds. Example: 30 gives 30000 ms, so
                            // coming back after 45 s (45000 > 30000) passes the check below. A
                            // negative value falls back to CONFIG_LONG_01.
                            long intervalMs = SettingsStore.getInstance().getCachedInt() * 1000L;
                            if (intervalMs < 0) {
                                intervalMs = ConfigKeys.CONFIG_LONG_01;
                            }
                            if (lastStartTime - lastStopTime > intervalMs) {
                                if (SettingsStore.getInstance().isFlagOnDefault() && SettingsStore.getInstance().isFeatureOn()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    if (!ComponentManager.Companion.getInstance().getBizService().isRouteBlocked()) {
                                        // The route opens only when both settings flags are on and
                                        // the business service does not block it.
                                        // withTransition(0, 0) passes zero for both animations.
                                        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                .withTransition(0, 0)
                                                .navigation(activity);
                                    }
                                }
                            }
                        }
                        // Cleared whether or not navigation happened, so each background period is
                        // measured only once.
                        lastStopTime = -1;
                    }
                    // Cancels anything scheduled on the last background entry, so the delayed and
                    // tick tasks only run while the app stays in the background.
                    HandlerUtil.unschedule(delayedTask);
                    HandlerUtil.removeCallbacks(tickTask);
                    // Ignored activities still update the count and the timers, but they do not
                    // trigger the foreground notification or the prefetch.
                    if (!isIgnoredActivity(activity)) {
                        ComponentManager.Companion.getInstance().getBizService().onAppForeground();
                        prefetchAd();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // Records the most recently resumed activity, including those that
                // onActivityCreated did not push.
                ActivityStack.getInstance().setCurrent(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                startedCount--;
                if (startedCount == 0) {
                    ElapsedTimer.getInstance().stop();
                    UsageTimer.getInstance().stop();
                    lastStopTime = System.currentTimeMillis();
                    Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
                    // Scheduling needs three conditions: the stored flag is false, the config
                    // setting is off, and the stored minute count is above 0. Example: minute = 3
                    // schedules delayedTask after 180000 ms and the first tick after 10 s.
                    boolean hasExposured = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int minute = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String prefsMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + hasExposured + minute;
                    if (!hasExposured && !SettingsStore.getInstance().isEnabledByConfig() && minute > 0) {
                        HandlerUtil.schedule(delayedTask, minute * 1000);
                        HandlerUtil.postDelayed(tickTask, 10000L);
                    }
                    // Runs on every background entry, whatever the scheduling result was.
                    ComponentManager.Companion.getInstance().getBizService().onAppBackground();
                    runThrottledSync();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                // Undoes the push and the enqueue from onActivityCreated. Removal runs for every
                // activity, even those that were never pushed.
                ActivityStack.getInstance().remove(activity);

                CacheKey.UrlRef key = new CacheKey.UrlRef();
                key.url = activity.getLocalClassName();
                CacheKey cacheKey = CacheKey.ofUrlRef(key);
                AdDisplayQueue.getInstance().remove(cacheKey);
            }
        });
    }

    // Skips the request if one was made less than a second ago
    private void prefetchAd() {
        // A stored value of 0 means no prefetch has run yet. Example: calls at elapsed 5000 and
        // 5600 differ by 600 ms, so the second is skipped. elapsedRealtime is monotonic, so
        // wall-clock changes do not affect the throttle.
        if (lastPrefetchTime != 0 && SystemClock.elapsedRealtime() - lastPrefetchTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        lastPrefetchTime = SystemClock.elapsedRealtime();
        ComponentManager.Companion.getInstance().getBizService().prefetchAd();
    }

    /**
     * elapsedRealtime value of the last prefetch that ran, read and written only by prefetchAd.
     */
    private long lastPrefetchTime = 0;
    private long lastSyncTime = 0;

    // Skips the sync if one ran less than a second ago
    private void runThrottledSync() {
        // Same one-second window as prefetchAd, tracked in its own field, so a prefetch does not
        // hold back a sync.
        if (lastSyncTime != 0 && SystemClock.elapsedRealtime() - lastSyncTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        lastSyncTime = SystemClock.elapsedRealtime();
        // Shows the current queue entry first, then syncs the listeners.
        AdDisplayQueue.getInstance().showCurrent();
        ComponentManager.Companion.getInstance().getBizService().syncListeners();
    }

    /**
     * First checks for an exact local-name match in the list. If the full class name contains the
     * marker, it asks the helper class's static method through reflection. A missing class or
     * method, a failing call, or a null result (unboxing throws inside the try) is printed and
     * falls through to false.
     */
    private boolean isIgnoredActivity(Activity activity) {
        if (ignoredActivities.contains(activity.getLocalClassName())) {
            return true;
        }

        if (activity.getClass().getName().contains(ConfigKeys.ACTIVITY_NAME_MARKER)) {
            try {
                Class<?> helperClass = Class.forName(ConfigKeys.HELPER_CLASS_NAME);
                String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                Method get = helperClass.getMethod(methodName, Activity.class);
                Boolean invoke = (Boolean) get.invoke(null, activity);
                return invoke;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * The static accessors below expose private state and private methods to code outside this
     * instance.
     */
    public static Runnable getDelayedTask(ForegroundMonitor foregroundMonitor) {
        return foregroundMonitor.delayedTask;
    }

    public static int getStartedCount(ForegroundMonitor foregroundMonitor) {
        return foregroundMonitor.startedCount;
    }

    public static Runnable getTickTask(ForegroundMonitor foregroundMonitor) {
        return foregroundMonitor.tickTask;
    }

    public static ForegroundMonitor getInstance() {
        return instance;
    }

    public static int decrementStartedCount(ForegroundMonitor foregroundMonitor) {
        // Post-decrement returns the count from before the change; incrementStartedCount behaves
        // the same way.
        return foregroundMonitor.startedCount--;
    }

    /**
     * Returns the value it stored; setLastStopTime does the same.
     */
    public static long setLastStartTime(ForegroundMonitor foregroundMonitor, long j) {
        foregroundMonitor.lastStartTime = j;
        return j;
    }

    public static long getLastStopTimeOf(ForegroundMonitor foregroundMonitor) {
        return foregroundMonitor.lastStopTime;
    }

    /**
     * Counts 10 per run and reposts itself, so it keeps running until tickTask is removed from the
     * handler.
     */
    private void onTick() {
        tickCount += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + tickCount;
        HandlerUtil.postDelayed(tickTask, 10000L);
    }

    public static boolean isActivityIgnored(ForegroundMonitor foregroundMonitor, Activity activity) {
        return foregroundMonitor.isIgnoredActivity(activity);
    }

    public static long getLastStartTime(ForegroundMonitor foregroundMonitor) {
        return foregroundMonitor.lastStartTime;
    }

    public static void invokeThrottledSync(ForegroundMonitor foregroundMonitor) {
        foregroundMonitor.runThrottledSync();
    }

    public static long setLastStopTime(ForegroundMonitor foregroundMonitor, long j) {
        foregroundMonitor.lastStopTime = j;
        return j;
    }

    public static void runPrefetchAd(ForegroundMonitor foregroundMonitor) {
        foregroundMonitor.prefetchAd();
    }

    public static int incrementStartedCount(ForegroundMonitor foregroundMonitor) {
        return foregroundMonitor.startedCount++;
    }

    /**
     * Holds the single instance, created when this holder class is initialized.
     */
    public static class InstanceHolder {
        private static final ForegroundMonitor instance = new ForegroundMonitor();
        private InstanceHolder() {
        }

        public static ForegroundMonitor getInstance() {
            return instance;
        }
    }
}
