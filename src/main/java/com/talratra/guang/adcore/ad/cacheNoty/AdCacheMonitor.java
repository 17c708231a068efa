/*
 * Runs AdCacheManager.refreshCache on a background handler once a minute while monitoring is on
 * and the app is in the foreground. It keeps the map that arrives through onCacheRefreshed.
 * startMonitor and stopMonitor switch the loop on and off, and app state events pause and resume
 * it; those events arrive only after register. The flags are guarded by this object's lock,
 * because the task runs on a background thread while events arrive on the main thread.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import unnamed.AdCacheManager;
import unnamed.AppStateEvent;
import unnamed.CacheListener;
import unnamed.CachedLoader;
import unnamed.HandlerUtils;

/**
 * 高价未展示广告的缓存监控：开启后每分钟由 {@link AdCacheManager} 在后台线程刷新一次缓存池，
 * 筛出各广告位类型里超过缓存时长、价格达到回收线且未用过的广告；应用退到后台时暂停，回到前台时恢复。
 */
public class AdCacheMonitor implements CacheListener {

    /**
     * Receives this monitor as its CacheListener; onCacheRefreshed is where the refreshed map is
     * stored.
     */
    private final AdCacheManager cacheManager = new AdCacheManager(this);

    /**
     * Each run reschedules itself only after checking the flags under the lock, so a stop or pause
     * during a refresh ends the loop once that run completes.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Runs outside the lock, so a slow refresh does not block event handling on the main
            // thread.
            cacheManager.refreshCache();
            synchronized (AdCacheMonitor.this) {
                if (monitoring && !paused) {
                    HandlerUtils.postDelayedOnBackground(this, AdCacheManager.ONE_MINUTE_MS);
                }
            }
        }
    };

    /**
     * monitoring and paused are read and written only while holding this object's lock.
     */
    private boolean monitoring;

    private boolean paused;

    /** 最近一次刷新筛出的广告（按广告位类型）。 */
    private volatile HashMap<Integer, CachedLoader> entries = new HashMap<>();

    public synchronized void startMonitor() {
        monitoring = true;
        paused = false;
        // Removing any pending run first keeps a repeated start from running two loops. The first
        // refresh comes one minute after starting, not at once.
        HandlerUtils.removeBackgroundCallbacks(refreshTask);
        HandlerUtils.postDelayedOnBackground(refreshTask, AdCacheManager.ONE_MINUTE_MS);
    }

    public synchronized void stopMonitor() {
        monitoring = false;
        // A run already in progress finishes, but it then sees monitoring false and does not
        // reschedule.
        HandlerUtils.removeBackgroundCallbacks(refreshTask);
    }

    public void register() {
        // Without registering, app state events never reach onAppStateEvent, and the loop keeps
        // running while the app is in the background.
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** 应用前后台切换（1 前台，2 后台）。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onAppStateEvent(AppStateEvent event) {
        // Events that arrive before startMonitor or after stopMonitor are ignored.
        if (!monitoring) {
            return;
        }
        if (event.state == 2) {
            paused = true;
            HandlerUtils.removeBackgroundCallbacks(refreshTask);
        } else if (event.state == 1) {
            paused = false;
            HandlerUtils.removeBackgroundCallbacks(refreshTask);
            // Returning to the foreground refreshes at once instead of waiting a minute. Any state
            // other than 1 or 2 changes nothing.
            HandlerUtils.postDelayedOnBackground(refreshTask, 0);
        }
    }

    @Override
    public void onCacheRefreshed(HashMap<Integer, CachedLoader> entries) {
        // Volatile, so a map delivered on the background thread is seen by other threads. Each
        // refresh replaces the previous map rather than merging into it.
        this.entries = entries;
    }
}
