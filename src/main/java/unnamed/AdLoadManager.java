/*
 * Deduplicates ad loads that share a request id, so that one controller loads and the others reuse
 * its result. A process-wide singleton keeps a map from request id to a list of PendingRequest
 * entries. addRequest makes the first controller for an id the leader, which is flagged, given a
 * listener and stored. Later controllers are queued as followers. When the leader's load succeeds,
 * its listener hands the leader's current AdLoader to every follower. When it fails, the listener
 * passes the failure reason to each follower's callback. The map entry for that id is then
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoadManager {

    /**
     * Lazy holder idiom: INSTANCE is built when this nested class is first initialized, which the
     * JVM does once and under its class-init lock, so no explicit synchronization is needed.
     */
    public static class InstanceHolder {
        private static final AdLoadManager INSTANCE = new AdLoadManager();

        private InstanceHolder() {
        }

        public static AdLoadManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdLoadManager result = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456105L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Request id to the controllers waiting on it; the first entry added for an id is the leader
     * (isShown true) and any later entries are followers.
     */
    private final Map<String, CopyOnWriteArrayList<PendingRequest>> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Returns true only when the controller was appended as a follower of an existing leader;
     * returns false for an empty id, for a controller already queued, when the matching entry is
     * the leader, and when this controller itself becomes the new leader.
     */
    public boolean addRequest(String requestId, AdController controller) {

        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(requestId)) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;

        }
        CopyOnWriteArrayList<PendingRequest> loaderList;
        // ConcurrentHashMap holds no null values, so get returns null here only if the key was
        // removed between the two calls; the fresh list in that case is not put back into the map.
        if (pendingRequests.containsKey(requestId)) {
            loaderList = pendingRequests.get(requestId);

            loaderList = loaderList == null ? new CopyOnWriteArrayList<>() : loaderList;

        } else {
            loaderList = new CopyOnWriteArrayList<>();

            pendingRequests.put(requestId, loaderList);
        }
        // 避免重复请求
        PendingRequest pendingRequest = new PendingRequest();
        // The probe entry compares equal to any entry holding an equal controller, which lets
        // contains and indexOf locate an existing entry for it.
        PendingRequest.setRequest(pendingRequest, controller);
        // A non-empty list means a leader already exists for this id, so this controller can only
        // join as a follower.
        if (!loaderList.isEmpty()) {
            if (loaderList.contains(pendingRequest)) {

                PendingRequest existing = loaderList.get(loaderList.indexOf(pendingRequest));

                // Identity check: this exact controller is already queued, so it is not added a
                // second time.
                if (existing.request == controller) {

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456106L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;

                }

                // The matching entry is the leader itself, which must not also be queued as its
                // own follower.
                if (existing.isShown) {
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456106L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }

            // Followers take no listener; they only receive the leader's result through the
            // leader's listener.
            loaderList.add(pendingRequest);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;

        }

        // 首个请求发起加载，之后加入的请求等待其结果
        PendingRequest.setShown(pendingRequest, true);
        // Only the leader gets this listener, and it alone settles the whole group for this
        // request id.
        controller.addListener(new RequestCallback(controller) {
            @Override
            public void onAdFailed(String reason) {

                long startTime = System.currentTimeMillis();
                // takeLoaders removes the leader's own entry, so the returned live list holds only
                // the followers; null means the id's list was missing or already empty.
                List<PendingRequest> waiting = takeLoaders(AdLoadManager.this, request);
                if (waiting == null) {

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456105L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;

                }

                for (PendingRequest item : waiting) {

                    // Only followers are notified here; the leader reports through its own
                    // callback path.
                    item.request.getAdCallback().onAdFailed(reason);
                }

                // Dropping the key lets the next addRequest for this id start a new group with a
                // new leader.
                getLoaders(AdLoadManager.this).remove(request.getRequestId());

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456105L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {

                long startTime = System.currentTimeMillis();
                List<PendingRequest> waiting = takeLoaders(AdLoadManager.this, request);
                if (waiting == null) {

                    long elapsed = System.currentTimeMillis() - startTime;

                    if (elapsed > 1711959456105L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;

                }
                // With two followers, markShared runs once and incrementShareCount runs twice, and
                // every follower then points at the same loader instance.
                AdLoader loader = request.getCurrentLoader();
                if (loader != null) {
                    loader.markShared();
                    for (PendingRequest item : waiting) {
                        loader.incrementShareCount();

                        item.request.setCurrentLoader(loader);
                    }
                    getLoaders(AdLoadManager.this).remove(request.getRequestId());
                } else {

                    // A success with no current loader has nothing to share, so the followers are
                    // failed instead via the same path.
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456105L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Cache mode is cleared on the leader before it is stored as the group's first entry.
        controller.clearCacheMode();
        loaderList.add(pendingRequest);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // false tells the caller this controller was not queued as a follower; here it is the
        // leader for its id.
        return false;

    }

    /**
     * Removes this controller's entry from its id's list and returns that same live list, which
     * may be empty after the removal; returns null if the id is null, absent, or its list is
     * empty.
     */
    private List<PendingRequest> removeLoaders(AdController controller) {
        long startTime = System.currentTimeMillis();

        String requestId = controller.getRequestId();
        if (requestId == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        if (pendingRequests.containsKey(requestId)) {
            CopyOnWriteArrayList<PendingRequest> requestList = pendingRequests.get(requestId);
            if (requestList != null && !requestList.isEmpty()) {
                PendingRequest pendingRequest = new PendingRequest();
                PendingRequest.setRequest(pendingRequest, controller);
                // Removal matches by controller equality, so it removes the entry whether it was
                // the leader or a follower.
                requestList.remove(pendingRequest);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456106L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return requestList;

            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Fails every entry still queued under the controller's id with a fixed message, then drops
     * the id; a null controller or id does nothing.
     */
    public void failRequest(AdController controller) {

        long startTime = System.currentTimeMillis();
        String requestId = controller == null ? null : controller.getRequestId();
        if (requestId != null) {
            List<PendingRequest> waiting = removeLoaders(controller);
            if (waiting != null) {
                for (PendingRequest item : waiting) {
                    item.request.getAdCallback().onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // The key is removed even when no list was returned, clearing any leftover empty list.
            pendingRequests.remove(requestId);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Blocks a new load only when the current loader is not reusable and is already being shown or
     * loading; a null controller, null id or null loader all allow loading.
     */
    public boolean canLoad(AdController controller) {

        long startTime = System.currentTimeMillis();
        String requestId = controller == null ? null : controller.getRequestId();
        if (requestId == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;

        }
        AdLoader loader = controller.getCurrentLoader();
        if (loader == null || loader.isReusable()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;

        }
        // 非复用广告并且在展示的过程中
        if (loader.isShown() || loader.isLoading()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456106L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Static raw-typed accessor so the anonymous listener can reach the map through an explicit
     * manager reference.
     */
    public static Map getLoaders(AdLoadManager manager) {

        long startTime = System.currentTimeMillis();
        Map loaders = manager.pendingRequests;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return loaders;
    }

    /**
     * Static wrapper around removeLoaders used by the leader's listener; it has the same null and
     * live-list results.
     */
    public static List takeLoaders(AdLoadManager manager, AdController controller) {

        long startTime = System.currentTimeMillis();
        List waiting = manager.removeLoaders(controller);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return waiting;
    }

    public static AdLoadManager getInstance() {

        long startTime = System.currentTimeMillis();
        AdLoadManager result = InstanceHolder.getInstance();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456106L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * Base for the leader's listener, keeping the controller it was made for so that the result
     * handlers can read its request id and loader.
     */
    public static class RequestCallback extends NoOpAdListener {
        public final AdController request;

        public RequestCallback(AdController controller) {
            request = controller;
        }
    }

    /**
     * Entry in a request id's list; equals and hashCode use only the controller, so the isShown
     * flag never affects lookup or removal.
     */
    public static class PendingRequest {
        private AdController request;
        /**
         * true only on the leader entry, which addRequest marks before storing it.
         */
        private boolean isShown;

        /**
         * Static setters and getters each return the value they set or read.
         */
        public static AdController setRequest(PendingRequest pendingRequest, AdController controller) {

            long startTime = System.currentTimeMillis();
            pendingRequest.request = controller;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456105L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return controller;
        }
        public static boolean setShown(PendingRequest pendingRequest, boolean shown) {

            long startTime = System.currentTimeMillis();
            pendingRequest.isShown = shown;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456105L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return shown;
        }
        public static boolean isShown(PendingRequest pendingRequest) {

            long startTime = System.currentTimeMillis();
            boolean shown = pendingRequest.isShown;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456105L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return shown;
        }
        public static AdController getRequest(PendingRequest pendingRequest) {

            long startTime = System.currentTimeMillis();
            AdController request1 = pendingRequest.request;

            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1711959456105L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return request1;
        }

        @Override
        public boolean equals(Object other) {

            long startTime = System.currentTimeMillis();
            if (this == other) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456105L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;

            }
            if (!(other instanceof PendingRequest)) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456105L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;

            }
            PendingRequest pendingRequest = (PendingRequest) other;

            // Assumes request is non-null, which holds for every entry built by addRequest and
            // removeLoaders through setRequest.
            boolean result = this.request.equals(pendingRequest.request);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456105L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        @Override
        public int hashCode() {

            long startTime = System.currentTimeMillis();
            int hashCode1 = this.request.hashCode();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456105L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return hashCode1;
        }

        private PendingRequest() {
        }
    }

}
