// Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api), which no registry serves: the main-thread
// poster and the placeholder view that the stand-in ads and pages show.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

final class KsPlaceholders {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KsPlaceholders() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    static FrameLayout view(Context context) {
        FrameLayout v = new FrameLayout(context);
        v.setBackgroundColor(Color.DKGRAY);
        v.setClickable(true);
        return v;
    }

    /** Runs {@code r} each time {@code v} comes on screen (is attached to a window). */
    static void onShown(View v, Runnable r) {
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }
}
