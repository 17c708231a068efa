/*
 * Plain record of one bid. The no-argument constructor leaves every field at its default. The full
 * constructor fills all the passed fields, stamps requestTime with the current wall-clock time,
 * and leaves isShowed false.
 */
package com.talratra.guang.pack.bean;

/**
 * 一个广告位最近一次竞价的记录 (BidCache 持久化)
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String cacheKey;
    public String packageName;
    public int adPosition;
    public double ecpm;
    public String sourceType;
    public boolean isView;
    public long expireAt;
    /** 记录时间, 用于判断过期 */
    public long requestTime;
    /** 是否已曝光 */
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String cacheKey, String packageName,
                         int adPosition, double ecpm, String sourceType, boolean isView, long expireAt) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.cacheKey = cacheKey;
        this.packageName = packageName;
        this.adPosition = adPosition;
        this.ecpm = ecpm;
        this.sourceType = sourceType;
        this.isView = isView;
        this.expireAt = expireAt;
        // Wall-clock milliseconds, so comparisons with other currentTimeMillis values hold, but
        // they shift if the device clock changes.
        this.requestTime = System.currentTimeMillis();
    }
}
