/*
 * Loads a single native ad through the bytedance open ad SDK and exposes it to the rest of the ad
 * framework. One slot description, built from the position id and any bid markup, serves both
 * bidding token requests and the actual load. A successful load keeps the first returned ad,
 * applies its extra info, wraps it and notifies the listener. Failures reset state and report a
 * message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

@Deprecated
public class PangleNativeAdLoader extends AbstractCsjBiddingAd {
    public TTNativeAd nativeAd;

    public PangleNativeAdLoader(Context context
            , BaseAdLoader2 baseAdLoader
            , PositionConfigBean.PositionConfigItem positionConfigItem
            , AdListener2 adListener, PageState pageState, String logTag) {
        super(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
    }

    /**
     * Requests one native ad of type 2 with 600x257 images and deep links enabled. The bid markup
     * is attached only when non-empty, and applyAdSlotParams runs after these defaults.
     */
    public final AdSlot buildAdSlot6() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyAdSlotParams(builder);
        return builder.build();
    }

    /**
     * Walks two internal fields and then one method; if any name is absent the reflection library
     * throws, and this method propagates that.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // Reads the extra JSON out of the SDK's internal ad object by reflection
        Object obj = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        obj = ReflectUtils.reflect(obj).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject extra = ReflectUtils.reflect(obj).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return extra;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public String getBidToken() {
        // The token comes from the same slot used for loading, so the position id and markup must
        // be set before calling.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6()
                , false, 2);
    }

    @Override
    public void doLoad() {
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadNativeAd(buildAdSlot6(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // State is reset before the failure is reported, on both this error path and the
                // empty-list path.
                resetState();
                String errorMessage = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                onLoadFailed(errorMessage);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    resetState();
                    String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    onLoadFailed(errorMessage);
                    return;
                }
                // Only the first ad is kept, matching the ad count of one requested in the slot.
                nativeAd = list.get(0);
                applyExtras(nativeAd.getMediaExtraInfo());
                adWrapper = new NativeAdWrapper3(nativeAd, listener, PangleNativeAdLoader.this);
                LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Showing only marks the loader used; this method displays nothing itself.
        markUsed();
    }
}
