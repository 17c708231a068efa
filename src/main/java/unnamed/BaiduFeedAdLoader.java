/*
 * Loads one Baidu feed ad for the configured position, keeps the first response, wraps it for
 * display, and reports bidding results back to that response. The constructor binds a native
 * manager to positionId. `loadAd` must complete before `showAd`, `createAdObject` or
 * `onBiddingLoss` can do anything useful, because they read `nativeResponse` and `adWrapper`,
 * which only `onNativeLoad` sets. A success calls the listener's `onAdLoaded`. An empty result, a
 * failure and a no-ad result each report a reason and call `onLoadFailed`.
 */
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

    /**
     * Holds the first response of the latest successful load and stays null until `onNativeLoad`
     * runs, so the bidding hooks and `createAdObject` depend on a prior load.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager baiduNativeManager;

    public BaiduFeedAdLoader(Context context, BaseAdLoader2 param, PositionConfigBean.PositionConfigItem positionInfo, AdListener2 listener, PageState state, String scenesName) {
        super(context, param, positionInfo, listener, state, scenesName);
        // Created once per loader from the base class's positionId and reused by every `loadAd`
        // call.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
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
        // The app sid is set on each call before `loadFeedAd`, so each request uses the config
        // value current at that time.
        baiduNativeManager.setAppSid(AppManager.getConfig().getLongSetting());
        baiduNativeManager.loadFeedAd(builder, new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告加载成功
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failure: a reason is reported,
                // `onLoadFailed` runs and `onAdLoaded` is never called.
                if (list == null || list.size() == 0) {
                    reportState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                    return;
                }

                // Only the first response is kept, and any further items are ignored.
                nativeResponse = list.get(0);
                // The ECPM level is converted by `parsePrice` and recorded as the bidding price
                // only when `isSuccessState` holds.
                if (isSuccessState()) {
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setBiddingEcpm(price);
                }

                // 样式类型 37 为视频素材，需预加载
                if (nativeResponse.getStyleType() == 37) {
                    LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Style 37 responses get `BaiduNativeAd2`, whose context `showAd` later
                    // replaces with the Activity, and their video material preload starts right
                    // away. All other styles get `BaiduNativeAd`.
                    adWrapper = new BaiduNativeAd2(context, nativeResponse, listener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adWrapper = new BaiduNativeAd(nativeResponse, listener);
                }

                // With no listener, a successful load is recorded without notifying anyone.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNativeFail(int code, String message) {
                // The reason joins the code, a separator and the message. `onNoAd` builds it the
                // same way and follows the same report-then-fail path.
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                reportState(reason);
                onLoadFailed();
            }

            /**
             * 无广告
             */
            @Override
            public void onNoAd(int code, String message) {
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                reportState(reason);
                onLoadFailed();
            }

            /**
             * 落地页关闭
             */
            @Override
            public void onLpClosed() {
                LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频素材下载完成
             */
            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频素材下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * 调用展示
     *
     * @param activity 页面
     */
    @Override
    public void showAd(Activity activity) {
        // When no load succeeded, `adWrapper` is null and nothing is attached, yet the state
        // change and `markUsed` below still happen.
        if (adWrapper != null) {
            if (adWrapper instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adWrapper).setContext(activity);
            }

            // The chain forwards events to the original listener. Its `show` first calls
            // `super.show()` and then reports bidding success.
            adWrapper.setListener(new AdListenerChain(listener, null) {
                @Override
                public void show() {
                    super.show();
                    // Success is reported only in success state with a loaded response, and the
                    // response's own ECPM level is passed as the winning price.
                    if (isSuccessState() && nativeResponse != null) {
                        LogUtil.debug(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getConfig().getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs unconditionally, so the loader counts as used even if nothing was shown.
        state = 2;
        markUsed();
    }

    /**
     * 获取对象
     *
     * @return 广告对象
     */
    @Override
    public Object createAdObject() throws Throwable {
        // Reads a field of `nativeResponse` reflectively, and any reflection failure propagates
        // through `throws Throwable`.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * 广告竞价失败
     *
     * @param loader 广告加载器
     */
    @Override
    public void onBiddingLoss(AdLoader loader) {
        // The base class handles the loss first, and the result is sent to Baidu only if a
        // response was loaded.
        super.onBiddingLoss(loader);
        if (nativeResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap map = buildReportMap(loader);
            LogUtil.debug(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getConfig().getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // The price status and the report map built from the winning loader go to
            // `biddingFail`.
            nativeResponse.biddingFail(priceStatus, map);
        }
    }
}
