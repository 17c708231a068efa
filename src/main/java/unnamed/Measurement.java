/*
 * Holds an immutable set of three values: a priority, a ratio and a duration in milliseconds. The
 * constructor sets them once and three getters return them. No validation happens, so negative or
 * out-of-range values pass through unchanged.
 */
package unnamed;

public class Measurement {
    private final int priority;
    private final double ratio;
    private final long durationMillis;

    /**
     * Values are stored exactly as given; there is no range check on priority, ratio or duration.
     */
    public Measurement(int priority, double ratio, long durationMillis) {
        this.priority = priority;
        this.ratio = ratio;
        this.durationMillis = durationMillis;
    }

    /**
     * Returns the ratio as passed to the constructor, with no rounding or clamping.
     */
    public double getRatio() {
        long S = System.currentTimeMillis();
        double R = ratio;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456119L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }

    public long getDurationMillis() {
        long S = System.currentTimeMillis();
        long R = durationMillis;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456119L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }

    public int getPriority() {
        long S = System.currentTimeMillis();
        int R = priority;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456119L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }
}
