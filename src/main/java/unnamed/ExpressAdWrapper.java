/*
 * Wraps a template interstitial ad from the ad SDK for the bidding ad base class. doLoad builds an
 * AdSlot, requests one express ad, keeps the first result, attaches download and interaction
 * listeners and renders it. Render success reports onAdLoaded to the listener, while load errors,
 * empty results and render failures call onLoadFailed. showAd later displays the kept ad on an
 * activity, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 *     穿山甲SDK加载的模板广告
 */
@Deprecated
public class ExpressAdWrapper extends AbstractCsjBiddingAd {

    public TTNativeExpressAd expressAd;
    public TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read from the position config once at construction; buildAdSlot7 uses it to pick the
     * template height.
     */
    public int adStyle;

    public ExpressAdWrapper(Context context, BaseAdLoader2 adLoader,
                            PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener,
                            PageState pageState, String adWrapperId) {
        super(context, adLoader, positionConfigItem, listener, pageState, adWrapperId);
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Shared by doLoad and getBidToken. Width is fixed at 350 dp and height follows adStyle, so
     * style 53 gives 350x525 and any style other than 52, 53 or 54 gives height 0.
     */
    public final AdSlot buildAdSlot7() {
        AdSlot.Builder adSlot = new AdSlot.Builder()
                .setCodeId(positionId)//广告广告位ID
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 期望的模板宽、高, 单位dp
                .setExpressViewAcceptedSize(350, // 高度取决于广告样式
                        adStyle == 52 ? 350 :
                        adStyle == 53 ? 525 :
                        adStyle == 54 ? 232 : 0)
                //设置期望图片的宽、高
                .setImageAcceptedSize(640, 320)
                ;

        // With a bid markup the request is tied to that bid; without one it is a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlot.withBid(adMarkup);
        }
        // Base-class parameters are applied last, just before build.
        applyAdSlotParams(adSlot);
        return adSlot.build();
    }

    /**
     * Reads a declared field of the ad's runtime class, calls a declared no-argument method on
     * that inner object and casts the result to JSONObject. A missing member, access failure or
     * wrong type is thrown to the caller.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // 通过反射读取SDK内部对象返回的JSON信息
        Field adFieldObj = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adFieldObj.setAccessible(true);
        Object innerObject = adFieldObj.get(expressAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) infoMethod.invoke(innerObject);
        return object;
    }

    @Override
    public void destroy() {
        // The base class is destroyed first. Clearing expressAd then makes a second call skip the
        // SDK destroy and makes showAd do nothing.
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // The token comes from the same slot that doLoad builds, so both requests describe one
        // placement.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), true, 2);
    }

    @Override
    public void doLoad() {
        AdSlot adSlot = buildAdSlot7();
        // The result arrives asynchronously through this listener.
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                reportState(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                onLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure but, unlike onError, reports no state.
                if (ads == null || ads.size() == 0) {
                    onLoadFailed();
                    return;
                }

                // Only the first ad is used, matching setAdCount(1).
                expressAd = ads.get(0);
                applyExtras(expressAd.getMediaExtraInfo());
                //设置广告交互监听回调
                expressAd.setDownloadListener(new AppDownloadListener());
                // Kept in a field so that showAd can attach the same listener again.
                interactionListener = new ExpressInteractionListenerImpl();
                expressAd.setExpressInteractionListener(interactionListener);

                // Loaded is reported only after rendering, in onRenderSuccess.
                expressAd.render(); //调用render开始渲染广告
            }
        });
    }

    private class ExpressInteractionListenerImpl implements TTNativeExpressAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdDismiss() {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        /**
         * A render failure is treated as a load failure.
         */
        @Override
        public void onRenderFail(View view, String msg, int code) {
            LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            onLoadFailed();
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing before a load, after destroy or without an activity. The listeners are set
        // again before the ad is shown.
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
    }
}
