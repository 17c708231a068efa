/*
 * Wraps the SDK's CpuAdView content feed behind the AdView2 interface. createView builds a
 * FrameLayout, then loadAd builds the feed view from the slot's source id, channel id and web
 * request, starts its data request and attaches it to that container. Status callbacks from the
 * SDK update the optional loading listener, report analytics events and pass each event on to the
 * ContentListener2 that the slot returns from getSplashConfig. Lifecycle and back-key calls go to
 * the feed view and do nothing until createView has run. The loadStarted flag is set at load and
 * cleared on the first content impression, so that impression reports one extra event once.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

public final class CpuAdPresenter implements AdView2 {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the request settings and the outward listener. It is fixed at construction and read on
     * almost every callback, so it must not be null.
     */
    private final ContentRequestBuilder adSlot;
    /**
     * Set by createView; loadAd attaches the feed view only when this already exists.
     */
    private FrameLayout container;
    /**
     * Optional. It stays null until setLoading runs, and each callback checks it before changing
     * state.
     */
    private ErrorLoadingListener loadingState;
    /**
     * True from loadAd until the first content impression clears it.
     */
    private boolean loadStarted;
    /**
     * Null before createView, so each delegating method checks for null first.
     */
    private CpuAdView cpuAdView;

    public CpuAdPresenter(ContentRequestBuilder adSlot) {
        this.adSlot = adSlot;
    }

    /**
     * Sets loadStarted before the view exists, so the first content impression sees it. Callers
     * must create the container first, as createView does; otherwise the feed view is built and
     * requested but never added to any layout.
     */
    private void loadAd(Context context) {
        loadStarted = true;
        long callbackId = System.currentTimeMillis();
        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onExitLp() {
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
            }

            // Moves the loading listener to state 4, the same value that content impressions use,
            // and forwards the message. Unlike content impressions, it reports no analytics event.
            @Override
            public void onAdImpression(String msg) {
                long ia = System.currentTimeMillis();
                if (CpuAdPresenter.this.loadingState != null) {
                    CpuAdPresenter.this.loadingState.changeLoading(4);
                }
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                ContentListener2 adListener = CpuAdPresenter.this.adSlot.getSplashConfig();
                if (adListener != null) {
                    adListener.onAdImpression(msg);
                }
                if (System.currentTimeMillis() - ia > 1711959461600L) {
                    System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Starts activity duration tracking with the content config before forwarding. Unlike
            // onContentClick, it reports no analytics event.
            @Override
            public void onAdClick() {
                long ia = System.currentTimeMillis();
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ActivityDurationTracker.init(adSlot.getContentConfig());
                ContentListener2 adListener = CpuAdPresenter.this.adSlot.getSplashConfig();
                if (adListener != null) {
                    adListener.onAdClick();
                }
                if (System.currentTimeMillis() - ia > 1711959461600L) {
                    System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onContentImpression(String msg) {
                long ia = System.currentTimeMillis();
                if (CpuAdPresenter.this.loadingState != null) {
                    CpuAdPresenter.this.loadingState.changeLoading(4);
                }
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // msg is read as a count of content impressions. Text that is null or not a number
                // keeps the default of 1. For example, "3" reports three events in the loop and
                // "abc" reports one, while "0" or a negative value reports none.
                int count = 1;
                try {
                    count = Integer.parseInt(msg);
                } catch (Exception ignore) {
                }
                // Only the first content impression after a load reports this separate event.
                // Clearing the flag stops later impressions from repeating it until loadAd runs
                // again.
                if (CpuAdPresenter.this.loadStarted) {
                    Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(adSlot.getContentConfig()).report();
                    CpuAdPresenter.setLoadStarted(CpuAdPresenter.this, false);
                }
                for (int i = 0; i < count; i++) {
                    Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(adSlot.getContentConfig()).report();
                }
                ContentListener2 adListener = adSlot.getSplashConfig();
                if (adListener != null) {
                    adListener.onContentImpression(msg);
                }
                if (System.currentTimeMillis() - ia > 1711959461600L) {
                    System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Unlike onAdClick, it reports an analytics event before it starts duration tracking.
            @Override
            public void onContentClick() {
                long ia = System.currentTimeMillis();
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(adSlot.getContentConfig()).report();
                ActivityDurationTracker.init(adSlot.getContentConfig());
                ContentListener2 adListener = CpuAdPresenter.this.adSlot.getSplashConfig();
                if (adListener != null) {
                    adListener.onContentClick();
                }
                if (System.currentTimeMillis() - ia > 1711959461600L) {
                    System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Sets error code 0 on the loading listener and forwards the SDK message. loadStarted
            // stays set, so a later content impression still reports the first-load event.
            @Override
            public void loadDataError(String errMsg) {
                long ia = System.currentTimeMillis();
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                if (CpuAdPresenter.this.loadingState != null) {
                    CpuAdPresenter.this.loadingState.changeError(0);
                }
                ContentListener2 adListener = CpuAdPresenter.this.adSlot.getSplashConfig();
                if (adListener != null) {
                    adListener.loadDataError(errMsg);
                }
                if (System.currentTimeMillis() - ia > 1711959461600L) {
                    System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The listener is handed to the SDK here, so callbacks can arrive once requestData runs.
        // The view joins the container only after the request has been issued.
        cpuAdView = new CpuAdView(context, adSlot.getSourceId(), adSlot.getChannelIdInt(), adSlot.buildWebAdRequest(), listener);
        cpuAdView.requestData();
        if (container != null) {
            container.addView(cpuAdView);
        }
        if (System.currentTimeMillis() - callbackId > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - callbackId) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter used from the anonymous listener; it returns the value it stored.
     */
    public static boolean setLoadStarted(CpuAdPresenter presenter, boolean loadStarted) {
        long ia = System.currentTimeMillis();
        presenter.loadStarted = loadStarted;
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadStarted;
    }

    /**
     * This and the static accessors below read presenter fields directly, so a null presenter
     * throws.
     */
    public static boolean isLoadStarted(CpuAdPresenter presenter) {
        long ia = System.currentTimeMillis();
        boolean bool = presenter.loadStarted;
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }

    public static ErrorLoadingListener getLoadingState(CpuAdPresenter presenter) {
        long ia = System.currentTimeMillis();
        ErrorLoadingListener state = presenter.loadingState;
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public static ContentRequestBuilder getAdSlot(CpuAdPresenter presenter) {
        long ia = System.currentTimeMillis();
        ContentRequestBuilder builder = presenter.adSlot;
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Does nothing before createView has built the feed view.
     */
    public void onPause() {
        long ia = System.currentTimeMillis();
        if (cpuAdView != null) {
            cpuAdView.onPause();
        }
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onResume() {
        long ia = System.currentTimeMillis();
        if (cpuAdView != null) {
            cpuAdView.onResume();
        }
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until createView has run.
     */
    public CpuAdView getCpuAdView() {
        long ia = System.currentTimeMillis();
        CpuAdView view = cpuAdView;
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Requests data again on the existing view without resetting loadStarted. A refresh after the
     * first content impression therefore does not report the first-load event again.
     */
    public void requestAd() {
        long ia = System.currentTimeMillis();
        if (cpuAdView != null) {
            cpuAdView.requestData();
        }
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when no feed view exists, leaving the back key to the caller. Otherwise it
     * returns whatever the SDK view reports.
     */
    public boolean onKeyBackDown(int i, KeyEvent keyEvent) {
        long ia = System.currentTimeMillis();
        boolean isHandled = cpuAdView != null && cpuAdView.onKeyBackDown(i, keyEvent);
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isHandled;
    }

    /**
     * Forwards to the SDK view, but keeps the cpuAdView reference afterwards.
     */
    public void onDestroy() {
        long ia = System.currentTimeMillis();
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a new container and a new feed view and replaces both references, so later
     * lifecycle calls reach only the latest view. The container it returns already holds the feed
     * view.
     */
    public View createView(Context context) {
        long ia = System.currentTimeMillis();
        container = new FrameLayout(context);
        loadAd(context);
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * May be called before or after createView, because callbacks read the field only when they
     * fire. Until it is set, loading state changes are skipped.
     */
    @Override
    public void setLoading(ErrorLoadingListener errorLoadingListener) {
        long ia = System.currentTimeMillis();
        this.loadingState = errorLoadingListener;
        if (System.currentTimeMillis() - ia > 1711959461600L) {
            System.out.println((System.currentTimeMillis() - ia) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
