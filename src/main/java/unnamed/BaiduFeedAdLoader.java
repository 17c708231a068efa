package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告加载器实现
 */
public class BaiduFeedAdLoader extends BaseAdLoader {

    private NativeResponse nativeResponse;
    private BaiduNativeManager baiduNativeManager;

    public BaiduFeedAdLoader(Context context, BaseAdLoader2 param, PositionConfigBean.PositionConfigItem positionInfo, AdListener2 listener, PageState state, String scenesName) {
        super(context, param, positionInfo, listener, state, scenesName);
        baiduNativeManager = new BaiduNativeManager(context, appId);
    }

    /**
     * 获取是否可用
     */
    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    /**
     * 获取广告类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        RequestParameters builder = buildRequestParameters().build();
        baiduNativeManager.setAppSid(AppManager.getConfig().getLongSetting());
        baiduNativeManager.loadFeedAd(builder, new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告加载成功
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtil.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (list == null || list.size() == 0) {
                    setLoadFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleLoadFailure();
                    return;
                }

                nativeResponse = list.get(0);
                if (isSuccessState()) {
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setEcpmPrice(price);
                }

                // 样式类型 37 为视频素材，需预加载
                if (nativeResponse.getStyleType() == 37) {
                    LogUtil.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    displayAd = new BaiduNativeAd2(context, nativeResponse, listener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtil.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    displayAd = new BaiduNativeAd(nativeResponse, listener);
                }

                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNativeFail(int code, String message) {
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                setLoadFailReason(reason);
                handleLoadFailure();
            }

            /**
             * 无广告
             */
            @Override
            public void onNoAd(int code, String message) {
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                setLoadFailReason(reason);
                handleLoadFailure();
            }

            /**
             * 落地页关闭
             */
            @Override
            public void onLpClosed() {
                LogUtil.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频素材下载完成
             */
            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频素材下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                LogUtil.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * 调用展示
     *
     * @param activity 页面
     */
    @Override
    public void onShow(Activity activity) {
        if (displayAd != null) {
            if (displayAd instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) displayAd).setContext(activity);
            }

            displayAd.setAdListener(new AdListenerChain(listener, null) {
                @Override
                public void show() {
                    super.show();
                    if (isSuccessState() && nativeResponse != null) {
                        LogUtil.debug(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        state = 2;
        doShow();
    }

    /**
     * 获取对象
     *
     * @return 广告对象
     */
    @Override
    public Object createAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * 广告竞价失败
     *
     * @param loader 广告加载器
     */
    @Override
    public void reportBiddingFail(AdLoader loader) {
        super.reportBiddingFail(loader);
        if (nativeResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap map = buildReportMap(loader);
            LogUtil.debug(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(priceStatus, map);
        }
    }
}
