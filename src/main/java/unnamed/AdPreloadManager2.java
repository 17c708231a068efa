/*
 * Deduplicates ad loads per placement. loadAd queues each request onto one worker thread, and
 * doLoad there decides whether the manager's own load goes ahead or the request is parked behind
 * another one for the same placement. Two shared structures hold the state: loadingSlots lists
 * placements whose non-running load is in flight, and slotRequests maps a placement to a leader
 * key and the keys waiting on it. Listeners on the leader reload every waiter and clear the
 * placement once the leader finishes or fails. The callback gets true when an existing entry for
 * the placement took over the request, and false when this manager is the one now tracked.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告预加载管理器
 */
public class AdPreloadManager2 {

    // 广告位请求缓存 - 按广告位ID分组
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> slotRequests = new ConcurrentHashMap<>();
    /**
     * Placements whose load was started through the non-running path; while a placement is listed,
     * running requests for it return true at once, and the listener added in doLoad removes it on
     * either outcome.
     */
    private final CopyOnWriteArrayList<String> loadingSlots = new CopyOnWriteArrayList<>();

    // 单线程执行加载任务
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    // 单例模式
    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which the JVM does once, so every
         * getInstance call sees the same manager.
         */
        private static final AdPreloadManager2 instance = new AdPreloadManager2();
        private InstanceHolder() {
        }
        public static AdPreloadManager2 getInstance() {
            return instance;
        }
    }

    /**
     * These static accessors return the live internal collections themselves, with raw types, so
     * changes made through them affect doLoad directly.
     */
    public static ConcurrentHashMap getSlotRequests(AdPreloadManager2 adPreloadManager2) {
        return adPreloadManager2.slotRequests;
    }

    public static AdPreloadManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CopyOnWriteArrayList getLoadingSlots(AdPreloadManager2 adPreloadManager2) {
        return adPreloadManager2.loadingSlots;
    }

    public static List lookupPendingRequests(AdPreloadManager2 adPreloadManager2, AdManager adManager) {
        return adPreloadManager2.findPendingRequests(adManager);
    }

    /**
     * 预加载广告
     *
     * @param adManager        广告管理器
     * @param callbacks2       加载结果回调
     */
    public void loadAd(AdManager adManager, ResultCallback2<Boolean> callbacks2) {
        // Every doLoad runs on the single executor thread in submission order, so two doLoad calls
        // never interleave; the listener callbacks it registers also change the same collections.
        executor.execute(() -> doLoad(adManager, callbacks2));
    }

    private void doLoad(AdManager requestManager, ResultCallback2<Boolean> callbacks2) {
        String slot = requestManager.getPlacementId();
        // A null or empty placement id cannot be grouped, so the request is rejected with false.
        if (TextUtils.isEmpty(slot)) {
            callbacks2.onResult(false);
            return;
        }


        // 创建请求键
        RequestKey requestKey = new RequestKey();
        // The key's equals and hashCode come from the manager, so the manager must be set before
        // the key goes into any map.
        RequestKey.setRequest(requestKey, requestManager);

        // 检查是否正在加载
        if (requestManager.isRunning()) {
            // A non-running load for this placement is already in flight, so nothing is recorded
            // and true is returned.
            if (loadingSlots.contains(slot)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = requestManager.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callbacks2.onResult(true);
                return;
            }

            // 获取或创建广告位缓存
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> requestPair;
            if (slotRequests.containsKey(slot)) {
                requestPair = slotRequests.get(slot);
                // ConcurrentHashMap holds no null values, so null means the entry was removed
                // after containsKey; the fresh map is then used locally and not stored.
                if (requestPair == null) {
                    requestPair = new ConcurrentHashMap<>();
                }
            } else {
                requestPair = new ConcurrentHashMap<>();
                slotRequests.put(slot, requestPair);
            }
            // A non-empty map already has a leader, so this running request is not queued and
            // returns true.
            if (!requestPair.isEmpty()) {
                callbacks2.onResult(true);
                return;

            } else {
                // This request becomes the leader, with an empty waiting list that later
                // non-running requests append to.
                requestPair.put(requestKey, new CopyOnWriteArrayList<>());
            }
            // findPendingRequests returns the leader's list whether or not it is empty, so both
            // outcomes reload every waiter and then drop the placement, letting the next request
            // lead again.
            RequestKey.getRequest(requestKey).addListener(new AdLoadCallback( requestManager) {
                @Override
                public void onAdFailed(final String str) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = requestManager.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<RequestKey> pendingList = findPendingRequests(requestManager);
                    if (pendingList == null) return;

                    // The waiting list is a CopyOnWriteArrayList, so the loop walks a snapshot and
                    // keys appended during it are not reloaded.
                    for (RequestKey key : pendingList) {
                        AdManager request = RequestKey.getRequest(key);
                        request.reload();
                    }
                    slotRequests.remove(requestManager.getPlacementId());
                }

                @Override public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = requestManager.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<RequestKey> list = findPendingRequests(requestManager);
                    if (list == null) return;

                    for (RequestKey key : list) {
                        AdManager request = RequestKey.getRequest(key);
                        request.reload();
                    }
                    slotRequests.remove(requestManager.getPlacementId());
                }
            });
            callbacks2.onResult(false);
            return;
        }

        ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> requestPair;
        if (slotRequests.containsKey(slot)) {
            requestPair = slotRequests.get(slot);
            if (requestPair != null && !requestPair.isEmpty()) {
                Set<RequestKey> keys = requestPair.keySet();
                Iterator<RequestKey> iterator = keys.iterator();
                // doLoad only adds a leader to an empty map, so the first key is taken as the
                // leader.
                if (iterator.hasNext()) {
                    RequestKey nextKey = iterator.next();
                    CopyOnWriteArrayList<RequestKey> requests;
                    if ((requests = requestPair.get(nextKey)) == null) {
                        // 创建等待列表
                        requests = new CopyOnWriteArrayList<>();
                        requestPair.put(nextKey, requests);
                    }
                    // The leader's listener reloads this waiter when the leader finishes; true
                    // tells the caller the request was queued.
                    requests.add(requestKey);
                    callbacks2.onResult(true);
                    return;
                }

            }
        }
        // 添加新的监听器
        RequestKey.getRequest(requestKey).addListener(new AdLoadCallback(requestManager) {
            @Override public void onAdFailed(final String reason) {
                loadingSlots.remove(slot);
            }

            @Override public void onAdLoaded() {
                loadingSlots.remove(slot);
            }
        });
        loadingSlots.add(slot);
        callbacks2.onResult(false);
    }

    private List<RequestKey> findPendingRequests(AdManager requestManager) {
        String slot = requestManager.getPlacementId();
        // Only null is checked here, not empty; an absent placement or an empty map also gives
        // null.
        if (slot == null) return null;
        if (slotRequests.containsKey(slot)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> pairs = slotRequests.get(slot);
            if (pairs == null || pairs.isEmpty()) return null;
            Set<RequestKey> keySet = pairs.keySet();
            // Returns the first key's non-null list, skipping keys without one; the list is the
            // live one stored in the map.
            for (RequestKey key : keySet) {
                List<RequestKey> list = pairs.get(key);
                if (list == null) continue;
                return list;
            }
        }
        return null;
    }

    public static class RequestKey{
        private AdManager request;

        private RequestKey() {
        }

        /**
         * Returns the manager it stored, so the call can be used inline.
         */
        public static AdManager setRequest(RequestKey requestKey, AdManager requestManager) {
            requestKey.request = requestManager;
            return requestManager;
        }

        public static AdManager getRequest(RequestKey requestKey) {
            return requestKey.request;
        }

        @Override
        public boolean equals(Object o) {
            if(this==o){
                return true;
            }
            if(!(o instanceof RequestKey)){
                return false;
            }
            RequestKey other = (RequestKey)o;
            // Two keys wrapping equal managers are the same map key, so a manager can hold only
            // one leader entry per placement.
            return request.equals(other.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }
    /**
     * Listener that keeps the manager it was built for; the subclasses in doLoad override only the
     * two outcome methods and read doLoad's variables instead of this field.
     */
    public static class AdLoadCallback extends NoOpAdListener{
        public final AdManager request;
        public AdLoadCallback(AdManager requestManager) {
            this.request = requestManager;
        }
    }
}
