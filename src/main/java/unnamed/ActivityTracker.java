/*
 * Tracks which activity is in front and whether the app is in the foreground, driven by Android
 * activity lifecycle callbacks. A static weak reference holds the activity most recently created,
 * started or resumed, so getCurrentActivity can return it without keeping it alive; it is cleared
 * only when that same activity is destroyed. A count of started-but-not-stopped activities turns
 * the first start into a foreground signal (business service, AppStateEvent(1), user refresh) and
 * a return to zero into AppStateEvent(2). When the config has a non-empty media URL, a
 * SessionTracker also gets create, start and stop notices along with the current count.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import com.syvetor.basis.componentprovider.ComponentManager;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private boolean firstLaunch = true;
    /**
     * Started minus stopped activities. It counts correctly only if this instance is registered
     * before any activity starts, because a stop seen without its start would push it below zero.
     */
    private int startedCount;
    /**
     * Null when the config is null or its media URL is null or empty, so every use below is
     * guarded.
     */
    private final SessionTracker listener;
    
    /**
     * Static, so it is shared by all instances. It is weak so a tracked activity can still be
     * garbage-collected, after which get() returns null.
     */
    private static WeakReference<Activity> currentActivity;
    
    public ActivityTracker(AppConfig2 config) {
        // A null config is treated the same as a missing URL.
        String mediaUrl = config == null ? null : config.getMediaUrl();
        if (TextUtils.isEmpty(mediaUrl)) {
            listener = null;
        } else {
            listener = new SessionTracker(mediaUrl);
        }
    }
    
    /**
     * After this call the reference points at the given activity. A different stored activity is
     * cleared first, which makes the null check below replace it. For example, with A stored and B
     * passed, A is cleared and B is wrapped; passing A again changes nothing.
     */
    private void updateCurrentActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns null if nothing has been tracked yet, after the tracked activity is destroyed, or
     * after it is garbage-collected.
     */
    public static Activity getCurrentActivity() {
        long startTime = System.currentTimeMillis();
        Activity activity = currentActivity == null ? null : currentActivity.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        
        if (listener != null) {
            listener.onActivityLaunched(activity);
        }
        
        if (firstLaunch) {
            firstLaunch = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Clears only when the destroyed activity is the tracked one, so destroying a background
        // activity leaves the front one in place.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        
        // Runs after the reference is updated, so getCurrentActivity already returns this activity
        // during the call.
        ItemRegistry.checkAndShowDialog(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        
        startedCount++;
        // A count of 1 means no other activity was started, so the app is coming to the
        // foreground. For example: A starts (1, signals fire), B starts over it (2, nothing), A
        // stops (1), B stops (0, AppStateEvent(2)).
        if (startedCount == 1) {
            ComponentManager.getInstance().getBizService().onAppForeground();
            EventBus.getDefault().post(new AppStateEvent(1));
            ModuleRegistry2.getModule(UserService.class).refresh();
        }
        
        if (listener != null) {
            // The listener gets the count after the increment, so the first activity passes 1.
            listener.onActivityResumed(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Stopping does not touch the current-activity reference, which changes only on create,
        // start, resume and destroy.
        startedCount--;
        if (startedCount == 0) {
            EventBus.getDefault().post(new AppStateEvent(2));
        }
        
        if (listener != null) {
            // Passes the count after the decrement, which is 0 when the last visible activity
            // stops.
            listener.onActivityPaused(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
