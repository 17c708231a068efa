/*
 * Models a user-state payload that fastjson maps onto public fields, with nested static classes
 * mirroring nested JSON objects: level and experience, balance and withdraw settings, ad timing,
 * watch history, activity configuration and membership goods. Fields with a JSONField annotation
 * bind to the named key. The few unannotated public fields are matched by fastjson under their own
 * field names. The only logic is in MemberGoods, where two lookups and a default resolver read the
 * payTypes list and the class's mutable static pay-type codes.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class UserInfo3 {
    /**
     * These five texts are decoded once, while the class is initialised. An exception inside
     * StringDecoder.decode would surface as an ExceptionInInitializerError the first time
     * UserInfo3 is touched.
     */
    public static final String FIRST_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String SECOND_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String THIRD_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FOURTH_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FIFTH_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "configInfo")
    public ActivityConfig configInfo;
    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData;
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    /**
     * Defaults to 1 when the key is absent, so a payload without it is read as source type 1, not
     * 0.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    /**
     * Starts as an empty list rather than null, so a payload without this key still yields an
     * iterable list.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDrama> viewDramaDetails = new ArrayList<>();
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;
    @JSONField(name = "newUser")
    public boolean newUser;
    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;
    @JSONField(name = "fastAdConfig")
    public AdConfig fastAdConfig;
    /**
     * Unlike viewDramaDetails, this list and the other list fields without an initializer stay
     * null when the key is missing, so readers must check for null.
     */
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;
    @JSONField(name = "realUserMode")
    public String realUserMode;
    @JSONField(name = "userMode")
    public String userMode;
    @JSONField(name = "activityChannel")
    public int activityChannel;
    @JSONField(name = "highEcpmComparePre")
    public RankStats highEcpmComparePre;
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoPlayStats> highEcpmJudgeList;

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;
    /**
     * currTime, userCtime and the other time-like fields are longs, kept in whatever unit the
     * payload sends.
     */
    @JSONField(name = "currTime")
    public long currTime;
    @JSONField(name = "everydayTasks")
    public List<CountRange> everydayTasks;

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    @JSONField(name = "viewOrder")
    public int viewOrder = -1; // 观看剧目的顺序,默认-1
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    /**
     * 用户创建时间⏱
     */
    @JSONField(name = "userCtime")
    public long userCtime;

    /**
     * One watched drama's progress. Here id is a String while Drama.id is a long, so matching the
     * two needs a conversion. lastViewTime is likewise kept as a String.
     */
    public static class ViewDrama {

        @JSONField(name = "id")
        public String id;
        @JSONField(name = "lastViewTime")
        public String lastViewTime;
        @JSONField(name = "lastViewNo")
        public int lastViewNo;
        /**
         * Starts at -1 when absent, so -1 stays distinguishable from a real value of 0.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;

        /**
         * Both episode lists hold String entries and start empty, so a missing key gives an empty
         * list instead of null.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();

        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();

        @JSONField(name = "viewOrder")
        public int viewOrder = -1; // 观看剧目的顺序,默认-1
    }

    /**
     * Counters come in total and today pairs, such as totalViewEpisode and todayViewEpisode.
     * Nothing here resets the today values; they hold whatever the payload carries.
     */
    public static class UserStatistics {
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        /**
         * The three fields after this one have no JSONField annotation, so fastjson reads and
         * writes them under the keys sourceType, todayWatchCount and lastWatchTime.
         */
        @JSONField(name = "dataTime")
        public long dataTime;
        /** 短剧来源（统计上报用） */
        public int sourceType;
        /** 今天看剧的次数 */
        public int todayWatchCount;
        /** 上次看剧的时间 */
        public long lastWatchTime;
        /** 最近几次激励视频的 ecpm（统计上报用） */
        @JSONField(name = "lastRewardVideoEcpms")
        public String lastRewardVideoEcpms;
    }

    /**
     * Money is held in two forms. totalBalance, balance, withdrawMinMoney and cashbackRate are
     * doubles and carry binary rounding; for example, 0.1 plus 0.2 does not equal 0.3 exactly.
     * showBalance is a String, ready for display as received.
     */
    public static class BalanceInfo {
        @JSONField(name = "totalBalance")
        public double totalBalance;
        @JSONField(name = "balance")
        public double balance;
        @JSONField(name = "showBalance")
        public String showBalance;
        @JSONField(name = "adTimes")
        public int adTimes;
        @JSONField(name = "addTimes")
        public int addTimes;
        @JSONField(name = "expireTime")
        public long expireTime;
        @JSONField(name = "effectTime")
        public long effectTime;
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;
        @JSONField(name = "balanceStairConfig")
        public BalanceStairConfig balanceStairConfig;
        /**
         * Each RedpackRate entry pairs an ad count with a rate kept as a String, so a caller must
         * parse the rate before doing arithmetic on it.
         */
        @JSONField(name = "adTimesRedpackRateReverses")
        public List<RedpackRate> adTimesRedpackRateReverses;
        @JSONField(name = "balanceVersion")
        public int balanceVersion;
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;
        @JSONField(name = "cashbackRate")
        public double cashbackRate;

        /**
         * One withdraw ratio band, bounded by the long values startLv and endLv. Whether those
         * bounds are inclusive is not decided here.
         */
        public static class BalanceRatioConfig {
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "startLv")
            public long startLv;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @Override
            public String toString() {
                // The text lists startLv first and configId last, which is not declaration order.
                // Any consumer that splits this text depends on that order.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + configId +
                        '}';
            }
        }

        /**
         * Every bound in these stair entries, and noAdDivide, is a String, so numeric comparisons
         * need parsing by the caller.
         */
        public static class BalanceStairConfig {
            @JSONField(name = "noAdDivide")
            public String noAdDivide;
            @JSONField(name = "stairConfigs")
            public List<StairConfig> stairConfigs;

            public static class StairConfig {
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "currBalanceMax")
                public String currBalanceMax;
                @JSONField(name = "currBalanceMin")
                public String currBalanceMin;
                @JSONField(name = "addBalanceMax")
                public String addBalanceMax;
                @JSONField(name = "addBalanceMin")
                public String addBalanceMin;
            }
        }

        public static class RedpackRate {
            @JSONField(name = "adTimes")
            public long adTimes;
            @JSONField(name = "redpackRate")
            public String redpackRate;
        }

        /**
         * The version field below has no JSONField annotation and binds under its own name. It is
         * separate from configVersion.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "configVersion")
            public int configVersion;
            /** 提现配置的版本（统计上报用） */
            public int version;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            /**
             * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most
             * negative one. A payload without this key therefore leaves a value that is greater
             * than 0 and not equal to 0.0, while withdrawRatio defaults to exactly 0.
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = Double.MIN_VALUE;
            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;
            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;
            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;

        }
    }

    /**
     * Two fields are boxed Integers: selectDramaAdCloseSec and forceViewAdIntervalTimes. A missing
     * key leaves them null, unlike the int and double fields, which become 0. Unboxing a null one
     * into an int throws NullPointerException.
     */
    public static class AdConfig {

        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;
        @JSONField(name = "interactionAdTimeoutSec")
        public double interactionAdTimeoutSec;
        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;
        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;
        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;
        @JSONField(name = "selectDramaAdCloseSec")
        public Integer selectDramaAdCloseSec;
        @JSONField(name = "secondAdToast")
        public String secondAdToast;

        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;
        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;
        @JSONField(name = "interactionAdType")
        public int interactionAdType;
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;

    }

    /**
     * The lists dramaTypeConfigs and recommendDramaConfigs start empty, while lvConfigs starts
     * null. A payload that omits lvConfigs therefore needs a null check before iteration.
     */
    public static class ActivityConfig {

        @JSONField(name = "lvConfigs")
        public List<LvConfig> lvConfigs;

        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;
        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;
        @JSONField(name = "minEcpm")
        public String minEcpm;
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();

        /**
         * globalUnlockEpisode is a single count, and specialUnlockConfigs holds per-drama entries.
         * Those entries key by a long id, whereas SpecialIdxConfig below keys by a String id.
         */
        public static class UnlockEpisodeConfig {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            public static class SpecialUnlockConfig {

                @JSONField(name = "id")
                public long id;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
            }
        }

        /**
         * A drama category with its own sort value, ord, a list of ids to exclude, and slot
         * entries that each tie a drama id to an idx. Both lists start empty.
         */
        public static class DramaTypeConfig {
            @JSONField(name = "type")
            public int type;
            @JSONField(name = "typeName")
            public String typeName;
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();
            @JSONField(name = "ord")
            public int ord;
            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            public static class SpecialIdxConfig {
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }

        /**
         * One level band. startExp and endExp are longs, like userExp, so a user's experience can
         * be compared against them directly.
         */
        public static class LvConfig {
            @JSONField(name = "lv")
            public int lv;
            @JSONField(name = "startExp")
            public long startExp;
            @JSONField(name = "endExp")
            public long endExp;
        }

        /**
         * One recommended drama entry. The same class is reused for MemberInfo.carouselDramas, so
         * a change here affects both lists.
         */
        public static class RecommendDrama {
            @JSONField(name = "id")
            public String id;
            @JSONField(name = "heatNum")
            public long heatNum;
            @JSONField(name = "dramaName")
            public String dramaName;
            @JSONField(name = "coverUrl")
            public String coverUrl;
            @JSONField(name = "recommendation")
            public String recommendation;
            @JSONField(name = "center")
            public int center;
        }
    }


    /**
     * amount is a String and is not parsed here. The ord field gives the entries a sort value, but
     * this class does not sort them.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;
        @JSONField(name = "ord")
        public int ord;
        @JSONField(name = "type")
        public int type;


        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;
            @JSONField(name = "targetNum")
            public int targetNum;
            @JSONField(name = "lastShow")
            public int lastShow;
        }
    }

    /**
     * Neither field carries a JSONField annotation, so fastjson binds them to the keys countA and
     * countB.
     */
    public static class CountRange {
        public int countA, countB;
    }

    public static class MemberInfo {
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;
        @JSONField(name = "carouselDramas")
        public List<ActivityConfig.RecommendDrama> carouselDramas;
        @JSONField(name = "userMemberInfo")
        public MemberUserInfo userMemberInfo;

        /**
         * One membership product. Most prices are Strings kept as sent; priceValue is the only
         * numeric price. payTypes lists the accepted payment codes, and defaultPayType names the
         * preferred one.
         */
        public static class MemberGoods {

            @JSONField(name = "commodityId")
            public String commodityId;
            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;
            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "unitPrice")
            public String unitPrice;

            @JSONField(name = "firstPrice")
            public String firstPrice;

            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "payType")
            public int payType;// 支付方式
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;// 支付方式列表
            @JSONField(name = "defaultPayType")
            public int defaultPayType;// 默认支付方式
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "subDesc")
            public String subDesc;
            @JSONField(name = "status")
            public String status;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "commodityProperty")
            public String commodityProperty;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;
            @JSONField(name = "remark")
            public String remark;
            @JSONField(name = "icon")
            public String icon;
            /** 商品价格（统计上报用） */
            @JSONField(name = "priceValue")
            public double priceValue;


            /**
             * Only CODE_ONE, CODE_TEN and CODE_TWENTY are final. PAY_TYPE_ONE, PAY_TYPE_TWO,
             * CODE_EIGHT and CODE_FOUR are mutable statics, so reassigning one changes it for
             * every instance. That includes the codes hasPayTypeOne and hasPayTypeTwo compare
             * against.
             */
            public static final int CODE_ONE = 1;//静态变量，默认赋值
            public static int PAY_TYPE_ONE = 1; //支付方式静态变量，先赋值默认值
            public static int PAY_TYPE_TWO = 2; //支付方式静态变量，先赋值默认值
            public static final int CODE_TEN = 10;
            public static final int CODE_TWENTY = 20;
            public static int CODE_EIGHT = 8;  //静态变量，默认赋值

            /**
             * Returns false for a null or empty list. Null elements are skipped, and the first
             * element equal to the current PAY_TYPE_ONE returns true. For example, payTypes [2,
             * null, 1] returns true at the third element.
             */
            public boolean hasPayTypeOne() { // payTypes 列表中含有 PAY_TYPE_ONE 则为true
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer type : payTypes) {
                        if (type != null && type.intValue() == PAY_TYPE_ONE) {
                            return true;
                        }
                    }
                }
                return false;
            }


            public static int CODE_FOUR = 4;  //静态变量

            /**
             * The contains call boxes defaultPayType to an Integer and matches by equals. With
             * payTypes [1, 2], a default of 2 returns 2, while a default of 3 or 0 falls back to
             * the first entry, 1. A null or empty list returns 0.
             */
            public int resolveDefaultPayType() { // 默认支付方式在 payTypes 中时返回它，否则取 payTypes 第一个
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                return payTypes != null && !payTypes.isEmpty() ? payTypes.get(0) : 0;
            }

            /**
             * Same scan as hasPayTypeOne, matched against the current value of PAY_TYPE_TWO. With
             * payTypes [1, 2] it returns true.
             */
            public boolean hasPayTypeTwo() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer type : payTypes) {
                        if (type != null && type.intValue() == PAY_TYPE_TWO) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }


        /**
         * The user's current membership. startTime and expireTime are longs in the payload's own
         * unit, and preOrderId is null when the key is absent.
         */
        public static class MemberUserInfo {
            @JSONField(name = "startTime")
            public long startTime;

            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "payTimes")
            public int payTimes;
            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "preOrderId")
            public String preOrderId;
        }
    }
}
