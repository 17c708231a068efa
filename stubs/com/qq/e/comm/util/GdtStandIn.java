// Stand-in helper for the Tencent GDT ad SDK (com.qq.e), which no registry serves: posts the SDK's callbacks on
// the main thread, makes the placeholder ad view and tells whether the SDK was initialised.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public final class GdtStandIn {
    /** GDT's code for "SDK not initialised". */
    public static final int ERROR_NOT_INIT = 2003;
    /** GDT's code for "placement id invalid". */
    public static final int ERROR_BAD_POS_ID = 4001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String appId;

    private GdtStandIn() {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** Null when an ad can be served for {@code posId}, else why not. */
    public static AdError refusal(String posId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError(ERROR_NOT_INIT, "sdk not initialised");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(ERROR_BAD_POS_ID, "posId missing");
        }
        return null;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static FrameLayout placeholder(Context context) {
        FrameLayout v = new FrameLayout(context);
        v.setBackgroundColor(Color.LTGRAY);
        v.setClickable(true);
        return v;
    }

    /** Runs {@code r} once {@code v} is attached to a window. */
    public static void whenShown(View v, Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }
}
