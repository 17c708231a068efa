package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What is on screen, newest last: the app's pages (by activity) and the ads shown over them (by ad). Pages and
 * ads are added when they show and taken off when they close; the newest one is what the user sees.
 */
public final class AdDisplayQueue {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final AdDisplayQueue INSTANCE = new AdDisplayQueue();

    private final List<CacheKey> shown = new ArrayList<>();

    private AdDisplayQueue() {
    }

    public static AdDisplayQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(CacheKey key) {
        if (key == null) {
            return;
        }
        shown.remove(key);
        shown.add(key);
    }

    public synchronized void remove(CacheKey key) {
        shown.remove(key);
    }

    /** The newest page or ad on screen, or null. */
    public synchronized CacheKey getCurrent() {
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Logs what is on screen now (as the app goes to the background) and hands it back. */
    public CacheKey showCurrent() {
        CacheKey current = getCurrent();
        LogUtil.info(TAG, String.valueOf(current));
        return current;
    }
}
