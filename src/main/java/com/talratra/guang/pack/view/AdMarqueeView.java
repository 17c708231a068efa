/*
 * Draws a rounded-rectangle stroke whose sweep-gradient shader is rotated by angle. While the view
 * is attached, a looping ValueAnimator moves angle from 0 to 360 every 2 seconds. Each repeat of
 * the animator flips useB. getCurrentColors reads that flag only in STYLE_MULTI with both arrays
 * set; otherwise it falls back to colors. onDraw rebuilds the gradient every frame from
 * getCurrentColors and skips drawing when fewer than two colors are set or the view has no size.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 广告外圈的跑马灯边框: 渐变色沿边框转动。
 * 样式 2 用一组颜色 ({@link #setColors}); 样式 3 在两组颜色间每转一圈交替 ({@link #setMultiColors})。
 */
public class AdMarqueeView extends View {

    public static final int STYLE_SINGLE = 2;
    public static final int STYLE_MULTI = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private int style = STYLE_SINGLE;
    private int[] colors;
    private int[] colorsA;
    private int[] colorsB;
    private boolean useB;
    private float angle;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp wide; for example, 9 px at density 3.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public int getAdMarqueeViewStyle() {
        return style;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setMultiColors(int[] colorsA, int[] colorsB) {
        this.colorsA = colorsA;
        this.colorsB = colorsB;
        invalidate();
    }

    /** 当前画边框所用的颜色 */
    public int[] getCurrentColors() {
        // Any other style, or a multi style missing either array, uses the single colors array,
        // which may be null.
        if (style == STYLE_MULTI && colorsA != null && colorsB != null) {
            return useB ? colorsB : colorsA;
        }
        return colors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is created on each attach, and the detach handler cancels and drops it,
        // so reattaching does not stack animators.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                // The flag flips on every repeat whatever the style, but only STYLE_MULTI reads
                // it. It is not reset on detach, so a reattached view may resume on either set of
                // colors.
                useB = !useB;
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] current = getCurrentColors();
        // SweepGradient rejects fewer than two colors, and a zero width or height leaves nothing
        // to draw.
        if (current == null || current.length < 2 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Null positions spread the colors evenly around the centre.
        SweepGradient gradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f, current, null);
        // Rotating the shader's local matrix about the centre turns the colors while the border
        // itself stays put.
        matrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // Insetting by half the stroke width keeps the whole stroke inside the view; for example,
        // a 9 px stroke insets the rectangle by 4.5 px on each side.
        float half = paint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The corner radius is 8 dp, for example 24 px at density 3.
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
