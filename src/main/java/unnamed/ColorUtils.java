/*
 * Provides static helpers that blend two ARGB colors channel by channel, replace or scale a
 * color's alpha byte, and format a color as text. withAlpha delegates to applyAlpha with the
 * overwrite flag set, so both share one bit-packing path.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {


    /**
     * Interpolates each of the four channels separately and truncates each result toward zero. For
     * example, alpha 0 to 255 at ratio 0.5 gives 127, and red 200 to 100 at 0.5 gives 150.
     */
    public static int blendColors(@ColorInt int startColor, @ColorInt int endColor, float ratio) {
        // Clamping keeps every channel between its start and end values, so out-of-range ratios
        // cannot produce values outside 0 to 255.
        final float r = CommonUtils.clampFloat(ratio, 0f, 1f);
        final int startA = Color.alpha(startColor);
        final int startR = Color.red(startColor);
        final int startG = Color.green(startColor);
        final int startB = Color.blue(startColor);
        final int endA = Color.alpha(endColor);
        final int endR = Color.red(endColor);
        final int endG = Color.green(endColor);
        final int endB = Color.blue(endColor);
        return Color.argb((int) ((endA - startA) * r) + startA,
                (int) ((endR - startR) * r) + startR,
                (int) ((endG - startG) * r) + startG,
                (int) ((endB - startB) * r) + startB);
    }


    /**
     * Ignores the color's existing alpha. For example, withAlpha(0x80FF0000, 0.5f) yields 255*0.5
     * = 127, giving 0x7FFF0000.
     */
    public static int withAlpha(@ColorInt int baseColor, float alpha) {
        return applyAlpha(baseColor, alpha, true);
    }


    /**
     * Formats the color with a pattern supplied by StringDecoder.
     */
    public static String toHexString(@ColorInt int color) {
        return String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), color);
    }

    // Scales either full opacity or the color's own alpha by the given factor
    public static int applyAlpha(@ColorInt int baseColor, float alpha, boolean overwriteAlpha) {
        // Keeps the low 24 RGB bits and ORs the new alpha into the top byte. With overwriteAlpha
        // false, 0x80FF0000 at 0.5 gives 128*0.5 = 64, so 0x40FF0000. Unlike blendColors, the
        // factor is not clamped here.
        return (baseColor & 0xFFFFFF) | ((int) (alpha * (overwriteAlpha ? 255 : 0xFF & (baseColor >> 24))) << 24);
    }
}
