/*
 * Wraps a native feed ad from the SDK as a bidding loader: loadAd requests one ad sized to the
 * screen width and keeps the first response it gets. On success, the response's eCPM level becomes
 * the bid price and the ad is wrapped in a BaiduNativeAd2 before the listener hears onAdLoaded.
 * showAd needs a page container and attaches a listener that reports the bid win to the SDK when
 * the ad is shown. onBiddingLoss reports a lost bid through the same stored response. Every
 * failure path reports the state and then calls onLoadFailed.
 */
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

    /**
     * Built once in the constructor and reused for every loadAd call on this instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until a load succeeds; showAd, createAdObject and onBiddingLoss all read it
     * later.
     */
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
        // Uses context and positionId, which are only usable here because super has already set
        // them.
        nativeManager = new BaiduNativeManager(context, positionId, true);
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
    public void loadAd() {
        // Height keeps a 16:9 ratio, and the int cast truncates: a width of 1080 gives 1080 /
        // 1.7777778 ≈ 607.5, which becomes 607.
        int w = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(w)
                .setHeight((int) (w / 1.7777778F))
                .build();
        // The app sid is set again from the current config before each request, not just once.
        nativeManager.setAppSid(AppManager.getConfig().getRegion());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated the same as a failed request.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    reportState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                } else {
                    // Only the first response is kept; any others in the list are dropped.
                    nativeResponse = nativeResponses.get(0);
                    // The bid price is set only in the success state; parsePrice turns the SDK's
                    // eCPM level string into a number.
                    if (isSuccessState()) {
                        double price = parsePrice(nativeResponse.getECPMLevel());
                        setBiddingEcpm(price);
                    }
                    NativeAdData nativeAd = new BaiduNativeAd2(
                            context,
                            nativeResponse,
                            listener);
                    adWrapper = nativeAd;
                    // Video material is preloaded before loaded is signalled, so the cast requires
                    // the SDK's XAdNativeResponse type.
                    XAdNativeResponse response = (XAdNativeResponse) nativeResponse;
                    response.preloadVideoMaterial();
                    // The listener may be absent, and then a successful load signals no one.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // Joins the numeric code and the SDK message into one string, used for both the
                // log and the reported state.
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                reportState(msg);
                // 请求失败.
                onLoadFailed();
            }

            @Override
            public void onNoAd(int code, String message) {
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                reportState(msg);
                // 无广告：第三方平台主动告知广告系统的没有广告产生.
                onLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // This callback and the two after it only log and change no loader state.
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // 如果广告的显示容器没有，则表示处理状态有问题.
        if (pageState == null || pageState.getContainer() == null) {
            LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportState(StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed();
            return;
        }
        if (adWrapper != null) {
            // The wrapped ad is switched to the activity that is showing it, replacing the context
            // given at load time.
            if (adWrapper instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adWrapper).setContext(activity);
            }
            // Wrapping the listener defers the bid-win report to the moment the ad is actually
            // shown; the chain still forwards show to the original listener.
            adWrapper.setListener(new AdListenerChain(listener, null) {
                @Override
                public void show() {
                    super.show();
                    if (isSuccessState() && nativeResponse != null) {
                        String ecpm = nativeResponse.getECPMLevel();
                        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getConfig().getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                        nativeResponse.biddingSuccess(ecpm);
                    }
                }
            });
        }
        // Runs whenever a container exists, even if no ad was wrapped.
        markUsed();
    }

    @Override
    public Object createAdObject() throws Throwable {
        // Returns one field of the stored response, read by reflection under the decoded field
        // name.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBiddingLoss(AdLoader loser) {
        // The base class handles the loss first; the SDK is told only if a response was loaded,
        // using the price status and a report map built from the winning loader.
        super.onBiddingLoss(loser);
        if (nativeResponse != null) {
            String status = getPriceStatus();
            HashMap map = buildReportMap(loser);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getConfig().getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(status, map);
        }
    }

    @Override
    public boolean isBiddingLoader() {
        // Marks this loader as taking part in bidding.
        return true;
    }
}
