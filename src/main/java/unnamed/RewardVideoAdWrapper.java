/*
 * Wraps one rewarded video ad from the openadsdk SDK so the rest of the ad layer can load it, show
 * it and hear its events through AdListener2. doLoad asks the SDK for an ad. When the ad arrives,
 * the callback stores it in rewardVideoAd, builds a RewardInteractionListener and notifies
 * onAdLoaded. showAd can only take effect after that, because it needs the stored ad and listener.
 * The interaction callbacks forward show, click, close, skip, completion, error and reward events
 * to the inherited listener, and update the inherited statistics, ActivityAdTracker and AppHelper.
 * The many static helpers read inherited fields on behalf of those callbacks, and the
 * rewardGranted flag makes sure the reward reaches the listener at most once per wrapper.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Bidding ad for the reward-video format. The inherited fields listener, statistics, logTag,
 * positionId, pageState and context are reached mostly through the static helpers below.
 */
public class RewardVideoAdWrapper extends AbstractCsjBiddingAd {
    /**
     * Created in onRewardVideoAdLoad and registered on the ad there; showAd registers it again
     * before each show.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /**
     * Stays null until onRewardVideoAdLoad runs, so showAd and the expiry check in onVideoError
     * both test it for null.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Rule list handed to ActivityAdTracker.addRule together with showKey just before the ad is
     * shown.
     */
    public ArrayList<String> ruleList;
    /**
     * Key under which showAd registers ruleList with ActivityAdTracker; onAdShow and onVideoError
     * later pass the same key to unmatchKey.
     */
    public String showKey;
    /**
     * Becomes true the first time a reward is forwarded to the listener and is never reset in this
     * class, so each wrapper grants a reward at most once.
     */
    public final AtomicBoolean rewardGranted = new AtomicBoolean(false);

