/*
 * Fades the content frame's first child in on show and out on dismiss, and closes the window only
 * when the fade-out ends. onHidden runs on each dismiss that passes the hiding guard, before the
 * check for whether a fade is possible, so it is heard even when the dialog closes at once.
 * onDismiss is the last step and does the real close, so an override that does not call super
 * leaves the dialog open.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A dialog that fades in; on dismiss it reports {@link #onHidden()} as the content starts to
 * fade out and {@link #onDismiss()} when it is gone (the base closes the dialog there).
 */
public abstract class AnimationDialog2 extends Dialog {

    private static final long DURATION_MS = 200L;

    /**
     * Set only while the fade-out runs, so repeat dismiss calls in that window are ignored.
     */
    private boolean hiding;

    public AnimationDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void onHidden() {
    }

    /**
     * Resets the guard, then closes only while still showing, so a late call after the window is
     * gone has no effect.
     */
    public void onDismiss() {
        hiding = false;
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    private View contentView() {
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return content;
    }

    @Override
    public void show() {
        super.show();
        hiding = false;
        View content = contentView();
        if (content != null) {
            AlphaAnimation in = new AlphaAnimation(0f, 1f);
            in.setDuration(DURATION_MS);
            content.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        if (hiding) {
            return;
        }
        View content = contentView();
        // Called before the content and showing check, so subclasses hear it even when no fade
        // follows.
        onHidden();
        if (content == null || !isShowing()) {
            onDismiss();
            return;
        }
        // Set only once a fade really starts; the immediate path above leaves it false.
        hiding = true;
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(DURATION_MS);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the content view's queue, so onDismiss runs after this animation
                // callback returns.
                content.post(AnimationDialog2.this::onDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(out);
    }
}
