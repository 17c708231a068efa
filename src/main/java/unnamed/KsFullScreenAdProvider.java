/*
 * Loads and plays one full-screen video ad through the Ks ad SDK, then forwards its load and
 * playback events to a single AdListener2. doLoad passes requestFullScreenAd to the inherited
 * runWhenReady. The SDK callback then either stores the first returned ad in fullScreenVideoAd and
 * calls onAdLoaded, or resets state and reports a load failure. showAd plays the stored ad only
 * after a load has succeeded. It attaches an interaction listener whose callbacks reach the same
 * listener through the static accessors below. getAdInfo likewise needs a stored ad, because it
 * reads a field of that ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adapter over the inherited bidding base. It owns at most one loaded ad at a time, held in
 * fullScreenVideoAd, and it reads the inherited logTag and listener fields only through static
 * accessors.
 */
public class KsFullScreenAdProvider extends KsBiddingAdapter {
    /**
     * The ad chosen from the last successful load callback, or null before one arrives. Only
     * setFullScreenVideoAd writes it. showAd and getAdInfo read it, so each new successful load
     * replaces the ad those two methods act on.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments pass straight to the base constructor. This class adds no state of its own
     * until a load callback fires.
     */
    public KsFullScreenAdProvider(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener2, PageState pageState, String tag) {
        super(context, baseAdLoader2, positionConfigItem, listener2, pageState, tag);
    }

