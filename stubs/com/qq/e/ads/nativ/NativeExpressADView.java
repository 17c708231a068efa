// Stand-in for com.qq.e.ads.nativ.NativeExpressADView (Tencent GDT ad SDK): an express ad, itself the view (a
// grey placeholder). render() reports success; exposure is reported once it is on screen, a click on a tap.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.GdtStandIn;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private final AdData boundData = new AdData() {
        @Override
        public int getECPM() {
            return -1;
        }

        @Override
        public String getECPMLevel() {
            return null;
        }
    };
    private boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (!destroyed) {
                listener.onADClicked(this);
            }
        });
        GdtStandIn.whenShown(this, () -> {
            if (!destroyed) {
                listener.onADExposure(this);
            }
        });
    }

    /**
     * Always reports success; the real render can fail and then calls onRenderFail instead.
     */
    public void render() {
        GdtStandIn.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public AdData getBoundData() {
        return boundData;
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
        destroyed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
