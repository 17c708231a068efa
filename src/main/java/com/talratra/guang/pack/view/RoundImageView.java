/*
 * ImageView that clips the canvas to a circle or a rounded rectangle and then lets ImageView draw
 * the image. autoCircle takes precedence over the corner radii. Radii are stored clockwise from
 * top-left and expanded to Path's eight-value form at draw time. When the view has no size, or
 * there is no circle and every radius is zero, drawing goes through unclipped.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角/圆形图片: 自动圆形, 统一圆角, 或四角各自的圆角
 */
public class RoundImageView extends ImageView {

    private boolean autoCircle;
    /** 左上, 右上, 右下, 左下 */
    private final float[] corners = new float[4];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setCusCorner(corner, corner, corner, corner);
    }

    /**
     * The parameter order is topLeft, bottomLeft, topRight, bottomRight, which differs from the
     * stored clockwise order; the assignments below reorder the values.
     */
    public void setCusCorner(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        corners[0] = topLeft;
        corners[1] = topRight;
        corners[2] = bottomRight;
        corners[3] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0 && (autoCircle || corners[0] + corners[1] + corners[2] + corners[3] > 0)) {
            clipPath.reset();
            rect.set(0, 0, w, h);
            if (autoCircle) {
                // The radius is half the shorter side: a 200x100 view gets a circle of radius 50
                // centred at (100, 50).
                clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            } else {
                // Each corner's single radius is used for both its x and y radius.
                clipPath.addRoundRect(rect, new float[]{corners[0], corners[0], corners[1], corners[1],
                        corners[2], corners[2], corners[3], corners[3]}, Path.Direction.CW);
            }
            // Save and restore limit the clip to the image drawing, so it does not carry over to
            // later drawing on the same canvas.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
            return;
        }
        super.onDraw(canvas);
    }
}
