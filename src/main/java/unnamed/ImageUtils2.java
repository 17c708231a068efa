/*
 * Places bitmaps inside a destination rectangle on a Canvas, builds new bitmaps, and turns content
 * Uris into file paths. The drawing helpers stretch, shrink-and-center, cover-and-clip or tile a
 * bitmap, and drawWithScaleType chooses among them by the MODE_* values. The bitmap builders crop
 * to fill, round corners through an SRC_IN mask, and layer one drawable over another. A file is
 * decoded in two passes at a power-of-two sample size and then turned by its EXIF orientation.
 * Path lookup branches on API level, then on Uri authority or scheme, and reads a single column
 * through getDataColumn. No state is kept; every method is static.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2
{
    /**
     * Values of the mode argument of drawWithScaleType: 0 tiles, 1 stretches, 2 centers; any other
     * value draws nothing.
     */
    public static final int MODE_CENTER = 2;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_TILE = 0;
    
    /**
     * preScale runs before the translate when points are mapped, so the image is first scaled to
     * the box and then moved to its corner. Each factor is box size times 1.01 over target size,
     * so the image spills 1% past the box: a 200 wide box with targetWidth 100 gives 2.02.
     */
    public static void configureMatrix(final Matrix matrix, final int targetWidth, final int targetHeight, final int from_left, final int from_top, final int to_right, final int to_bottom) {
        matrix.setTranslate(from_left, from_top);
        matrix.preScale((float)((to_right - from_left) * 1.01 / targetWidth), (float)((to_bottom - from_top) * 1.01 / targetHeight));
    }
    
    /**
     * Scales uniformly until both sides cover the requested size, then crops the overflow evenly
     * from both ends. For 400x200 to 100x100: radio_h 0.5, radio_w 0.25; 0.5*400=200 is not below
     * 100, so factor 0.5 gives 200x100, rw=100, and the crop starts at x=50. A null source, or one
     * already at the size, comes back as the same instance rather than a copy.
     */
    public static Bitmap cropCenter(final Bitmap source, final int maxWidth, final int maxHeight) {
        if (source == null) {
            return source;
        }
        final int w = source.getWidth();
        final int h = source.getHeight();
        if (w == maxWidth && h == maxHeight) {
            return source;
        }
        final Matrix matrix = new Matrix();
        final float radio_h = (float) maxHeight / h;
        final float radio_w = (float) maxWidth / w;
        float scaleFactor = radio_h;
        // The height ratio is kept unless it leaves the width short, and then the width ratio,
        // which is larger in that case, is used, so neither side ends up under the target.
        if (radio_h * w < maxWidth) {
            scaleFactor = radio_w;
        }
        matrix.postScale(scaleFactor, scaleFactor);
        final float rw = scaleFactor * w - maxWidth;
        final float rh = scaleFactor * h - maxHeight;
        if (rw > 0.0f || rh > 0.0f) {
            final Bitmap scaled = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
            // The offset is cast to int before halving, so an odd overflow puts the extra pixel on
            // the far side.
            return Bitmap.createBitmap(scaled, (rw > 0.0f) ? ((int) rw / 2) : 0, (rh > 0.0f) ? ((int) rh / 2) : 0, maxWidth, maxHeight);
        }
        // With no overflow on either side the scaled bitmap already matches the size and needs no
        // crop.
        return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
    }
    
    /**
     * Here from_to is the top edge, to_left the right edge and to_right the bottom edge. The
     * bitmap is shrunk only when it is larger than the box and is never enlarged; save and restore
     * keep the translate and scale from reaching later draws on the caller's canvas.
     */
    public static void drawBitmapCenter(final Canvas canvas, final Bitmap bitmap, final int from_left, final int from_to, final int to_left, final int to_right, final Paint paint) {
        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        final int dw = to_left - from_left;
        final int dh = to_right - from_to;
        canvas.save();
        if (bw > dw || bh > dh) {
            // Compares aspect ratios by cross-multiplying rather than dividing. A bitmap 100x400
            // in a 200x200 box: 400*200 > 200*100, so the height limits, the factor is 0.5, and
            // the 50x200 result starts at x = (200-50)/2 = 75.
            if (bh * dw > dh * bw) {
                final float scaleFactor = (float) dh / bh;
                canvas.translate((float)(from_left + (dw - (int)(bw * scaleFactor)) / 2), (float)(from_to + (dh - (int)(bh * scaleFactor)) / 2));
                canvas.scale(scaleFactor, scaleFactor);
            }
            else {
                final float scaleFactor = (float) dw / bw;
                canvas.translate((float)(from_left + (dw - (int)(bw * scaleFactor)) / 2), (float)(from_to + (dh - (int)(bh * scaleFactor)) / 2));
                canvas.scale(scaleFactor, scaleFactor);
            }
        }
        else {
            // A bitmap that fits is drawn at its own size, centered; integer division rounds an
            // odd gap down.
            canvas.translate((float)(from_left + (dw - bw) / 2), (float)(from_to + (dh - bh) / 2));
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
    }
    
    /**
     * Despite the name, the larger factor wins, so the bitmap covers the whole box, small ones are
     * enlarged, and clipRect cuts off the overflow. A 100x400 bitmap in a 200x200 box: 400*200 <
     * 200*100 is false, so the factor is 200/100 = 2, giving 200x800 drawn from y = (200-800)/2 =
     * -300.
     */
    public static void drawBitmapFitCenter(final Canvas canvas, final Bitmap bitmap, final int from_left, final int from_top, final int to_left, final int to_top, final Paint paint) {
        if (bitmap == null) {
            return;
        }
        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        final int dw = to_left - from_left;
        final int dh = to_top - from_top;
        canvas.save();
        canvas.clipRect(from_left, from_top, to_left, to_top);
        if (bh * dw < dh * bw) {
            final float scaleFactor = (float) dh / bh;
            canvas.translate((float)(from_left + (dw - (int)(bw * scaleFactor)) / 2), (float)(from_top + (dh - (int)(bh * scaleFactor)) / 2));
            canvas.scale(scaleFactor, scaleFactor);
        }
        else {
            final float scaleFactor = (float) dw / bw;
            canvas.translate((float)(from_left + (dw - (int)(bw * scaleFactor)) / 2), (float)(from_top + (dh - (int)(bh * scaleFactor)) / 2));
            canvas.scale(scaleFactor, scaleFactor);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
    }
    
    /**
     * Width and height get separate factors, so the bitmap fills the box exactly and loses its
     * aspect ratio.
     */
    public static void drawBitmapStretch(final Canvas canvas, final Bitmap bitmap, final int from_left, final int from_top, final int to_right, final int to_bottom, final Paint paint) {
        final float scaleFactorWidth = (float) (to_right - from_left) / bitmap.getWidth();
        final float scaleFactorHeight = (float) (to_bottom - from_top) / bitmap.getHeight();
        canvas.save();
        canvas.translate((float)from_left, (float)from_top);
        canvas.scale(scaleFactorWidth, scaleFactorHeight);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
    }
    
    /**
     * Tiles only when one copy fits inside the box on both axes; otherwise the call falls back to
     * stretching, which shrinks the bitmap to the box.
     */
    public static void drawBitmapTile(final Canvas canvas, final Bitmap bitmap, final int fromLeft, final int rop, final int toLeft, final int to, final Paint paint) {
        if (bitmap.getWidth() <= toLeft - fromLeft && bitmap.getHeight() <= to - rop) {
            final Rect tileRect = new Rect(0, 0, toLeft - fromLeft, to - rop);
            final BitmapShader tileShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The paint belongs to the caller, so its shader is saved here and put back after the
            // rectangle is drawn.
            final Shader oldP = paint.getShader();
            paint.setShader((Shader)tileShader);
            canvas.save();
            // The shader repeats from the canvas origin, so translating first lines up the first
            // tile with the box corner, and the rectangle is then drawn from (0,0).
            canvas.translate((float)fromLeft, (float)rop);
            canvas.drawRect(tileRect, paint);
            paint.setShader(oldP);
            canvas.restore();
        }
        else {
            drawBitmapStretch(canvas, bitmap, fromLeft, rop, toLeft, to, paint);
        }
    }
    
    public static void drawWithScaleType(final Canvas canvas, final Drawable drawable, final int mode, final int fromLeft, final int fromTop, final int toLeft, final int toTop, final Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            // A null or recycled bitmap is skipped, because drawing a recycled bitmap would fail.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            switch (mode) {
                case 1: {
                    drawBitmapStretch(canvas, bitmap, fromLeft, fromTop, toLeft, toTop, paint);
                    break;
                }
                case 2: {
                    drawBitmapCenter(canvas, bitmap, fromLeft, fromTop, toLeft, toTop, paint);
                    break;
                }
                case 0: {
                    drawBitmapTile(canvas, bitmap, fromLeft, fromTop, toLeft, toTop, paint);
                    break;
                }
            }
        }
        else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(fromLeft, fromTop, toLeft, toTop);
            drawable.draw(canvas);
        }
    }
    
    /**
     * Picks a centered source rectangle with the target aspect ratio and draws it into a width x
     * height output, cutting the corners to radius pixels. For 400x200 to 100x100 the factor is
     * 0.5, diffWidth = 400 - 100/0.5 = 200, so rect becomes (100,0,300,200), a square that is then
     * scaled down to 100x100.
     */
    public static Bitmap getRoundedCroppedBitmap(final Bitmap bitmap, final float pixels, final int width, final int height) {
        if (bitmap == null) {
            return bitmap;
        }
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final Rect rect = new Rect(0, 0, w, h);
        if (w != width || h != height) {
            float scaleFactor = (float) height / h;
            if (w * scaleFactor < width) {
                scaleFactor = (float) width / w;
            }
            final float rw = w * scaleFactor - width;
            final float rh = h * scaleFactor - height;
            if (rw > 0.0f || rh > 0.0f) {
                final float diffWidth = w - width / scaleFactor;
                final int resultWidth = (diffWidth > 0.0f) ? ((int) diffWidth / 2) : 0;
                final float diffHeight = h - height / scaleFactor;
                final int resultHeight = (diffHeight > 0.0f) ? ((int) diffHeight / 2) : 0;
                rect.set(resultWidth, resultHeight, w - resultWidth, h - resultHeight);
            }
        }
        final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect topRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(topRect);
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        // The output starts fully transparent; the rounded rectangle is the mask, and under SRC_IN
        // the bitmap pixels are kept only where the mask is drawn, so its color never shows and
        // the corners stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, topRect, paint);
        return output;
    }
    
    /**
     * Same mask as getRoundedCroppedBitmap, but at the source size with no crop, so pixels is the
     * corner radius for both axes.
     */
    public static Bitmap getRoundedCornerBitmap(final Bitmap bitmap, final float pixels) {
        if (bitmap == null) {
            return null;
        }
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
    
    /**
     * Orientation is read from the file before decoding; any exception, including a null decode
     * going into a non-zero rotation, results in null.
     */
    public static Bitmap decodeRotatedBitmap(final String filename, final int width, final int height) {
        try {
            final int degree = getExifRotationDegrees(filename);
            final Bitmap bitmap = decodeSampledBitmapFromFile(filename, width, height);
            if (degree != 0) {
                return rotateBitmap(degree, bitmap);
            }
            return bitmap;
        }
        catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }
    
    /**
     * The first pass only reads the dimensions; the stream is used up, so a second one is opened
     * for the real decode.
     */
    public static Bitmap decodeSampledBitmapFromFile(final String filename, final int reqWidth, final int reqHeight) {
        try {
            final File f = new File(filename);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), (Rect)null, options);
            int scale;
            // Doubles scale while half the current sampled size is still at least the request on
            // both axes. For 4000x3000 with 1000x1000: 2000,1500 passes so scale=2; then 1000,750
            // fails, so the result is about 2000x1500, never smaller than requested when the
            // source is large enough.
            for (scale = 1; options.outWidth / scale / 2 >= reqWidth && options.outHeight / scale / 2 >= reqHeight; scale *= 2) {}
            final BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(f), (Rect)null, o2);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Returns a new bitmap with filtering on; for 90 or 270 degrees its width and height are
     * swapped.
     */
    public static Bitmap rotateBitmap(final int degree, final Bitmap src) {
        final Matrix matrix = new Matrix();
        matrix.postRotate((float)degree);
        final Bitmap bmRotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmRotated;
    }
    
    /**
     * The canvas takes d1's intrinsic size, and d2 is drawn over it at its own intrinsic size from
     * the top-left corner, clipped by that canvas. A drawable without intrinsic size reports -1,
     * and createBitmap rejects sizes that are not positive.
     */
    public static Drawable mergeDrawables(final Context context, final Drawable d1, final Drawable d2) {
        final int h = d1.getIntrinsicHeight();
        final int w = d1.getIntrinsicWidth();
        final Bitmap mutableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(mutableBitmap);
        final int h2 = d2.getIntrinsicHeight();
        final int w2 = d2.getIntrinsicWidth();
        d1.setBounds(0, 0, w, h);
        d1.draw(canvas);
        d2.setBounds(0, 0, w2, h2);
        d2.draw(canvas);
        // Setting the target density from the display makes the result size to the screen rather
        // than to the default density.
        final BitmapDrawable res = new BitmapDrawable(mutableBitmap);
        res.setTargetDensity(context.getResources().getDisplayMetrics());
        return (Drawable)res;
    }
    
    /**
     * The badge keeps its intrinsic size and is placed near the top-right corner, inset by
     * ScreenBitmapUtils.dpToPx(5.0f) from both the right and top edges; any part that runs past
     * the base drawable is clipped.
     */
    public static Drawable addCornerBadge(final Context context, final Drawable drawable, final Drawable cornerBadge) {
        final int h = drawable.getIntrinsicHeight();
        final int w = drawable.getIntrinsicWidth();
        final Bitmap mutableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(mutableBitmap);
        final int newH = cornerBadge.getIntrinsicHeight();
        final int newW = cornerBadge.getIntrinsicWidth();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.save();
        canvas.translate((float)(w - newW - ScreenBitmapUtils.dpToPx(5.0f)), (float)ScreenBitmapUtils.dpToPx(5.0f));
        cornerBadge.setBounds(0, 0, newW, newH);
        cornerBadge.draw(canvas);
        canvas.restore();
        final BitmapDrawable res = new BitmapDrawable(mutableBitmap);
        res.setTargetDensity(context.getResources().getDisplayMetrics());
        return (Drawable)res;
    }
    
    /**
     * From API 19 on, the work is handed entirely to getPathKitKat; earlier versions query the
     * resolver directly.
     */
    public static String getPath(final Context context, final Uri uri) {
        if (Build.VERSION.SDK_INT >= 19) {
            return getPathKitKat(context, uri);
        }
        if (uri != null) {
            final String stringUri = uri.toString();
            if (stringUri.substring(10, stringUri.length()).startsWith(StringDecoder.decode(new byte[0], new byte[0]))) {
                return null;
            }
        }
        final String[] projection = {};
        final Cursor cursor = context.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
        String res = null;
        if (cursor != null) {
            cursor.moveToFirst();
            final String column = projection[0];
            final int n = cursor.getColumnIndex(column);
            res = cursor.getString(n);
            cursor.close();
        }
        return res;
    }
    
    /**
     * Document Uris are resolved by authority (external storage, downloads, media), and other Uris
     * by scheme. Every case that matches none of the branches ends in null.
     */
    @TargetApi(19)
    public static String getPathKitKat(final Context context, final Uri uri) {
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id splits into a type part and a remainder. The remainder is added
                // after the external storage directory only when the type matches; otherwise the
                // method falls through to null.
                final String[] split = docId.split(StringDecoder.decode(new byte[0], new byte[0]));
                final String type = split[0];
                if (StringDecoder.decode(new byte[0], new byte[0]).equalsIgnoreCase(type)) {
                    return String.valueOf(Environment.getExternalStorageDirectory()) + StringDecoder.decode(new byte[0], new byte[0]) + split[1];
                }
            }
            else {
                if (isDownloadsDocument(uri)) {
                    final String id = DocumentsContract.getDocumentId(uri);
                    // Long.valueOf throws NumberFormatException when the document id is not
                    // numeric.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[0], new byte[0])), (long)Long.valueOf(id)), (String)null, (String[])null);
                }
                if (isMediaDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(StringDecoder.decode(new byte[0], new byte[0]));
                    final String type = split[0];
                    Uri contentUri = null;
                    // The type part picks the images, video or audio MediaStore collection, and
                    // the remainder of the id becomes the single selection argument.
                    if (StringDecoder.decode(new byte[0], new byte[0]).equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecoder.decode(new byte[0], new byte[0]).equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecoder.decode(new byte[0], new byte[0]).equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    StringDecoder.decode(new byte[0], new byte[0]);
                    final String selection = StringDecoder.decode(new byte[0], new byte[0]);
                    final String[] selectionArgs = { split[1] };
                    return getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
        }
        else {
            // For the first scheme, a photos-authority Uri answers with its last path segment, and
            // any other Uri is queried directly. The second scheme just returns the Uri's own
            // path.
            if (StringDecoder.decode(new byte[0], new byte[0]).equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, (String)null, (String[])null);
            }
            else if (StringDecoder.decode(new byte[0], new byte[0]).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }
    
    /**
     * Returns the named column from the first row, or null when the query gives no cursor or no
     * rows. getColumnIndexOrThrow throws if that column is absent.
     */
    public static String getDataColumn(final Context context, final Uri uri, final String selection, final String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[0], new byte[0]);
        final String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String)null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[0], new byte[0]));
                return cursor.getString(index);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    
    /**
     * Each of these four checks compares the Uri authority with one decoded constant; a Uri with
     * no authority gives false, since equals with null is false.
     */
    public static boolean isExternalStorageDocument(final Uri uri) {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(uri.getAuthority());
    }
    
    public static boolean isDownloadsDocument(final Uri uri) {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(uri.getAuthority());
    }
    
    public static boolean isMediaDocument(final Uri uri) {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(uri.getAuthority());
    }
    
    public static boolean isGooglePhotosUri(final Uri uri) {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(uri.getAuthority());
    }
    
    public static int getExifRotationDegrees(final String filePath) {
        int rotationDegrees = 0;
        try {
            final ExifInterface exif = new ExifInterface(filePath);
            // The default of 1 makes a missing tag count as no rotation.
            final int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[0], new byte[0]), 1);
            // Orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Every other value, mirrored
            // ones included, and an IOException while reading, leaves 0.
            switch (orientation) {
                case 3: {
                    rotationDegrees = 180;
                    break;
                }
                case 6: {
                    rotationDegrees = 90;
                    break;
                }
                case 8: {
                    rotationDegrees = 270;
                    break;
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the result at error level on every call, success included.
        Log.e(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(StringDecoder.decode(new byte[0], new byte[0])) + rotationDegrees);
        return rotationDegrees;
    }
}
