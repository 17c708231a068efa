// Stand-in for com.baidu.mobads.sdk.api.CpuAdView (Baidu content SDK): the news page, a placeholder view here.
// requestData() reports a load error without an appsid, else the page's content impression once on screen;
// a tap on it is a content click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final String appsid;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;
    private boolean requested;
    private boolean destroyed;

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.listener = listener;
        setBackgroundColor(Color.WHITE);
        setOnClickListener(v -> {
            if (this.listener != null && !destroyed) {
                this.listener.onContentClick();
            }
        });
    }

    public void requestData() {
        BaiduStandIn.post(() -> {
            if (listener == null || destroyed) {
                return;
            }
            if (appsid == null || appsid.isEmpty()) {
                listener.loadDataError("appsid missing");
                return;
            }
            if (!requested) {
                requested = true;
                BaiduStandIn.whenShown(this, () -> {
                    if (!destroyed) {
                        listener.onContentImpression("1");
                    }
                });
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** No inner page to go back from: the key is not taken. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
