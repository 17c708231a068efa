/*
 * Process-wide singleton that tracks live activities through weak references, so it does not keep
 * them alive. push appends, setCurrent records one activity, and remove drops one while also
 * pruning collected entries. getTopActivity prefers the recorded current activity and otherwise
 * falls back to the newest unfinished one. Every method synchronizes on the instance.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own activities that are alive, in the order they were created, and the one resumed last.
 */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public synchronized void remove(Activity activity) {
        // Walks backwards so removing by index does not skip elements; entries whose activity has
        // been garbage-collected are removed too.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        // current is cleared only when it is the activity being removed.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    /** The activity resumed last, else the newest one still alive. */
    public synchronized Activity getTopActivity() {
        Activity top = current.get();
        // A finishing current activity is passed over in favour of the list.
        if (top != null && !top.isFinishing()) {
            return top;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
