/*
 * Loads one native ad from the open ad SDK for a configured position, either as a plain request or
 * as a bidding request when adMarkup is set. doLoad builds the slot with buildAdSlot2, gets a
 * TTAdNative from createAdNative2 and hands both to the SDK. Results come back through an
 * anonymous listener: on success it stores the first ad in nativeAd, wraps it and calls the
 * parent's onAdLoaded. On an error or an empty list it resets the loading state and reports the
 * failure. The static helpers read or write the parent's listener, logTag and adWrapper fields, or
 * call resetState and onLoadFailed on the given loader.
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

public class TTNativeAdLoader extends AbstractCsjBiddingAd {

    /**
     * Stays null until onNativeAdLoad stores the first returned ad; getMediaExtraInfo and destroy
     * both read it.
     */
    public TTNativeAd nativeAd;

    public TTNativeAdLoader(Context context, BaseAdLoader2 loaderParent,
                            PositionConfigBean.PositionConfigItem item, AdListener2 callback,
                            PageState state, String tag) {
        super(context, loaderParent, item, callback, state, tag);
    }

    /**
     * Used by both doLoad and getBidToken, so the slot behind the bidding token matches the slot
     * that is loaded: 600x257 image size, native type 1, deep links allowed, one ad.
     */
    public final AdSlot buildAdSlot2() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // A non-empty adMarkup turns the request into a bid load through withBid; null or empty
        // markup leaves a plain load.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // applyAdSlotParams runs last, just before build, so the parent's additions go onto the
        // finished builder.
        applyAdSlotParams(adSlotBuilder);
        AdSlot result = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Follows two fields of the SDK ad object by reflection and invokes a method on the result
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The value is cast to JSONObject, so nativeAd must hold a loaded ad. Failures inside the
        // reflection chain propagate through the declared Throwable.
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(nativeAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The null check covers destroy being called before any load or after a failed one.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a new slot on each call, so a token obtained before adMarkup is set reflects a
        // plain slot.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot2();
        TTAdNative adNative = createAdNative2();
        // Results arrive only through this listener, so all success and failure bookkeeping
        // happens in its two callbacks.
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long innerStart = System.currentTimeMillis();
                // The loading state is reset before the failure is reported, and the SDK code is
                // joined with its message into a single failure string.
                releaseLoadingOnError(TTNativeAdLoader.this);
                reportLoadErrorOnError(TTNativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1711959456536L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long innerStart = System.currentTimeMillis();
                // A null or empty ad list is treated like an error: the state is reset and a
                // failure is reported, then the method returns early.
                if (ads == null || ads.isEmpty()) {
                    releaseLoading(TTNativeAdLoader.this);
                    reportLoadError(TTNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1711959456536L) {
                        System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the one ad requested through
                // setAdCount(1).
                nativeAd = ads.get(0);
                // The SDK's extra info is applied before the wrapper is created and before
                // listeners are told that the ad loaded.
                applyExtras(nativeAd.getMediaExtraInfo());
                setAdWrapper(TTNativeAdLoader.this, new NativeAdWrapper3(nativeAd, getCallback(TTNativeAdLoader.this), TTNativeAdLoader.this));
                LogUtil.info(getTag(TTNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getAdListener and getAdCallback both return the same listener field, so the null
                // check guards the onAdLoaded call that follows.
                if (getAdListener(TTNativeAdLoader.this) != null) {
                    getAdCallback(TTNativeAdLoader.this).onAdLoaded();
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1711959456536L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing only marks the loader as used; nothing here renders the ad.
        markUsed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapper it assigns, so a call can set the field and use the value in one
     * expression.
     */
    public static NativeAdData setAdWrapper(TTNativeAdLoader ttNativeAdLoader, NativeAdData nativeAdWrapper) {
        long startTime = System.currentTimeMillis();
        ttNativeAdLoader.adWrapper = nativeAdWrapper;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdWrapper;
    }

    /**
     * getCallback, getAdCallback and getAdListener all return the same listener field.
     */
    public static AdListener2 getCallback(TTNativeAdLoader ttNativeAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = ttNativeAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * releaseLoading and releaseLoadingOnError both only call resetState.
     */
    public static void releaseLoading(TTNativeAdLoader ttNativeAdLoader) {
        long startTime = System.currentTimeMillis();
        ttNativeAdLoader.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * reportLoadErrorOnError and reportLoadError both pass the message to onLoadFailed unchanged.
     */
    public static void reportLoadErrorOnError(TTNativeAdLoader ttNativeAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        ttNativeAdLoader.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTag(TTNativeAdLoader ttNativeAdLoader) {
        long startTime = System.currentTimeMillis();
        String result = ttNativeAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdCallback(TTNativeAdLoader ttNativeAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = ttNativeAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportLoadError(TTNativeAdLoader ttNativeAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        ttNativeAdLoader.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseLoadingOnError(TTNativeAdLoader ttNativeAdLoader) {
        long startTime = System.currentTimeMillis();
        ttNativeAdLoader.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getAdListener(TTNativeAdLoader ttNativeAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = ttNativeAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
