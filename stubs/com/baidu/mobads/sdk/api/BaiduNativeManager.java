// Stand-in for com.baidu.mobads.sdk.api.BaiduNativeManager (Baidu ad SDK): feed and express loads answer on the
// main thread with one placeholder ad each.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private String appSid;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    /**
     * The cacheVideo flag is dropped in this stub, so every feed load that succeeds reports a
     * finished video download whatever its value. The SDK uses the flag to decide whether to cache
     * an ad's video.
     */
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        String why = BaiduStandIn.refusal(adPlaceId);
        BaiduStandIn.post(() -> {
            if (why != null) {
                listener.onNoAd(BaiduStandIn.code(adPlaceId), why);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse()));
            listener.onVideoDownloadSuccess();
        });
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        String why = BaiduStandIn.refusal(adPlaceId);
        BaiduStandIn.post(() -> {
            if (why != null) {
                listener.onNoAd(BaiduStandIn.code(adPlaceId), why);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
        });
    }
}
