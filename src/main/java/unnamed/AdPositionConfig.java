/*
 * Plain data holder for one ad tracking record, with a getter and setter per field except the last
 * group, which has getters only. Several field names differ from what they hold, so rely on the
 * field comments. sizeBytes and elapsed are the boot-clock times at request start and end, retries
 * is the result code, and maxSize2 is the requester's hash code.
 */
package unnamed;

/**
 * 一条广告打点记录（{@link EventReporter5} 把它转成 JSON 上报；也以 JSON 存下、再读回）：
 * 请求开始与结束的开机时长、结果码与说明、广告位与缓存键、请求方式的状态位等。
 */
public class AdPositionConfig {

    /** 请求开始时的开机时长。 */
    private long sizeBytes;
    /** 请求结束时的开机时长。 */
    private long elapsed;
    /** 结果码（0 成功）。 */
    private int retries;
    /** 结果说明。 */
    private String subtitle;
    /** 发起请求的对象（广告请求的 hashCode）。 */
    private int maxSize2;
    private String moduleId;
    private String slotKey;
    private String session;
    private String source;
    /** 广告请求的加载方式（{@link AdController#getStatusBits()}）。 */
    private int statusBits;
    private int level3;
    /** 放进缓存池时的缓存键。 */
    private String nickname;
    /** 下载类广告的应用已装上。 */
    private boolean visible3;
    /** 以下几项随存下的记录读回。 */
    private String device;
    private double ratio;
    private double ratio3;
    private double ratio4;
    private String header2;

    /**
     * Returns the request start time, not a size. The request's duration is getElapsed() minus
     * this value in the same clock units, e.g. 1,500 − 1,200 = 300.
     */
    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * Returns the result code, where 0 means success; it is not a retry count.
     */
    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the requester's hash code, which identifies the request object only as far as hash
     * codes are distinct.
     */
    public int getMaxSize2() {
        return maxSize2;
    }

    public void setMaxSize2(int maxSize2) {
        this.maxSize2 = maxSize2;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public void setSlotKey(String slotKey) {
        this.slotKey = slotKey;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatusBits() {
        return statusBits;
    }

    public void setStatusBits(int statusBits) {
        this.statusBits = statusBits;
    }

    public int getLevel3() {
        return level3;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isVisible3() {
        return visible3;
    }

    public void setVisible3(boolean visible3) {
        this.visible3 = visible3;
    }

    /**
     * No setters exist for this field, the three ratios or header2 below. On a new instance these
     * getters therefore return null or 0.0 until the values are filled from a stored record.
     */
    public String getDevice() {
        return device;
    }

    public double getRatio() {
        return ratio;
    }

    public double getRatio3() {
        return ratio3;
    }

    public double getRatio4() {
        return ratio4;
    }

    public String getHeader2() {
        return header2;
    }
}