    /**
     * All arguments go unchanged to the superclass; the PageState argument is later read back
     * through the inherited pageState field.
     */
    public RewardVideoAdWrapper(Context context, BaseAdLoader2 adInitBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, PageState adConfig, String str) {
        super(context, adInitBase, positionConfigItem, adListener, adConfig, str);
        // The key ends with this instance's hashCode, so two wrappers for the same position type
        // normally get different keys in the tracker.
        this.showKey = StringDecoder.decode(new byte[0], new byte[0]) + positionConfigItem.getAdPositionType() + hashCode();
        // The list is built once here and the same instance is reused on every show.
        this.ruleList = new ArrayList<>();
        // The list holds exactly one entry at construction.
        this.ruleList.add(StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Returns the inherited logTag; onAdShow uses it as the tag for its info log.
     */
    public static String logTagOnAdShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the field directly; the helper adds no logic beyond the return.
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Reports a show failure to the listener in the form its type expects. AdListener subtypes get
     * onAdRenderError with a CodeLabel, and other AdListener2 objects get onAdShowFailed with a
     * ResultBean built from the same code and message. With a null listener nothing is reported.
     * onVideoError calls it with code -500.
     */
    public static void dispatchShowError(RewardVideoAdWrapper wrapper, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is read once here, so the null check and the call below both use the same
        // reference.
        AdListener2 listener = wrapper.listener;
        if (listener != null) {
            // The subtype test comes first because an AdListener is also an AdListener2 and would
            // otherwise take the generic branch.
            if (listener instanceof AdListener) {
                ((AdListener) listener).onAdRenderError(new CodeLabel(code, message));
            } else {
                // This is the generic path for any listener that is not an AdListener.
                listener.onAdShowFailed(new ResultBean(code, message));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the listener for the final onAdClosed call in onAdClose, which runs only after
     * listenerCheckOnClose has seen a non-null value.
     */
    public static AdListener2 listenerForAdClosed(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Returns the statistics object that onAdVideoBarClick marks through setFlagged with the
     * tracker's isSizeStable result.
     */
    public static AdStatistics statisticsOnClick(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = wrapper.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return statistics;
    }

    /**
     * Returns the listener that receives onVideoFinish from onAdClose.
     */
    public static AdListener2 listenerForClose(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Used only as a null test in onAdShow before listenerForShow is read again for the onAdShowed
     * call. The two helpers read the field separately, so the listener should not be cleared while
     * callbacks can run.
     */
    public static AdListener2 listenerCheckOnShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Null test in onSkippedVideo that guards the forwarded onSkippedVideo call.
     */
    public static AdListener2 listenerCheckOnSkip(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Returns the listener for the reward branch in onRewardArrived where the verify flag is true
     * but the int argument is not zero.
     */
    public static AdListener2 listenerForRewardOther(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Gives onVideoComplete the application object it passes to AppHelper.getInstance before
     * flushing. The cast assumes the application context is an Application instance.
     */
    public static Application applicationOnVideoComplete(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) wrapper.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return application;
    }

    /**
     * Gives onAdShow the application object for the AppHelper record call, with the same
     * Application cast as the other application helpers.
     */
    public static Application applicationOnShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) wrapper.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return application;
    }

    /**
     * Returns positionId, the same field positionIdOnAdLoad returns, so the load log line shows
     * that value in both slots.
     */
    public static String codeIdOnAdLoad(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return codeId;
    }

    /**
     * Returns the listener that receives onAdClicked after the click statistics have been updated.
     */
    public static AdListener2 listenerForClick(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Tag for the info log that onRewardArrived writes before it branches on the verify flag.
     */
    public static String logTagOnRewardArrived(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Tag for the info log at the start of onAdClose.
     */
    public static String logTagOnAdClose(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Supplies the statistics whose getNote2 value onAdShow passes to
     * ActivityAdTracker.isDuplicate.
     */
    public static AdStatistics statisticsForNote(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = wrapper.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return statistics;
    }

    /**
     * Returns positionId for the onAdShow log, which, like the load log, prints the field twice.
     */
    public static String codeIdOnShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return codeId;
    }

    /**
     * Statistics that onAdClose marks with isSizeStable, between the onVideoFinish and onAdClosed
     * calls.
     */
    public static AdStatistics statisticsOnClose(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = wrapper.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return statistics;
    }

    /**
     * Null test on pageState in onAdShow. A null pageState makes the record call receive an empty
     * string instead of a URL.
     */
    public static PageState adConfigCheckOnShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        PageState config = wrapper.pageState;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return config;
    }

    /**
     * Tag for the debug log in the deprecated onRewardVerify callback.
     */
    public static String logTagOnRewardVerify(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Returns pageState for its getUrl call; it is read only after adConfigCheckOnShow has found
     * it non-null.
     */
    public static PageState adConfigOnShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        PageState config = wrapper.pageState;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return config;
    }

    /**
     * Null test in onAdClose. When it fails, neither listener call nor the close statistics update
     * happens.
     */
    public static AdListener2 listenerCheckOnClose(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Returns positionId for the load error log, printed next to positionIdOnError's copy of the
     * same field.
     */
    public static String codeIdOnError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return codeId;
    }

    /**
     * Result is tested with instanceof in onRewardArrived, which is false for null, so no separate
     * null check is needed there.
     */
    public static AdListener2 listenerCheckOnRewardInvalid(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Null test in onAdVideoBarClick that guards both the statistics update and onAdClicked, so
     * clicks are not recorded without a listener.
     */
    public static AdListener2 listenerCheckOnClick(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Tag for the error log written when the SDK reports a load failure.
     */
    public static String logTagOnError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Tag for the debug log on the reward path where the int argument is zero.
     */
    public static String logTagOnRewardValid(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Returns the listener that gets the forwarded onSkippedVideo call.
     */
    public static AdListener2 listenerForSkip(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Statistics that onAdShow fills through setEnabledValue with the result of
     * ActivityAdTracker.unmatchKey for showKey.
     */
    public static AdStatistics statisticsOnShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = wrapper.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return statistics;
    }

    /**
     * Null test on the non-zero reward path. It is evaluated before compareAndSet, so a missing
     * listener leaves rewardGranted false.
     */
    public static AdListener2 listenerCheckOnRewardOther(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Returns the listener for onAdShowed once listenerCheckOnShow has passed.
     */
    public static AdListener2 listenerForShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Tag for the info log at the start of onVideoComplete.
     */
    public static String logTagOnVideoComplete(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Tag for the warning logged when onRewardArrived reports an unverified reward.
     */
    public static String logTagOnRewardInvalid(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Null test on the zero reward path. Because of the short-circuit, compareAndSet runs only
     * when a listener is present.
     */
    public static AdListener2 listenerCheckOnRewardValid(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Null test in onRewardVideoAdLoad; without a listener the ad is still stored and wired, but
     * onAdLoaded is not sent.
     */
    public static AdListener2 listenerCheckOnLoad(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Returns positionId for the video error log line.
     */
    public static String positionIdOnVideoError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return positionId;
    }

    /**
     * Returns the listener that onRewardArrived casts to AdListener; it is called only after the
     * instanceof check on the same field has passed.
     */
    public static AdListener2 listenerForRewardInvalid(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Returns positionId for the show log line.
     */
    public static String positionIdOnShow(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return positionId;
    }

    /**
     * Tag for the info log in onVideoError.
     */
    public static String logTagOnVideoError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Forwards the combined code-and-message text to the inherited onLoadFailed(String). onError
     * calls it right after callLoadError.
     */
    public static void callLoadFailed(RewardVideoAdWrapper wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the listener that gets onVideoFinish from onVideoComplete.
     */
    public static AdListener2 listenerForVideoComplete(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Returns positionId for the video error log, beside positionIdOnVideoError's copy.
     */
    public static String codeIdOnVideoError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return codeId;
    }

    /**
     * Returns the listener for onRewardFinish on the zero reward path.
     */
    public static AdListener2 listenerForRewardValid(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Calls the inherited no-argument onLoadFailed. onError invokes it before the String overload,
     * so that order is kept for every load error.
     */
    public static void callLoadError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.onLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Gives onVideoError the application object for the AppHelper flush.
     */
    public static Application applicationOnVideoError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) wrapper.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return application;
    }

    /**
     * Returns positionId for the load error log line.
     */
    public static String positionIdOnError(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return positionId;
    }

    /**
     * Tag for the info log in onAdVideoBarClick.
     */
    public static String logTagOnBarClick(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onAdLoaded after the ad has been stored and its listeners
     * attached.
     */
    public static AdListener2 listenerForLoad(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Statistics that onAdShow marks through setOptionalFlag with the isDuplicate result.
     */
    public static AdStatistics statisticsForDuplicate(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = wrapper.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return statistics;
    }

    /**
     * Null test in onVideoComplete. It guards only onVideoFinish; the AppHelper flush runs either
     * way.
     */
    public static AdListener2 listenerCheckOnVideoComplete(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Tag for the info log in onRewardVideoAdLoad.
     */
    public static String logTagOnAdLoad(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    /**
     * Passes the message built in onVideoError to the inherited reportState. It runs before
     * dispatchShowError, so the state is reported before the listener hears of the failure.
     */
    public static void callShowFailed(RewardVideoAdWrapper wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.reportState(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns positionId for the load log line.
     */
    public static String positionIdOnAdLoad(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionId = wrapper.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return positionId;
    }

    // Reads a JSONObject out of the loaded ad's internal objects by reflection.
    @Override // unnamed.AbstractCsjBiddingAd
    public Object getMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two field reads and one method call, starting from rewardVideoAd, and casts the
        // result to JSONObject. A different result type throws ClassCastException, which the
        // Throwable clause lets escape to the caller.
        Object obj = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[0], new byte[0])).get()).field(StringDecoder.decode(new byte[0], new byte[0])).get()).method(StringDecoder.decode(new byte[0], new byte[0])).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    @Override // unnamed.AbstractCsjBiddingAd
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token request uses the same slot that doLoad builds, with the flag true and the
        // value 7 passed unchanged to the SDK.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }

    @Override // unnamed.AbstractCsjBiddingAd
    public void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts an asynchronous load. Nothing is stored here; the ad and its interaction listener
        // are set only in onRewardVideoAdLoad, so showAd has no effect until that callback has
        // run.
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            // On a load failure this logs the class name, both position id fields, the SDK code
            // and message, then reports failure through both onLoadFailed overloads.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // The log joins the class simple name, the two position id values, the int code
                // and the message with separators.
                Logger3.error(RewardVideoAdWrapper.logTagOnError(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.positionIdOnError(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.codeIdOnError(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                // The no-argument overload goes first; callLoadFailed then passes the joined code
                // and message.
                RewardVideoAdWrapper.callLoadError(RewardVideoAdWrapper.this);
                // For example, code 20001 and message "no fill" reach onLoadFailed as 20001, a
                // separator, then "no fill".
                RewardVideoAdWrapper.callLoadFailed(RewardVideoAdWrapper.this, i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Interaction listener for one loaded ad. Because it is an inner class of the load
            // callback, every method reaches the wrapper through RewardVideoAdWrapper.this.
            public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

                /**
                 * Package-private so that only the load callback creates it.
                 */
                RewardInteractionListener() {
                }

                /**
                 * When the ad becomes visible, this logs it, records tracker results in the
                 * statistics, tells the listener and records the page URL with AppHelper.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                public void onAdShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The log carries positionId twice, read through positionIdOnShow and
                    // codeIdOnShow.
                    Logger3.info(RewardVideoAdWrapper.logTagOnAdShow(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.positionIdOnShow(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.codeIdOnShow(RewardVideoAdWrapper.this));
                    // Uses the same showKey that showAd passed to addRule just before showing, and
                    // stores the tracker's answer on the statistics.
                    RewardVideoAdWrapper.statisticsOnShow(RewardVideoAdWrapper.this).setEnabledValue(ActivityAdTracker.getInstance().unmatchKey(RewardVideoAdWrapper.this.showKey));
                    // The duplicate check combines a fixed name with the statistics' getNote2
                    // value, and its result goes to setOptionalFlag.
                    RewardVideoAdWrapper.statisticsForDuplicate(RewardVideoAdWrapper.this).setOptionalFlag(ActivityAdTracker.getInstance().isDuplicate(StringDecoder.decode(new byte[0], new byte[0]), RewardVideoAdWrapper.statisticsForNote(RewardVideoAdWrapper.this).getNote2()));
                    // The statistics updates above run even when no listener is set; only
                    // onAdShowed depends on this check.
                    if (RewardVideoAdWrapper.listenerCheckOnShow(RewardVideoAdWrapper.this) != null) {
                        RewardVideoAdWrapper.listenerForShow(RewardVideoAdWrapper.this).onAdShowed();
                    }
                    // Records pageState's URL, or an empty string when pageState is null, so the
                    // record call always gets a non-null argument.
                    AppHelper.getInstance(RewardVideoAdWrapper.applicationOnShow(RewardVideoAdWrapper.this)).record(RewardVideoAdWrapper.adConfigCheckOnShow(RewardVideoAdWrapper.this) != null ? RewardVideoAdWrapper.adConfigOnShow(RewardVideoAdWrapper.this).getUrl() : "");
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                /**
                 * On a click, this logs it and, only when a listener exists, marks the statistics
                 * and reports onAdClicked.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                public void onAdVideoBarClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger3.info(RewardVideoAdWrapper.logTagOnBarClick(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[0], new byte[0]));
                    if (RewardVideoAdWrapper.listenerCheckOnClick(RewardVideoAdWrapper.this) != null) {
                        // The isSizeStable result is stored before onAdClicked, so the listener
                        // sees updated statistics.
                        RewardVideoAdWrapper.statisticsOnClick(RewardVideoAdWrapper.this).setFlagged(ActivityAdTracker.getInstance().isSizeStable());
                        RewardVideoAdWrapper.listenerForClick(RewardVideoAdWrapper.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                /**
                 * On close, the listener receives onVideoFinish, then the statistics are marked,
                 * then onAdClosed follows. After a full play the listener can get onVideoFinish
                 * from both onVideoComplete and this method.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                public void onAdClose() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger3.info(RewardVideoAdWrapper.logTagOnAdClose(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[0], new byte[0]));
                    if (RewardVideoAdWrapper.listenerCheckOnClose(RewardVideoAdWrapper.this) != null) {
                        // onVideoFinish fires on every close with a listener, whether or not the
                        // video played to the end.
                        RewardVideoAdWrapper.listenerForClose(RewardVideoAdWrapper.this).onVideoFinish();
                        RewardVideoAdWrapper.statisticsOnClose(RewardVideoAdWrapper.this).setFlagged(ActivityAdTracker.getInstance().isSizeStable());
                        // onAdClosed is the last event this wrapper sends for a close.
                        RewardVideoAdWrapper.listenerForAdClosed(RewardVideoAdWrapper.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                /**
                 * On playback end, this logs it, tells the listener through onVideoFinish and
                 * flushes AppHelper.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                public void onVideoComplete() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger3.info(RewardVideoAdWrapper.logTagOnVideoComplete(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[0], new byte[0]));
                    if (RewardVideoAdWrapper.listenerCheckOnVideoComplete(RewardVideoAdWrapper.this) != null) {
                        RewardVideoAdWrapper.listenerForVideoComplete(RewardVideoAdWrapper.this).onVideoFinish();
                    }
                    // The flush sits outside the listener check, so it runs even with no listener.
                    AppHelper.getInstance(RewardVideoAdWrapper.applicationOnVideoComplete(RewardVideoAdWrapper.this)).flush();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                /**
                 * On a playback error, this clears the tracker key, logs, flushes AppHelper,
                 * reports the state with an expiry note when it applies, and finally notifies the
                 * listener with code -500.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                public void onVideoError() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The unmatchKey result is discarded here; unlike onAdShow, nothing is written
                    // to the statistics.
                    ActivityAdTracker.getInstance().unmatchKey(RewardVideoAdWrapper.this.showKey);
                    Logger3.info(RewardVideoAdWrapper.logTagOnVideoError(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.positionIdOnVideoError(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.codeIdOnVideoError(RewardVideoAdWrapper.this));
                    // The flush happens before any failure is reported.
                    AppHelper.getInstance(RewardVideoAdWrapper.applicationOnVideoError(RewardVideoAdWrapper.this)).flush();
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(new byte[0], new byte[0]));
                    // The suffix is added only when an ad is held and the clock is past its
                    // expiration timestamp. With expiration 1000 and now 1500 it is appended; with
                    // now 900, or no ad, an empty string is appended.
                    sb.append((RewardVideoAdWrapper.this.rewardVideoAd == null || System.currentTimeMillis() <= RewardVideoAdWrapper.this.rewardVideoAd.getExpirationTimestamp()) ? "" : StringDecoder.decode(new byte[0], new byte[0]));
                    // State reporting comes before dispatchShowError, so the two failure signals
                    // always arrive in this order.
                    RewardVideoAdWrapper.callShowFailed(RewardVideoAdWrapper.this, sb.toString());
                    // The code -500 is fixed, whatever the cause of the video error.
                    RewardVideoAdWrapper.dispatchShowError(RewardVideoAdWrapper.this, -500, StringDecoder.decode(new byte[0], new byte[0]));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                /**
                 * This deprecated callback only logs the verify flag; rewards are handled only in
                 * onRewardArrived.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                @Deprecated
                public void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger3.debug(RewardVideoAdWrapper.logTagOnRewardVerify(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[0], new byte[0]) + z);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                /**
                 * Skip events are forwarded unchanged when a listener is present, and nothing else
                 * is recorded.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (RewardVideoAdWrapper.listenerCheckOnSkip(RewardVideoAdWrapper.this) != null) {
                        RewardVideoAdWrapper.listenerForSkip(RewardVideoAdWrapper.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                /**
                 * The reward decision is made here. With the verify flag set, the int argument
                 * picks one of two logging paths, and each path grants through the rewardGranted
                 * flag. With the flag clear, the failure goes only to AdListener subtypes.
                 */
                @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                public void onRewardArrived(boolean z, int i, Bundle bundle) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The bundle is read unconditionally, so a null bundle throws
                    // NullPointerException before any branch runs.
                    int i2 = bundle.getInt(StringDecoder.decode(new byte[0], new byte[0]));
                    String string = bundle.getString(StringDecoder.decode(new byte[0], new byte[0]));
                    String string2 = bundle.getString(StringDecoder.decode(new byte[0], new byte[0]));
                    int i3 = bundle.getInt(StringDecoder.decode(new byte[0], new byte[0]));
                    float f = bundle.getFloat(StringDecoder.decode(new byte[0], new byte[0]));
                    // The info log carries the flag, the int argument, the second string and the
                    // values read into i3 and f; the first string appears only in the warning
                    // below.
                    Logger3.info(RewardVideoAdWrapper.logTagOnRewardArrived(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[0], new byte[0]) + z + StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + string2 + StringDecoder.decode(new byte[0], new byte[0]) + i3 + StringDecoder.decode(new byte[0], new byte[0]) + f);
                    // Verified rewards go to the listener; unverified ones only produce a warning
                    // and an optional error callback.
                    if (z) {
                        // The zero branch logs at debug level before granting; the other branch
                        // grants without that log.
                        if (i == 0) {
                            Logger3.debug(RewardVideoAdWrapper.logTagOnRewardValid(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[0], new byte[0]) + string2 + StringDecoder.decode(new byte[0], new byte[0]) + i3);
                            // compareAndSet(false, true) succeeds for the first caller only. The
                            // first verified callback flips the flag and calls onRewardFinish;
                            // later ones find it true and skip the call, even from the other
                            // branch.
                            if (RewardVideoAdWrapper.listenerCheckOnRewardValid(RewardVideoAdWrapper.this) != null && RewardVideoAdWrapper.this.rewardGranted.compareAndSet(false, true)) {
                                RewardVideoAdWrapper.listenerForRewardValid(RewardVideoAdWrapper.this).onRewardFinish();
                            }
                        } else if (RewardVideoAdWrapper.listenerCheckOnRewardOther(RewardVideoAdWrapper.this) != null && RewardVideoAdWrapper.this.rewardGranted.compareAndSet(false, true)) {
                            // Shares the rewardGranted flag with the zero branch, so between the
                            // two branches the listener hears onRewardFinish at most once.
                            RewardVideoAdWrapper.listenerForRewardOther(RewardVideoAdWrapper.this).onRewardFinish();
                        }
                    } else {
                        // The warning carries the int and string read first from the bundle, the
                        // same values that form the CodeLabel below.
                        Logger3.warn(RewardVideoAdWrapper.logTagOnRewardInvalid(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[0], new byte[0]) + i2 + StringDecoder.decode(new byte[0], new byte[0]) + string);
                        // Plain AdListener2 listeners get no callback for an unverified reward;
                        // only AdListener subtypes receive onAdError.
                        if (RewardVideoAdWrapper.listenerCheckOnRewardInvalid(RewardVideoAdWrapper.this) instanceof AdListener) {
                            ((AdListener) RewardVideoAdWrapper.listenerForRewardInvalid(RewardVideoAdWrapper.this)).onAdError(new CodeLabel(i2, string));
                        }
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456608L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            }

            // Cache notification with no action here; the ad has already been stored in
            // onRewardVideoAdLoad.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // The overload that receives the ad also takes no action; the ad is taken only from
            // onRewardVideoAdLoad.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // On a successful load, this stores the ad, applies its extras, attaches the download
            // and interaction listeners, then notifies onAdLoaded, so the listener hears of the
            // load only once the ad is ready to show.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.info(RewardVideoAdWrapper.logTagOnAdLoad(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.getClass().getSimpleName() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.positionIdOnAdLoad(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdWrapper.codeIdOnAdLoad(RewardVideoAdWrapper.this));
                // From here on, showAd and the expiry check in onVideoError can use the ad.
                RewardVideoAdWrapper.this.rewardVideoAd = tTRewardVideoAd;
                // Passes the SDK's own getMediaExtraInfo result to the inherited applyExtras. This
                // is separate from the reflective read in this class's getMediaExtraInfo override.
                RewardVideoAdWrapper.this.applyExtras(tTRewardVideoAd.getMediaExtraInfo());
                // A new AppDownloadListener is attached to each loaded ad.
                RewardVideoAdWrapper.this.rewardVideoAd.setDownloadListener(new AppDownloadListener());
                TTRewardVideoAd tTRewardVideoAd2 = RewardVideoAdWrapper.this.rewardVideoAd;
                RewardVideoAdWrapper rewardVideoAdWrapper = RewardVideoAdWrapper.this;
                // The listener is kept in a field so that showAd can register it again before
                // showing.
                rewardVideoAdWrapper.interactionListener = new RewardInteractionListener();
                // Registering here means events are delivered even if showAd is never called for
                // this ad.
                tTRewardVideoAd2.setRewardAdInteractionListener(rewardVideoAdWrapper.interactionListener);
                // Without a listener the ad is still kept and wired; only the notification is
                // skipped.
                if (RewardVideoAdWrapper.listenerCheckOnLoad(RewardVideoAdWrapper.this) != null) {
                    RewardVideoAdWrapper.listenerForLoad(RewardVideoAdWrapper.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Shows the loaded ad in the given activity. It does nothing when no ad has loaded yet or the
     * activity is null.
     */
    @Override // unnamed.AbstractCsjBiddingAd
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both values must be non-null; otherwise the call returns quietly without reporting a
        // failure.
        if (this.rewardVideoAd != null && activity != null) {
            // Registers the listener stored at load time again, so the ad reports to this
            // wrapper's callbacks when shown.
            this.rewardVideoAd.setRewardAdInteractionListener(this.interactionListener);
            // The key must be registered before showRewardVideoAd, because onAdShow can fire
            // during the show and passes the same key to unmatchKey.
            ActivityAdTracker.getInstance().addRule(this.showKey, this.ruleList);
            // The SDK call comes last, after listener and rule setup.
            this.rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reports readiness without consulting rewardVideoAd or its expiration timestamp.
     */
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // The value is the constant true in every state, including before any load.
        return true;
    }
}
