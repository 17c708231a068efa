// Stand-in for com.qq.e.ads.splash.SplashAD (Tencent GDT ad SDK): fetchAdOnly() answers with a placeholder
// splash; showAd(container) presents it, ticks each second and dismisses it when its count-down ends or on a tap.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

public class SplashAD extends LiteAbstractAD {
    static final long SHOW_MILLIS = 5000L;
    static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;
    private long remaining;
    private final Runnable tick = this::tick;
    /** Dismisses the splash on screen when its count-down ends. */
    private Runnable tickHolder;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * fetchDelay is ignored here; in the real SDK it bounds how long the fetch may take.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError refusal = GdtStandIn.refusal(posId);
        GdtStandIn.post(() -> {
            if (refusal != null) {
                listener.onNoAD(refusal);
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        FrameLayout view = GdtStandIn.placeholder(container.getContext());
        view.setOnClickListener(v -> {
            listener.onADClicked();
            dismiss(container, view);
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        remaining = SHOW_MILLIS;
        GdtStandIn.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            tickHolder = () -> dismiss(container, view);
            tick();
        });
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        if (remaining <= 0) {
            if (tickHolder != null) {
                tickHolder.run();
            }
            return;
        }
        listener.onADTick(remaining);
        remaining -= 1000L;
        GdtStandIn.postDelayed(tick, 1000L);
    }

    private void dismiss(ViewGroup container, FrameLayout view) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        GdtStandIn.cancel(tick);
        container.removeView(view);
        listener.onADDismissed();
    }
}
