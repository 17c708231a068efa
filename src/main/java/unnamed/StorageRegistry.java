/*
 * Hands out one AlarmScheduler per non-empty tag and caches each in a map, so repeated calls with
 * the same tag return the same object. StorageRegistry itself is a lazily created singleton
 * holding an application context. Each scheduler is named from the package name, a fixed separator
 * and the tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class StorageRegistry {
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private HashMap<String, AlarmScheduler> cache = new HashMap<>();

    private static StorageRegistry instance;
    private Context appContext;
    private StorageRegistry(Context appContext) {
        // Prefers the application context, falling back to the given context only when
        // getApplicationContext returns null.
        this.appContext = appContext.getApplicationContext();
        if (null == this.appContext) {
            this.appContext = appContext;
        }
    }

    public static StorageRegistry getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Created on first use without a lock; the first caller's context is kept and later
        // contexts are ignored.
        if (null == instance) {
            instance = new StorageRegistry(context);
        }
        StorageRegistry result = instance;
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959456162L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    public AlarmScheduler getOrCreate(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A null or empty tag returns null and never touches the cache.
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            // Locking on the cache means two threads asking for the same new tag share one
            // scheduler instead of creating two.
            synchronized (cache) {
                AlarmScheduler result;
                AlarmScheduler sp = cache.get(tag);
                if (null == sp) {
                    sp = new AlarmScheduler(appContext, appContext.getPackageName() + separator + tag);
                    cache.put(tag, sp);
                }
                result = sp;
                return result;
            }
        } finally {
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959456162L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }
        }
    }
}
