/*
 * Keeps named rule lists of class-name substrings and records which rule keys matched an activity
 * created since the key was last added; as an Application lifecycle callback singleton,
 * onActivityCreated feeds matchActivity, unmatchKey later consumes a match and drops its rules,
 * and addRule resets a key's match before storing new rules. wrapActivity moves a matching
 * activity's decor-view children into a ProxyAdFrameLayout once per class name, and
 * onActivityDestroyed clears that mark along with the sizeStable flag. Separately, isDuplicate
 * keeps per-key sets of seen strings, and recordTouch sets sizeStable when the same nonzero point
 * arrives twice in a row.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityAdTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Local class names of activities already wrapped; wrapActivity checks it so a second call for
     * the same class does not nest another proxy layout, and forgetActivity removes the name on
     * destroy.
     */
    public HashSet<String> wrappedActivities = new HashSet<>();
    /**
     * Rule key to a list of substrings; an activity matches a key when its local class name
     * contains any listed substring.
     */
    private ConcurrentHashMap<String,ArrayList<String>> activityRules = new ConcurrentHashMap<>();
    /**
     * Set true only by recordTouch and set false only by forgetActivity, which runs on every
     * activity destroy.
     */
    private boolean sizeStable;
    private float lastY;
    private float lastX;
    /**
     * Per-key sets of strings already seen by isDuplicate.
     */
    private ConcurrentHashMap<String, HashSet<String>> pendingByKey = new ConcurrentHashMap<>();
    /**
     * Keys whose rules matched an activity created after the key was last added; a plain HashSet,
     * unlike the concurrent activityRules.
     */
    private HashSet<String> matchedKeys = new HashSet<>();
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed object.
     */
    private static volatile ActivityAdTracker instance;

    private ActivityAdTracker() {
    }
    /**
     * Clears sizeStable whether or not the activity was wrapped, and removes its class name so a
     * later instance of the same class can be wrapped again.
     */
    private void forgetActivity(Activity activity) {
        final long timestamp = System.currentTimeMillis();
        final String localClassName = activity.getLocalClassName();
        sizeStable = false;
        wrappedActivities.remove(localClassName);
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * The unsynchronized null check skips the lock once the instance exists; the second check
     * inside the lock keeps two racing threads from each building one.
     */
    public static ActivityAdTracker getInstance() {
        final long timestamp = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ActivityAdTracker.class) {
                try {
                    if (instance == null) {
                        instance = new ActivityAdTracker();
                    }
                } catch (Throwable e) {
                    final long cost = System.currentTimeMillis() - timestamp;
                    if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }
    // Moves the decor view's children into a ProxyAdFrameLayout for activities matching a rule.
    private void wrapActivity(Activity activity) {
        final long timestamp = System.currentTimeMillis();
        final String localClassName = activity.getLocalClassName();
        boolean matched = false;
        // Stops at the first rule substring found in the class name, e.g. rules ["Reward"] match
        // "ads.RewardActivity"; an empty-string rule matches every activity because contains("")
        // is true.
        for (ArrayList<String> v : activityRules.values()) {
            if (v != null) {
                for (String rule : v) {
                    if (activity.getLocalClassName().contains(rule)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                break;
            }
        }
        if (!matched) {
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Limits wrapping to once per class name; without it a repeat call would move the existing
        // proxy layout into yet another one.
        if (!wrappedActivities.contains(localClassName)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    FrameLayout newContent = new ProxyAdFrameLayout(activity);
                    // Walks from the last index down so removing a child does not shift indices
                    // still to visit; children A, B end up in the proxy as B, A.
                    for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                        View cur = decorView.getChildAt(i);
                        if (cur != null) {
                            decorView.removeView(cur);
                            newContent.addView(cur);
                        }
                    }
                    // The proxy is added back as a child of the decor view holding every child
                    // that was moved.
                    decorView.addView(newContent);
                }
            }
            // Marked even when the window or decor view was null, so that class is not tried again
            // until forgetActivity clears it.
            wrappedActivities.add(localClassName);
        }
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Unlike wrapActivity, checks every key and adds each key with any matching substring, so one
     * activity can mark several keys; matchedKeys only grows here.
     */
    private void matchActivity(Activity activity) {
        long timestamp = System.currentTimeMillis();
        Iterator<Map.Entry<String,ArrayList<String>>> it = activityRules.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String,ArrayList<String>> next = it.next();
            ArrayList<String> rules = next.getValue();
            if (rules != null) {
                for (String rule : rules) {
                    if (activity.getLocalClassName().contains(rule)) {
                        matchedKeys.add(next.getKey());
                    }
                }
            }
        }
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public boolean isSizeStable() {
        final long timestamp = System.currentTimeMillis();
        boolean result = sizeStable;
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Returns true only when ad was already recorded under key; a first sighting records it and
     * returns false, e.g. ("k","x") gives false, repeating it gives true, then ("k2","x") gives
     * false. Null or empty ad is never recorded and returns false, and a null key makes
     * ConcurrentHashMap.get throw, which the catch turns into false.
     */
    public boolean isDuplicate(String key, String ad) {
        final long timestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(ad)) {
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            HashSet<String> cc = pendingByKey.get(key);
            if (cc == null) {
                cc = new HashSet<>();
                cc.add(ad);
                pendingByKey.put(key, cc);
                final long cost = System.currentTimeMillis() - timestamp;
                if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            } else {
                // HashSet.add returns false when the value is already present, so negating it
                // yields the duplicate answer.
                boolean add = cc.add(ad);
                final long cost = System.currentTimeMillis() - timestamp;
                if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return !add;
            }


        } catch (Throwable e) {
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }
    /**
     * sizeStable becomes true when two consecutive calls pass the same point with both coordinates
     * nonzero: (120,300) then (120,300) sets it, (0,300) twice does not; the first call compares
     * against the initial 0,0, and nothing here sets it back to false.
     */
    public void recordTouch(float x, float y) {
        final long timestamp = System.currentTimeMillis();
        if(lastX == x && lastY == y) {
            if(x != 0 && y!= 0) {
                sizeStable = true;
            }
        }
        lastX = x;
        lastY = y;
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Consumes a match: returns true and removes both the matched mark and the key's rules, so no
     * later activity can match that key until addRule stores rules again; returns false when
     * nothing matched since. Any exception thrown in the lookup also yields true.
     */
    public boolean unmatchKey(String key) {
        final long timestamp = System.currentTimeMillis();
        try{
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
                activityRules.remove(key);
                final long cost = System.currentTimeMillis() - timestamp;
                if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }catch (Exception e) {
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }
    /**
     * Clears any earlier match first, so unmatchKey only reports activities created after this
     * call; a null key or list makes ConcurrentHashMap.put throw, which is swallowed, leaving the
     * key unmatched and its old rules in place.
     */
    public void addRule(String key, ArrayList<String> rule) {
        final long timestamp = System.currentTimeMillis();
        try{
            matchedKeys.remove(key);
            activityRules.put(key, rule);
        }catch (Exception e) {}
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        final long timestamp = System.currentTimeMillis();
        try{
            matchActivity(activity);
        }catch (Exception e) {}
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        final long timestamp = System.currentTimeMillis();
        try{
            forgetActivity(activity);
        }catch (Exception e) {}

        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        final long timestamp = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        final long timestamp = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        final long timestamp = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        final long timestamp = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        final long timestamp = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456082L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
