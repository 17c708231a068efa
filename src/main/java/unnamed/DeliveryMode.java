package unnamed;

/**
 * 一次剧集解锁/观影券操作的请求参数。
 */
public class DeliveryMode {
    /** 操作方式 */
    public int mode;
    /** 剧 id */
    public String channel;
    /** 集序号 */
    public int slot;
    /** 奖励标签，与 [count] 一起下发 */
    public String tag;
    public Integer count;
    public String note;
    public String extra;
    /** 剧的来源（1 穿山甲，2 快手） */
    public int dramaSourceType = 1;

    /** 剧 id（热度编号）：即 [channel] */
    public String getHeatNum() {
        return channel;
    }

    public void setHeatNum(String heatNum) {
        channel = heatNum;
    }

    /** 解锁的集序号：即 [slot] */
    public int getUnlockCurrent() {
        return slot;
    }

    public void setUnlockCurrent(int unlockCurrent) {
        slot = unlockCurrent;
    }

    /** 剧的总集数：作为请求的附加值 [extra] 下发 */
    public int getEpisodeCount() {
        return extra == null || extra.isEmpty() ? 0 : Integer.parseInt(extra);
    }

    public void setEpisodeCount(int episodeCount) {
        extra = String.valueOf(episodeCount);
    }
}
