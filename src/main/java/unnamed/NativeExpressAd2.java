/*
 * Requests one draw-feed express ad from the ByteDance open ad SDK, renders it, and places its
 * view in the page container. buildAdSlot9 builds the request for both getBidToken and doLoad. It
 * takes its size from the page container once that is laid out, or from the screen otherwise, and
 * attaches the bid markup when present. doLoad stores the first returned ad in expressAd, which
 * showAd and getMediaExtraInfo read and destroy clears, so showAd does nothing until a load has
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAd2 extends AbstractCsjBiddingAd {

    /**
     * Set only in the load callback; null before a successful load and after destroy.
     */
    public TTNativeExpressAd expressAd;

    public NativeExpressAd2(
            final Context context,
            final BaseAdLoader2 adLoader,
            final PositionConfigBean.PositionConfigItem adConfig,
            final AdListener2 adListener,
            final PageState pageState,
            final String codeId) {

        super(context, adLoader, adConfig, adListener, pageState, codeId);
    }

    /**
     * Example: on a 1080x2340 screen with a container laid out at 1080x1800, the slot requests
     * 1080x1800. The express size goes through TimedConverter.timedToInt, while the image size is
     * passed as raw pixels.
     */
    public final AdSlot buildAdSlot9() {
        final int width;
        final int height;

        width = ScreenUtils.getAppScreenWidth();
        height = ScreenUtils.getAppScreenHeight();
        int finalWidth = width;
        int finalHeight = height;

        // Prefer the size of the page container once it has been laid out
        if (pageState != null) {
            ViewGroup pageContainer = pageState.getContainer();
            if (null != pageContainer) {
                int contentWidth = pageContainer.getWidth();
                int contentHeight = pageContainer.getHeight();
                // Both sides must be positive: a container not yet laid out reports zero, and the
                // screen size is kept instead of requesting a zero-sized ad.
                if (contentWidth > 0 && contentHeight > 0) {
                    finalWidth = contentWidth;
                    finalHeight = contentHeight;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(TimedConverter.timedToInt(finalWidth), TimedConverter.timedToInt(finalHeight))
                .setImageAcceptedSize(finalWidth, finalHeight)// 单位px
                .setOrientation(1);

        // bid 不为空则添加进请求
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // The superclass hook receives the builder after the bid is set and before build, so its
        // settings are part of the final slot.
        applyAdSlotParams(builder);

        return builder.build();
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // Reads the media extra JSON out of the SDK's internal ad object via reflection
        JSONObject mediaExtra = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return mediaExtra;
    }

    @Override
    public void destroy() {
        // The SDK ad is released and the reference dropped, so later showAd or getMediaExtraInfo
        // calls see no ad.
        super.destroy();
        if (null != expressAd) {
            expressAd.destroy(); // 建议销毁
            expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // A fresh slot is built on each call, so the token uses the container size at the time it
        // is requested.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), true, 9);
    }

    @Override
    public void doLoad() {
        AdSlot adSlot = buildAdSlot9();
        // Loading is asynchronous; results arrive only through this listener.
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                onLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result counts as a failure; only the first ad is kept, matching
                // the ad count of one in the slot.
                if (list == null || list.size() == 0) {
                    onLoadFailed();
                    return;
                }
                expressAd = list.get(0);
                // The extras are applied as soon as the ad arrives, before rendering starts.
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadListener());
                // The listener is attached before render() below so that the render outcome
                // reaches it.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        onLoadFailed();
                        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(final Activity activity) {
        // The parent check keeps the same view from being added twice; Android throws when adding
        // a view that already has a parent.
        if (null != expressAd && expressAd.getExpressAdView().getParent() == null) {
            // Without a container the call leaves the ad unshown.
            if (pageState != null && pageState.getContainer() != null) {
                pageState.getContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

}
