/*
 * Wraps one ByteDance CSJ full-screen video ad for the ad core, covering the bidding token,
 * loading, showing and teardown. doLoad asks the SDK for an ad using the slot from buildAdSlot.
 * The load callback stores the returned ad in fullScreenVideoAd, builds an interaction listener
 * kept in interactionListener, and reports success; an error instead resets state and reports
 * failure. showAd later reattaches that listener and shows the stored ad, and destroy drops it.
 * The many static accessors only read base-class fields (listener, logTag, positionId, pageState,
 * context) for the anonymous callbacks, so most SDK events end up forwarded to the single
 * AdListener2 held by the base class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Relies on the base class for context, listener, logTag, positionId and pageState, and for
 * helpers such as buildAdSlot, createAdNative2, applyExtras, resetState and onLoadFailed; this
 * subclass adds the CSJ full-screen specifics on top.
 */
public class TtFullScreenVideo extends AbstractCsjBiddingAd {

    /**
     * Null until onFullScreenVideoAdLoad stores the SDK ad, and null again after destroy; showAd
     * and getMediaExtraInfo read it, and showAd does nothing while it is null.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created in each successful load callback and kept here so showAd can register the same
     * callbacks again right before showing; destroy leaves it in place.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Every argument, slotId included, goes straight to the base constructor; this class keeps no
     * copy of its own.
     */
    public TtFullScreenVideo(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem pozConfig, AdListener2 adListener, PageState adBean, String slotId) {
        super(context, adLoader, pozConfig, adListener, adBean, slotId);
    }

