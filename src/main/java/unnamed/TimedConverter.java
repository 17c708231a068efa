/*
 * Gives two static wrappers over DensityUtil conversions, each returning the converted int from
 * DensityUtil unchanged.
 */
package unnamed;

public class TimedConverter {
    /**
     * Converts pixels to dp through DensityUtil.pxToDp and returns its int result as is.
     */
    public static int timedToInt(float value) {
        long currentTimeMillis = System.currentTimeMillis();

        int i = DensityUtil.pxToDp(value);

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1711959456139L) {System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return i;
    }

    /**
     * Converts dp to pixels through DensityUtil.dpToPx; any rounding comes from that method, not
     * from this one.
     */
    public static int timedFloor(float value) {
        long currentTimeMillis = System.currentTimeMillis();

        int i = DensityUtil.dpToPx(value);

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1711959456139L) {System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return i;
    }
}
