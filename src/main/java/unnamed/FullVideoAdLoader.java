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

    private FullScreenVideoAd fullScreenVideoAd;

    public FullVideoAdLoader(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, PageState pageState, String extra) {
        super(context, baseAdLoader2, positionConfigItem, adListener, pageState, extra);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void loadAd() {
        fullScreenVideoAd = new FullScreenVideoAd(context, slotId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtil.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtil.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String message) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                setLoadErrorMessage(message);
                dispatchLoadFailed();
            }

            @Override
            public void onAdLoaded() {
                LogUtil.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBiddingMode()) {
                    updateEcpm(parsePrice(fullScreenVideoAd.getECPMLevel()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setLoadErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                dispatchLoadFailed();
            }

            @Override
            public void playCompletion() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }, false);
        fullScreenVideoAd.setAppSid(AppManager.getConfig().getLongSetting());
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.show();
        }
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable() && fullScreenVideoAd != null && fullScreenVideoAd.isReady();
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        super.onBiddingFailed(adLoader);
        if (fullScreenVideoAd != null) {
            HashMap<String, Object> reportMap = buildReportMap(adLoader);
            fullScreenVideoAd.biddingFail(getPriceStatus(), reportMap);
        }
    }
}
