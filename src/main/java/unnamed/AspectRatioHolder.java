package unnamed;

/**
 * Base class that holds aspect ratio information for ad display.
 *
 * Contains a default aspect ratio constant of 16:9 (1.7777778).
 */
public abstract class AspectRatioHolder implements NativeAdListener {
    /**
     * Standard 16:9 widescreen aspect ratio (width ÷ height).
     */
    public static final float ASPECT_RATIO = 1.7777778F; // 16:9

    /**
     * The aspect ratio currently in use, set via setRatio3.
     */
    public float ratio;

    /**
     * Sets the aspect ratio for this holder.
     *
     * @param ratio The aspect ratio to set (width ÷ height)
     */
    @Override
    public void setRatio3(float ratio) {
        long currentTimeMillis = System.currentTimeMillis();
        this.ratio = ratio;

        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456200L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
