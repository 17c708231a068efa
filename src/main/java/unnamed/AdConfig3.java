/*
 * Holds the settings of one ad source as plain mutable fields behind getters and setters. Nothing
 * is validated, so whatever a caller sets is returned unchanged. Every accessor follows the same
 * steps: it reads the wall clock, does its one field read or write, computes the elapsed
 * milliseconds, and prints that value with a decoded message only when it is above a fixed
 * threshold. No accessor depends on another, so they can be called in any order. Nothing here is
 * synchronized.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdConfig3 {
    /**
     * Starts true because the constructor sets it, not false as the boolean default would be, so a
     * new config counts as active until setActive(false) is called.
     */
    private boolean active;
    private int priority;
    /**
     * Boxed, so it has three states: null until setEnabled is called, then true or false. Unboxing
     * a null result throws NullPointerException.
     */
    private Boolean enabled;
    private AdSourceType sourceType;
    private String adUnitId;
    private String placementId;
    private String appKey;
    private String channel;
    /**
     * Defaults to 0.0 when never set. No range is enforced, so negative values are stored as
     * given.
     */
    private double weight;
    private String token;
    private int retries = 0;

    /**
     * Integer state constants: the failed state is negative, zero means no state yet, and one
     * means ready.
     */
    public interface StateCodes {
        int STATE_FAILED = -1;
        int STATE_NONE = 0;
        int STATE_READY = 1;
    }

    /**
     * Only active is set here. Every other field keeps its Java default (null, 0 or 0.0) until its
     * setter runs.
     */
    public AdConfig3() {
        this.active = true;
    }

    public void setSourceType(AdSourceType sourceType) {
        // The clock is read before and after the assignment, and the print runs only when the
        // difference is above the constant. The assignment itself never depends on that check.
        long startTime = System.currentTimeMillis();
        this.sourceType = sourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the boxed value as stored, including null when it was never set, so comparing with
     * Boolean.TRUE is safer than unboxing.
     */
    public Boolean getEnabled() {
        long startTime = System.currentTimeMillis();
        // The field is copied into a local first so the timing check can run between the read and
        // the return.
        Boolean result = this.enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void setPlacementId(String placementId) {
        long startTime = System.currentTimeMillis();
        this.placementId = placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns 0.0 for a config whose weight was never assigned.
     */
    public double getWeight() {
        long startTime = System.currentTimeMillis();
        double result = this.weight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Stored without rounding or clamping, so NaN, infinities and negative values are kept as
     * given.
     */
    public void setWeight(double weight) {
        long startTime = System.currentTimeMillis();
        this.weight = weight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String result = this.appKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String result = this.channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Any int is accepted, including negatives and zero, which is also the default.
     */
    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = this.sourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Null and empty strings are stored unchanged, so getAppKey can return either.
     */
    public void setAppKey(String appKey) {
        long startTime = System.currentTimeMillis();
        this.appKey = appKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The id is stored as given, with no format check.
     */
    public void setAdUnitId(String adUnitId) {
        long startTime = System.currentTimeMillis();
        this.adUnitId = adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns true for a new instance, because the constructor sets the flag.
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean result = this.active;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Passing null returns the flag to the unset state, which getEnabled reports as null.
     */
    public void setEnabled(Boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns 0 when setPriority was never called.
     */
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int result = this.priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns null until setAdUnitId has been called.
     */
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String result = this.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns null until setPlacementId has been called.
     */
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String result = this.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void setChannel(String channel) {
        long startTime = System.currentTimeMillis();
        this.channel = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns null until setToken has been called. The value is returned exactly as it was stored.
     */
    public String getToken() {
        long startTime = System.currentTimeMillis();
        String result = this.token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void setToken(String token) {
        long startTime = System.currentTimeMillis();
        this.token = token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
