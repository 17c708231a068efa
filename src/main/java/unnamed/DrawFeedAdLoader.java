/*
 * Loads one draw-style feed ad through the TTAdNative SDK and exposes it to the rest of the ad
 * pipeline as a NativeAdData wrapper. doLoad builds an ad slot and requests draw feed ads. Its
 * callback keeps the first ad in drawFeedAd, stores a NativeAdWrapper3 in the inherited adWrapper,
 * and notifies the listener; on an empty result or an SDK error it resets state and reports the
 * failure. The static accessors let the anonymous callback reach inherited members. drawFeedAd
 * stays null until a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdLoader extends AbstractCsjBiddingAd{
    /**
     * Stays null until onDrawFeedAdLoad succeeds. destroy checks for null, but showAd and
     * getMediaExtraInfo dereference it directly, so they must follow a successful load.
     */
    public TTDrawFeedAd drawFeedAd;
    public DrawFeedAdLoader(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, PageState pageState, String pageTag){
        super(context,baseAdLoader,positionConfig,adListener,pageState,pageTag);
    }

    // 供匿名回调使用的访问方法
    public static AdListener2 getAdConfig(DrawFeedAdLoader loader) {
        // Each method here measures its own run time and prints a message only when the elapsed
        // milliseconds exceed a fixed constant.
        long start = System.currentTimeMillis();
        // Returns the inherited listener field, just as getConfig and getListener do.
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static NativeAdData setAdCallback(DrawFeedAdLoader loader, NativeAdData wrapper) {
        long start = System.currentTimeMillis();
        // Stores the wrapper in the inherited adWrapper field and returns it unchanged, so calls
        // can be chained.
        loader.adWrapper = wrapper;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    public static void reportLoadError(DrawFeedAdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        // Gives the same result as notifyLoadError; both forward the message to the inherited
        // onLoadFailed.
        loader.onLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onFailureCleanup(DrawFeedAdLoader loader) {
        long start = System.currentTimeMillis();
        // Gives the same result as cleanupAfterFailure; both call the inherited resetState.
        loader.resetState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyLoadError(DrawFeedAdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        loader.onLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void cleanupAfterFailure(DrawFeedAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.resetState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdTag(DrawFeedAdLoader loader) {
        long start = System.currentTimeMillis();
        // Exposes the inherited logTag, which the error callback uses for logging.
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getConfig(DrawFeedAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getListener(DrawFeedAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public void doLoad() {
        long start = System.currentTimeMillis();
        // The request is asynchronous: results arrive later in one of the two callbacks defined
        // below.
        TTAdNative adNative = createAdNative2();
        TTAdNative.DrawFeedAdListener adListener = new TTAdNative.DrawFeedAdListener(){
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list counts as a failure. State is reset first and the failure
                // is reported second, the same order used in onError.
                if (list == null || list.isEmpty()) {
                    cleanupAfterFailure(DrawFeedAdLoader.this);
                    reportLoadError(DrawFeedAdLoader.this, StringDecoder.decode(new byte[]{},new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959456578L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                //取第一条广告
                drawFeedAd = list.get(0);
                // Passes the SDK's media extra info to the inherited applyExtras before the
                // wrapper is built.
                applyExtras(drawFeedAd.getMediaExtraInfo());
                //允许中断视频播放
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The wrapper receives the listener as it is at this moment, together with this
                // loader.
                setAdCallback(DrawFeedAdLoader.this, new NativeAdWrapper3(drawFeedAd,getAdConfig(DrawFeedAdLoader.this),DrawFeedAdLoader.this));
                // onAdLoaded fires only when a listener is set. getConfig and getListener read the
                // same field, so the check and the call see the same object.
                if (getConfig(DrawFeedAdLoader.this) != null) {
                    getListener(DrawFeedAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                // Resets state, then reports the SDK error code joined to the SDK message by a
                // decoded separator, then writes a log line under the loader's tag.
                onFailureCleanup(DrawFeedAdLoader.this);
                notifyLoadError(DrawFeedAdLoader.this, code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                LogUtil.info(getAdTag(DrawFeedAdLoader.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // buildAdSlot is also called by getBidToken, so loading and bidding both build their
        // requests from the same slot-building logic.
        adNative.loadDrawFeedAd(buildAdSlot(),adListener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public AdResult wrapBidResponse(AdResult adResult) {
        long start = System.currentTimeMillis();
        // The superclass result is returned unchanged if it is already a BannerAdView, or if there
        // is no pageState or no container.
        adResult = super.wrapBidResponse(adResult);
        if (adResult instanceof BannerAdView) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456546L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adResult;
        }
        // A null pageState is treated the same as a missing container.
        ViewGroup container = pageState == null ? null : pageState.getContainer();
        if (container == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456546L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adResult;
        }
        // When a container exists, the superclass result is replaced by a new BannerAdView
        // attached to that container.
        BannerAdView result = new BannerAdView(context,container);
        // Gradient colors are applied only when getSizes is not null. A text color is applied only
        // when getIndex is not 0, so 0 keeps the view's default color.
        if (pageState.getSizes() !=null){
            result.setGradientColors(pageState.getSizes());
        }
        if (pageState.getIndex()!=0){
            result.setTextColor(pageState.getIndex());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Asks the SDK for a bidding token for the same slot that doLoad requests, passing false
        // and 9 as given.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false, 9);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Releases the SDK ad only if one was loaded, then always runs the superclass cleanup.
        if (drawFeedAd!=null){
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Walks private SDK internals by reflection: a field of drawFeedAd, then a field of that
        // object, then a method that returns a JSONObject. Any missing member or null step is
        // thrown to the caller as a Throwable.
        Object drawFeedAdImpl = ReflectUtils.reflect(drawFeedAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        Object dataExtract = ReflectUtils.reflect(drawFeedAdImpl).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        JSONObject mediaExtraInfo = ReflectUtils.reflect(dataExtract).method(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // Gives the activity to the SDK ad only when it is not null. markUsed runs in either case,
        // and nothing is rendered here.
        if (activity != null){
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        markUsed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
