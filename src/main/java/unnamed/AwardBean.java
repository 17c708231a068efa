/*
 * Carries the reward-claim answer parsed by fastjson: fields with JSONField take those keys, the
 * other public fields bind by their own names under fastjson's defaults, and awardResult is left
 * out whenever the bean is serialized.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 领奖结果：服务端返回的奖励金额、余额、经验与等级，以及展示用的金额文案。
 */
public class AwardBean {
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "adTimes")
    public int adTimes;
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "awardExp")
    public long awardExp;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "userLevel")
    public int userLevel;
    public double redPacketPrice;
    public String nickname;
    public String avatarUrl;
    public DramaItem2 userProfile;
    /** 领奖后的用户等级 */
    public int level;
    /** 展示用的奖励金额文案 */
    @JSONField(serialize = false)
    public String awardResult;
}
