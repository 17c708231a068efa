/*
 * Wraps the Baidu RewardVideoAd SDK object as a BaseAdLoader so the surrounding ad framework can
 * load, show, price and report it. loadAd creates and configures the SDK ad and registers an
 * anonymous listener. From then on the SDK drives the flow through that listener, whose callbacks
 * forward events to the single AdListener2 held by the base class and report failures through
 * inherited methods. The SDK ad instance is the state these methods share, and it exists only
 * after loadAd: showAd and createAdObject need loadAd to have run first, while onBiddingLoss skips
 * its SDK report until then. The static accessors at the end each read or write one inherited
 * field or method on behalf of the listener code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度全屏视频广告实现
 *
 * Every method measures its own run time and prints it only when it exceeds
 * an implausibly large threshold.
 */
public class RewardVideoLoader extends BaseAdLoader {

    /**
     * SDK ad instance, null until loadAd assigns it; a second loadAd call replaces it with a fresh
     * instance and listener.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to BaseAdLoader, which keeps the context, listener, position
     * config and ids that loadAd and the callbacks read later.
     */
    public RewardVideoLoader(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, PageState from, String slotId) {
        super(context, baseAdLoader2, positionConfigItem, adListener, from, slotId);
    }

    /**
     * Availability is decided entirely by the base class; the SDK ad itself is not consulted here.
     */
    @Override
    public boolean isAvailable() {
        long time = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Reports the fixed FULL_VIDEO source type for every instance, whatever the position config
     * holds.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Builds the SDK ad with positionId and a listener, sets its options, then requests it; the
     * result arrives later through the listener callbacks, not through this method's return.
     */
    @Override
    public void loadAd() {
        long time = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            // Runs when the SDK reports the ad on screen: it notifies the framework, then tells
            // the SDK this ad won the bid.
            @Override
            public void onAdShow() {
                long time = System.currentTimeMillis();
                LogUtil.info(getShowTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                if (getShowListener(RewardVideoLoader.this) != null) {
                    getShowCallback(RewardVideoLoader.this).onAdShowed();
                }
                // Guards the bidding report; when the ad field is null, only the show notification
                // above is sent.
                if (getRewardVideoAd(RewardVideoLoader.this) != null) {
                    LogUtil.debug(getShowLogTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPositionID() + StringCodec.decode(new byte[]{}, new byte[]{}) + getSlotId(RewardVideoLoader.this) + StringCodec.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoLoader.this).getECPMLevel());
                    // The winning price reported to the SDK is the ad's own eCPM level, so the
                    // value logged on the line above and the value reported are the same.
                    getRewardVideoAd(RewardVideoLoader.this).biddingSuccess(getRewardVideoAd(RewardVideoLoader.this).getECPMLevel());
                }
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument from the SDK is not used; closing only logs and forwards
            // onAdClosed when a listener is set.
            @Override
            public void onAdClose(float v) {
                long time = System.currentTimeMillis();
                LogUtil.info(getCloseTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                if (getCloseListener(RewardVideoLoader.this) != null) {
                    getCloseCallback(RewardVideoLoader.this).onAdClosed();
                }
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Stores the SDK's failure text through reportState before calling onLoadFailed, so
            // the reason is already recorded when the base class handles the failure.
            @Override
            public void onAdFailed(String s) {
                long time = System.currentTimeMillis();
                LogUtil.error(getFailedTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}) + s);
                setFailReason(RewardVideoLoader.this, s);
                notifyLoadFailed(RewardVideoLoader.this);
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long time = System.currentTimeMillis();
                LogUtil.info(getClickTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(RewardVideoLoader.this) != null) {
                    getClickCallback(RewardVideoLoader.this).onAdClicked();
                }
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The framework's onAdLoaded is sent from onVideoDownloadSuccess instead,
            // so a load counts as finished only once the video itself has downloaded.
            @Override
            public void onAdLoaded() {
                long time = System.currentTimeMillis();
                LogUtil.info(getLoadedTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A video download failure takes the same onLoadFailed path as a request failure, but
            // its recorded message comes from a fixed codec string rather than from SDK text.
            @Override
            public void onVideoDownloadFailed() {
                long time = System.currentTimeMillis();
                LogUtil.error(getDownloadFailedTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                setErrorMessage(RewardVideoLoader.this, StringCodec.decode(new byte[]{}, new byte[]{}));
                notifyDownloadFailed(RewardVideoLoader.this);
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Marks the point where the ad is ready to show. In bidding mode the price must be
            // stored before onAdLoaded fires, so a listener that compares bids on load already
            // sees this loader's eCPM.
            @Override
            public void onVideoDownloadSuccess() {
                long time = System.currentTimeMillis();
                LogUtil.info(getVideoDownloadSuccessTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                if (isBiddingMode()) {
                    // The SDK gives the eCPM level as a string; parsePrice converts it to the
                    // double that setBiddingEcpm stores.
                    double price = parsePrice(getRewardVideoAd(RewardVideoLoader.this).getECPMLevel());
                    setBiddingPrice(RewardVideoLoader.this, price);
                }
                if (getLoadListener(RewardVideoLoader.this) != null) {
                    getLoadCallback(RewardVideoLoader.this).onAdLoaded();
                }
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps the SDK's play-completion event to the framework's onVideoFinish.
            @Override
            public void playCompletion() {
                long time = System.currentTimeMillis();
                LogUtil.info(getCompleteTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                if (getCompleteListener(RewardVideoLoader.this) != null) {
                    getCompleteCallback(RewardVideoLoader.this).onVideoFinish();
                }
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long time = System.currentTimeMillis();
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is not used; a skip is forwarded as onSkippedVideo when a
            // listener is set.
            @Override
            public void onAdSkip(float v) {
                long time = System.currentTimeMillis();
                LogUtil.info(getSkipTag(RewardVideoLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                if (getSkipListener(RewardVideoLoader.this) != null) {
                    getSkipCallback(RewardVideoLoader.this).onSkippedVideo();
                }
                long timeResult = System.currentTimeMillis() - time;
                if (timeResult > 1711959455729L){
                    System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The app id comes from the global config's long setting and is applied to every ad this
        // loader creates.
        rewardVideoAd.setAppSid(AppManager.getConfig().getLongSetting());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // User id and extra info go to the SDK with the request; extra info carries the position
        // id.
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getPositionId());
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // load() comes after all setters so the request is sent with the full configuration.
        rewardVideoAd.load();
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Activity argument is not passed on; the SDK shows the ad on its own. Calling this before
     * loadAd dereferences a null field.
     */
    @Override
    public void showAd(Activity activity) {
        long time = System.currentTimeMillis();
        rewardVideoAd.show();
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks two levels of private fields on the SDK ad and returns the inner object. The field
     * lookup depends on the SDK's internal layout, and any reflection error is thrown to the
     * caller through the throws clause.
     */
    @Override
    public Object createAdObject() throws Throwable {
        long time = System.currentTimeMillis();
        // reads a nested private field of the SDK ad object by reflection
        Object innerAd = ReflectUtils.reflect(rewardVideoAd).field(StringCodec.decode(new byte[]{}, new byte[]{})).get();
        Object adInfo = ReflectUtils.reflect(innerAd).field(StringCodec.decode(new byte[]{}, new byte[]{})).get();
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Runs the base-class loss handling first, then tells the SDK it lost, with the price and a
     * report map built from the winning loader.
     */
    @Override
    public void onBiddingLoss(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        super.onBiddingLoss(adLoader);
        // Before loadAd there is no SDK ad to report to, so only the base-class handling runs.
        if (rewardVideoAd != null) {
            // The loss price is sent as the string from getPriceStatus, not as a number.
            String price = getPriceStatus();
            // Built from the winning loader passed in, so the SDK receives details about the
            // winner rather than about this loader.
            HashMap hashMap = this.buildReportMap(adLoader);
            LogUtil.debug(logTag, StringCodec.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPositionID() + StringCodec.decode(new byte[]{}, new byte[]{}) + positionId + StringCodec.decode(new byte[]{}, new byte[]{}) + price + StringCodec.decode(new byte[]{}, new byte[]{}) + hashMap.toString());
            rewardVideoAd.biddingFail(price, hashMap);
        }
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * This accessor and every other get…Listener or get…Callback accessor below return the same
     * inherited listener field. A callback's null check and its call therefore see the same
     * object, unless the field is changed between the two reads.
     */
    public static AdListener2 getLoadListener(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Same listener field as getCloseListener; onAdClose checks that one, then calls through this
     * one.
     */
    public static AdListener2 getCloseCallback(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Paired with getClickListener in onAdClick: the check uses that accessor, and the call uses
     * this one.
     */
    public static AdListener2 getClickCallback(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Every …Tag accessor returns the inherited logTag, so all of the listener's log lines share
     * one tag.
     */
    public static String getVideoDownloadSuccessTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Takes a boxed Double; onVideoDownloadSuccess passes a primitive double, which is autoboxed,
     * so the value can never be null on that path.
     */
    public static void setBiddingPrice(RewardVideoLoader object, Double value){
        long time = System.currentTimeMillis();
        object.setBiddingEcpm(value);
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Used by onAdSkip after getSkipListener has confirmed the field is non-null.
     */
    public static AdListener2 getSkipCallback(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    public static String getLoadedTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    public static String getClickTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Tag for onAdShow's info line; getShowLogTag returns the same value for the bidding debug
     * line.
     */
    public static String getShowTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * onAdShow calls onAdShowed through this accessor only after getShowListener has returned
     * non-null.
     */
    public static AdListener2 getShowCallback(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Records the download-failure message through reportState, the same inherited call that
     * setFailReason uses for request failures.
     */
    public static void setErrorMessage(RewardVideoLoader object, String value){
        long time = System.currentTimeMillis();
        object.reportState(value);
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns the live SDK ad field, which is null before loadAd; onAdShow null-checks the result,
     * while onVideoDownloadSuccess uses it directly.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        RewardVideoAd rtnObj =object.rewardVideoAd;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    public static String getShowLogTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * onVideoDownloadSuccess sends onAdLoaded through this accessor after getLoadListener returns
     * non-null.
     */
    public static AdListener2 getLoadCallback(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    public static AdListener2 getSkipListener(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    public static AdListener2 getClickListener(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    public static AdListener2 getCloseListener(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Returns positionId, the same id passed to the SDK constructor in loadAd, not a separately
     * stored slot id.
     */
    public static String getSlotId(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.positionId;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Tag for the error line in onAdFailed, which also appends the SDK's failure text.
     */
    public static String getFailedTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Called from onAdFailed with the SDK's text, before notifyLoadFailed, so the reason is
     * recorded before the failure is signalled.
     */
    public static void setFailReason(RewardVideoLoader object, String value){
        long time = System.currentTimeMillis();
        object.reportState(value);
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Used by playCompletion to send onVideoFinish once getCompleteListener has confirmed a
     * listener exists.
     */
    public static AdListener2 getCompleteCallback(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    public static String getCloseTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Null check for onAdShow; when this returns null, the show notification is skipped, but the
     * bidding report still runs.
     */
    public static AdListener2 getShowListener(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Signals a failed request by calling the inherited onLoadFailed.
     */
    public static void notifyLoadFailed(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        object.onLoadFailed();
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static String getSkipTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Identical in effect to notifyLoadFailed: a download failure ends the load through the same
     * onLoadFailed call.
     */
    public static void notifyDownloadFailed(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        object.onLoadFailed();
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static String getDownloadFailedTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Null check for playCompletion; with no listener set, completion is only logged.
     */
    public static AdListener2 getCompleteListener(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        AdListener2 rtnObj =object.listener;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
    /**
     * Tag for the info line logged when playback completes.
     */
    public static String getCompleteTag(RewardVideoLoader object){
        long time = System.currentTimeMillis();
        String rtnObj =object.logTag;
        long timeResult = System.currentTimeMillis() - time;
        if (timeResult > 1711959455722L){
            System.out.println(timeResult+ StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return rtnObj;
    }
}
