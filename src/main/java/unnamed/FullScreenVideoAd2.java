/*
 * Wraps a full-screen video ad from the bytedance ad SDK for a bidding ad framework. createAdSlot
 * builds the request, and both getBidToken and doLoad use it: getBidToken obtains a bidding token
 * and doLoad fetches the ad. doLoad stores the loaded ad and an interaction listener in fields,
 * and showAd reattaches them before displaying, so showAd does nothing until a load has succeeded.
 * SDK callbacks are forwarded to the inherited listener after a null check, and load errors go
 * through resetState and then onLoadFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAd2 extends AbstractCsjBiddingAd {

    /**
     * Built in the load callback and kept so showAd can reattach the same listener; null until a
     * load succeeds.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Set only by a successful load; showAd and getMediaExtraInfo read it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAd2(Context context, BaseAdLoader2 relateLoader, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, PageState pageState, String eCpm) {
        super(context, relateLoader, item, adListener, pageState, eCpm);
    }

    /**
     * Shared by the bid token and the load so both describe the same slot; positionId, adMarkup
     * and applyAdSlotParams come from the superclass.
     */
    public final AdSlot createAdSlot() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A non-empty markup makes the slot load that bid; a null or empty markup yields a plain
        // request.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }

        // Applied after the fixed settings above, so the superclass hook can add or override them.
        applyAdSlotParams(adSlotBuilder);
        return adSlotBuilder.build();
    }

    @Override
    public String getBidToken() {
        // Builds a fresh slot on each call; AdSlot.TYPE_FULL_SCREEN tells the SDK which ad type
        // the token is for.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, AdSlot.TYPE_FULL_SCREEN);
    }

    @Override
    public void doLoad() {
        AdSlot adSlot = createAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.error(logTag, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // State is reset before the failure is reported, so code reacting to the failure
                // already sees cleared state.
                resetState();
                // The failure reason carries both the SDK error code and its message.
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtil.info(logTag, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored first because the listener setup below and later showAd calls read this
                // field.
                fullScreenVideoAd = ad;
                applyExtras(ad.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                        // When pageState is null an empty string is recorded instead of a URL.
                        AppHelper.getInstance(context).record(pageState != null ? pageState.getUrl() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Closing also reports video finish, so a video that completes and is then
                        // closed reaches onVideoFinish twice.
                        if (listener != null) {
                            listener.onVideoFinish();
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                        AppHelper.getInstance(context).flush();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }
                };
                // Attached here and again in showAd.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (listener != null) {
                    // Loaded is signaled only after the ad, its download listener and its
                    // interaction listener are in place.
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.info(logTag, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void showAd(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // A new download listener is created on each show, replacing the one set at load time.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Skipped entirely when no ad has loaded or the activity is null; the scene constant
            // labels the context in which the ad is shown.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    // Reads the extra info object from the SDK's internal ad data via reflection
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // Reads a field of the ad, then a field of that value, then calls a method on the result
        // and casts it to JSONObject; a null ad or any missing field or method throws to the
        // caller.
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

}
