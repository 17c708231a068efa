/*
 * Draws a circular progress arc whose sweep is a 0..1 fraction of a full turn, starting at the top
 * and running clockwise. Colour and stroke width live in one shared Paint. Each setter changes it
 * and invalidates, so the next onDraw uses the new values. An optional ValueAnimator follows
 * window attachment: it starts on attach (or when set while already attached) and is cancelled on
 * detach. Moving the progress is left to whatever code calls updateProcess.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形倒计时进度: 进度 0..1 画一段圆弧; 绑定的动画随 View 挂上/离开窗口开始/取消
 */
public class CircleProgressView2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float process;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void updateProcess(float process) {
        // Out-of-range input is clamped: 1.3 draws a full ring and -0.2 draws nothing.
        this.process = Math.max(0f, Math.min(1f, process));
        invalidate();
    }

    public float getProcess() {
        return process;
    }

    public void setAnimator(ValueAnimator animator) {
        // Setting a different animator cancels the old one so two animators cannot drive the view
        // at once; passing the same instance again does not cancel it.
        if (this.animator != null && this.animator != animator) {
            this.animator.cancel();
        }
        this.animator = animator;
        // Starts at once only when attached; otherwise onAttachedToWindow starts it later. The
        // isStarted check keeps a running animator from being restarted.
        if (animator != null && isAttachedToWindow() && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the animator from running without a visible view; a later
        // attach calls start again, which begins the animation from the start.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width because the stroke is centred on the path:
        // with width 4 in a 100x100 view the oval spans 2..98, so the ring is not cut at the
        // edges.
        float half = paint.getStrokeWidth() / 2f;
        arcRect.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is the top; the sweep is 360 * process, so 0.25 draws a quarter arc from the
        // top to three o'clock. A non-square view gives an elliptical arc.
        canvas.drawArc(arcRect, -90f, 360f * process, false, paint);
    }
}
