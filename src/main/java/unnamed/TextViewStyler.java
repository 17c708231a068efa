/*
 * Static helpers that change how a TextView's text is drawn by mutating its Paint directly: fake
 * bold on or off, strike-through, and stroke outlines of a fixed or given width. The numbered
 * stroke methods all go through applyStrokeWidth, and each change stays on that TextView's Paint
 * until another helper overwrites it.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewStyler {

    /**
     * The fixed-width shortcuts applyStroke1 to applyStroke4 pass widths 1 to 4 to
     * applyStrokeWidth.
     */
    public static void applyStroke4(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            applyStrokeWidth(tv, 4);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Clears only the fake-bold flag, leaving style, stroke width and other flags untouched.
     */
    public static void removeBold(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            tv.getPaint().setFakeBoldText(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public static void applyStroke2(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            applyStrokeWidth(tv, 2);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Negative widths are clamped to zero, so -3 becomes 0. The style is switched to
     * FILL_AND_STROKE before the width is set, so glyphs are both filled and outlined.
     */
    public static void applyStrokeWidth(TextView tv, int width) {
        long startTime = System.currentTimeMillis();
        {
            if (width < 0) {
                width = 0;
            }
            tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            tv.getPaint().setStrokeWidth(width);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * setFlags replaces the whole flag set rather than adding to it, so fake bold, underline or
     * any other flag set earlier is cleared; call applyBold after this if both are wanted.
     */
    public static void applyStrikeThrough(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Adds the fake-bold flag to the existing ones, so it survives later stroke changes but not a
     * later applyStrikeThrough.
     */
    public static void applyBold(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            tv.getPaint().setFakeBoldText(true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public static void applyStroke3(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            applyStrokeWidth(tv, 3);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Same effect as applyStrokeWidth(tv, 0): the style stays FILL_AND_STROKE rather than going
     * back to plain FILL.
     */
    public static void clearStroke(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            tv.getPaint().setStrokeWidth(0);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public static void applyStroke1(TextView tv) {
        long startTime = System.currentTimeMillis();
        {
            applyStrokeWidth(tv, 1);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
}