    /**
     * Returns the base listener field unchanged. getAdCallback, getCloseCallback, getLoadCallback
     * and the other AdListener2 accessors below read this very same field, so a null check through
     * one accessor covers a call made through another. Each accessor also wraps the read in a
     * wall-clock timer and prints the elapsed milliseconds with a decoded suffix only when they
     * exceed the fixed threshold; the returned value never depends on that branch.
     */
    public static AdListener2 getAdListener(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the base logTag. Every tag accessor here (getLoadTag, getShowTag, getCloseTag and
     * the rest) yields this same value, so all log lines of one instance share one tag.
     */
    public static String getLogTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getAdCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the base positionId. getSlotId, getAdId, getShowAdId, getErrorAdId and the other id
     * accessors all return this one value, so the load and error logs print it twice.
     */
    public static String getSlotId(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String slotId = instance.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static String getVideoBarClickTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Does no null handling of its own; it returns positionId exactly as stored.
     */
    public static String getSlotIdOrNull(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String slotId = instance.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the listener as is, possibly null; onAdClose tests it before calling through
     * getCloseCallback and getAdListener.
     */
    public static AdListener2 getCloseCallbackOrNull(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Casts the application context to Application, which throws ClassCastException if
     * getApplicationContext returns another Context type; the result is used to obtain the
     * AdStatistics instance.
     */
    public static Application getApplication(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) instance.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getCachedTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getAdId(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String adId = instance.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * Performs the same cast as getApplication, with no null check of its own despite the name.
     */
    public static Application getApplicationOrNull(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) instance.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getLoadTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Delegates to the base resetState; the load error path calls it before reporting the failure.
     */
    public static void resetAd(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        instance.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getSkipCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the text to the base onLoadFailed; in doLoad that text is the SDK error code and
     * message joined by a decoded separator.
     */
    public static void notifyLoadFailure(TtFullScreenVideo instance, String message) {
        long startTime = System.currentTimeMillis();
        instance.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSkipTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getErrorAdId(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String adId = instance.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public static AdListener2 getInteractionCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getVideoSkipCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getShowAdId(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String adId = instance.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public static String getCompleteTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getShowTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getRewardCallback(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the base pageState, which onAdShow uses to pick the URL for show statistics;
     * getAdBeanOrNull reads the same field.
     */
    public static PageState getAdBean(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        PageState adBean = instance.pageState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBean;
    }

    public static AdListener2 getCompleteCallbackOrNull(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSlotIdForError(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String slotId = instance.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static PageState getAdBeanOrNull(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        PageState adBean = instance.pageState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBean;
    }

    public static AdListener2 getCompleteListener(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCloseTag(TtFullScreenVideo instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reports INTERACTION as the source type for every instance, whatever slot it loads.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Asks the SDK ad manager for a bidding token for the slot from buildAdSlot, passing true and
     * 8 as the call's remaining arguments; the call returns its value directly, and the token is
     * handed back unchanged.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Runs the base teardown first, then drops the stored ad so showAd becomes a no-op until
     * another load succeeds; interactionListener is not cleared here.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's raw JSON through two internal fields and a method of the SDK object
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks three reflective steps from fullScreenVideoAd: it reads a field, reads a field of
        // that value, then invokes a no-argument method on the result and casts the return value
        // to JSONObject. It needs a loaded ad; a missing member or a result of another type
        // surfaces as an exception through the declared Throwable. The member names come from
        // StringDecoder.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Starts an asynchronous load and returns at once; the outcome arrives later through onError
     * or onFullScreenVideoAdLoad in the listener below, which is the only place fullScreenVideoAd
     * receives a non-null value.
     */
    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        // The native loader comes from the base createAdNative2, and the request slot comes from
        // the same buildAdSlot helper that getBidToken uses.
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String msg) {
                long startTime = System.currentTimeMillis();
                // Logs the listener's own toString, the position id twice, the SDK error code and
                // the message; the pieces between them come from StringDecoder. An unqualified
                // toString inside this anonymous class refers to the anonymous listener, not the
                // ad wrapper.
                LogUtil.error(getLogTag(TtFullScreenVideo.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotIdForError(TtFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorAdId(TtFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // State is reset before the failure is reported, so whatever handles the failure
                // already sees the reset state.
                resetAd(TtFullScreenVideo.this);
                // Example: an error code of 5 with the message timeout yields the text 5, then the
                // decoded separator, then timeout.
                notifyLoadFailure(TtFullScreenVideo.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456593L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                // As in onError, toString here is the anonymous load listener's, and the id
                // appears twice because getSlotId and getAdId both read positionId.
                LogUtil.info(getLoadTag(TtFullScreenVideo.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(TtFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdId(TtFullScreenVideo.this));
                // The ad is stored before the listener is told it loaded, so a show triggered from
                // onAdLoaded already finds fullScreenVideoAd set.
                fullScreenVideoAd = ad;
                // Passes the SDK's public media-extra map to the base applyExtras;
                // getMediaExtraInfo of this class instead reads raw JSON by reflection.
                applyExtras(ad.getMediaExtraInfo());
                // A fresh AppDownloadListener is attached now, and showAd attaches another fresh
                // one just before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                // Each callback logs with the shared tag and forwards to the listener only when it
                // is non-null; the statistics calls in onAdShow and onVideoComplete run even when
                // no listener is set.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(getShowTag(TtFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotIdOrNull(TtFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowAdId(TtFullScreenVideo.this));
                        if (getInteractionCallback(TtFullScreenVideo.this) != null) {
                            getRewardCallback(TtFullScreenVideo.this).onAdShowed();
                        }
                        // Reports the page URL when pageState is set and an empty string
                        // otherwise; this call sits outside the listener check above.
                        AdStatistics.getInstance(getApplicationOrNull(TtFullScreenVideo.this)).onAdShow(getAdBean(TtFullScreenVideo.this) != null ? getAdBeanOrNull(TtFullScreenVideo.this).getUrl() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(getVideoBarClickTag(TtFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A video-bar tap is the only event here that maps to onAdClicked.
                        if (getClickCallback(TtFullScreenVideo.this) != null) {
                            getClickListener(TtFullScreenVideo.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(getCloseTag(TtFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCloseCallbackOrNull(TtFullScreenVideo.this) != null) {
                            // A close also reports onVideoFinish before onAdClosed. A listener
                            // whose video played to the end therefore receives onVideoFinish
                            // twice: once from onVideoComplete and once here.
                            getCloseCallback(TtFullScreenVideo.this).onVideoFinish();
                            getAdListener(TtFullScreenVideo.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(getCompleteTag(TtFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCompleteCallbackOrNull(TtFullScreenVideo.this) != null) {
                            getCompleteListener(TtFullScreenVideo.this).onVideoFinish();
                        }
                        // Recorded even without a listener, since it sits outside the null check.
                        AdStatistics.getInstance(getApplication(TtFullScreenVideo.this)).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(getSkipTag(TtFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getVideoSkipCallback(TtFullScreenVideo.this) != null) {
                            // Forwards the skip as onSkippedVideo; unlike show and complete, no
                            // statistics are recorded for a skip.
                            getSkipCallback(TtFullScreenVideo.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Registers the listener on the ad now; showAd registers the same stored object
                // again before showing.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // Success is reported last, after the ad, extras, download listener and
                // interaction listener are all in place.
                if (getAdCallback(TtFullScreenVideo.this) != null) {
                    getLoadCallback(TtFullScreenVideo.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1711959456593L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // Only logs the cache event; nothing records it, and isReady does not consult it.
                LogUtil.info(getCachedTag(TtFullScreenVideo.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456593L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456593L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Shows only when an ad is loaded and an activity is given; otherwise it returns silently
     * without telling the listener. Before the show call it sets a new download listener and the
     * stored interactionListener again.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows under the GAME_GIFT_BONUS scene constant with null as the last argument; every
            // callback from here on flows through interactionListener.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
