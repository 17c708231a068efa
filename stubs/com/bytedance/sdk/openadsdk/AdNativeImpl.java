// Stand-in for the Pangle/CSJ ad SDK's loader (com.bytedance.sdk.openadsdk): every load answers, on the main
// thread, with ads whose view is a plain placeholder; showing a full-screen ad fires shown, (reward,) closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every load is answered without any network request, whereas the SDK fetches ads from its server
 * and can return fewer ads, none, or an error for many reasons. If refusal finds nothing wrong,
 * the stub posts a success to the main thread. Self-rendered and express loads get exactly adCount
 * locally built ads. Those ads show a grey placeholder frame, with empty texts and no images,
 * where the SDK shows the creative. The only failures come from refusal and errorCode, which both
 * read TTAdSdk.isSdkReady. A load is refused with ERROR_NOT_READY until start has run after init,
 * and with ERROR_NO_CODE when the code id is null or empty.
 */
class AdNativeImpl implements TTAdNative {
    static final int ERROR_NOT_READY = 4000;
    static final int ERROR_NO_CODE = 40006;

    private final Context context;

    AdNativeImpl(Context context) {
        this.context = context;
    }

    /** The reason the slot can't be served, or null. */
    private static String refusal(AdSlot slot) {
        if (!TTAdSdk.isSdkReady()) {
            return "sdk not started";
        }
        if (slot == null || slot.codeId == null || slot.codeId.isEmpty()) {
            return "code id missing";
        }
        return null;
    }

