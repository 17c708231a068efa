/*
 * Glide bitmap transformation that center-crops an image to the requested size and then rounds its
 * corners with a fixed radius. equals, hashCode and updateDiskCacheKey together let Glide's memory
 * and disk caches keep results with different radii apart.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornerTransform extends BitmapTransformation {

    private static final String transformId = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final byte[] transformIdBytes =
            StringDecoder.decode(new byte[]{},
                    new byte[]{}).getBytes(Key.CHARSET);

    private final int roundingRadius;

    public RoundedCornerTransform(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances count as the same transformation for caching only when their radii match.
        if (obj instanceof RoundedCornerTransform && ((RoundedCornerTransform) obj).roundingRadius == roundingRadius) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes the same regardless of radius, which stays consistent with equals;
        // equals then separates the radii.
        return transformId.hashCode();
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final outWidth by outHeight bitmap,
        // not on the source.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        bitmap = TransformationUtils.roundedCorners(pool, bitmap, roundingRadius);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(transformIdBytes);
        // The radius is written as four big-endian bytes, e.g. 16 becomes 00 00 00 10, so
        // different radii give different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
