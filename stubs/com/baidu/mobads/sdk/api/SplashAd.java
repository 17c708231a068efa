// Stand-in for com.baidu.mobads.sdk.api.SplashAd (Baidu ad SDK): load() answers with a placeholder splash
// (loaded, cached); show(container) presents it and dismisses it after its count-down or on a tap.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

public class SplashAd {
    static final long SHOW_MILLIS = 5000L;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private String appSid;
    private boolean loaded;
    private boolean dismissed;
    private FrameLayout view;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        // No request is made in this stub, so success depends only on the initialised flag and the
        // place id, unlike the Baidu SDK, which fetches the splash ad.
        String why = BaiduStandIn.refusal(adPlaceId);
        BaiduStandIn.post(() -> {
            if (why != null) {
                listener.onAdFailed(why);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null || view != null) {
            return;
        }
        view = BaiduStandIn.placeholder(container.getContext());
        view.setOnClickListener(v -> {
            listener.onAdClick();
            dismiss();
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BaiduStandIn.post(listener::onAdPresent);
        BaiduStandIn.postDelayed(this::dismiss, SHOW_MILLIS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onAdDismissed();
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void destroy() {
        dismissed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