    private static int errorCode(AdSlot slot) {
        return TTAdSdk.isSdkReady() ? ERROR_NO_CODE : ERROR_NOT_READY;
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String why = refusal(slot);
        Placeholders.post(() -> {
            if (why != null) {
                listener.onError(errorCode(slot), why);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new NativeAdImpl(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        String why = refusal(slot);
        Placeholders.post(() -> {
            if (why != null) {
                listener.onError(errorCode(slot), why);
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new NativeAdImpl(context, slot));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        String why = refusal(slot);
        Placeholders.post(() -> {
            if (why != null) {
                listener.onError(errorCode(slot), why);
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new NativeAdImpl(context, slot));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        String why = refusal(slot);
        Placeholders.post(() -> {
            if (why != null) {
                listener.onError(errorCode(slot), why);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new ExpressAdImpl(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String why = refusal(slot);
        Placeholders.post(() -> {
            if (why != null) {
                listener.onError(errorCode(slot), why);
                return;
            }
            FullScreenVideoAdImpl ad = new FullScreenVideoAdImpl();
            listener.onFullScreenVideoAdLoad(ad);
            // Both cached callbacks fire at once, right after the load callback, because nothing
            // is downloaded here; the SDK calls them only once the video has been cached.
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String why = refusal(slot);
        Placeholders.post(() -> {
            if (why != null) {
                listener.onError(errorCode(slot), why);
                return;
            }
            RewardVideoAdImpl ad = new RewardVideoAdImpl();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        String why = refusal(slot);
        Placeholders.post(() -> {
            if (why != null) {
                listener.onSplashLoadFail(new CSJAdError(errorCode(slot), why));
                return;
            }
            listener.onSplashLoadSuccess();
            // The timeout argument is ignored, and load success and render success fire back to
            // back in one step; the SDK can instead time out or report a render failure.
            listener.onSplashRenderSuccess(new SplashAdImpl(context));
        });
    }

    /** A self-rendered (feed, native, draw) ad: plain texts, no images, a placeholder view. */
    static final class NativeAdImpl implements TTDrawFeedAd {
        private final FrameLayout view;
        private final Map<String, Object> extra = new HashMap<>();
        private boolean destroyed;

        NativeAdImpl(Context context, AdSlot slot) {
            view = Placeholders.view(context);
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public String getButtonText() {
            return "";
        }

        @Override
        public String getSource() {
            return "";
        }

        @Override
        public TTImage getIcon() {
            return null;
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.emptyList();
        }

        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
        }

        @Override
        public View getAdView() {
            return destroyed ? null : view;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return extra;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               AdInteractionListener listener) {
            if (listener == null) {
                return;
            }
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
                }
            }
            if (creativeViews != null) {
                for (View v : creativeViews) {
                    v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
                }
            }
            Placeholders.whenShown(container, () -> listener.onAdShow(this));
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        @Override
        public void setActivityForDownloadApp(Activity activity) {
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /** An express ad: render() answers with the placeholder view at the size the slot asked for. */
    static final class ExpressAdImpl implements TTNativeExpressAd {
        private static final int TYPE = TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
        private final FrameLayout view;
        private final AdSlot slot;
        private final Map<String, Object> extra = new HashMap<>();
        private ExpressAdInteractionListener listener;

        ExpressAdImpl(Context context, AdSlot slot) {
            this.slot = slot;
            view = Placeholders.view(context);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, TYPE);
                }
            });
            Placeholders.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, TYPE);
                }
            });
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        @Override
        public void render() {
            Placeholders.post(() -> {
                if (listener != null) {
                    // Rendering here always succeeds in one post, at the width and height the slot
                    // asked for; the SDK renders the creative and can report a render failure
                    // instead.
                    listener.onRenderSuccess(view, slot.expressViewWidth, slot.expressViewHeight);
                }
            });
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && view.getParent() == null) {
                content.addView(view, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            Placeholders.post(() -> {
                if (listener != null) {
                    listener.onAdShow(view, TYPE);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            });
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return extra;
        }

        @Override
        public void destroy() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener = null;
        }
    }

    static final class FullScreenVideoAdImpl implements TTFullScreenVideoAd {
        private final Map<String, Object> extra = new HashMap<>();
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            if (shown) {
                return;
            }
            shown = true;
            // Nothing is played: show, complete and close all fire in one main-thread step, while
            // the SDK plays the video in its own screen and reports each event as it happens.
            Placeholders.post(() -> {
                FullScreenVideoAdInteractionListener l = listener;
                if (l != null) {
                    l.onAdShow();
                    l.onVideoComplete();
                    l.onAdClose();
                }
            });
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
            showFullScreenVideoAd(activity);
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return extra;
        }
    }

    static final class RewardVideoAdImpl implements TTRewardVideoAd {
        /** How long a loaded reward ad stays valid, as the SDK gives it. */
        private static final long VALID_MILLIS = 60 * 60 * 1000L;
        private final long expiration = System.currentTimeMillis() + VALID_MILLIS;
        private final Map<String, Object> extra = new HashMap<>();
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            if (shown) {
                return;
            }
            shown = true;
            // Nothing is played: show, complete, a verified reward of amount 0 with an empty name,
            // reward arrival and close all fire in one main-thread step. The SDK plays the video
            // first and reports each event as it happens.
            Placeholders.post(() -> {
                RewardAdInteractionListener l = listener;
                if (l != null) {
                    l.onAdShow();
                    l.onVideoComplete();
                    l.onRewardVerify(true, 0, "", 0, "");
                    l.onRewardArrived(true, 0, new Bundle());
                    l.onAdClose();
                }
            });
        }

        @Override
        public long getExpirationTimestamp() {
            return expiration;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return extra;
        }
    }

    /** A splash ad: shown in the container, closed when its count-down ends (close type 2) or on a tap (type 1). */
    static final class SplashAdImpl implements CSJSplashAd {
        static final long COUNT_DOWN_MILLIS = 5000L;
        static final int CLOSE_SKIP = 1;
        static final int CLOSE_COUNT_DOWN_OVER = 2;
        private final FrameLayout view;
        private final Map<String, Object> extra = new HashMap<>();
        private SplashAdListener listener;
        private boolean closed;

        SplashAdImpl(Context context) {
            view = Placeholders.view(context);
            view.setOnClickListener(v -> close(CLOSE_SKIP));
        }

        private void close(int type) {
            if (closed) {
                return;
            }
            closed = true;
            if (listener != null) {
                listener.onSplashAdClose(this, type);
            }
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Placeholders.post(() -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
            });
            Placeholders.postDelayed(() -> close(CLOSE_COUNT_DOWN_OVER), COUNT_DOWN_MILLIS);
        }

        @Override
        public void showSplashClickEyeView(ViewGroup container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }

        @Override
        public int[] getSplashClickEyeSizeToDp() {
            return null;
        }

        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return extra;
        }
    }
}
