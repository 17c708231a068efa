/*
 * Keeps views under string keys through weak references, so caching a view does not stop it from
 * being garbage-collected. findCachedView returns null for an unknown key or a collected view.
 * clear is final: it empties the references and drops the map, after which cacheView is ignored
 * and every lookup returns null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {

    /**
     * Weak values let views be collected even while they are cached.
     */
    private Map<String, WeakReference<? extends View>> viewMap = new HashMap<>();

    public void clear() {long t = System.currentTimeMillis();try {
        if (viewMap == null || viewMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, WeakReference<? extends View>> entry : viewMap.entrySet()) {
            WeakReference<? extends View> weakReference = entry.getValue();
            if (weakReference != null) {
                // Clearing each reference first makes any copy of it held elsewhere return null as
                // well.
                weakReference.clear();
            }
        }
        viewMap.clear();
        // With the map null, both other methods return early, so the cache cannot be reused.
        viewMap = null;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959455886L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public View findCachedView(String key) {long t = System.currentTimeMillis();try {
        if (viewMap == null) {
            return null;
        }
        View view = null;
        WeakReference<? extends View> weakReference = viewMap.get(key);
        if (weakReference != null) {
            // get() yields null once the view has been collected.
            view = weakReference.get();
        }
        return view;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959455886L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public <T extends View> void cacheView(String key, T view) {long t = System.currentTimeMillis();try {
        if (viewMap == null) {
            return;
        }
        WeakReference<? extends View> weakReference = viewMap.get(key);
        // A new reference is stored only when the key is absent, its view was collected, or a
        // different instance is given. For example, cacheView("a", v1) repeated keeps the entry,
        // while cacheView("a", v2) replaces it.
        if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
            weakReference = new WeakReference<>(view);
            viewMap.put(key, weakReference);
        }
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959455886L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
