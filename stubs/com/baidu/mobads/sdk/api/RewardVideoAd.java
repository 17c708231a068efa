// Stand-in for com.baidu.mobads.sdk.api.RewardVideoAd (Baidu ad SDK): load() answers with a placeholder ad
// (loaded, video cached); show() fires show, play completion, reward verified and close in that order.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private String appSid;
    private String userId;
    private String extraInfo;
    private int downloadAppConfirmPolicy;
    private RequestParameters requestParameters;
    private boolean loaded;
    private boolean shown;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void setRequestParameters(RequestParameters params) {
        requestParameters = params;
    }

    public void load() {
        // No request is made in this stub: success depends only on the initialised flag and the
        // place id.
        String why = BaiduStandIn.refusal(adPlaceId);
        BaiduStandIn.post(() -> {
            if (why != null) {
                listener.onAdFailed(why);
                return;
            }
            loaded = true;
            shown = false;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        shown = true;
        // No video plays in this stub: show, completion, a granted reward and close with play
        // scale 1 follow at once, unlike the Baidu SDK, which plays the ad full screen.
        BaiduStandIn.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
