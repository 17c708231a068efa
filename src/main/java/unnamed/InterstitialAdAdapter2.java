/*
 * Loads one KsAdSDK interstitial ad, relays its lifecycle events to the adapter's AdListener2, and
 * shows it on request. doLoad hands loadInterstitialAd2 to runWhenReady. The load callback either
 * resets state and reports a failure through onLoadFailed, or keeps the first ad in ksAd, builds
 * an interaction listener in interactionListener, attaches it and signals onAdLoaded. showAd needs
 * ksAd to be set: it attaches the stored listener again and shows the ad with a sound setting
 * taken from soundMode. The anonymous callbacks reach the adapter's fields through public static
 * accessors that take the adapter as an explicit argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手广告平台 插屏广告加载类
 */
public class InterstitialAdAdapter2 extends KsBiddingAdapter {

    /**
     * The single ad kept from the latest successful load. It stays null until onInterstitialAdLoad
     * stores one, and showAd and getAdInfo both depend on it being set.
     */
    private KsInterstitialAd ksAd;
    /**
     * Each successful load creates a new listener and stores it here. showAd attaches it to ksAd
     * again right before showing, so the ad always reports to the listener built for that load.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to KsBiddingAdapter unchanged. Fields such as logTag, listener and
     * soundMode, which this class reads, are therefore set up there.
     */
    public InterstitialAdAdapter2(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem adPosition, AdListener2 adListener, PageState pageState, String tag) {
        super(context, adLoader, adPosition, adListener, pageState, tag);
    }

