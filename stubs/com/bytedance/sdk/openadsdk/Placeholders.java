// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves:
// the main-thread poster and the placeholder view that the stand-in ads show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

final class Placeholders {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholders() {
    }

    /** Runs the SDK's callbacks on the main thread, after the caller's current step, as the SDK does. */
    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    /** The ad's view: a plain grey frame standing where the creative would be. */
    static FrameLayout view(Context context) {
        FrameLayout v = new FrameLayout(context);
        v.setBackgroundColor(Color.LTGRAY);
        v.setClickable(true);
        return v;
    }

    /** Runs {@code r} once {@code v} is on screen (attached to a window). */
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
