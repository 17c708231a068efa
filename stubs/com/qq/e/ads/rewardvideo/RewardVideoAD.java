// Stand-in for com.qq.e.ads.rewardvideo.RewardVideoAD (Tencent GDT ad SDK): loading answers with a placeholder
// ad (loaded, cached); showing it fires show, exposure, video complete, reward and close in that order.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD {
    /** GDT's key of the transaction id in the onReward map. */
    public static final String TRANS_ID = "transId";
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        AdError refusal = GdtStandIn.refusal(posId);
        GdtStandIn.post(() -> {
            if (refusal != null) {
                listener.onError(refusal);
                return;
            }
            loaded = true;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        // Fires the whole sequence in one pass without any video and ignores volumeOn and the
        // verification options, which the real SDK applies while it plays the ad.
        GdtStandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put(TRANS_ID, java.util.UUID.randomUUID().toString());
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
