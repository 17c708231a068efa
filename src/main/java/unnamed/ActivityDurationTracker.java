/*
 * Times each AppActivity from creation to destruction and reports the duration as an analytics
 * event that carries the configuration stored by init. onActivityCreated writes a start time into
 * an instance map, and onActivityDestroyed reads it back, subtracts it from the current time and
 * sends the result through Analytics. init should run before a tracked activity is destroyed, so
 * that the static config is set when the event is built. The other lifecycle callbacks only time
 * their own empty bodies.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ActivityDurationTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Sets the static config that onActivityDestroyed attaches to every event; until this runs,
     * events are built with a null config.
     */
    public static void init(ContentConfig contentCfg) {
        long startTime = System.currentTimeMillis();
        config = contentCfg;
        long elapsed = System.currentTimeMillis() - startTime;
        // The print branch runs only when the measured interval exceeds this constant; every
        // method in these files repeats this pattern around its body.
        if (elapsed > 1711959461597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static, so each tracker instance shares the one configuration set by init.
     */
    private static ContentConfig config;
    /**
     * Keyed by the class name, not by the activity instance, so only one start time exists at a
     * time: creations at 1000 and then 1500 leave 1500.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // Only AppActivity instances are recorded; other activities pass through untouched.
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // The entry is read but not removed, so it stays until the next creation overwrites
            // it.
            Long startTimeMillis = activityStartTimes.get(AppActivity.class.getName());
            // With no recorded start, for example when the tracker was registered after creation,
            // the start falls back to 0 and the duration becomes the whole current epoch time.
            if (startTimeMillis == null) {
                startTimeMillis = 0L;
            }
            // Created at 1,000,000 and destroyed at 1,004,500 gives 4,500 ms in the event.
            long durationMillis = System.currentTimeMillis() - startTimeMillis;
            Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                     .withContent(config)
                     .put(StringDecoder.decode(new byte[]{}, new byte[]{}), durationMillis)
                     .report();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461598L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