    /**
     * Starts one asynchronous interstitial request. Exactly one of onError or onInterstitialAdLoad
     * settles the outcome, and onRequestResult only adds a log line.
     */
    private void loadInterstitialAd2() {
        long elapsed = System.currentTimeMillis();
        // The request scene comes from the inherited buildScene builder, built fresh on each load.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {

            // Failure path: logs the error, clears adapter state through resetAd, then reports the
            // failure upstream.
            @Override
            public void onError(int i, String s) {
                long elapsed = System.currentTimeMillis();
                // Logs the numeric error code and the SDK's message together under the adapter's
                // log tag.
                LogUtil.error(getErrorTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // State is reset before the failure is reported. The empty-result branch of
                // onInterstitialAdLoad uses the same order.
                resetAd(InterstitialAdAdapter2.this);
                // The failure text starts with the error code, followed by a decoded separator and
                // the SDK message, so upstream code receives both values as one string.
                onLoadFailure(InterstitialAdAdapter2.this, i + StringDecoder.decode(new byte[]{}, new byte[]{})  + s);
                elapsed = System.currentTimeMillis() - elapsed;
                if (elapsed > 1711959455760L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path. The SDK may deliver a null or empty list, so that case must be handled
            // before any ad is touched.
            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                long elapsed = System.currentTimeMillis();
                LogUtil.info(getLoadLogTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adList);
                // A null list and an empty list are treated alike as "no ad". The adapter is reset
                // and onLoadFailed is called, exactly as onError does, and the method returns
                // before ksAd or the listener are changed.
                if (adList == null || adList.size() == 0) {
                    handleNoAd(InterstitialAdAdapter2.this);
                    onNoAdFailure(InterstitialAdAdapter2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    elapsed = System.currentTimeMillis() - elapsed;
                    if (elapsed > 1711959455760L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept and any others in the list are dropped. An ad stored
                // by an earlier load is replaced here.
                setAd(InterstitialAdAdapter2.this, adList.get(0));
                // The media extra info is read from the ad just stored, so this must run after
                // setAd. It is applied before the listener hears onAdLoaded.
                applyExtraData(getAd(InterstitialAdAdapter2.this).getMediaExtraInfo());
                // Builds the interaction listener for this ad and stores it through
                // setInteractionListener. showAd can then attach the same object again later.
                setInteractionListener(InterstitialAdAdapter2.this, new KsInterstitialAd.AdInteractionListener() {
                    // Forwards a click on the ad to AdListener2.onAdClicked.
                    @Override
                    public void onAdClicked() {//获取广告素材被点击事件
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getStartClickTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getPageAdData and getFullAdData both read the same listener field. The
                        // check therefore guards the call against a null listener.
                        if (getPageAdData(InterstitialAdAdapter2.this) != null)
                            getFullAdData(InterstitialAdAdapter2.this).onAdClicked();
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Forwards the ad being shown as AdListener2.onAdShowed.
                    @Override
                    public void onAdShow() {//获取广告素材展示事件
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getShowLogTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Both accessors return the same listener field, so onAdShowed is skipped
                        // only when no listener is set.
                        if (getVideoAdData(InterstitialAdAdapter2.this) != null)
                            getNativeAdData(InterstitialAdAdapter2.this).onAdShowed();
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only logs. The closed notification to AdListener2 is sent from
                    // onPageDismiss, not from here.
                    @Override
                    public void onAdClosed() {//获取广告素材关闭事件
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getClickLogTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The ad page being dismissed is the event this adapter reports to AdListener2
                    // as onAdClosed.
                    @Override
                    public void onPageDismiss() {//获取视频广告素材关闭事件
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getPageDismissTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The null check and the call use two accessors that return the same
                        // listener field.
                        if (getSplashAdData(InterstitialAdAdapter2.this) != null)
                            getDrawAdData(InterstitialAdAdapter2.this).onAdClosed();
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Logs both integer codes from the SDK. Nothing is forwarded to AdListener2,
                    // so a playback error does not end the ad from the listener's point of view.
                    @Override
                    public void onVideoPlayError(int i, int i1) {//获取视频广告播放异常事件
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getPositionId(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Video end is only logged, and the listener is not told.
                    @Override
                    public void onVideoPlayEnd() {//播放视频广告播放结束
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getVideoEndTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Video start is only logged, and the listener is not told.
                    @Override
                    public void onVideoPlayStart() {//获取视频广告播放开始事件
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getVideoStartTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Reports a skip to AdListener2 as onSkippedVideo.
                    @Override
                    public void onSkippedAd() {//获取广告素材被跳过事件
                        long elapsed = System.currentTimeMillis();
                        LogUtil.info(getSkipLogTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getInterstitialAdData and getRewardAdData read the same listener field.
                        // A skip is dropped only when no listener is set.
                        if (getInterstitialAdData(InterstitialAdAdapter2.this) != null)
                            getRewardAdData(InterstitialAdAdapter2.this).onSkippedVideo();
                        elapsed = System.currentTimeMillis() - elapsed;
                        if (elapsed > 1711959455760L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Attaches the listener right after the load, so events the SDK raises before
                // showAd still reach it. showAd attaches the same object again.
                getAd(InterstitialAdAdapter2.this).setAdInteractionListener(getInteractionListener(InterstitialAdAdapter2.this));
                // onAdLoaded fires only after ksAd and the interaction listener are both in place.
                // A listener that calls showAd from inside this callback therefore finds the ad
                // ready.
                if (getBannerAdData(InterstitialAdAdapter2.this) != null)
                    getFeedAdData(InterstitialAdAdapter2.this).onAdLoaded();
                elapsed = System.currentTimeMillis() - elapsed;
                if (elapsed > 1711959455760L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the request result count and changes no state.
            @Override
            public void onRequestResult(int i) {
                long elapsed = System.currentTimeMillis();
                LogUtil.info(getRequestTag(InterstitialAdAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{})  + i);
                elapsed = System.currentTimeMillis() - elapsed;
                if (elapsed > 1711959455760L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the adapter's logTag. Every String accessor in this class returns this same field,
     * so all callbacks log under one tag whatever the accessor is called.
     */
    public static String getPositionId(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the adapter's listener field, which may be null. Every AdListener2 accessor in this
     * class is an identical read of this field.
     */
    public static AdListener2 getVideoAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getPageAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getSplashAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Calls the inherited resetState on the given adapter. The empty-list branch uses it, and its
     * body matches resetAd.
     */
    public static void handleNoAd(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        interstitialAdAdapter2.resetState();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSkipLogTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the listener on the given adapter and returns the same object. The caller in
     * onInterstitialAdLoad ignores the return value.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(InterstitialAdAdapter2 interstitialAdAdapter2, KsInterstitialAd.AdInteractionListener adInteractionListener) {
        long elapsed = System.currentTimeMillis();
        interstitialAdAdapter2.interactionListener = adInteractionListener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    public static AdListener2 getNativeAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getClickLogTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getShowLogTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getDrawAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLoadLogTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getPageDismissTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getStartClickTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Forwards the message to the inherited onLoadFailed. Its body matches onLoadFailure, and only
     * the empty-list branch calls it.
     */
    public static void onNoAdFailure(InterstitialAdAdapter2 interstitialAdAdapter2, String string) {
        long elapsed = System.currentTimeMillis();
        interstitialAdAdapter2.onLoadFailed(string);
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls resetState on the given adapter. onError uses it before reporting the failure.
     */
    public static void resetAd(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        interstitialAdAdapter2.resetState();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the combined code-and-message string from onError to the inherited onLoadFailed.
     */
    public static void onLoadFailure(InterstitialAdAdapter2 interstitialAdAdapter2, String string) {
        long elapsed = System.currentTimeMillis();
        interstitialAdAdapter2.onLoadFailed(string);
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns ksAd as stored, which is null before the first successful load. The load path calls
     * it only after setAd, so there it always sees the ad just stored.
     */
    public static KsInterstitialAd getAd(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        KsInterstitialAd ksAd = interstitialAdAdapter2.ksAd;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksAd;
    }

    public static AdListener2 getRewardAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getFullAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getInterstitialAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getVideoStartTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getBannerAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getErrorTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getFeedAdData(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        AdListener2 adListener = interstitialAdAdapter2.listener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Stores a single ad despite the parameter name and returns it unchanged. The caller ignores
     * the return value.
     */
    public static KsInterstitialAd setAd(InterstitialAdAdapter2 interstitialAdAdapter2, KsInterstitialAd adList) {
        long elapsed = System.currentTimeMillis();
        interstitialAdAdapter2.ksAd = adList;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adList;
    }

    public static String getVideoEndTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getRequestTag(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        String tag = interstitialAdAdapter2.logTag;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the stored interaction listener, which is null until a successful load has run
     * setInteractionListener.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(InterstitialAdAdapter2 interstitialAdAdapter2) {
        long elapsed = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener adInteractionListener = interstitialAdAdapter2.interactionListener;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Returns the first AdInfo of the ad's template, or null. It must be called only after a
     * successful load, because it calls getClass on ksAd. Reflection failures, such as a missing
     * field, propagate through the declared Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // the ad template is read from a private field of the SDK's ad object
        Field declaredField = ksAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private to the SDK class, so it has to be made accessible before it can be
        // read.
        declaredField.setAccessible(true);
        // The value is cast straight to AdTemplate, so a field of another type would throw
        // ClassCastException to the caller.
        AdTemplate mAdTemplate = (AdTemplate) declaredField.get(ksAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList both give null. Otherwise only element 0 is
        // returned, for example the first of two entries.
        if (mAdTemplate != null && mAdTemplate.adInfoList.size() > 0) {
            adInfo = mAdTemplate.adInfoList.get(0);
        }
        start = System.currentTimeMillis() - start;
        if (start > 1711959455761L) {
            System.out.println(start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Does not load directly: the load is handed to the inherited runWhenReady, so when it runs
     * depends on that method.
     */
    @Override
    public void doLoad() {
        long elapsed = System.currentTimeMillis();
        // The lambda only calls loadInterstitialAd2, so each time runWhenReady runs it, one new
        // request is sent.
        runWhenReady(() -> {
            loadInterstitialAd2();
        });
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455760L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, whether or not ksAd has been loaded.
     */
    @Override
    public boolean isAvailable() {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455760L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports this adapter's source as AdSourceType.INTERACTION.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long elapsed = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1711959455760L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Shows the loaded ad on the given activity. If ksAd or activity is null, nothing is shown and
     * no callback or failure is raised.
     */
    @Override
    public void showAd(Activity activity) {
        long elapsed = System.currentTimeMillis();
        // Both values are needed: ksAd is the ad to show, and activity is the host that
        // showInterstitialAd receives.
        if (ksAd != null && activity != null) {
            // A new play config is built for every show, so a sound choice made for one show never
            // carries over to the next.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().build();
            // Attaches the stored listener again before showing, so the events of this show go to
            // the listener built for the current ad.
            ksAd.setAdInteractionListener(interactionListener);
            // Maps soundMode to the config. 0 leaves the builder's default, 1 mutes the video, and
            // any other value such as 2 turns sound on.
            if (soundMode != 0) {
                if (soundMode == 1) {
                    build.setVideoSoundEnable(false);
                } else {
                    build.setVideoSoundEnable(true);
                }
            }
            // Passes the configured sound setting into the show call. Show events then arrive
            // through the interaction listener attached above.
            ksAd.showInterstitialAd(activity, build);
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1711959455761L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1711959455761L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
