/*
 * Builds a GradientDrawable with the same radius on all corners. It is either filled with the
 * given colour, or transparent and outlined with that colour at strokeSize.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RoundedBackground {
  public static GradientDrawable createRoundedDrawable(int corner, int strokeOrSolid,
      boolean isSolid, int strokeSize) {
    long startTime = System.currentTimeMillis();
    final float c = (float) corner;
    // setCornerRadii takes an x and y radius for each of the four corners, which makes eight
    // values.
    float[] corners = {c, c, c, c, c, c, c, c};

    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadii(corners);
    drawable.setColor(isSolid ? strokeOrSolid : Color.TRANSPARENT);
    // A solid drawable gets a zero-width stroke, so strokeSize is ignored when isSolid is true.
    drawable.setStroke(isSolid ? 0 : strokeSize, strokeOrSolid);

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959457096L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return drawable;
  }
}
