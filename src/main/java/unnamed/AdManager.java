/*
 * Wraps one AdController per ad slot and routes every controller callback through a proxy listener
 * built in the constructor. The proxy passes each event first to an optional, replaceable external
 * listener and then to every listener added later, in the order they were added. Most public
 * methods hand straight to the controller, so the manager mainly owns the listener fan-out and a
 * running flag. Both start and stop ask the AdPreloadManager2 singleton to load for this manager.
 * Only when it reports false do they schedule a controller action on the main thread:
 * applyStateFlagsD after start and resetAndLoad after stop.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager {
    /**
     * Created last in the constructor and never reassigned; every public method and the proxy's
     * load callbacks go through this one controller.
     */
    private final AdController loader;
    /**
     * Only start sets this true and only stop sets it false, so it records the last of those two
     * calls, not whether an ad is loaded or showing.
     */
    private boolean running = false;
    /**
     * Copy-on-write iteration walks a snapshot, so a listener added while a callback is being
     * dispatched causes no ConcurrentModificationException and is first called on the next event;
     * nothing in this class removes entries.
     */
    private final List<AdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single slot that may be null; the proxy reads it at each event, so setExternalListener
     * changes who gets the next callback without touching the controller.
     */
    private AdListener externalListener;

    public AdManager(Context context, @NonNull ValueHolder slotKey) {
        this(context, slotKey, new PageState());
    }

    public AdManager(Context context, @NonNull ValueHolder slotKey, PageState config) {
        this(context, slotKey, config, null);
    }

    public AdManager(Context context, @NonNull ValueHolder slotKey, PageState config, AdListener initialListener) {
        this.externalListener = initialListener;
        // Forwards every callback to the current external listener and all added listeners
        AdListener proxyListener = new AdListener() {
            @Override
            public void onAdShowed() {
                if (externalListener != null) {
                    externalListener.onAdShowed();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onRewardFinish() {
                if (externalListener != null) {
                    externalListener.onRewardFinish();
                }
                for (AdListener2 listener : listeners) {
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onAdExposure() {
                if (externalListener != null) {
                    externalListener.onAdExposure();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onAdError(CodeLabel error) {
                if (externalListener != null) {
                    externalListener.onAdError(error);
                }
                for (AdListener listener : listeners) {
                    listener.onAdError(error);
                }
            }

            @Override
            public void onVideoFinish() {
                if (externalListener != null) {
                    externalListener.onVideoFinish();
                }
                for (AdListener2 listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onAdClicked() {
                if (externalListener != null) {
                    externalListener.onAdClicked();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (externalListener != null) {
                    externalListener.onAdClosed();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String placementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});

                if (externalListener != null) {
                    externalListener.onAdFailed(error);
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdFailed(error);
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String placementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});

                if (externalListener != null) {
                    externalListener.onAdLoaded();
                }
                for (AdListener2 listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (externalListener != null) {
                    externalListener.onSkippedVideo();
                }
                for (AdListener2 listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            // These three callbacks return without forwarding, so neither the external listener
            // nor added listeners ever receive preload, ad-info or warning events.
            @Override
            public void onAdPreloaded() {

            }

            @Override
            public void onAdInfo(AdData2 adData2) {

            }

            @Override
            public void onAdWarning(CodeLabel warning) {
            }
        };

        // The controller only ever holds the proxy, so replacing or adding listeners later needs
        // no re-registration with it.
        this.loader = new AdController(context, slotKey, config, proxyListener);
    }

    /**
     * Replaces rather than adds: the previous external listener stops receiving events, while
     * listeners from addListener are unaffected.
     */
    public void setExternalListener(AdListener externalListener) {
        this.externalListener = externalListener;
    }

    /**
     * Duplicates are kept, so adding the same listener twice makes it receive each event twice.
     */
    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    /**
     * The flag is set before the asynchronous request, so isRunning is true while the result is
     * pending and stays true even if the result is false.
     */
    public void start() {
        running = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String placementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});

        AdPreloadManager2.getInstance().loadAd(this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // The Boolean is unboxed here, so a null result would throw NullPointerException;
                // true does nothing further, and only false triggers the main-thread fallback.
                if (result) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logPlacementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logPlacementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});

                    HandlerUtil.runOnMain(loader::applyStateFlagsD);
                }
            }
        });
    }

    /**
     * Issues the same loadAd request as start; the two differ only in the flag value and in the
     * fallback on a false result, which here is resetAndLoad, the same call reload makes directly.
     */
    public void stop() {
        running = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String placementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});

        AdPreloadManager2.getInstance().loadAd(this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logPlacementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logPlacementId = loader.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    HandlerUtil.runOnMain(loader::resetAndLoad);
                }
            }
        });
    }

    /**
     * From here down, each method is a one-line delegation whose public name differs from the
     * controller method it calls (release to postAsync, dismiss to showNotice, resume to closeAd,
     * invalidate to applyLoader, bindActivity to loadAd), so the controller decides what each one
     * does.
     */
    public void release() {
        loader.postAsync();
    }

    public void showAd(Activity activity, PageState config) {
        loader.requestAdSimple(activity, config);
    }

    public PageState getConfig() {
        return loader.getListenerBinding();
    }

    public void dismiss() {
        loader.showNotice();
    }

    public boolean isRunning() {
        return running;
    }

    public String getPlacementId() {
        return loader.getSlotKey();
    }

    /**
     * Goes through requestAd with a fixed second argument of -1, whereas showAd uses
     * requestAdSimple with a caller-supplied PageState.
     */
    public void preload(Activity activity) {
        loader.requestAd(activity, -1);
    }

    public void reload() {
        loader.resetAndLoad();
    }

    public AdConfig3 getAdInfo() {
        return loader.getLoaderInfo2();
    }

    public void resume() {
        loader.closeAd();
    }

    public void invalidate() {
        loader.applyLoader();
    }

    public AdLoader getAdLoader() {
        return loader.getCurrentLoader();
    }

    public void bindActivity(Activity activity) {
        loader.loadAd(activity);
    }
}
