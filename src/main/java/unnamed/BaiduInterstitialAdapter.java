/*
 * Adapts Baidu's express interstitial to the app's loader chain: loadAd builds a fresh SDK ad,
 * wires its listener to the base class's success and failure hooks and to the AdListener2
 * callbacks, then starts the request. In bidding mode the SDK's eCPM level becomes the bidding
 * price on load; exposure reports a win with that level, and a lost auction reports failure with
 * the winner's details. showAd and isAvailable both need the SDK to report the ad ready, and
 * destroy drops the SDK object so later calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度模板插屏广告 (广告类型 10; SplashAd4 以它作开屏)
 */
public class BaiduInterstitialAdapter extends BaseAdLoader {

    /**
     * Null before loadAd and after destroy; the methods outside the listener check it before use.
     */
    private ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialAdapter(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, PageState pageState, String extra) {
        super(context, baseAdLoader2, positionConfigItem, listener, pageState, extra);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        // The slot key from the base class names the Baidu placement for this request.
        interstitialAd = new ExpressInterstitialAd(context, slotKey);
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bidding positions take the SDK's price, and refreshEcpm passes it on before
                // success is reported, so the price is set by the time the chain hears of the
                // load.
                if (isBiddingMode()) {
                    setBiddingEcpm(parsePrice(interstitialAd.getECPMLevel()));
                    refreshEcpm();
                }
                onLoadSuccess();
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            // This and onNoAd end the load the same way, with the code and message joined into one
            // failure string.
            @Override
            public void onAdFailed(int code, String message) {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + message);
                onLoadFailed(code + message);
            }

            @Override
            public void onNoAd(int code, String message) {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + message);
                onLoadFailed(code + message);
            }

            @Override
            public void onADExposed() {
                if (listener != null) {
                    listener.onAdShowed();
                }
                // Exposure counts as the bidding win: the ad's own eCPM level is reported back to
                // the SDK.
                if (interstitialAd != null) {
                    interstitialAd.biddingSuccess(interstitialAd.getECPMLevel());
                }
            }

            @Override
            public void onADExposureFailed() {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        });
        // Set after the listener and before load, so the request carries the app sid and the base
        // class's parameters.
        interstitialAd.setAppSid(AppManager.getConfig().getLongSetting());
        interstitialAd.setRequestParameters(buildRequestParameters().build());
        interstitialAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public boolean isAvailable() {
        // Adds SDK readiness to the base checks, so a loaded ad the SDK does not report ready is
        // not offered.
        return super.isAvailable() && interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void onBiddingLoss(AdLoader adLoader) {
        super.onBiddingLoss(adLoader);
        if (interstitialAd != null) {
            // The base class builds the report from the winning loader; it goes to the SDK with
            // this loader's price status.
            HashMap<String, Object> reportMap = buildReportMap(adLoader);
            interstitialAd.biddingFail(getPriceStatus(), reportMap);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // With the field null, showAd, isAvailable, onBiddingLoss and the exposure win report
            // all skip their SDK calls.
            interstitialAd = null;
        }
    }
}
