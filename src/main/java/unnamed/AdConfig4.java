/*
 * Holds an ad configuration read by fastjson, where each @JSONField name binds a JSON key to a
 * public field, and nested static classes model the object and list values: pools, impression
 * limits, request frequency, per-ad-type timing and risk eCPM. Fields without @JSONField, such as
 * filterConfig, filterStatus and unusedField, bind under their own field names by fastjson's
 * default naming. The deprecated holder keeps two limits as raw JSON strings and parses each one
 * on the first getter call, caching the result in a private field.
 * PositionAdTypeConfig.createDefault supplies fallback timing values when no config is given for
 * an ad type.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdConfig4 {
    public static final int MODE_ENABLED = 1;
    public static final int MODE_DISABLED = 0;

    /**
     * Boxed Integer, so it stays null when the key is absent, unlike the int fields below, which
     * read 0.
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;

    //报价缓存有效期
    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;

    //报价缓存容量
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;

    //快手ks_media_id
    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    /**
     * Null when the riskShowEcpm key is absent; callers reading riskEcpm must test this first.
     */
    @JSONField(name = "riskShowEcpm")
    public RiskEcpmConfig riskShowEcpm;

    //工程id
    @JSONField(name = "projectId")
    public String projectId;

    //应用的信息
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    @JSONField(name = "ip")
    public String ip;

    /**
     * The JSON key ends in "List" while the field does not; the annotation carries the mapping.
     */
    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigs;

    /**
     * Same PoolConfig shape as basePoolConfigs, read from a separate key.
     */
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigs;

    //广告频次配置
    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfig;

    //关闭的pos池子
    @JSONField(name = "closePositionList")
    public List<String> closePositions;

    /**
     * One entry per ad position type, each carrying its own per-platform limits.
     */
    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    /**
     * No annotation, so it binds under the key "filterConfig" and holds the five PriceLimitCounts
     * counters.
     */
    public PriceLimitCounts filterConfig;

    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPositions;

    /**
     * Binds under the key "filterStatus" through default naming.
     */
    public int filterStatus;

    //用户屏蔽事件
    @JSONField(name = "filterEventList")
    public List<String> filterEvents;

    @JSONField(name = "wiPrice")
    public String wiPrice;

    @JSONField(name = "faPrice")
    public String faPrice;

    public int unusedField;

    /**
     * Per-ad-type timing; PositionAdTypeConfig.createDefault gives the values to use when a type
     * has no entry.
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> positionAdTypeConfigs;

    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;
    /**
     * Groups a list of position ids into one pool for one ad type; note that the JSON key
     * "positionId" is singular but holds a list.
     */
    public static class PoolConfig {
        @JSONField(name = "positionId")
        public List<String> positionIds;
        @JSONField(name = "poolId")
        public String poolId;
        @JSONField(name = "adType")
        public int adType;

    }

    /**
     * Without annotations the JSON keys must equal the field names counterA to counterE; any
     * counter missing from the JSON reads 0.
     */
    public static class PriceLimitCounts {
        public int counterA;
        public int counterB;
        public int counterC;
        public int counterD;
        public int counterE;
    }
    /**
     * One limit rule for one platform, with a bidding flag and an int time value.
     */
    public static final class PlatformLimitItem {
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
        @JSONField(name = "limitedTime")
        public int limitedTime;
    }

    /**
     * Ties a position type string to the list of platform rules that apply to it.
     */
    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType")
        public String adPositionType;
        @JSONField(name = "platformLimits")
        public List<PlatformLimitItem> platformLimits;
    }

    /**
     * Stores limits as JSON text rather than as objects; the getters turn that text into typed
     * values.
     */
    @Deprecated
    public static class PositionTypeLimitHolder {
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;
        /**
         * Null until the first getPositionTypeLimitMap call with a non-null string parses it.
         */
        private Map<Integer, Integer> positionTypeLimitMap;

        // Parses positionTypeLimit lazily and caches the result
        public Map<Integer, Integer> getPositionTypeLimitMap() {
            long startTime = System.currentTimeMillis();
            String limitJson = positionTypeLimit;
            if (limitJson == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456079L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // The cache is consulted only after the null test, so clearing positionTypeLimit makes
            // the getter return null even when a map was cached earlier; once cached, a new string
            // is not reparsed.
            if (positionTypeLimitMap == null) {
                // The anonymous TypeReference keeps the generic types, so keys and values come out
                // as Integer; for example {"1":3} yields a map from 1 to 3.
                this.positionTypeLimitMap = JSON.parseObject(limitJson, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            Map<Integer, Integer> result = positionTypeLimitMap;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;

        /**
         * Any non-zero status, such as 2 or -1, counts as true.
         */
        public boolean isPositionTypeLimitStatus() {
            long startTime = System.currentTimeMillis();
            boolean result = positionTypeLimitStatus != 0;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Cache for the parsed platformLimit string; null until the first parse.
         */
        private PlatformLimitCounts platformLimitCounts;

        @JSONField(name = "platformLimit")
        public String platformLimit;

        // Parses platformLimit lazily and caches the result
        public PlatformLimitCounts getPlatformLimitCounts() {
            long startTime = System.currentTimeMillis();
            String limitJson = platformLimit;
            if (limitJson == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456079L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // Same rule as the map getter: parsed once, and a later change to platformLimit is not
            // seen while the cache is set.
            if (platformLimitCounts == null) {
                // For example {"totalLimit":5,"gdtLimit":2} gives totalLimit 5 and gdtLimit 2,
                // with the other three limits left at 0.
                this.platformLimitCounts = JSON.parseObject(limitJson, PlatformLimitCounts.class);
            }
            PlatformLimitCounts result = platformLimitCounts;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static class PlatformLimitCounts {
            @JSONField(name = "totalLimit")
            public int totalLimit;

            @JSONField(name = "gdtLimit")
            public int gdtLimit;

            @JSONField(name = "csjLimit")
            public int csjLimit;

            @JSONField(name = "ksLimit")
            public int ksLimit;

            @JSONField(name = "bdLimit")
            public int bdLimit;
        }
    }

    public static class PositionAdTypeConfig {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "expireTime")
        public int expireTime;
        @JSONField(name = "overTime")
        public int overTime;
        @JSONField(name = "id")
        @Deprecated
        public int id;

        /**
         * Leaves adType and id at 0 and sets only the two timing fields to 30 and 5000.
         */
        public static PositionAdTypeConfig createDefault() {
            long startTime = System.currentTimeMillis();
            PositionAdTypeConfig result = new PositionAdTypeConfig();
            result.expireTime = 30;
            result.overTime = 5000;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456080L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 风险流量结构体
     */
    public static class RiskEcpmConfig {
        /**
         * A primitive double, so it reads 0.0 when the key is missing.
         */
        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

    /**
     * Request frequency and sharing switches; shareEcpm is a boxed Double, so an absent price
     * stays null rather than 0.
     */
    public static class AdReqFreqConfig {
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        @JSONField(name = "freqTime")
        public int freqTime;
        //共享价格
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        //共享状态
        @JSONField(name = "shareStatus")
        public boolean shareStatus;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositions;
        @JSONField(name = "clientBid")
        public boolean clientBid;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
        /**
         * The key spells "UnShow" with a capital S, unlike highPriceUnshowRecycleStatus below; the
         * annotation text is what the mapping uses.
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<UnshowRecycleField> highPriceUnshowRecycleFields;
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;
        /**
         * Declared as ArrayList rather than List, so fastjson builds this concrete type.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

    }

    /**
     * ecpm is boxed and stays null when absent, while positionType reads 0.
     */
    public static class UnshowRecycleField {
        @JSONField(name = "ecpm")
        public Double ecpm;
        @JSONField(name = "positionType")
        public int positionType;
    }
}
