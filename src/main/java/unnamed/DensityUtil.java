/*
 * Converts between pixels and density-independent pixels, rounding each result to a whole number.
 * Both methods use one static density factor, read once from the system display metrics when the
 * class loads. The factor stays 1 if system resources are unavailable.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtil {

  /**
   * With the default of 1, conversions simply round the input.
   */
  private static float density = 1;


  /**
   * 此种方式是通过屏幕像素密度进行计算的,计算得到的dp没有精确到小数后面，可能不是特别精确 但是可以满足大多数的使用场景
   */
  public static int pxToDp(final float pxValue) {
    long startTime = System.currentTimeMillis();
    // Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
    // example, 50px at density 3 gives 16.67 + 0.5 = 17.17, which truncates to 17. Negative values
    // are not rounded symmetrically.
    int dp = (int) (pxValue / density + 0.5f);
    long costTime = System.currentTimeMillis() - startTime;
    if (costTime > 1711959456632L) {
      System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return dp;
  }

  /**
   * 此种方式是通过屏幕像素密度进行计算的,计算得到的px没有精确到小数后面，可能不是特别精确 但是可以满足大多数的使用场景
   */
  public static int dpToPx(final float dpValue) {
    long startTime = System.currentTimeMillis();
    int pxValue = (int) (dpValue * density + 0.5f);
    long costTime = System.currentTimeMillis() - startTime;
    if (costTime > 1711959456632L) {
      System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return pxValue;
  }

  static {
    final Resources resources = Resources.getSystem();
    if (resources != null) {
      density = resources.getDisplayMetrics().density;
    }
  }
}
