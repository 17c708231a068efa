/*
 * show opens the dialog, then plays a scale-and-fade-in on the first child of the content frame.
 * dismiss swaps in a fade-out and closes the window only after that animation ends, by posting
 * callDismiss. The dismissing flag links the two paths: repeat dismiss calls during the fade are
 * ignored, and show clears the flag. Subclasses may override the animation getters; returning null
 * skips the in-animation or closes the dialog at once.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.syvetor.basis.R;

/**
 * A dialog whose content animates in on show and out before it is dismissed.
 * Subclasses give the layout ({@link #getLayoutResource()}) and bind it in {@link #init()};
 * {@link #callDismiss()} runs when the out-animation has ended.
 */
public abstract class AnimationDialog extends Dialog {

    /**
     * Both animations use this length, so an animated dismiss takes about 200 ms before the window
     * closes.
     */
    private static final long DURATION_MS = 200L;

    /**
     * True from the start of the fade-out until callDismiss runs; it keeps a second out-animation
     * from starting.
     */
    private boolean dismissing;

    public AnimationDialog(Context context) {
        this(context, R.style.basis_animation_dialog);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutResource();

    public abstract void init();

    public AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Scales from 80% to full size around the view's centre while fading in, and the true
        // argument makes the set share one interpolator.
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION_MS);
        return set;
    }

    public AnimationSet getOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION_MS);
        return set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    private View contentView() {
        View content = findViewById(android.R.id.content);
        // The frame's first child is the root of the subclass layout, so only the content animates
        // and the window does not; an empty frame is used as it stands.
        if (content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
            return ((android.view.ViewGroup) content).getChildAt(0);
        }
        return content;
    }

    @Override
    public void show() {
        super.show();
        // Cleared after super.show so a later dismiss on a re-shown dialog animates again.
        dismissing = false;
        AnimationSet in = getInAnimation();
        View content = contentView();
        if (in != null && content != null) {
            content.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        // A second dismiss during the fade returns here; the callDismiss already pending still
        // closes the dialog.
        if (dismissing) {
            return;
        }
        AnimationSet out = getOutAnimation();
        View content = contentView();
        // With nothing to animate, or when the dialog is not showing, it closes through
        // callDismiss straight away, and callDismiss skips super.dismiss when not showing.
        if (out == null || content == null || !isShowing()) {
            callDismiss();
            return;
        }
        dismissing = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the content view's queue, so callDismiss runs on a later pass of the
                // UI thread after this callback returns.
                content.post(AnimationDialog.this::callDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(out);
    }

    /** Closes the dialog for good (after the out-animation). */
    public void callDismiss() {
        // Public, so calling it directly closes the dialog without the fade; it also resets the
        // guard for the next cycle.
        dismissing = false;
        if (isShowing()) {
            super.dismiss();
        }
    }
}
