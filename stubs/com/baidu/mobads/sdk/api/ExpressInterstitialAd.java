// Stand-in for com.baidu.mobads.sdk.api.ExpressInterstitialAd (Baidu ad SDK): load() answers with a placeholder
// interstitial; show(activity) puts it over the screen, reports exposure, then closes it (or a tap closes it).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private String appSid;
    private RequestParameters requestParameters;
    private boolean loaded;
    private boolean shown;
    private FrameLayout view;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters params) {
        requestParameters = params;
    }

    /**
     * This stub requests nothing: it answers on the main thread from the initialised flag and the
     * place id alone, unlike the Baidu SDK, which fetches the ad over the network.
     */
    public void load() {
        String why = BaiduStandIn.refusal(adPlaceId);
        BaiduStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (why != null) {
                listener.onNoAd(BaiduStandIn.code(adPlaceId), why);
                return;
            }
            loaded = true;
            shown = false;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            if (listener != null) {
                listener.onADExposureFailed();
            }
            return;
        }
        shown = true;
        view = BaiduStandIn.placeholder(activity);
        view.setOnClickListener(v -> close());
        content.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The stub closes the placeholder right after exposure, unlike the Baidu SDK, whose
        // interstitial stays up until the user closes it.
        BaiduStandIn.whenShown(view, () -> {
            if (listener != null) {
                listener.onADExposed();
            }
            BaiduStandIn.post(this::close);
        });
    }

    private void close() {
        if (view == null) {
            return;
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        listener = null;
    }
}
