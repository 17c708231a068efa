/*
 * Keeps process-wide screen metrics in static fields and offers pixel, dp and layout-scaling
 * helpers along with bitmap utilities. initScreenMetrics (or initIfNeeded) must run first: it
 * fills density, screen size and the scale factors from DisplayMetrics, then initScreenSize reads
 * the display's pixel size through reflection and derives the offsets and orientation from both
 * sets of numbers. Until then, density and the scale factors stay at 1.0, so the conversions
 * return their input unchanged. The bitmap helpers turn drawables into bitmaps and crop, scale and
 * mask them with PorterDuff modes. They also round-trip bitmaps through Base64.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenBitmapUtils {
    /**
     * densityCode and baseHeight stay -1 until setBaseMetrics supplies them.
     */
    private static int densityCode = -1;
    private static int orientationMode = -1;
    /**
     * Read by every dp/px helper. The 1.0 default makes conversions before initialisation return
     * their input unchanged.
     */
    public static float density = 1.0F;
    private static int heightOffset;
    /**
     * Screen height divided by the design height (800 in portrait, 480 in landscape). scaleHeight
     * multiplies by it.
     */
    private static float heightScale = 1.0F;
    /**
     * Set once initScreenMetrics gets resources. initIfNeeded uses it to skip a second pass.
     */
    private static boolean initialized = false;
    private static float widthScale = 1.0F;
    private static int widthOffset;
    private static int baseHeight = -1;
    /**
     * designWidth and orientationMode stay -1 until setDesignSize. The helpers that multiply by
     * them return negative values before then.
     */
    private static int designWidth = -1;
    public static final int TEXT_STROKE_MEDIUM = 2;
    public static final int TEXT_STROKE_SMALL = 1;
    public static int blendMode;
    private static Class displayClass;
    public static int densityDpi;
    private static int screenHeightPx;
    private static int screenWidthPx;
    private static Method realSizeMethod;
    public static int designHeight;
    private static Method sizeMethodCache = null;
    public static int orientation;
    public static int screenHeight;
    public static float scaledDensity;
    public static int screenWidth = 0;
    /**
     * Default used until initScreenMetrics reads the scaled touch slop from ViewConfiguration.
     */
    public static int touchSlop = 15;

    /**
     * drawable1 becomes the picture and drawable2 the mask passed to composeMask. A null drawable2
     * yields null, and so does any exception thrown while converting or composing.
     */
    public static BitmapDrawable blendDrawables(Context context, Drawable drawable1, Drawable drawable2) {
        try {
            Bitmap bitmap2 = null;
            Bitmap bitmap1;
            if (drawable1 != null) {
                if (drawable1 instanceof BitmapDrawable) {
                    bitmap1 = ((BitmapDrawable) drawable1).getBitmap();
                } else {
                    bitmap1 = drawableToBitmap(drawable1);
                }
            } else {
                bitmap1 = null;
            }

            if (drawable2 != null) {
                if (drawable2 instanceof BitmapDrawable) {
                    bitmap2 = ((BitmapDrawable) drawable2).getBitmap();
                } else {
                    bitmap2 = drawableToBitmap(drawable2);
                }
            }

            return composeMask(context, bitmap1, bitmap2);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void applyExtraStroke(TextView textView) {
        applyStroke(textView, 4);
    }

    public static void applyLargeStroke(TextView textView) {
        applyStroke(textView, 3);
    }

    public static void applyMediumStroke(TextView textView) {
        applyStroke(textView, 2);
    }

    public static void applySmallStroke(TextView textView) {
        applyStroke(textView, 1);
    }

    /**
     * The width is in pixels, and negative sizes are clamped to 0. FILL_AND_STROKE draws the
     * outline on top of the fill, so each glyph grows by the stroke width.
     */
    public static void applyStroke(TextView textView, int textStrokeSize) {
        int textStrokeWidth = textStrokeSize;
        if (textStrokeSize < 0) {
            textStrokeWidth = 0;
        }

        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(textStrokeWidth);
    }

    /**
     * Relies on screenWidth and screenHeight from initScreenMetrics, because the offsets are
     * measured against them.
     */
    private static void initScreenSize(Context context) {
        if (context != null) {
            try {
                Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                Point point = new Point();
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, point);
                screenWidthPx = point.x;
                screenHeightPx = point.y;
                // Positive offsets mean the display's pixel size is larger than the DisplayMetrics
                // size, e.g. 2340 - 2220 = 120 for height.
                widthOffset = screenWidthPx - screenWidth;
                heightOffset = screenHeightPx - screenHeight;
            } catch (Exception ignored) {
                screenWidthPx = screenWidth;
                screenHeightPx = screenHeight;
                heightOffset = 0;
            }
        }

        // Runs even when context is null, using whatever pixel sizes are already stored.
        orientation = computeOrientation();
    }

    /**
     * Nothing happens when context or its resources are null, and initialized stays false so
     * initIfNeeded will try again.
     */
    public static void initScreenMetrics(Context context) {
        if (context != null) {
            if (context.getResources() != null) {
                // Set before any reads, so a later exception here would still stop initIfNeeded
                // from retrying.
                initialized = true;
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                density = displayMetrics.density;
                scaledDensity = displayMetrics.scaledDensity;
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
                boolean isLandscape = screenWidth > screenHeight;
                // Portrait 1080x1920 gives widthScale 1080/480 = 2.25 and heightScale 1920/800 =
                // 2.4. Landscape 1920x1080 gives 1920/800 = 2.4 and 1080/480 = 2.25.
                int designSize = isLandscape ? 480 : 800;
                widthScale = screenWidth / (float) (isLandscape ? 800 : 480);
                heightScale = screenHeight / (float) designSize;
                densityDpi = displayMetrics.densityDpi;

                try {
                    ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
                    if (viewConfiguration != null) {
                        touchSlop = viewConfiguration.getScaledTouchSlop();
                    }
                } catch (Error ignored) {
                }

                initScreenSize(context);
            }
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn at its intrinsic size
     * into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            int width;
            int height;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            } else {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
                Bitmap bitmap = null;

                try {
                    Bitmap.Config config;
                    // Opaque drawables use RGB_565, which has no alpha and takes half the memory
                    // of ARGB_8888.
                    if (drawable.getOpacity() != PixelFormat.OPAQUE) {
                        config = Bitmap.Config.ARGB_8888;
                    } else {
                        config = Bitmap.Config.RGB_565;
                    }

                    // Bitmap.createBitmap throws IllegalArgumentException for non-positive sizes,
                    // such as the -1 intrinsic size some drawables report. Only blendDrawables and
                    // blendBitmapWithDrawable turn that into null.
                    bitmap = Bitmap.createBitmap(width, height, config);
                } catch (OutOfMemoryError ignored) {
                    return bitmap;
                }

                Canvas canvas = new Canvas(bitmap);
                // Bounds must match the bitmap, or the drawable draws at its previous bounds.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                return bitmap;
            }
        }
    }

    /**
     * Compares the two values stored by setDesignSize. While both are still -1 this is false.
     */
    public static boolean isScaleBelowDesign() {
        return designWidth < orientationMode;
    }

    public static void setBaseMetrics(int densityCodeIn, int baseHeightIn) {
        baseHeight = baseHeightIn;
        densityCode = densityCodeIn;
    }

    public static void setDesignSize(int designWidthIn, int orientationModeIn) {
        designWidth = designWidthIn;
        orientationMode = orientationModeIn;
    }

    /**
     * A scale of 0 or 1 returns the input unchanged. Otherwise the product is truncated, e.g. 101
     * * 2.25 = 227.25 becomes 227.
     */
    public static int scaleWidth(int baseWidth) {
        int scaledWidth = baseWidth;
        if (widthScale != 0.0F) {
            scaledWidth = baseWidth;
            if (widthScale != 1.0F) {
                scaledWidth = (int) ((float) baseWidth * widthScale);
            }
        }

        return scaledWidth;
    }

    /**
     * Rounds by adding 0.5 before truncating: 47 px at density 3 gives 15.67 + 0.5, which becomes
     * 16. Negative values are not rounded symmetrically.
     */
    public static int pxToDpRounded(float pxValue) {
        return (int) (pxValue / density + 0.5F);
    }

    /**
     * Multiplies by orientationMode, which is -1 until setDesignSize.
     */
    public static int scaleByOrientationMode(float sizePx) {
        return (int) (sizePx * (float) orientationMode);
    }

    public static int pxToDp(float dpValue) {
        return (int) (dpValue / density);
    }

    public static int getLayoutCode() {
        return densityCode;
    }

    public static int getBaseHeight() {
        return baseHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static BitmapDrawable blendBitmapWithDrawable(Context context, Bitmap baseBitmap, Drawable overlay) {
        try {
            Bitmap bitmap;
            if (overlay != null) {
                if (overlay instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) overlay).getBitmap();
                } else {
                    bitmap = drawableToBitmap(overlay);
                }
            } else {
                bitmap = null;
            }

            return composeMask(context, baseBitmap, bitmap);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Rescales a length by width2/width1, e.g. 100 * (1080/720) = 150. A zero width1 gives an
     * infinite or NaN ratio before the int cast.
     */
    public static int interpolate(float deltaPx, float width1, float width2) {
        return (int) (deltaPx * (width2 / width1));
    }

    /**
     * Returns a square bitmap the size of the shorter side, transparent outside an inscribed
     * circle.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float centerX;
        int diameter;
        int offsetX;
        float centerY;
        // Tall or square images use their top square, because the source rect spans rows 0 to
        // width.
        if (width <= height) {
            diameter = width;
            centerX = (float) (width / 2);
            offsetX = 0;
            centerY = centerX;
        } else {
            // Wide images are cropped to the centre: 300x200 gives offsetX 50, source
            // (50,0,250,200), diameter 200 and centre 100.
            offsetX = (width - height) / 2;
            diameter = height;
            int heightOffset = height / 2;
            centerX = (float) heightOffset;
            centerY = (float) heightOffset;
        }

        Bitmap circleBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        Rect src = new Rect(offsetX, 0, width - offsetX, diameter);
        Rect dest = new Rect(0, 0, diameter, diameter);
        RectF destF = new RectF(dest);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawCircle(centerX, centerY, centerX, paint);
        // SRC_IN keeps the source bitmap's pixels only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dest, paint);
        return circleBitmap;
    }

    /**
     * The result has the mask's size. baseBitmap is center-cropped to a square, scaled to fit the
     * mask, and then cut to the mask's alpha. A null mask, a zero-sized base or any exception
     * returns null. A null base yields an empty, fully transparent image.
     */
    public static BitmapDrawable composeMask(Context context, Bitmap baseBitmap, Bitmap maskBitmap) {
        if (maskBitmap == null) {
            return null;
        }

        try {
            int maskWidth = maskBitmap.getWidth();
            int maskHeight = maskBitmap.getHeight();
            Bitmap resultBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            if (baseBitmap != null) {
                int baseWidth = baseBitmap.getWidth();
                int baseHeight = baseBitmap.getHeight();
                if (baseWidth == 0 || baseHeight == 0) {
                    return null;
                }

                Matrix matrix = new Matrix();
                int offsetX;
                int offsetY;
                float scale;
                // Trims the longer side equally so that a square is scaled. Wide bases are scaled
                // to the mask height, and tall or square bases to the mask width.
                if (baseWidth > baseHeight) {
                    offsetX = (baseWidth - baseHeight) / 2;
                    offsetY = 0;
                    scale = (float) maskHeight / (float) baseHeight;
                } else {
                    offsetX = 0;
                    offsetY = (baseHeight - baseWidth) / 2;
                    scale = (float) maskWidth / (float) baseWidth;
                }

                matrix.postScale(scale, scale);
                Bitmap scaledBitmap = Bitmap.createBitmap(baseBitmap, offsetX, offsetY,
                        baseWidth - offsetX * 2, baseHeight - offsetY * 2, matrix, true);
                // Bottom-aligned and centred horizontally. Base 300x400 with a 200x300 mask crops
                // to 300x300, scales by 200/300 to 200x200, and draws at left 0, top 100.
                int top = Math.max(0, maskHeight - scaledBitmap.getHeight());
                int left = Math.max(0, (maskWidth - scaledBitmap.getWidth()) / 2);

                if (!scaledBitmap.isRecycled()) {
                    canvas.drawBitmap(scaledBitmap, (float) left, (float) top, null);
                }
            }

            Paint paint = new Paint();
            // DST_IN keeps the drawn pixels only where the mask is opaque, weighted by the mask's
            // alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            if (!maskBitmap.isRecycled()) {
                canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, paint);
            }

            return new BitmapDrawable(context.getResources(), resultBitmap);
        } catch (Exception ignored) {
            return null;
        }
    }

    // Cubic ease-out between start and end.
    public static float interpolateValue(float start, float end, float progress) {
        // Progress 0.5 gives t = 0.5 and 1 - 0.125 = 0.875, so the value is already 87.5% of the
        // way to end. Progress outside 0..1 goes past start or end.
        float t = 1.0F - progress;
        return start + (end - start) * (1.0F - t * t * t);
    }

    public static float dpToPxFloat(float dpValue) {
        return dpValue * density;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     * dpToPxInt truncates the same input to 27.
     */
    public static int dpToPx(float dpValue) {
        return (int) (dpValue * density + 0.5F);
    }

    public static int dpToPxInt(float dpValue) {
        return (int) (dpValue * density);
    }

    /**
     * Same rules as scaleWidth, using heightScale.
     */
    public static int scaleHeight(int baseHeight) {
        int scaledHeight = baseHeight;
        if (heightScale != 0.0F) {
            scaledHeight = baseHeight;
            if (heightScale != 1.0F) {
                scaledHeight = (int) ((float) baseHeight * heightScale);
            }
        }

        return scaledHeight;
    }

    /**
     * Returns 1 only when the reflected pixel width exceeds the DisplayMetrics width, otherwise 2.
     * Equal widths, e.g. 1080 and 1080, give 2.
     */
    public static int computeOrientation() {
        if (screenWidthPx > screenWidth) {
            return 1;
        } else {
            return 2;
        }
    }

    public static int getWidthOffset() {
        return widthOffset;
    }

    /**
     * Does nothing once an earlier call has found resources.
     */
    public static void initIfNeeded(Context context) {
        if (!initialized) {
            initScreenMetrics(context);
        }
    }

    public static int getScreenHeightPx() {
        return screenHeightPx;
    }

    public static int getScreenWidthPx() {
        return screenWidthPx;
    }

    public static int getOrientationMode() {
        return orientationMode;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int scaleToDesignWidth(float sizePx) {
        return (int) (sizePx * (float) designWidth);
    }

    public static int getHeightOffset() {
        return heightOffset;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. BitmapFactory returns null
     * when the bytes are not a decodable image.
     */
    public static Bitmap decodeBitmap(String base64) {
        byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * A null bitmap returns null, and so does an IOException. Base64.DEFAULT inserts line breaks
     * into the output.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String base64String = null;
        ByteArrayOutputStream outputStream = null;

        try {
            if (bitmap != null) {
                outputStream = new ByteArrayOutputStream();
                // JPEG has no alpha, so transparent pixels are lost even at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                byte[] bytes = outputStream.toByteArray();
                base64String = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream a second time has no effect, so this repeat is
            // harmless after the close in the try block.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64String;
    }
}