    /**
     * Starts a load without requesting directly. The request runs through the inherited
     * runWhenReady, so when it actually happens depends on that base method and not on this call.
     */
    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        // The method reference defers requestFullScreenAd. The scene is built and the SDK is
        // called only when runWhenReady invokes it.
        runWhenReady(this::requestFullScreenAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a scene from the inherited buildScene() builder and asks the SDK load manager for
     * full-screen video ads. The result arrives asynchronously in one of the anonymous listener's
     * callbacks, not in this method's return.
     */
    private void requestFullScreenAd() {
        long startTime = System.currentTimeMillis();
        // build() is called here on the builder that the base class prepares, so the base class
        // decides every scene setting used by this request.
        KsScene scene = buildScene().build();
        // Only onError and onFullScreenVideoAdLoad change state or notify anyone.
        // onFullScreenVideoResult does nothing, so the ad stored by the other callback stays the
        // only one in use.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            // SDK load failure. The error is logged with both the code and the message, the
            // inherited state is reset, and then the failure is reported.
            @Override
            public void onError(int code, String arg) {
                long startTime = System.currentTimeMillis();
                // The log line puts the numeric code and the text argument between decoded label
                // strings, so both SDK values show up in the error log.
                LogUtil.error(getErrorTag(KsFullScreenAdProvider.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + arg);
                // resetState runs before onLoadFailed is called, so the reset has already happened
                // when the failure reaches the base class.
                onLoadFailedHandler(KsFullScreenAdProvider.this);
                // The reported message is the code, a decoded separator and the SDK text, in that
                // order. For code 5 and text "x", the message begins "5" and ends "x".
                reportLoadError(KsFullScreenAdProvider.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + arg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success callback. Only index 0 of the list is ever used, so any extra ads the SDK
            // returns are ignored.
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                // This logs at error level even on the success path, because the load tag goes
                // through LogUtil.error here.
                LogUtil.error(getLoadTag(KsFullScreenAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The three checks run in order, so a null list, an empty list, or a list whose
                // first entry is null all fall to the no-ad branch. For example, a list holding
                // [null, ad] is treated as no ad, because only index 0 is checked.
                if (null != list && list.size() > 0 && null != list.get(0)) {
                    // The ad is stored before the extra data is read and before onAdLoaded fires.
                    // A listener that calls showAd from onAdLoaded therefore finds the ad already
                    // in place.
                    setFullScreenVideoAd(KsFullScreenAdProvider.this, list.get(0));
                    // The extra info is read from the ad just stored and handed to the inherited
                    // applyExtraData before listeners are told the load succeeded.
                    applyExtraData(getFullScreenVideoAd(KsFullScreenAdProvider.this).getMediaExtraInfo());
                    // getListener and getLoadedListener both return provider.listener. The null
                    // check on one therefore guards the call made through the other.
                    if (null != getListener(KsFullScreenAdProvider.this)) {
                        getLoadedListener(KsFullScreenAdProvider.this).onAdLoaded();
                    }
                } else {
                    // A null or unusable result follows the same order as an SDK error: the state
                    // is reset first, then the failure is reported with a decoded message.
                    onNoAdHandler(KsFullScreenAdProvider.this);
                    reportNoAd(KsFullScreenAdProvider.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The load manager's second result callback takes no action. A list delivered here is
            // not stored and fires no listener.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true in every state, including before any load and after a failed one. The checks
     * that actually matter happen in showAd.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like isReady, this always returns true, whatever fullScreenVideoAd holds.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads the SDK's internal ad info through reflection.
    @Override
    public Object getAdInfo() throws Throwable {
        // The caller must have completed a successful load first. Before that, fullScreenVideoAd
        // is null and the getClass() call throws a NullPointerException, which the throws
        // Throwable clause lets propagate.
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on the ad's runtime class, not on its
        // superclasses. If no field with the decoded name exists there, a NoSuchFieldException is
        // thrown to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lifts the Java access check so the value of a private field can be read.
        field.setAccessible(true);
        // The cast assumes the field holds an AdInfo. A value of any other type makes this line
        // throw a ClassCastException.
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Plays the stored ad in the given activity. When any precondition fails, the method returns
     * without showing anything and without calling any listener, so the caller gets no signal.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All three conditions must hold: an ad was loaded, the SDK still reports it as enabled,
        // and an activity was supplied. A stale or disabled ad is silently skipped.
        if (null != fullScreenVideoAd && fullScreenVideoAd.isAdEnable() && null != activity) {
            // showLandscape(false) requests portrait playback. No other play option is set.
            KsVideoPlayConfig config = (new KsVideoPlayConfig.Builder()).showLandscape(false).build();
            // The interaction listener is attached on every show and replaces any earlier one. It
            // is set before showFullScreenVideoAd so that no playback event is missed.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                // Click: logged at info level, then forwarded as onAdClicked. The null check and
                // the call read the same listener field through two accessor names.
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(getClickTag(KsFullScreenAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getClickListener(KsFullScreenAdProvider.this) != null) {
                        getAdClickListener(KsFullScreenAdProvider.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455754L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Page dismiss maps to onAdClosed on the shared listener, after a null check made
                // through a differently named accessor that returns the same field.
                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(getDismissTag(KsFullScreenAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getDismissListener(KsFullScreenAdProvider.this) != null) {
                        getCloseListener(KsFullScreenAdProvider.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455754L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Skip: logged, then forwarded unchanged as onSkippedVideo.
                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(getSkipTag(KsFullScreenAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getSkipListener(KsFullScreenAdProvider.this) != null) {
                        getOnSkipListener(KsFullScreenAdProvider.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455754L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // End of playback is forwarded as onVideoFinish. A skipped video reports
                // onSkippedVideo instead, from its own callback.
                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(getEndTag(KsFullScreenAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getEndListener(KsFullScreenAdProvider.this) != null) {
                        getVideoEndListener(KsFullScreenAdProvider.this).onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455754L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Playback errors are only logged, with the code and extra values between decoded
                // labels. No listener method is called, so listeners hear nothing about playback
                // failures.
                @Override
                public void onVideoPlayError(int code, int extra) {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(getVideoErrorTag(KsFullScreenAdProvider.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455754L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Start of playback is forwarded as onVideoStart, after the same null check used
                // by the other callbacks.
                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(getPlayStartTag(KsFullScreenAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getStartListener(KsFullScreenAdProvider.this) != null) {
                        getPlayListener(KsFullScreenAdProvider.this).onVideoStart();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455754L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Runs only inside the guarded branch, after the listener is attached, with the
            // portrait config built above.
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each of the eight tag accessors from here through getVideoErrorTag returns the same
     * provider.logTag value. The different names do not select different tags, so all log lines
     * from this adapter share one tag.
     */
    public static String getLoadTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getPlayStartTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getErrorTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getClickTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getDismissTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getSkipTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getEndTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getVideoErrorTag(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String result = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each static AdListener2 accessor in this class returns the same provider.listener field. The
     * paired check-then-call accessors in the callbacks always see one object, and a null field is
     * caught by the preceding check.
     */
    public static AdListener2 getStartListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getSkipListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getOnSkipListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getClosedListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getDismissListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getClickListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same field as getClickListener. The click callback null-checks through one name and calls
     * through the other.
     */
    public static AdListener2 getAdClickListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * getListener is the null check that guards getLoadedListener in the load callback. Both read
     * provider.listener.
     */
    public static AdListener2 getListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getEndListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getPlayListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getVideoEndListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the listener that receives onAdLoaded once an ad has been stored.
     */
    public static AdListener2 getLoadedListener(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Failure path for SDK errors. It only delegates to the inherited resetState.
     */
    public static void onLoadFailedHandler(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        provider.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No-ad path. It makes the same resetState call as onLoadFailedHandler, so an empty result and
     * an SDK error leave the base state the same.
     */
    public static void onNoAdHandler(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        provider.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the composed code-and-message string to the inherited onLoadFailed.
     */
    public static void reportLoadError(KsFullScreenAdProvider provider, String msg) {
        long startTime = System.currentTimeMillis();
        provider.onLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite the parameter name, the value passed in is a decoded message, not a numeric code. It
     * reaches onLoadFailed unchanged.
     */
    public static void reportNoAd(KsFullScreenAdProvider provider, String code) {
        long startTime = System.currentTimeMillis();
        provider.onLoadFailed(code);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the currently stored ad, possibly null. The success callback calls it right after
     * setFullScreenVideoAd, so there it returns the ad just stored.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(KsFullScreenAdProvider provider) {
        long startTime = System.currentTimeMillis();
        KsFullScreenVideoAd result = provider.fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The only writer of fullScreenVideoAd. It returns the ad it stored, and the success callback
     * ignores that return value.
     */
    public static KsFullScreenVideoAd setFullScreenVideoAd(KsFullScreenAdProvider provider, KsFullScreenVideoAd fullScreenVideoAd) {
        long startTime = System.currentTimeMillis();
        provider.fullScreenVideoAd = fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAd;
    }
}
