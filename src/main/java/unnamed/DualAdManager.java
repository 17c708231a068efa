/*
 * Loads a primary ad and, when a second slot id is given, a secondary ad into the same container,
 * then reports a single outcome to an AdCallback and later shows whichever ad it picks. Each
 * loader's adapter records its progress in shared atomic flags and forwards events to one
 * AdListener built in loadAd, which decides when to report loaded, expired or display changes.
 * scheduleTimeouts posts an early-load check and a hard timeout on mainHandler, and the lock with
 * the finished and timedOut flags lets only the first of "loaded" or "load failed" reach the
 * callback. showAd prefers the higher-eCPM loaded ad and schedules its dismissal on delayHandler,
 * so callers set the callback, call loadAd and scheduleTimeouts, then showAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DualAdManager {

    /**
     * Settings mapped from JSON through the field names in the annotations.
     */
    public static class AdConfig {
        @JSONField(name = "timeout")
        public int timeout;
        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * Splits userGroup on a decoded separator, which String.split treats as a regex, and
         * returns null when no group string was set.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Outcome events delivered to the caller; onLoadFailed and onAdLoaded are mutually exclusive
     * through the lock-guarded flags.
     */
    public interface AdCallback {
        void onLoadFailed();
        void onAdLoaded();
        void onAdExpired();
        void onAdTapped();
        void onAdClosed();
        void onDisplayChanged(boolean isForeground);
    }

    /**
     * Internal bridge through which both loaders' adapters report to the shared decision logic
     * built in loadAd.
     */
    public interface AdListener {
        void onAdLoaded();
        void onAdImpression();
        void onAdClicked();
        void onAdFailed(String error);
        void onAdStateChanged(boolean isValid);
        void onAdVisibilityChanged(boolean isValid);
        void onAdPaused(boolean isValid);
        void onAdHidden();
    }
    public final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * -1 means "not read yet"; getTimeoutSeconds fills it lazily, and keeps re-reading the store
     * while the store itself returns -1.
     */
    private int cachedTimeoutSeconds = -1;
    private AdLoader2 primaryAd, secondaryAd, selectedAd;
    private AdCallback callback;
    private AdListener listener;
    
    /**
     * Starts at -1 and is set to the whole seconds of whichever mainHandler delay fired; the
     * secondary load check compares it against computeTimeoutMs, so at -1 the product -1000 is
     * below any non-negative timeout and the secondary waits.
     */
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);
    /**
     * Set once callback.onAdLoaded has been delivered, which blocks a second delivery and makes
     * onLoadTimeout report nothing.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);
    /**
     * Set when the secondary ad finishes loading; showAd and the failure rule read it as "the
     * secondary is available".
     */
    private final AtomicBoolean dualMode = new AtomicBoolean(false);
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);
    /**
     * Set only by onLoadTimeout when nothing was delivered in time; afterwards the listener's
     * onAdLoaded ignores every load.
     */
    private final AtomicBoolean timedOut = new AtomicBoolean(false);
    
    /**
     * Guards the check-then-set of finished and timedOut so a load and the hard timeout cannot
     * both report.
     */
    private final Object lock = new Object();
    /**
     * When set, a failure only expires the request once both slots have failed.
     */
    private final AtomicBoolean secondaryRequested = new AtomicBoolean(false);
    /**
     * Carries only the early-load and hard-timeout posts, so cancelPendingTimeouts can clear it
     * wholesale.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries the post-display dismissal scheduled by showAd; primary display, close and failure
     * events clear it.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Each call builds a new shared listener, replacing the previous one, and starts the primary
     * load before the secondary.
     */
    public void loadAd(@NonNull Context context, @NonNull String primaryId, @Nullable String secondaryId, @NonNull ViewGroup container) {
        // 初始化监听器
        listener = new AdListener() {
            public boolean clicked = false;
            @Override
            public void onAdHidden() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdStateChanged(boolean isValid) {
                notifyDisplayChanged(isValid);
            }

            @Override
            public void onAdVisibilityChanged(boolean isValid) {
                notifyDisplayChanged(isValid);
            }

            @Override
            public void onAdPaused(boolean isValid) {
                notifyDisplayChanged(isValid);
            }

            @Override
            public void onAdImpression() {
                if (callback != null) {
                    callback.onAdTapped();
                }
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            @Override
            public void onAdFailed(String msg) {
                // With two slots, both must have failed before the request expires; if the other
                // slot has loaded, the failure is turned into a load report instead. For example,
                // the primary fails after the secondary loaded, so dualMode is true and the
                // listener reports loaded at once, still subject to timedOut and finished.
                if (secondaryRequested.get()) {
                    if (primaryFailed.get() && secondaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + msg;
                        cancelPendingTimeouts();
                        if (callback != null) {
                            callback.onAdExpired();
                        }
                    } else if (primaryLoaded.get() || dualMode.get()) {
                        onAdLoaded();
                    }
                } else if (primaryFailed.get()) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{})
                            + msg;
                    cancelPendingTimeouts();
                    if (callback != null) {
                        callback.onAdExpired();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                synchronized (lock) {
                    if (timedOut.get()) {
                        // 已超时，忽略广告加载回调
                    } else {
                        // Clears both mainHandler posts so neither the early-load check nor the
                        // hard timeout runs after a successful report.
                        cancelPendingTimeouts();
                        if (callback != null && !finished.get()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            callback.onAdLoaded();
                            finished.set(true);
                        }
                    }
                }
            }
        };
        
        // 加载主广告
        if (!TextUtils.isEmpty(secondaryId)) {
            // Set before either load starts so the failure rule sees the two-slot mode whenever
            // the first callback arrives.
            secondaryRequested.set(true);
        }
        loadPrimaryAd(context, primaryId, container, listener);
        
        // 加载备用广告
        if (secondaryRequested.get()) {
            loadSecondaryAd(context, secondaryId, container, listener);
        }
    }

    /**
     * Releases both loaders and drops the references; selectedAd keeps whatever it pointed to.
     */
    public void release() {
        if (primaryAd != null) {
            primaryAd.release();
            primaryAd = null;
        }
        if (secondaryAd != null) {
            secondaryAd.release();
            secondaryAd = null;
        }
    }
    
    /**
     * Routes the primary and secondary state, visibility and pause events to the single
     * onDisplayChanged callback.
     */
    private void notifyDisplayChanged(boolean isValid) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (callback != null) {
            callback.onDisplayChanged(isValid);
        }
    }
    
    /**
     * The primary reports loaded as soon as it loads, without waiting for the secondary.
     */
    private void loadPrimaryAd(Context context, String adId, ViewGroup container, @NonNull AdListener listener) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setPositionId(adId);
        builder.setContainer(container);
        builder.setPreloadEnabled(true);
        builder.setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));
        primaryAd = ComponentManager.ComponentManagerHolder.getInstance().getAdService().createAd(builder, new AdListenerAdapter() {
            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                // A failed primary cannot be displayed, so any pending dismissal is dropped before
                // the failure is recorded.
                delayHandler.removeCallbacksAndMessages(null);
                primaryFailed.set(true);
                listener.onAdFailed(msg);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                primaryLoaded.set(true);
                listener.onAdLoaded();
            }

            @Override
            public void onAdExposure() {
                super.onAdExposure();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdImpression();
            }

            // Display, close, show-failure and skip events of the primary cancel the dismissal
            // posted by showAd.
            @Override
            public void onAdShowed() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onAdVisibilityChanged(isCurrentAdValid());
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onAdStateChanged(isCurrentAdValid());
            }

            @Override
            public void onAdShowFailed(ResultBean result) {
                super.onAdShowFailed(result);
                delayHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getMsg()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdHidden();
            }

            @Override
            public void onSkippedVideo() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onAdPaused(isCurrentAdValid());
            }

            // True only when the loader, its ad info and a valid ad type in the ad service all
            // hold; this is the flag passed to onDisplayChanged.
            private boolean isCurrentAdValid() {
                return primaryAd != null && primaryAd.getAdInfo() != null &&
                        ComponentManager.ComponentManagerHolder.getInstance().getAdService().isAdTypeValid(primaryAd.getAdInfo().getAdType());
            }
        });
        
        String loadLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{});
        startAd(primaryAd);
    }

    /**
     * The secondary shares the flags and listener but holds back its load report until the
     * early-load point has passed.
     */
    private void loadSecondaryAd(Context context, String adId, ViewGroup container, AdListener listener) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setPositionId(adId);
        builder.setContainer(container);
        builder.setPreloadEnabled(true);
        builder.setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));
        secondaryAd = ComponentManager.ComponentManagerHolder.getInstance().getAdService().createAd(builder, new AdListenerAdapter() {
            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                secondaryFailed.set(true);
                listener.onAdFailed(msg);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                dualMode.set(true);
                // For example, with a 3 s splash timeout and a 5000 ms interval, computeTimeoutMs
                // is 3000 and notifyEarlyLoad sets elapsedSeconds to 3, so a later load gives 3000
                // >= 3000 and reports; with a 2500 ms limit the truncated 2 gives 2000, which
                // stays below it.
                int totalMs = elapsedSeconds.get() * 1000;
                if (totalMs >= computeTimeoutMs()) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdExposure() {
                super.onAdExposure();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdImpression();
            }

            @Override
            public void onAdShowed() {
                listener.onAdVisibilityChanged(isCurrentAdValid());
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdStateChanged(isCurrentAdValid());
            }

            @Override
            public void onSkippedVideo() {
                listener.onAdPaused(isCurrentAdValid());
            }

            private boolean isCurrentAdValid() {
                return secondaryAd != null && secondaryAd.getAdInfo() != null &&
                        ComponentManager.ComponentManagerHolder.getInstance().getAdService().isAdTypeValid(secondaryAd.getAdInfo().getAdType());
            }
        });
        
        String loadLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
        startAd(secondaryAd);
    }

    private void startAd(AdLoader2 ad) {
        ad.invalidate();
        ad.load();
    }

    /**
     * Only mainHandler is cleared; a dismissal pending on delayHandler survives.
     */
    public void cancelPendingTimeouts() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Picks the primary if it loaded, the secondary if only it loaded, and the strictly higher
     * eCPM when both did. For example, eCPM 1.5 against 2.0 selects the secondary, while a tie
     * keeps the primary.
     */
    public void showAd(Activity activity) {
        selectedAd = null;
        if (primaryLoaded.get()) {
            selectedAd = primaryAd;
        }
        if (dualMode.get()) {
            if (selectedAd == null) {
                selectedAd = secondaryAd;
                String fallbackLog = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + computeTimeoutMs() + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                double primaryEcpm = selectedAd.getAdInfo().getEcpm();
                double secondaryEcpm = secondaryAd.getAdInfo().getEcpm();
                String ecpmLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryEcpm +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryEcpm;
                if (secondaryEcpm > primaryEcpm) {
                    selectedAd = secondaryAd;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        if (selectedAd != null) {
            selectedAd.bindActivity(activity);
            selectedAd.show(activity);
            String key = selectedAd.getAdInfo() != null ? selectedAd.getAdInfo().getSourceId() : "";
            String keyLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            // The stored interval is in seconds, with -1 meaning no automatic dismissal; a value
            // of 5 dismisses after 5000 ms, replacing any earlier pending dismissal.
            int delay = IntervalConfigCache.getInstance().getStoredInterval();
            if (delay != -1) {
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(() -> expireSelectedAd(delay), delay * 1000L);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // With nothing to show, any dismissal left from an earlier display is dropped.
            delayHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    private void expireSelectedAd(int delay) {
        String expireLog = StringDecoder.decode(new byte[]{}, new byte[]{})
                + delay + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Dismisses whichever ad the latest showAd selected, read when the delay fires.
        if (selectedAd != null) {
            selectedAd.dismiss();
        }
    }

    public void scheduleTimeouts() {
        // Clearing first keeps repeated calls from stacking extra timers.
        cancelPendingTimeouts();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int fullMs = IntervalConfigCache.getInstance().getIntervalMs();
        int dynamicMs = computeTimeoutMs();
        if (dynamicMs > 0) {
            // Fires 10 ms before the dynamic limit and is skipped when that limit is zero or less.
            // For example, a 3 s timeout with a 5000 ms interval posts at 2990 ms and 5000 ms; an
            // 8 s timeout is capped to 5000 and posts at 4990 ms.
            mainHandler.postDelayed(() -> notifyEarlyLoad(dynamicMs), dynamicMs - 10);
        }
        mainHandler.postDelayed(() -> onLoadTimeout(fullMs), fullMs);
    }

    /**
     * 提前通知加载
     */
    private void notifyEarlyLoad(int ms) {
        String timeoutLog = StringDecoder.decode(new byte[]{},
                new byte[]{}) + ms + StringDecoder.decode(new byte[]{}, new byte[]{});
        // If this runs, no earlier load report has cancelled it, so a secondary that has already
        // loaded is reported now.
        elapsedSeconds.set(ms / 1000);
        if (dualMode.get()) {
            listener.onAdLoaded();
        }
    }

    /**
     * 加载超时处理
     */
    private void onLoadTimeout(int timeout) {
        // Recorded before taking the lock, so a secondary load arriving afterwards passes its own
        // time check but is then ignored through timedOut.
        elapsedSeconds.set(timeout / 1000);
        String timeoutLog = StringDecoder.decode(new byte[]{},
                new byte[]{}) + elapsedSeconds.get() + StringDecoder.decode(new byte[]{}, new byte[]{});
        synchronized (lock) {
            if (!finished.get()) {
                timedOut.set(true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }
        }
    }

    /**
     * 获取超时时间（秒），如果缓存为-1则重新读取
     */
    public int getTimeoutSeconds() {
        // Cached after the first read so later calls skip the config store.
        if (cachedTimeoutSeconds == -1) {
            cachedTimeoutSeconds = SplashConfigStore.getInstance().getSplashTimeout();
        }
        return cachedTimeoutSeconds;
    }

    /**
     * Null before showAd runs or when neither ad had loaded at that call.
     */
    public AdLoader2 getSelectedAd() {
        return selectedAd;
    }

    /**
     * Returns the smaller of the splash timeout in milliseconds and the interval; 3 s against 5000
     * ms gives 3000, so the result never exceeds the hard timeout's delay.
     */
    private int computeTimeoutMs() {
        int ms = getTimeoutSeconds() * 1000;
        int md = IntervalConfigCache.getInstance().getIntervalMs();
        return ms >= md ? md : ms;
    }
}
