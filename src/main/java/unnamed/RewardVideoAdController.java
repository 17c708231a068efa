/*
 * Wraps one reward-video ad from the KsAdSDK for a mediation layer: doLoad hands the request to
 * runWhenReady, the load listener stores the first returned ad, and showAd plays it while
 * forwarding each playback event to the shared listener from the superclass. A load failure or an
 * empty result resets state through resetState and reports through onLoadFailed. The cacheKey and
 * extraTags built in the constructor are registered with ActivityAdTracker just before playback
 * and looked up again when the video starts or fails. The many static accessors let the anonymous
 * SDK listeners reach this controller's fields and superclass members by passing
 * RewardVideoAdController.this.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields read here but not declared here (listener, logTag, statistics, soundMode) and the calls
 * runWhenReady, buildScene, applyExtraData, resetState, onLoadFailed and reportState all come from
 * KsBiddingAdapter or its ancestors.
 */
public class RewardVideoAdController extends KsBiddingAdapter {

    /**
     * 快手激励视频广告
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * 广告缓存键
     */
    private String cacheKey;

    /**
     * 拓展标签
     */
    private ArrayList<String> extraTags;

    /**
     * All arguments go straight to the superclass constructor; only the tracker key and tag list
     * are built here.
     */
    public RewardVideoAdController(Context context, BaseAdLoader2 baseAdLoader,
                                  PositionConfigBean.PositionConfigItem codeConfig, AdListener2 listener, PageState state,
                                  String slotKey) {
        super(context, baseAdLoader, codeConfig, listener, state, slotKey);
        // The key joins a decoded prefix, the position type from codeConfig and this instance's
        // hashCode(), so two controllers for the same position type get different keys whenever
        // their hash codes differ; showAd, onVideoPlayStart and onVideoPlayError all use this same
        // string.
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + codeConfig
                .getAdPositionType() + hashCode();
        // The list holds exactly one decoded tag and is handed unchanged, with cacheKey, to
        // ActivityAdTracker.addRule in showAd.
        extraTags = new ArrayList<>();
        extraTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true on every call; nothing in this class changes the result.
     */
    public boolean isRewardEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The ad's AdInfo is read by reflection because KsRewardVideoAd is used here only through its
     * interface; the field name is decoded at call time.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the runtime class of the stored ad, so this throws NullPointerException if called
        // before onRewardVideoAdLoad has stored an ad.
        Class<?> clazz = rewardVideoAd.getClass();
        // getDeclaredField only searches the exact runtime class, not its superclasses, so a
        // missing field raises NoSuchFieldException, which the Throwable clause passes to the
        // caller.
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo; a
        // null field value is returned as null.
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Loading is not started directly: requestRewardAd is handed to runWhenReady, so when the
     * request actually runs depends on that superclass method.
     */
    @Override
    public void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The method reference binds this instance, so the deferred request stores its result on
        // this controller.
        runWhenReady(this::requestRewardAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求激励视频广告
     */
    private void requestRewardAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(),
                new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The message is the SDK error code, a decoded separator and the SDK
                        // message, in that order.
                        LogUtil.error(getLoadErrorLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // State is reset before the failure is reported, so anything reacting to
                        // onLoadFailed already sees a cleared controller.
                        releaseAd(RewardVideoAdController.this);
                        // The failure text repeats the code and message, e.g. code 40003 with
                        // message "no fill" becomes "40003", separator, "no fill".
                        reportLoadFailure(RewardVideoAdController.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959455750L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.error(getLoadLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null list, an empty list, or a list whose first entry is null all take
                        // the empty-result branch.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            // The ad is stored before applyExtraData and onAdLoaded run, so showAd
                            // and getAdInfo can use it as soon as the listener hears about the
                            // load.
                            setRewardVideoAd(RewardVideoAdController.this, list.get(0));
                            // The SDK's media extra info of the newly stored ad is passed to the
                            // superclass.
                            applyExtraData(getRewardVideoAd(RewardVideoAdController.this).getMediaExtraInfo());
                            // getLoadCheckCallback and getClickCallback both read the same
                            // listener field, so the null check guards the call that follows.
                            if (getLoadCheckCallback(RewardVideoAdController.this) != null) {
                                getClickCallback(RewardVideoAdController.this).onAdLoaded();
                            }
                        } else {
                            // The empty case mirrors onError: reset first, then report through
                            // onLoadFailed, but with only a decoded message and no code.
                            releaseAdOnEmpty(RewardVideoAdController.this);
                            reportEmptyLoad(RewardVideoAdController.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959455750L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // Required by the SDK listener interface; no state changes here.
                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959455750L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports availability as true on every call, whether or not an ad has loaded; showAd does its
     * own checks.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Playback needs all three: a stored ad, the SDK reporting it enabled, and a non-null
     * activity; if any is missing the method returns without showing anything or notifying the
     * listener.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is attached before showRewardVideoAd so that events raised
            // as soon as playback begins are not lost.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.info(getClickLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // When the listener is set, the click first updates the shared statistics flag
                    // from ActivityAdTracker's isSizeStable and only then forwards onAdClicked.
                    if (getClickCheckCallback(RewardVideoAdController.this) != null) {
                        getClickTracker(RewardVideoAdController.this).setFlagged(ActivityAdTracker.getInstance().isSizeStable());
                        getClickNotifyCallback(RewardVideoAdController.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.info(getDismissLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // getDismissCallback, getDismissTracker and getDismissAdCallback read the
                    // listener, statistics and listener fields respectively.
                    if (getDismissCallback(RewardVideoAdController.this) != null) {
                        getDismissTracker(RewardVideoAdController.this).setFlagged(ActivityAdTracker.getInstance().isSizeStable());
                        getDismissAdCallback(RewardVideoAdController.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // Only type 1 is passed on; every other type is logged as a warning and dropped.
                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.info(getExtraRewardLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    if (type == 1) {
                        // The success call is made only when the listener is non-null and is an
                        // AdListener; a plain AdListener2 gets no notification here.
                        if (getRewardCheckCallback(RewardVideoAdController.this) != null &&
                                getVerifyCallback(RewardVideoAdController.this) instanceof AdListener) {
                            getRewardVerifyCallback(RewardVideoAdController.this).onStimulateSuccess();
                        }
                    } else {
                        // The warning text puts the unhandled type between two decoded strings.
                        LogUtil.warn(getRewardVerifyLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // Play start updates two statistics values before notifying the listener, so a
                // listener reading statistics in onVideoStart sees the new values.
                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.info(getPlayStartLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clears the tracker entry registered under cacheKey by addRule in showAd; its
                    // boolean result is kept for the statistics.
                    boolean cacheResult = ActivityAdTracker.getInstance().unmatchKey(
                            getCacheKey(RewardVideoAdController.this));
                    // The unmatchKey result is stored on the shared statistics object through
                    // setEnabledValue.
                    getPlayTracker(RewardVideoAdController.this).setEnabledValue(cacheResult);
                    // Checks a decoded label against the position label held in statistics; the
                    // result is stored through setOptionalFlag.
                    boolean isMatched = ActivityAdTracker.getInstance().isDuplicate(
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}), getPositionTracker(
                                    RewardVideoAdController.this).getPositionLabel());
                    getPlayStartTracker(RewardVideoAdController.this).setOptionalFlag(isMatched);
                    // onVideoStart runs only after both statistics updates and only when a
                    // listener is set.
                    if (getPlayStartCallback(RewardVideoAdController.this) != null) {
                        getPlayStartNotifyCallback(RewardVideoAdController.this).onVideoStart();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // Forwards the SDK's reward confirmation as onRewardFinish when a listener is set.
                @Override
                public void onRewardVerify() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.info(getRewardLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getRewardNotifyCallback(RewardVideoAdController.this) != null) {
                        getRewardTrigger(RewardVideoAdController.this).onRewardFinish();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // Step progress (step out of total) is received but changes no state and reaches
                // no listener.
                @Override
                public void onRewardStepVerify(int step, int total) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // A playback error makes three reports: the tracker entry is cleared, the
                // superclass reportState gets the text, and notifyPlayError tells the listener.
                @Override
                public void onVideoPlayError(int code, int extra) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The same key is cleared as in onVideoPlayStart; here the boolean result is
                    // not stored.
                    ActivityAdTracker.getInstance().unmatchKey(getCacheKey(RewardVideoAdController.this));
                    LogUtil.info(getPlayErrorLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The state text is code, separator, extra, e.g. code 2 with extra 5 gives
                    // "2", separator, "5".
                    reportPlayFailure(RewardVideoAdController.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The code travels as a separate argument while the message holds only a
                    // decoded prefix and extra, so AdListener receivers get both and plain
                    // AdListener2 receivers see only the message.
                    notifyPlayError(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // Forwards the end of playback as onVideoFinish when a listener is set.
                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.info(getPlayEndLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getPlayEndCallback(RewardVideoAdController.this) != null) {
                        getPlayEndNotifyCallback(RewardVideoAdController.this).onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // A skip to the end is forwarded as onSkippedVideo when a listener is set; the
                // duration argument is not passed on.
                @Override
                public void onVideoSkipToEnd(long duration) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtil.info(getSkipLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getSkipCheckCallback(RewardVideoAdController.this) != null) {
                        getSkipCallback(RewardVideoAdController.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959455751L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
            // The play config is built fresh on every showAd call.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    // 竖屏激励视频广告
                    .showLandscape(false)
                    .build();
            // 设置音量：0 保持默认，1 静音，其他值开启声音
            if (soundMode != 0) {
                // The SDK receives soundMode != 1, so soundMode 1 gives false and soundMode 2
                // gives true; for soundMode 0 the call is skipped and the SDK default stands.
                videoPlayConfig.setVideoSoundEnable(soundMode != 1);
            }
            // The rule is registered just before playback so that onVideoPlayStart and
            // onVideoPlayError find the cacheKey entry to clear.
            ActivityAdTracker.getInstance().addRule(cacheKey, extraTags);
            // Playback starts last, after the listener, the config and the tracker rule are all in
            // place.
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知播放失败
     */
    public void notifyPlayError(int code, String message) {
        // Turns a play error into the listener's failure callback; with no listener set nothing is
        // reported.
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied into a local so the null check, the type check and the call all use
        // one reference.
        AdListener2 listener = this.listener;
        if (listener != null) {
            // AdListener receivers get a CodeLabel carrying both code and message; any other
            // AdListener2 gets only the message through onAdFailed.
            if (listener instanceof AdListener) {
                ((AdListener) listener).onAdError(new CodeLabel(code, message));
            } else {
                listener.onAdFailed(message);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like every static accessor below, this takes the controller explicitly so the anonymous SDK
     * listeners can reach superclass fields; it returns logTag, the same value as every other
     * LogTag accessor.
     */
    public static String getLoadLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the shared statistics object; getClickTracker, getDismissTracker,
     * getPlayStartTracker and getPositionTracker return the same object, so flags set through one
     * are visible through all.
     */
    public static AdStatistics getPlayTracker(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = controller.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statistics;
    }

    /**
     * Returns the shared listener field, as do all the Callback, NotifyCallback and Trigger
     * accessors here; the names differ only by the event they are used for.
     */
    public static AdListener2 getPlayEndCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag; play errors are logged under the same tag as loads and clicks.
     */
    public static String getPlayErrorLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same listener field as the other callback accessors; used to send onSkippedVideo.
     */
    public static AdListener2 getSkipCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used together with an instanceof AdListener test before the extra-reward success call.
     */
    public static AdListener2 getVerifyCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Exposes the per-instance key built in the constructor, used for addRule's counterpart
     * unmatchKey.
     */
    public static String getCacheKey(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String cacheKey = controller.cacheKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheKey;
    }

    /**
     * Its null check guards the onVideoStart call made through getPlayStartNotifyCallback on the
     * same field.
     */
    public static AdListener2 getPlayStartCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Resets the controller through the superclass resetState; used on a load error.
     */
    public static void releaseAd(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same listener field; sends onVideoFinish when playback ends.
     */
    public static AdListener2 getPlayEndNotifyCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same listener field; despite the name, the load path uses it to send onAdLoaded.
     */
    public static AdListener2 getClickCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for skip messages.
     */
    public static String getSkipLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for play-end messages.
     */
    public static String getPlayEndLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for play-start messages.
     */
    public static String getPlayStartLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Its null check is the first of the two conditions before onStimulateSuccess.
     */
    public static AdListener2 getRewardCheckCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null-check partner of getSkipCallback; both read the listener field.
     */
    public static AdListener2 getSkipCheckCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for page-dismiss messages.
     */
    public static String getDismissLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Delegates to the superclass onLoadFailed; used with the "code, separator, message" text from
     * onError.
     */
    public static void reportLoadFailure(RewardVideoAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null-check partner of getDismissAdCallback.
     */
    public static AdListener2 getDismissCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same listener field; sends onAdClicked after the click flag is set.
     */
    public static AdListener2 getClickNotifyCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null-check partner of getClickNotifyCallback and gates the statistics update on clicks.
     */
    public static AdListener2 getClickCheckCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener field as getDismissCallback.
     */
    public static AdListener2 getDismissNotifyCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Statistics object whose flag is set from isSizeStable on each click when a listener is
     * present.
     */
    public static AdStatistics getClickTracker(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = controller.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statistics;
    }

    /**
     * Also calls resetState, like releaseAd; used when the SDK returns no usable ad.
     */
    public static void releaseAdOnEmpty(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Statistics object whose flag is set from isSizeStable on page dismiss.
     */
    public static AdStatistics getDismissTracker(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = controller.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statistics;
    }

    /**
     * Same listener field; target of onStimulateSuccess.
     */
    public static AdListener2 getRewardVerifyCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for reward-verify messages.
     */
    public static String getRewardLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Passes the play-error text to the superclass reportState, unlike the load paths, which use
     * onLoadFailed.
     */
    public static void reportPlayFailure(RewardVideoAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.reportState(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same call as reportLoadFailure, onLoadFailed, but the empty-result path passes only a
     * decoded message with no code.
     */
    public static void reportEmptyLoad(RewardVideoAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same listener field; target of onVideoStart.
     */
    public static AdListener2 getPlayStartNotifyCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads the stored ad, which stays null until a successful load; the load listener uses it to
     * fetch media extra info right after storing.
     */
    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        KsRewardVideoAd rewardVideoAd = controller.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Statistics object that receives the isDuplicate result through setOptionalFlag.
     */
    public static AdStatistics getPlayStartTracker(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = controller.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statistics;
    }

    /**
     * Null-check partner of getRewardTrigger for onRewardFinish.
     */
    public static AdListener2 getRewardNotifyCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same listener field; target of onAdClosed.
     */
    public static AdListener2 getDismissAdCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for click messages.
     */
    public static String getClickLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same listener field; target of onRewardFinish.
     */
    public static AdListener2 getRewardTrigger(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Replaces any previously stored ad without touching it and returns the value just stored.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdController controller, KsRewardVideoAd rewardVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.rewardVideoAd = rewardVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Returns logTag, used for the warning on extra-reward types other than 1.
     */
    public static String getRewardVerifyLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the position label checked by isDuplicate at play start; same statistics object as
     * the other trackers.
     */
    public static AdStatistics getPositionTracker(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatistics statistics = controller.statistics;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statistics;
    }

    /**
     * Returns logTag for every extra-reward callback, whatever the type.
     */
    public static String getExtraRewardLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null check made before onAdLoaded after a successful load.
     */
    public static AdListener2 getLoadCheckCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for load errors; load successes use getLoadLogTag, which returns the same
     * value.
     */
    public static String getLoadErrorLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455751L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
