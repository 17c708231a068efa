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
}
