/*
 * Static helpers that turn drawables, resource ids and views into bitmaps, and that build simple
 * colored drawables. captureView calls captureViewScaled at scale 1. That method hands back an
 * ImageView's own bitmap when it has one; otherwise it allocates a bitmap through createBitmapSafe
 * and draws the view onto one shared, locked Canvas. captureCropped copies a sub-rectangle of such
 * a capture and recycles the intermediate bitmap only when it was freshly drawn. loadDrawable
 * feeds resourceToBitmap and logs lookup failures instead of throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class BitmapUtils2 {
    private static final String TAG = "lIlllll1I";

    public static ColorFilter applyColorFilter(Drawable drawable, int color) {
        // LightingColorFilter multiplies each RGB channel by the first color and then adds the
        // second, leaving alpha alone. Multiplying by black zeroes the RGB, so every visible pixel
        // takes exactly `color` while keeping its transparency. The filter is returned even when
        // drawable is null, so callers can reuse it.
        ColorFilter lightingColorFilter = new LightingColorFilter(Color.argb(255, 0, 0, 0), color);
        if (drawable != null) {
            drawable.setColorFilter(lightingColorFilter);
        }
        return lightingColorFilter;
    }

    /**
     * 加载资源图
     */
    public static Bitmap resourceToBitmap(Context context, @DrawableRes int resourceID) {
        Drawable d = loadDrawable(context, resourceID);
        if (d != null) {
            // The drawable must report a positive intrinsic width and height, because
            // Bitmap.createBitmap rejects zero or negative sizes.
            Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * 创建渐变色背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createGradientDrawable(@ColorInt int centerColor, @ColorInt int endColor, int gradientRadius, @FloatRange(from = 0.0, to = 1.0) float centerX, @FloatRange(from = 0.0, to = 1.0) float centerY) {
        final GradientDrawable background = new GradientDrawable();
        background.setColors(new int[]{centerColor, endColor});
        background.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        int radius = gradientRadius;
        // The radius is in pixels. centerX and centerY are fractions of the bounds, so 0.5 and 0.5
        // place the center in the middle.
        background.setGradientRadius(radius);
        background.setGradientCenter(centerX, centerY);
        return background;
    }

    public static Bitmap captureViewScaled(View view, float scale) {
        Bitmap bitmap = null;
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            // The ImageView's own bitmap is returned as is, ignoring scale. It still belongs to
            // the view, which is why captureCropped skips recycling in this case.
            if (drawable != null && drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                return bitmap;
            }
        }

        view.clearFocus();
        // Sizes are truncated toward zero: a 301x200 view at scale 0.5 gives a 150x100 bitmap. A
        // retry count of 1 allows one garbage collection and a second attempt.
        bitmap = createBitmapSafe((int) (view.getWidth() * scale), (int) (view.getHeight() * scale), Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            // The lock is needed because every caller shares one Canvas. restore undoes the scale
            // so the next capture starts unscaled, and setBitmap(null) detaches the result so the
            // canvas does not keep it. Transparent parts of the view come out white.
            synchronized (sharedCanvas) {
                sharedCanvas.setBitmap(bitmap);
                sharedCanvas.save();
                sharedCanvas.drawColor(Color.WHITE);
                sharedCanvas.scale(scale, scale);
                view.draw(sharedCanvas);
                sharedCanvas.restore();
                sharedCanvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    /**
     * The single Canvas reused by every drawn capture; it is only touched inside the synchronized
     * block above.
     */
    private static final Canvas sharedCanvas = new Canvas();

    public static BitmapDrawable createRoundedDrawable(Resources resources, int width, int height, int cornerRadius, @ColorInt int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int bgColor = 0;
        // A zero color means fully transparent, so neither branch below paints anything visible
        // and the bitmap stays clear.
        if (color != 0) {
            bgColor = color;
        }
        // cornerRadius serves as both the x and y radius. Zero or negative values fill the whole
        // rectangle with square corners.
        if (cornerRadius > 0) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bgColor);
            canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawColor(bgColor);
        }

        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Each OutOfMemoryError triggers System.gc() and a recursive retry until retryCount reaches
     * zero, so retryCount 1 means at most two attempts, and null means every attempt failed.
     * Invalid sizes raise IllegalArgumentException, which is not caught here.
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafe(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    @Nullable
    public static Drawable loadDrawable(Context context, @DrawableRes int id) {
        // Any exception from the lookup is logged together with the id and, when it can be found,
        // the resource name, and the method then returns null.
        try {
            return AppCompatResources.getDrawable(context, id);
        } catch (Exception e) {
            // the id may be unknown to the resources as well
            String resourceName;
            try {
                resourceName = context.getResources().getResourceName(id);
            } catch (Resources.NotFoundException notFound) {
                resourceName = "";
            }
            // The log line joins the id, the resource name (empty if unknown) and the exception
            // message.
            LogUtil.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceName + e.getMessage());
        }
        return null;
    }

    public static Bitmap captureCropped(View view, int left, int top, int right, int bottom) {
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            return null;
        }

        // The output is the view size minus the margins. A 100x80 view with left 10, right 5, top
        // 0 and bottom 20 gives an 85x60 bitmap. The margins must leave a positive size.
        Bitmap output = createBitmapSafe(view.getWidth() - right - left, view.getHeight() - top - bottom, Bitmap.Config.ARGB_8888, 1);
        if (output == null) {
            return null;
        }

        Canvas canvas = new Canvas(output);
        Rect src = new Rect(left, top, view.getWidth() - right, view.getHeight() - bottom);
        // src and dst have the same size, so drawBitmap copies pixels without scaling.
        Rect dst = new Rect(0, 0, view.getWidth() - right - left, view.getHeight() - top - bottom);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, src, dst, null);
        // This mirrors the early return in captureViewScaled: only a bitmap that was drawn here is
        // recycled, and an ImageView's backing bitmap is left to its view.
        if (!(view instanceof ImageView) || !(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            bitmap.recycle();
        }

        return output;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable yields its backing bitmap directly, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as those reporting -1, produce null.
        if (w > 0 && h > 0) {
            try {
                // Opaque drawables need no alpha, so they use RGB_565 at 2 bytes per pixel instead
                // of ARGB_8888 at 4.
                bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
            return bitmap;
        } else {
            return null;
        }
    }

    public static Bitmap captureView(View view) {
        return captureViewScaled(view, 1.0f);
    }

    /**
     * Builds two solid-color layers. The first fills the bounds, and the second is inset by
     * `height` pixels from the top when invalidate is true, or from the bottom otherwise. With
     * bounds 100 tall, height 30 and invalidate true, the second color covers y 30 to 100.
     */
    public static LayerDrawable createLayeredDrawable(@ColorInt int colorVerticalStatic, @ColorInt int colorVertical, int height, boolean invalidate) {
        ShapeDrawable verticalStatic = new ShapeDrawable();
        verticalStatic.getPaint().setStyle(Paint.Style.FILL);
        verticalStatic.getPaint().setColor(colorVerticalStatic);
        ShapeDrawable vertical = new ShapeDrawable();
        vertical.getPaint().setStyle(Paint.Style.FILL);
        vertical.getPaint().setColor(colorVertical);
        // 创建一个Drawable
        Drawable[] progressRes = new Drawable[]{verticalStatic, vertical};
        LayerDrawable pro = new LayerDrawable(progressRes);
        // The arguments are layer index, left, top, right and bottom insets; index 1 is
        // `vertical`.
        pro.setLayerInset(1, 0, invalidate ? height : 0, 0, invalidate ? 0 : height);
        return pro;
    }
}
