/*
 * Loads one native feed ad through the TTAdNative SDK and reports the outcome to the listener
 * inherited from the base loader. doLoad builds the request with buildAdSlot3 and issues it
 * asynchronously. On an error or an empty result the callback resets state and then reports
 * failure through onLoadFailed. On success it keeps the first ad in feedAd, wraps it as adWrapper,
 * applies its media extras and calls onAdLoaded. getBidToken uses the same slot builder, so the
 * token and the load request carry the same parameters, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends AbstractCsjBiddingAd {
    /**
     * Assigned only in the success callback, from the first returned ad; getMediaExtraInfo reads
     * it and destroy clears it, so it is null before a load succeeds and after destroy.
     */
    public TTFeedAd feedAd;

    public FeedAdLoader(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, PageState pageState, String slotName) {
        super(context, adLoader, positionConfigItem, listener, pageState, slotName);
        // Because this is set here, every slot built by buildAdSlot3 calls supportRenderControl
        // unless the flag is changed later.
        renderControlEnabled = true;
    }

    /**
     * Requests exactly one ad at 640x320 with deep links, the user id and orientation 1, and uses
     * positionId as the code id. applyAdSlotParams runs before the render-control and bid settings
     * are added. A null or empty adMarkup gives a plain slot, while a non-empty one attaches the
     * bid.
     */
    public final AdSlot buildAdSlot3() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(640, 320).setUserID(getUserId()).setMediaExtra(getPositionId()).setOrientation(1);
        applyAdSlotParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot adS = builder.build();
        // Every method here times itself in this way. The message is printed only when the elapsed
        // milliseconds exceed the fixed threshold, and the result is returned unchanged either
        // way.
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adS;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object res = ReflectUtils.reflect(feedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        res = ReflectUtils.reflect(res).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        res = ReflectUtils.reflect(res).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = (JSONObject) ReflectUtils.reflect(res).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        markUsed();
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is destroyed first. The SDK ad is then released and nulled, so a second
        // destroy call skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The slot includes the bid markup whenever adMarkup is non-empty, just as it would for a
        // load.
        AdSlot adSlot = buildAdSlot3();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 5);
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        // loadFeedAd returns right away and one of the two callbacks below delivers the result, so
        // nothing after this call can rely on feedAd.
        TTAdNative nativeAd = createAdNative2();
        AdSlot adSlot = buildAdSlot3();
        nativeAd.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long errorStartTime = System.currentTimeMillis();
                LogUtil.info(getRequestTag(FeedAdLoader.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getSlotName(FeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        getCodeIdTag(FeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // State is reset before onLoadFailed runs, so any code reacting to the failure
                // sees a cleared loader.
                releaseOnError(FeedAdLoader.this);
                // The failure text is the numeric code followed by a separator and the SDK
                // message; for code 40001 with message "x" it starts with "40001" and ends with
                // "x".
                releaseWithMessage(FeedAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long bztime = System.currentTimeMillis() - errorStartTime;
                if (bztime > 1711959456541L) {
                    System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long loadStartTime = System.currentTimeMillis();
                LogUtil.info(getRequestId(FeedAdLoader.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getSlotLabel(FeedAdLoader.this) + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getCodeIdValue(FeedAdLoader.this));
                // A null list and an empty list are both treated as a failure, with the same
                // reset-then-report order as onError, and the method returns before feedAd is
                // touched.
                if (ads == null || ads.isEmpty()) {
                    releaseOnEmpty(FeedAdLoader.this);
                    releaseWithMessage(FeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long bztime = System.currentTimeMillis() - loadStartTime;
                    if (bztime > 1711959456541L) {
                        System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first element is used, which matches the single ad requested in
                // buildAdSlot3.
                feedAd = ads.get(0);
                // The wrapper receives the same listener object that getListener returns, so the
                // events of the shown ad reach that listener.
                setAdWrapper(FeedAdLoader.this, new NativeAdWrapper3(feedAd, getCallback(FeedAdLoader.this), FeedAdLoader.this));
                applyExtras(ads.get(0).getMediaExtraInfo());
                // The check guards the call below, since getListener and getFeedListener both
                // return the same listener field.
                if (getListener(FeedAdLoader.this) != null) {
                    getFeedListener(FeedAdLoader.this).onAdLoaded();
                }
                long bzaaytime = System.currentTimeMillis() - loadStartTime;
                if (bzaaytime > 1711959456541L) {
                    System.out.println(bzaaytime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This timing covers only issuing the request, not the later callback.
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static accessors let the anonymous callback read or write inherited fields. getListener,
     * getCallback and getFeedListener all return listener. getSlotName, getCodeIdValue,
     * getSlotLabel and getCodeIdTag all return positionId. getRequestId and getRequestTag both
     * return logTag.
     */
    public static AdListener2 getListener(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = feedAdLoader.listener;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSlotName(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = feedAdLoader.positionId;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getRequestId(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = feedAdLoader.logTag;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the wrapper on the loader and returns that same object to the caller.
     */
    public static NativeAdData setAdWrapper(FeedAdLoader feedAdLoader, NativeAdData nativeAdData) {
        long startTime = System.currentTimeMillis();
        feedAdLoader.adWrapper = nativeAdData;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdData;
    }

    public static String getRequestTag(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = feedAdLoader.logTag;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getCallback(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = feedAdLoader.listener;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Passes the text straight to onLoadFailed, which is the only failure report the callbacks
     * make.
     */
    public static void releaseWithMessage(FeedAdLoader feedAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        feedAdLoader.onLoadFailed(str);
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getFeedListener(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = feedAdLoader.listener;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdValue(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = feedAdLoader.positionId;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotLabel(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = feedAdLoader.positionId;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Identical to releaseOnEmpty; both only call resetState.
     */
    public static void releaseOnError(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        feedAdLoader.resetState();
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseOnEmpty(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        feedAdLoader.resetState();
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeIdTag(FeedAdLoader feedAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = feedAdLoader.positionId;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456609L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
