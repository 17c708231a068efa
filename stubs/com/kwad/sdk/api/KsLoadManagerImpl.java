// Stand-in for the Kuaishou SDK's loader (com.kwad.sdk.api): each load answers on the main thread with ads
// whose view is a plain placeholder; showing a full-screen ad fires start, end, (reward,) dismiss in order.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class KsLoadManagerImpl implements KsLoadManager {
    static final int ERROR_BAD_POS_ID = 40004;
    static final long SPLASH_MILLIS = 5000L;

    private final Context context;

    KsLoadManagerImpl(Context context) {
        this.context = context;
    }

    private static boolean valid(KsScene scene) {
        return scene != null && scene.posId > 0;
    }

    private static String why(KsScene scene) {
        return "posId invalid: " + (scene == null ? "null" : String.valueOf(scene.posId));
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsPlaceholders.post(() -> {
            if (!valid(scene)) {
                listener.onError(ERROR_BAD_POS_ID, why(scene));
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new SplashAd());
        });
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsPlaceholders.post(() -> {
            if (!valid(scene)) {
                listener.onError(ERROR_BAD_POS_ID, why(scene));
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new DrawAd());
            }
            listener.onDrawAdLoad(ads);
        });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        KsPlaceholders.post(() -> {
            if (!valid(scene)) {
                listener.onError(ERROR_BAD_POS_ID, why(scene));
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new FeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsPlaceholders.post(() -> {
            if (!valid(scene)) {
                listener.onError(ERROR_BAD_POS_ID, why(scene));
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new NativeAd());
            }
            listener.onNativeAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsPlaceholders.post(() -> {
            if (!valid(scene)) {
                listener.onError(ERROR_BAD_POS_ID, why(scene));
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new RewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsPlaceholders.post(() -> {
            if (!valid(scene)) {
                listener.onError(ERROR_BAD_POS_ID, why(scene));
                return;
            }
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new FullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        KsPlaceholders.post(() -> {
            if (!valid(scene)) {
                listener.onError(ERROR_BAD_POS_ID, why(scene));
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new InterstitialAd()));
        });
    }

    @Override
    public String getBidRequestToken(KsScene scene) {
        String raw = (scene != null ? scene.posId : 0) + ":" + UUID.randomUUID();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        if (!valid(scene)) {
            return null;
        }
        return new KsTubePageImpl(context, param != null ? param : KSTubeParam.obtain());
    }

    /** Each ad keeps the extra info the SDK would hand over with it. */
    abstract static class BaseAd {
        final Map<String, Object> extra = new HashMap<>();

        public Map<String, Object> getMediaExtraInfo() {
            return extra;
        }
    }

    final class SplashAd extends BaseAd implements KsSplashScreenAd {
        @Override
        public View getView(Context ctx, SplashScreenAdInteractionListener listener) {
            // The placeholder closes itself SPLASH_MILLIS after it is attached, and a tap on it
            // counts as a skip, so onAdClicked and onAdShowError are never called here, unlike the
            // SDK's splash, where tapping the ad reports a click.
            FrameLayout v = KsPlaceholders.view(ctx != null ? ctx : context);
            boolean[] ended = {false};
            Runnable end = () -> {
                if (!ended[0]) {
                    ended[0] = true;
                    listener.onAdShowEnd();
                }
            };
            v.setOnClickListener(clicked -> {
                if (!ended[0]) {
                    ended[0] = true;
                    listener.onSkippedAd();
                }
            });
            KsPlaceholders.onShown(v, () -> {
                listener.onAdShowStart();
                KsPlaceholders.postDelayed(end, SPLASH_MILLIS);
            });
            return v;
        }
    }

    final class DrawAd extends BaseAd implements KsDrawAd {
        private AdInteractionListener listener;
        private View view;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getDrawView(Context ctx) {
            if (view == null) {
                view = KsPlaceholders.view(ctx != null ? ctx : context);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
                KsPlaceholders.onShown(view, () -> {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                });
            }
            return view;
        }
    }

    final class FeedAd extends BaseAd implements KsFeedAd {
        private AdInteractionListener listener;
        private View view;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getFeedView(Context ctx) {
            if (view == null) {
                view = KsPlaceholders.view(ctx != null ? ctx : context);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
                KsPlaceholders.onShown(view, () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }
            return view;
        }

        /**
         * The body is empty, so the call changes nothing in this stub, while the SDK turns the
         * feed video's sound on or off.
         */
        @Override
        public void setVideoSoundEnable(boolean enable) {
        }
    }

    final class NativeAd extends BaseAd implements KsNativeAd {
        @Override
        public String getAdDescription() {
            return "";
        }

        @Override
        public String getAppIconUrl() {
            return null;
        }

        @Override
        public String getActionDescription() {
            return "";
        }

        @Override
        public String getAdSource() {
            return "";
        }

        @Override
        public String getAppName() {
            return "";
        }

        /** 2: opens a landing page (1 would be an app download). */
        @Override
        public int getInteractionType() {
            return 2;
        }

        @Override
        public List<KsImage> getImageList() {
            return Collections.emptyList();
        }

        @Override
        public View getVideoView(Context ctx, KsAdVideoPlayConfig config) {
            return KsPlaceholders.view(ctx != null ? ctx : context);
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                               AdInteractionListener listener) {
            if (listener == null) {
                return;
            }
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
                }
            }
            if (container.isAttachedToWindow()) {
                KsPlaceholders.post(() -> listener.onAdShow(this));
            } else {
                KsPlaceholders.onShown(container, () -> listener.onAdShow(this));
            }
        }
    }

    static final class RewardVideoAd extends BaseAd implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        /**
         * The Activity and config are ignored and no video plays: one main-thread post fires
         * start, end, reward and dismiss back to back, so the reward is always verified, while the
         * SDK plays the video in its own page first.
         */
        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            if (shown) {
                return;
            }
            shown = true;
            KsPlaceholders.post(() -> {
                RewardAdInteractionListener l = listener;
                if (l != null) {
                    l.onVideoPlayStart();
                    l.onVideoPlayEnd();
                    l.onRewardVerify();
                    l.onPageDismiss();
                }
            });
        }
    }

    static final class FullScreenVideoAd extends BaseAd implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        /**
         * As with the reward ad, the Activity and config are ignored and no video is shown; start,
         * end and dismiss all come from one main-thread post.
         */
        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            if (shown) {
                return;
            }
            shown = true;
            KsPlaceholders.post(() -> {
                FullScreenVideoAdInteractionListener l = listener;
                if (l != null) {
                    l.onVideoPlayStart();
                    l.onVideoPlayEnd();
                    l.onPageDismiss();
                }
            });
        }
    }

    static final class InterstitialAd extends BaseAd implements KsInterstitialAd {
        private AdInteractionListener listener;
        private boolean shown;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * The Activity and config are ignored and nothing is shown; every callback, including
         * onAdClosed, fires at once from one main-thread post.
         */
        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            if (shown) {
                return;
            }
            shown = true;
            KsPlaceholders.post(() -> {
                AdInteractionListener l = listener;
                if (l != null) {
                    l.onAdShow();
                    l.onVideoPlayStart();
                    l.onVideoPlayEnd();
                    l.onAdClosed();
                    l.onPageDismiss();
                }
            });
        }
    }
}
