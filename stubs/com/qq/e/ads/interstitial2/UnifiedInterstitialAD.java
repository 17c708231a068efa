// Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialAD (Tencent GDT ad SDK): loading answers with a
// placeholder ad (received, rendered, cached); showing it fires opened, exposure, video complete and closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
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
            shown = false;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        if (!isValid()) {
            return;
        }
        shown = true;
        // Fires opened, exposure, video start and complete, and closed back to back without
        // showing anything, whereas the real SDK shows the ad over the activity and reports closed
        // only when the user closes it.
        GdtStandIn.post(() -> {
            UnifiedInterstitialADListener l = listener;
            UnifiedInterstitialMediaListener m = mediaListener;
            if (l != null) {
                l.onADOpened();
                l.onADExposure();
            }
            if (m != null) {
                m.onVideoStart();
                m.onVideoComplete();
            }
            if (l != null) {
                l.onADClosed();
            }
        });
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
    }
}
