/*
 * Draws a dark translucent mask over its children with a rounded-rectangle hole around a target
 * view. It animates the hole shrinking from the full view down to the target, and it reports taps
 * as inside or outside the hole. bindTarget must run after both this view and the target are laid
 * out, because it stores the highlight bounds that the animator, drawMask and onTouchEvent all
 * read. show then starts the animation, and each animation frame rewrites the anim* rectangle and
 * invalidates, so dispatchDraw redraws the mask.
 */
package com.syvetor.drama.play;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.drama.R;

import unnamed.DimenResolver;
import unnamed.GuideTarget;

public class GuideView2 extends FrameLayout {
    private final Paint paint = new Paint();
    /**
     * Fallback size for the mask layer; drawMask replaces both values with the canvas size
     * whenever the canvas reports a non-zero size.
     */
    private int screenHeight = ScreenUtils.getAppScreenHeight();
    private int screenWidth = ScreenUtils.getAppScreenWidth();
    /**
     * Set on each ACTION_DOWN and read on the ACTION_UP that follows it.
     */
    private boolean touchOutside = false;
    private int[] targetLocation;
    private GuideTarget dramaHolder;
    /**
     * Final hole bounds set by bindTarget; the x values come straight from screen coordinates,
     * while the y values subtract this view's top on screen.
     */
    private float highlightLeft;
    private float animLeft;
    private float highlightTop;
    private float animTop;
    private float highlightRight;
    private float animRight;
    private float highlightBottom;
    private float animBottom;
    private ValueAnimator animator;
    private GuideClickListener clickListener;
    private Path clipPath;

    public GuideView2(@NonNull Context context) {
        this(context, null);
    }

    public GuideView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xcc000000);
        // The animated hole starts as the whole screen, so nothing is visibly masked until the
        // animation shrinks it.
        animLeft = 0f;
        animTop = 0f;
        animRight = screenWidth;
        animBottom = screenHeight;
    }

    /**
     * Returns null for a view with zero width or height, which is how callers detect a view that
     * has not been laid out yet.
     */
    private int[] locateView(View v) {
        int[] loc_int = null;
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            loc_int = new int[2];
            v.getLocationOnScreen(loc_int);
        }
        return loc_int;
    }

    /**
     * Linearly moves each edge from the screen edge to the highlight edge; with screenWidth 1080,
     * highlightRight 600 and value 0.5, animRight is 1080 - 480 * 0.5 = 840.
     */
    private void updateAnimatedRect(ValueAnimator animation) {
        float value = (float) (animation.getAnimatedValue());
        animLeft = highlightLeft * value;
        animTop = highlightTop * value;
        animRight = screenWidth - (screenWidth - highlightRight) * value;
        animBottom = screenHeight - (screenHeight - highlightBottom) * value;
        invalidate();
    }

    private void startAnimation() {
        // The animator is created once and reused; start() replays it from 0 each time show is
        // called.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(350);
            animator.addUpdateListener(animation -> updateAnimatedRect(animation));
        }
        animator.start();
    }

    private void drawMask(Canvas canvas) {
        if (targetLocation == null) {
            return;
        }

        // Prefer the canvas size once it is known
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            screenWidth = canvas.getWidth();
            screenHeight = canvas.getHeight();
        }
        RectF area = new RectF(0, 0, screenWidth, screenHeight);
        paint.setColor(0xe6000000);
        // The mask goes into an offscreen layer so the DST_IN pass below changes only the mask's
        // own pixels, not the children drawn beneath it.
        canvas.saveLayer(area, paint);
        canvas.drawRect(area, paint);
        // A source with zero alpha under DST_IN scales destination alpha by zero, so the path area
        // becomes fully transparent and forms the hole.
        paint.setColor(0x00ffffff);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // The holder's location array supplies the corner radii here, not a position.
        int[] radius = dramaHolder.location;

        if (targetLocation != null) {
            clipPath = new Path();
            RectF rectF = new RectF(animLeft, animTop, animRight, animBottom);
            // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so radius[0] is top-left, radius[1] top-right, radius[3] bottom-right
            // and radius[2] bottom-left.
            float[] radius_float = {radius[0], radius[0], radius[1], radius[1],radius[3],radius[3],radius[2],radius[2]};
            clipPath.addRoundRect(rectF, radius_float, Path.Direction.CW);
            canvas.drawPath(clipPath, paint);
        }
        // Clearing the xfermode keeps later drawing with this paint normal; restore then
        // composites the layer onto the canvas.
        paint.setXfermode(null);
        canvas.restore();

    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mask sits on top of them.
        super.dispatchDraw(canvas);
        drawMask(canvas);
    }


    public void bindTarget(GuideTarget holder) {
        dramaHolder = holder;
        // If this view is not laid out yet, the method returns before touching targetLocation,
        // leaving any earlier target in place.
        int[] canvasLocate = locateView(this);
        if (canvasLocate == null) {
            return;
        }

        this.targetLocation = locateView(dramaHolder.targetView);
        if (targetLocation == null) {
            return;
        }

        // The left edge is pushed right by the gz_dp_3 dimension, while the right edge is taken
        // unadjusted.
        highlightLeft = targetLocation[0] + DimenResolver.getDimension(R.dimen.gz_dp_3);
        highlightTop = targetLocation[1] - canvasLocate[1];

        highlightRight = targetLocation[0] + dramaHolder.targetView.getWidth();
        highlightBottom = targetLocation[1] + dramaHolder.targetView.getHeight() - canvasLocate[1];

    }

    public void show() {
        if (dramaHolder == null) {
            return;
        }
        // Posting to the target's queue delays the start until work already queued there, such as
        // pending layout, has run.
        dramaHolder.targetView.post(() -> startAnimation());
    }

    public void setClickListener(GuideClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A down inside the hole reports onGuideClick(false) at once and goes on to the
            // default handling; a down outside is consumed, so the rest of that gesture is
            // delivered here.
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                if (highlightLeft < downX && downX < highlightRight && highlightTop < downY && downY < highlightBottom) {
                    touchOutside = false;
                    if (clickListener != null) {
                        clickListener.onGuideClick(false);
                    }
                } else {
                    touchOutside = true;
                    return true;
                }
                break;
            // Only a gesture that began outside the hole reports onGuideClick(true), and it does
            // so on release.
            case MotionEvent.ACTION_UP:
                if (touchOutside && clickListener != null) {
                    clickListener.onGuideClick(true);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface GuideClickListener {
        void onGuideClick(boolean isClickOutside);
    }

}
