// Stand-in helper for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: whether the SDK was
// initialised, the main-thread poster and the placeholder view of the stand-in ads.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

final class BaiduStandIn {
    /** Baidu's codes: SDK not initialised, placement id missing. */
    static final int ERROR_NOT_INIT = 1040001;
    static final int ERROR_NO_PLACEMENT = 1040002;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile boolean initialised;
    static volatile String appSid;

    private BaiduStandIn() {
    }

    /** Null when {@code placeId} can be served, else why not. */
    static String refusal(String placeId) {
        if (!initialised) {
            return "sdk not initialised";
        }
        if (placeId == null || placeId.isEmpty()) {
            return "placement id missing";
        }
        return null;
    }

    static int code(String placeId) {
        return initialised ? ERROR_NO_PLACEMENT : ERROR_NOT_INIT;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    static FrameLayout placeholder(Context context) {
        FrameLayout v = new FrameLayout(context);
        v.setBackgroundColor(Color.LTGRAY);
        v.setClickable(true);
        return v;
    }

    /** Runs {@code r} once {@code v} is attached to a window. */
    static void whenShown(View v, Runnable r) {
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
