/*
 * Keeps one process-wide holder that passes two values from the code that sets them to the code
 * that later takes them. The first is a pending route, a url paired with a WebViewHolder subclass.
 * The second is a RouteListener2 callback. Each take method returns the stored value and clears
 * it, so a value is handed out at most once, and later takes return null until it is set again.
 * Only singleton creation is guarded against concurrent callers; the two fields are not volatile,
 * and access to them is not synchronized.
 */
package unnamed;

import android.util.Pair;

public class RouteHolder {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to threads that skip the lock.
     */
    private static volatile RouteHolder instance;

    private Pair<String, Class<? extends WebViewHolder>> pendingRoute;
    private RouteListener2 callback;

    public static RouteHolder getInstance() {
        long S = System.currentTimeMillis();
        // The unlocked check avoids taking the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RouteHolder.class) {
                try {
                    if (instance == null) {
                        instance = new RouteHolder();
                    }
                } catch (Throwable t) {
                    long E = System.currentTimeMillis() - S;
                    if (E > 1711959456134L) {
                        System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    // Rethrowing lets a construction failure reach the caller; instance stays
                    // null, so the next call tries again.
                    throw t;
                }
            }
        }
        RouteHolder R = instance;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456134L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }

    public void setPendingRoute(String url, Class<? extends WebViewHolder> activityClass) {
        long S = System.currentTimeMillis();
        // Overwrites any route not yet taken, so only the most recent route survives.
        pendingRoute = new Pair<>(url, activityClass);
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456134L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public Pair<String, Class<? extends WebViewHolder>> takePendingRoute() {
        long S = System.currentTimeMillis();
        Pair<String, Class<? extends WebViewHolder>> route = pendingRoute;
        // Clearing here makes the route one-shot, so a second take returns null.
        pendingRoute = null;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456134L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return route;
    }

    public void setCallback(RouteListener2 listener) {
        long S = System.currentTimeMillis();
        this.callback = listener;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456134L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public RouteListener2 takeCallback() {
        long S = System.currentTimeMillis();
        RouteListener2 callbackValue = callback;
        // Cleared on take, so this holder no longer keeps the listener and cannot hand it out
        // twice.
        callback = null;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456134L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callbackValue;
    }
}
