/*
 * Loads one Baidu native feed ad for a configured position and wraps it so the shared loader flow
 * can show it and settle its bid. loadAd asks the SDK for ads sized to the page container when one
 * is measured. It keeps the first returned response and builds a video or non-video wrapper around
 * it. The response is kept in a field so that showAd, createAdObject and onBiddingLoss can later
 * report a bidding win or loss on that same response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

public class BaiduFeedAdapter extends BaseAdLoader {
    /**
     * Created once per adapter with the position id, and reused for every loadAd call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load, and stays null until then.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdapter(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem item, AdListener2 adHandler, PageState pageState, String placementId) {
        super(context, baseAdLoader2, item, adHandler, pageState, placementId);
        // positionId comes from the superclass, so this can only run after the super call has set
        // it.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParameters();
        // Request the container's width once it has been laid out
        ViewGroup adContainerLayout = pageState != null ? pageState.getContainer() : null;
        // Stays 0 when there is no page state or container, or the container is not laid out yet;
        // the builder then keeps its own default width.
        int containerWidth = 0;
        if (null != adContainerLayout) {
            containerWidth = adContainerLayout.getWidth();
        }
        if (containerWidth > 0) {
            builder.setWidth(containerWidth);
        }

        // The app sid from global config is set again before every request.
        nativeManager.setAppSid(AppManager.getConfig().getLongSetting());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure: the state is reported, then
                // load failure is signalled.
                if (list == null || list.size() == 0) {
                    reportState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                    return;
                }

                // Only the first response is kept; any others in the list are dropped.
                nativeResponse = list.get(0);
                // The ECPM level is parsed into a bidding price only when the loader is in success
                // state.
                if (BaiduFeedAdapter.this.isSuccessState()) {
                    setBiddingEcpm(parsePrice(nativeResponse.getECPMLevel()));
                }

                // style type 37 is a video material
                if (nativeResponse.getStyleType() == 37) {
                    LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This wrapper starts with the load context; showAd swaps in the showing
                    // activity before display.
                    adWrapper = new BaiduNativeAd2(context, nativeResponse, listener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adWrapper = new BaiduNativeAd(nativeResponse, listener);
                }

                // The load callback runs only after adWrapper is set, so a listener can show right
                // away.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The error code and message are joined into one string, which is used for both
                // the log and the state report.
                String categoryMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + categoryMsg);
                reportState(categoryMsg);
                onLoadFailed();
            }

            @Override
            public void onNoAd(int i, String s) {

                String categoryMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + categoryMsg);
                reportState(categoryMsg);
                onLoadFailed();
            }

            // The landing-page and video-download callbacks below only log and change no state.
            @Override
            public void onLpClosed() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {

        if (adWrapper != null) {
            // Only the video wrapper takes the activity; the other wrapper keeps no context.
            if (adWrapper instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adWrapper).setContext(activity);
            }

            // The chain keeps the original listener, and after its show() runs, reports a bidding
            // win at the response's own ECPM level.
            adWrapper.setListener(new AdListenerChain(listener, null) {
                @Override
                public void show() {
                    super.show();

                    if (BaiduFeedAdapter.this.isSuccessState() && nativeResponse != null) {
                        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdapter.this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());

                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }

        // The loader is marked used even when no wrapper exists, so it is not shown again.
        markUsed();
    }

    @Override
    public Object createAdObject() throws Throwable {
        // Reads a field of the response by reflection; a null response or a missing field ends in
        // an exception to the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBiddingLoss(AdLoader adLoader) {
        // The base loss handling runs first; the SDK is then told of the loss with this loader's
        // price status and details taken from the winning loader.
        super.onBiddingLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmLevel = getPriceStatus();
            HashMap baseAdInfo = buildReportMap(adLoader);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseAdInfo.toString());
            nativeResponse.biddingFail(ecpmLevel, baseAdInfo);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

}
