/*
 * Holds one ad loader's statistics record as plain fields with getters and setters. Separately, it
 * provides a process-wide singleton that counts shows per page and completed videos. The loading
 * chain sets the per-loader state in instance fields. The counters are touched only through the
 * synchronized methods on the instance that getInstance returns.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个广告加载器的统计记录（链上以 getStatBean() 取得，上报时交给 EventReporter5）：
 * 广告位标识、超时、加载与竞价结束时间，以及展示、点击、关闭时记下的几个标记。
 * 另有应用内的展示统计：{@link #getInstance(Context)} 按页面记展示次数与视频播完次数。
 */
public class AdStatistics {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AdStatistics instance;

    /** 广告位标识（展示去重按它比对）。 */
    private String positionKey;
    private long timeout;
    private long loadEndTime;
    private long biddingEndTime;
    /** 点击 / 关闭时窗口尺寸是否稳定。 */
    private boolean flagged;
    /** 展示时的匹配结果。 */
    private boolean enabledValue;
    /** 展示是否重复。 */
    private boolean optionalFlag;
    /** 移出缓存池时上报的缓存池描述。 */
    private String nickname;
    /** 缓存池记的分（缓存池把本广告交出去后记 -1）。 */
    private double score;

    /**
     * A plain HashMap, guarded only by the synchronized methods that touch it.
     */
    private final Map<String, Integer> showCounts = new HashMap<>();
    private int videoCompleteCount;

    /**
     * The first caller creates the instance under the class lock; once it is set, later callers
     * skip the lock.
     */
    public static AdStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatistics.class) {
                if (instance == null) {
                    instance = new AdStatistics();
                }
            }
        }
        return instance;
    }

    public synchronized void onAdShow(String pageId) {
        // A null page id is counted under the empty-string key. Showing page A twice and page B
        // once leaves A at 2 and B at 1.
        String key = pageId == null ? "" : pageId;
        Integer count = showCounts.get(key);
        showCounts.put(key, count == null ? 1 : count + 1);
    }

    public synchronized void onVideoComplete() {
        videoCompleteCount++;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getPositionLabel() {
        return positionKey;
    }

    /**
     * Returns the same value as getPositionLabel.
     */
    public String getNote2() {
        return positionKey;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setLoadEndTime(long loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public void setBiddingEndTime(long biddingEndTime) {
        this.biddingEndTime = biddingEndTime;
    }

    public long getBiddingEndTime() {
        return biddingEndTime;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setEnabledValue(boolean enabledValue) {
        this.enabledValue = enabledValue;
    }

    public boolean isEnabledValue() {
        return enabledValue;
    }

    public void setOptionalFlag(boolean optionalFlag) {
        this.optionalFlag = optionalFlag;
    }

    public boolean isOptionalFlag() {
        return optionalFlag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /** 上报时（fastjson 按 getter 取值）带上。 */
    public String getNickname() {
        return nickname;
    }

    public double getScore() {
        return score;
    }
}
