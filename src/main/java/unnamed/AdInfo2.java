/*
 * Mutable holder for one ad's description, filled in field by field through setters and read back
 * through getters, with no validation or derived values. Reference fields stay null and int fields
 * stay zero until they are set, so readers must handle unset values. getEcpm in particular may
 * return null, and unboxing that to a double would throw a NullPointerException.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * 一个已加载（或已展示）广告的信息：广告位、广告源、价格与形式。
 */
public class AdInfo2 {

    /** 广告位 id。 */
    private String positionId;
    /** 广告源的代码位 id。 */
    private String sourceId;
    /**
     * Kept apart from sourceId and slotId; this class never links the three.
     */
    private String placementId;
    /** 价格（元/千次展示）；未知时为 null。 */
    private Double ecpm;
    /** 广告形式。 */
    private AInfoAdSourceType sourceType;
    /**
     * Unlike ecpm, adType and priority are primitives, so an unset value reads as 0 rather than
     * null.
     */
    private int adType;
    private String slotId;
    private int priority;
    private String channel;
    /** 广告源名。 */
    private String sourceName;
    private String adTitle;
    private String sdkVersion;
    /**
     * Plain string that is stored and returned as given; nothing here interprets it.
     */
    private String token;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Returns the boxed value as stored, so ecpm set to 12.5 gives 12.5 and ecpm never set gives
     * null; callers that compare prices need a null check first.
     */
    public Double getEcpm() {
        return ecpm;
    }

    /**
     * Accepts null, which puts the price back into the unknown state.
     */
    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
