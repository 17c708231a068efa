/*
 * Single shared gate that holds back tasks while string keys are held, and keeps an active flag
 * with listeners. whenAvailable, addKeyAsync and releaseKey hand their work to
 * HandlerUtil.runOnMain instead of running it directly. A task runs at once when no key is held or
 * when its own key is held; otherwise it waits until the last key is released. setActive stamps
 * the time and notifies listeners, and isActive treats a hold older than five minutes as inactive.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StateGate {

    /**
     * INSTANCE is created when the holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        private static final StateGate INSTANCE = new StateGate();

        private SingletonHolder() {}

        public static StateGate getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Loops over these copy-on-write lists iterate a snapshot, so changes made while iterating do
     * not affect the running loop.
     */
    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    private final List<String> activeKeys = new CopyOnWriteArrayList<>();
    private final List<ResultCallback2<Boolean>> listeners = new CopyOnWriteArrayList<>();

    private StateGate() {}

    public static StateGate getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setActive(boolean active) {
        state.active = active;
        if (active) {
            state.activate();
        } else {
            state.deactivate();
        }
        // Every listener is told the new value, even when it equals the old one; a lapse found
        // later by refresh is not reported to them.
        for (ResultCallback2<Boolean> l : listeners) l.onResult(active);
    }

    private final ReadyState state = new ReadyState();

    // === 状态判断 ===
    public boolean isActive() {
        state.refresh();
        return state.active;
    }

    // 推迟任务
    public void whenAvailable( String key,Runnable task) {
        HandlerUtil.runOnMain(()->runOrDefer(key,task),false);
    }

    public void releaseKey(String key) {
        HandlerUtil.runOnMain(()->release(key),false);
    }

    public void addListener(ResultCallback2<Boolean> l) {
        if (l != null) listeners.add(l);
    }

    public void removeListener(ResultCallback2<Boolean> l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    public void addKeyAsync(String key) {
        HandlerUtil.runOnMain(()->addKey(key),false);
    }

    private void addKey(String key) {
        if (key != null) {
            // Duplicate keys are ignored, so one releaseKey fully frees a key however often it was
            // added; null keys are skipped.
            if (activeKeys.contains(key)) {
                return;
            }
            activeKeys.add(key);
        }
    }

    // 没有活动键或键处于活动状态时立即执行，否则等到所有键释放后再执行
    private void runOrDefer(String key, Runnable task) {
        // With keys ["a"], a task for "a" runs now while a task for "b" is queued.
        if (activeKeys.isEmpty() || activeKeys.contains(key)) {
            task.run();
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            pendingTasks.add(task);
        }
    }

    private void release(String key) {
        activeKeys.remove(key);
        if (activeKeys.isEmpty()) {
            // Queued tasks run in the order they were deferred, and the list is cleared only after
            // all of them have run.
            for (Runnable t: pendingTasks) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                t.run();
            }
            pendingTasks.clear();
        }
    }



    /**
     * Whether a rewarded ad holds the gate. A hold that never got its release (the ad's close callback
     * lost) lapses after HOLD_TIMEOUT_MS, so deferred ad tasks are not blocked for good.
     */
    private static class ReadyState {
        private static final long HOLD_TIMEOUT_MS = 5 * 60 * 1000L;

        volatile boolean active;
        private volatile long activeSince;

        void activate() {
            activeSince = System.currentTimeMillis();
        }

        void deactivate() {
            activeSince = 0L;
        }

        void refresh() {
            // The check is strictly greater than 300000 ms, so a hold read exactly five minutes
            // after activation still counts; an activeSince of 0 means no live hold.
            if (active && activeSince > 0L && System.currentTimeMillis() - activeSince > HOLD_TIMEOUT_MS) {
                active = false;
                activeSince = 0L;
            }
        }
    }
}
