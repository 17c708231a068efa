// Stand-in for com.baidu.mobads.sdk.api.ExpressResponse (Baidu ad SDK): an ad the SDK renders itself; render()
// answers with the placeholder view, exposure is reported once it is on screen.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {
    private final FrameLayout view;
    private ExpressInteractionListener listener;
    private boolean rendered;

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);
    }

    ExpressResponse(Context context) {
        view = BaiduStandIn.placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        BaiduStandIn.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        BaiduStandIn.post(() -> {
            rendered = true;
            if (listener != null) {
                // The stub draws nothing, and the size it reports is the placeholder's current
                // one, 0 by 0 until it is laid out, unlike the Baidu SDK, which renders the ad's
                // template.
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public boolean isAdAvailable() {
        return rendered;
    }

    public View getExpressAdView() {
        return view;
    }

    /** Style of a plain feed express ad. */
    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
