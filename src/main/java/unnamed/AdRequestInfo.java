/*
 * Holds eleven per-request values, ten strings and an int priority, as private fields, each with
 * one setter and one getter. The accessors do no validation or conversion: each setter stores its
 * argument as given, including null and empty strings, and each getter returns the stored value.
 * Every accessor wraps its single assignment or read in the same timing check, which prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

/**
 * The class is abstract but declares no abstract methods, so these values can only live on a
 * subclass instance. None of the accessors synchronize and no field is volatile, so this class
 * alone gives no guarantee that a value set on one thread is visible on another.
 */
public abstract class AdRequestInfo {
    /**
     * The string fields start as null and stay null until their setter runs; nothing in the class
     * gives them defaults.
     */
    private String appId;
    private String sdkVersion;
    private String slotId;
    private String channel;
    private String posId;
    private String adType;
    private String adTitle;
    private String placement;
    private String region;
    private String sourceName;
    /**
     * Defaults to 0 until setPriority is called; the class places no range or ordering rule on it.
     */
    private int priority;

    /**
     * Stores the slot id unchanged; the timing check around it measures only this one assignment.
     */
    public void setSlotId(String slotId) {
        long t = System.currentTimeMillis();
        this.slotId = slotId;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored reference as is, or null if setSlotId was never called.
     */
    public String getSlotId() {
        long t = System.currentTimeMillis();
        String v = this.slotId;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setSdkVersion(String sdkVersion) {
        long t = System.currentTimeMillis();
        this.sdkVersion = sdkVersion;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSdkVersion() {
        long t = System.currentTimeMillis();
        String v = this.sdkVersion;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Does not check appId: a later call overwrites an earlier value, and passing null clears it.
     */
    public void setAppId(String appId) {
        long t = System.currentTimeMillis();
        this.appId = appId;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppId() {
        long t = System.currentTimeMillis();
        String v = this.appId;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456094L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setChannel(String channel) {
        long t = System.currentTimeMillis();
        this.channel = channel;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getChannel() {
        long t = System.currentTimeMillis();
        String v = this.channel;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setPosId(String posId) {
        long t = System.currentTimeMillis();
        this.posId = posId;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads posId without the this prefix; it is still the same field that setPosId writes.
     */
    public String getPosId() {
        long t = System.currentTimeMillis();
        String v = posId;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setAdType(String adType) {
        long t = System.currentTimeMillis();
        this.adType = adType;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdType() {
        long t = System.currentTimeMillis();
        String v = this.adType;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setAdTitle(String adTitle) {
        long t = System.currentTimeMillis();
        this.adTitle = adTitle;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdTitle() {
        long t = System.currentTimeMillis();
        String v = this.adTitle;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setPlacement(String placement) {
        long t = System.currentTimeMillis();
        this.placement = placement;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPlacement() {
        long t = System.currentTimeMillis();
        String v = this.placement;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setRegion(String region) {
        long t = System.currentTimeMillis();
        this.region = region;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRegion() {
        long t = System.currentTimeMillis();
        String v = this.region;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Like the other setters, this replaces the previous source name outright and keeps no earlier
     * value.
     */
    public void setSourceName(String sourceName) {
        long t = System.currentTimeMillis();
        this.sourceName = sourceName;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSourceName() {
        long t = System.currentTimeMillis();
        String v = this.sourceName;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Accepts any int, including negatives and zero; getPriority returns exactly what was stored.
     */
    public void setPriority(int priority) {
        long t = System.currentTimeMillis();
        this.priority = priority;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 for an instance whose priority was never set.
     */
    public int getPriority() {
        long t = System.currentTimeMillis();
        int v = this.priority;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456095L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
}
