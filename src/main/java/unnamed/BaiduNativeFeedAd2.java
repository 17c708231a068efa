package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度联盟-原生Feed-实现类.
 */
public class BaiduNativeFeedAd2 extends BaseAdLoader {

    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    /**
     * 创建当前代理对象.
     *
     * @param appContext    应用的上下文.
     * @param loader        相关的广告加载器.
     * @param config        当前广告相关的配置数据对象.
     * @param userListener  业务侧事件监听.
     * @param activityHolder 当前广告对应的容器.
     * @param slotTag        日志TAG.
     */
    public BaiduNativeFeedAd2(Context appContext,
                              BaseAdLoader2 loader,
                              PositionConfigBean.PositionConfigItem config,
                              AdListener2 userListener,
                              PageState activityHolder,
                              String slotTag) {
        super(appContext, loader, config, userListener, activityHolder, slotTag);
        nativeManager = new BaiduNativeManager(appContext, appId, true);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadFeedAd() {
        int w = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(w)
                .setHeight((int) (w / 1.7777778F))
                .build();
        nativeManager.setAppSid(AppManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                LogUtil.info(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyFailure();
                } else {
                    nativeResponse = nativeResponses.get(0);
                    if (isSuccessState()) {
                        double price = parsePrice(nativeResponse.getECPMLevel());
                        reportEcpm(price);
                    }
                    NativeAdData nativeAd = new BaiduNativeAd2(
                            appContext,
                            nativeResponse,
                            adListener);
                    currentAd = nativeAd;
                    XAdNativeResponse response = (XAdNativeResponse) nativeResponse;
                    response.preloadVideoMaterial();
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                recordMessage(msg);
                // 请求失败.
                notifyFailure();
            }

            @Override
            public void onNoAd(int code, String message) {
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                recordMessage(msg);
                // 无广告：第三方平台主动告知广告系统的没有广告产生.
                notifyFailure();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.info(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                LogUtil.info(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // 如果广告的显示容器没有，则表示处理状态有问题.
        if (activityHolder == null || activityHolder.getContainer() == null) {
            LogUtil.error(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailure();
            return;
        }
        if (currentAd != null) {
            if (currentAd instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) currentAd).setContext(activity);
            }
            currentAd.addListener(new AdListenerChain(adListener, null) {
                @Override
                public void show() {
                    super.show();
                    if (isSuccessState() && nativeResponse != null) {
                        String ecpm = nativeResponse.getECPMLevel();
                        LogUtil.debug(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotInfo().getSlotId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                        nativeResponse.biddingSuccess(ecpm);
                    }
                }
            });
        }
        renderAd();
    }

    @Override
    public Object createAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void reportBiddingFail(AdLoader loser) {
        super.reportBiddingFail(loser);
        if (nativeResponse != null) {
            String status = getPriceStatus();
            HashMap map = buildReportMap(loser);
            LogUtil.debug(slotTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotInfo().getSlotId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(status, map);
        }
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }
}
