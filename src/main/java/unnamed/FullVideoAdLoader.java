/*
 * Loads and shows a full-screen video ad through the ad SDK's FullScreenVideoAd as one ad source
 * of the BaseAdLoader framework. loadAd creates the ad with a listener, sets the app sid and the
 * request parameters, and starts the load. Success is reported only once the video has downloaded,
 * and failure on a load or download error. Show, click, close, finish and skip events go to the
 * AdListener2, and in bidding mode the ad's ECPM level becomes the bidding price.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度全屏视频广告 (广告类型 14): 视频下载完成才算加载成功, 竞价时按 ECPM 报价
 */
public class FullVideoAdLoader extends BaseAdLoader {

    /**
     * Assigned by loadAd and replaced on each call. It is null before the first load, which is why
     * showAd, isAvailable and onBiddingLoss check it.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullVideoAdLoader(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, PageState pageState, String extra) {
        super(context, baseAdLoader2, positionConfigItem, listener, pageState, extra);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void loadAd() {
        // The listener reads the field rather than a captured ad, so its callbacks act on
        // whichever ad the field holds when they fire, the newest one if loadAd ran again.
        fullScreenVideoAd = new FullScreenVideoAd(context, slotKey, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
                // This runs on every show, in bidding mode or not, and reports the ad's own ECPM
                // level back to the SDK as the winning bid.
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String message) {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // A load error fails the whole load through the base class.
                onLoadFailed(message);
            }

            @Override
            public void onAdLoaded() {
                // Only logs, because the load counts as done only at onVideoDownloadSuccess.
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bidding mode the ECPM level is parsed into the bidding price and the ECPM is
                // refreshed before success is reported, so whatever reacts to success already sees
                // the price.
                if (isBiddingMode()) {
                    setBiddingEcpm(parsePrice(fullScreenVideoAd.getECPMLevel()));
                    refreshEcpm();
                }
                onLoadSuccess();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK gives no message here, so the load fails with a fixed one.
                onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void playCompletion() {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }, false);
        fullScreenVideoAd.setAppSid(AppManager.getConfig().getLongSetting());
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Shows only if a load has created the ad.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.show();
        }
    }

    @Override
    public boolean isAvailable() {
        // Requires the base checks, a created ad, and the SDK's own readiness.
        return super.isAvailable() && fullScreenVideoAd != null && fullScreenVideoAd.isReady();
    }

    @Override
    public void onBiddingLoss(AdLoader adLoader) {
        // After the base class's loss handling, the SDK is told of the lost bid with the price
        // status and a report map built from the given loader.
        super.onBiddingLoss(adLoader);
        if (fullScreenVideoAd != null) {
            HashMap<String, Object> reportMap = buildReportMap(adLoader);
            fullScreenVideoAd.biddingFail(getPriceStatus(), reportMap);
        }
    }
}
