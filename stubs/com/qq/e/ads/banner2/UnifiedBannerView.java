// Stand-in for com.qq.e.ads.banner2.UnifiedBannerView (Tencent GDT ad SDK): a banner that is itself the view;
// loadAD() answers with a placeholder banner, shown (exposure) once the view is on screen, clicked on a tap.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final String posId;
    private UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int refreshSeconds = 30;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked();
            }
        });
    }

    /**
     * Only stores the interval and nothing reads it, so this banner never refreshes, whereas the
     * real banner reloads itself on this interval.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        AdError refusal = GdtStandIn.refusal(posId);
        GdtStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (refusal != null) {
                listener.onNoAD(refusal);
                return;
            }
            loaded = true;
            listener.onADReceive();
            GdtStandIn.whenShown(this, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        listener = null;
    }
}
