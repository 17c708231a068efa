/*
 * Converts protobuf-style ad configuration responses into the app's own config objects.
 * convertAdConfig turns one position's AdConfigResp into a PositionConfigBean, using convertAdRule
 * for each rule. convertResp turns the global Resp into an AdConfig4 through helpers that map one
 * nested message or list each: convertFreqConfig calls convertHighPriceRecycleFields, and
 * convertImpressionLimits calls convertPlatformLimits. All methods are static and share no state,
 * so they can be called in any order. Each method times itself and prints only past a fixed
 * threshold, and in test mode convertResp also logs its result as JSON on a background task.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless mapper. Every conversion returns null for a null input and builds fresh target objects
 * otherwise, so callers must tell a null result (no input) apart from an empty list (input present
 * but empty).
 */
public class AdConfigMapper {

    /**
     * Maps each pool entry to an AdConfig4.PoolConfig in the same order. For example, two input
     * pools give a two-element list whose adType, poolId and positionIds fields are copied from
     * the matching inputs.
     */
    private static List<AdConfig4.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigList) {
        // Wall-clock start for the elapsed-time check. Every return path computes the elapsed time
        // and prints it only when it exceeds the long constant used below.
        long startTime = System.currentTimeMillis();
        // A null list yields null rather than an empty list, so the AdConfig4 pool fields can end
        // up null.
        if (poolConfigList == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455901L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<AdConfig4.PoolConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig poolConfig : poolConfigList) {
            AdConfig4.PoolConfig item = new AdConfig4.PoolConfig();
            item.adType = poolConfig.getAdType();
            item.poolId = poolConfig.getPoolId();
            // The position id list is assigned as returned by the getter, not wrapped in a new
            // ArrayList as fillAudience is in convertFreqConfig.
            item.positionIds = poolConfig.getPositionIdList();
            result.add(item);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Wraps the single risk eCPM value in an AdConfig4.RiskEcpmConfig, or returns null when the
     * message is null.
     */
    private static AdConfig4.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowVo) {
        long startTime = System.currentTimeMillis();
        if (riskShowVo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455901L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig4.RiskEcpmConfig item = new AdConfig4.RiskEcpmConfig();
        item.riskEcpm = riskShowVo.getRiskEcpm();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Builds the request-frequency settings field by field and delegates the high-price recycle
     * list to convertHighPriceRecycleFields. This is the only nested conversion here that itself
     * calls another helper, apart from convertImpressionLimits.
     */
    private static AdConfig4.AdReqFreqConfig convertFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigDto) {
         long startTime = System.currentTimeMillis();
         if (adReqFreqConfigDto == null) {
             long elapsed = System.currentTimeMillis() - startTime;
             if (elapsed > 1711959455901L) {
                 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
             return null;
         }

         AdConfig4.AdReqFreqConfig adReqFreqConfig = new AdConfig4.AdReqFreqConfig();
         adReqFreqConfig.fillSkipRate = adReqFreqConfigDto.getFillSkipRate();
         // Copied into a new ArrayList, so the config gets its own list, independent of the
         // message's list.
         adReqFreqConfig.fillAudience = new ArrayList<>(adReqFreqConfigDto.getFillAudienceList());
         adReqFreqConfig.freqTime = adReqFreqConfigDto.getFreqTime();
         adReqFreqConfig.freqAdIdCeil = adReqFreqConfigDto.getFreqAdIdCeil();
         // The share eCPM is converted to double to fit the target field.
         adReqFreqConfig.shareEcpm = (double) adReqFreqConfigDto.getShareEcpm();
         adReqFreqConfig.shareStatus = adReqFreqConfigDto.getShareStatus();
         adReqFreqConfig.mergeStatus = adReqFreqConfigDto.getMergeStatus();
         adReqFreqConfig.firstUnshowRecycleStatus = adReqFreqConfigDto.getFirstUnshowRecycleStatus();
         // If the message's recycle list is empty, this becomes an empty list, not null.
         adReqFreqConfig.highPriceUnshowRecycleFields = convertHighPriceRecycleFields(adReqFreqConfigDto.getHighPriceUnShowRecycleFieldsList());
         adReqFreqConfig.highPriceCacheTime = adReqFreqConfigDto.getHighPriceCacheTime();
         adReqFreqConfig.highPriceBackendNotify = adReqFreqConfigDto.getHighPriceBackendNotify();
         adReqFreqConfig.highPriceUnshowRecycleStatus = adReqFreqConfigDto.getHighPriceUnshowRecycleStatus();
         adReqFreqConfig.bidCacheStatus = adReqFreqConfigDto.getBidCacheStatus();
         // The unused share-pool positions are copied only when the count is positive. With zero
         // entries the field keeps whatever default AdReqFreqConfig gives it.
         if (adReqFreqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
             adReqFreqConfig.unusedSharePoolPositions = new ArrayList<>(adReqFreqConfigDto.getUnusedSharePoolPositionListList());
         }
         adReqFreqConfig.clientBid = adReqFreqConfigDto.getClientBid();

         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959455901L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return adReqFreqConfig;
    }

    /**
     * Public entry point for one ad position's config. It fills a new PositionConfigBean from the
     * response, converting the normal and bid rule lists through convertAdRule. Empty strings,
     * empty lists and a zero module id leave the bean's own defaults in place.
     */
    public static PositionConfigBean convertAdConfig(AdConfigProto.AdConfigResp resp) {
        long startTime = System.currentTimeMillis();
        if (resp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455900L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PositionConfigBean positionConfigBean = new PositionConfigBean();
        // The ad-config list is set only when the response has at least one rule. An empty rule
        // list leaves the bean's adConfig untouched.
        if (resp.getConfigsList() != null && resp.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> adConfigItems = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig : resp.getConfigsList()) {
                // Rules keep their response order. Each non-null rule produces one
                // PositionConfigItem.
                adConfigItems.add(convertAdRule(adRuleConfig));
            }
            positionConfigBean.setAdConfig(adConfigItems);
        }

        positionConfigBean.setAdPositionType(resp.getAdPositionType());
        if (!TextUtils.isEmpty(resp.getAdPositionTypeName())) {
            positionConfigBean.setAdPositionTypeName(resp.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(resp.getAdPosName())) {
            positionConfigBean.setAdPosName(resp.getAdPosName());
        }
        // The same crowd id is written here as the audience id and again below as the crowd id, so
        // both bean fields carry one value.
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            positionConfigBean.setAudienceId(resp.getCrowdId());
        }
        // Bid rules go through the same convertAdRule mapping as the regular rules, but into a
        // separate bidConfigs list.
        if (resp.getBidConfigsList() != null && resp.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig : resp.getBidConfigsList()) {
                bidConfigs.add(convertAdRule(adRuleConfig));
            }
            positionConfigBean.setBidConfigs(bidConfigs);
        }
        // cacheAfterShow feeds cacheEmptyAutoPush, and priceRatioStatus feeds
        // cacheNotEmptyAutoBidding. The bean names differ from the response names, so match by
        // these pairs when changing either side.
        positionConfigBean.setCacheEmptyAutoPush(resp.getCacheAfterShow());
        positionConfigBean.setCacheNotEmptyAutoBidding(resp.getPriceRatioStatus());
        if (!TextUtils.isEmpty(resp.getCpAdPosId())) {
            positionConfigBean.setCpAdPosId(resp.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            positionConfigBean.setCrowdId(resp.getCrowdId());
        }
        positionConfigBean.setEnableCache(resp.getSupportCacheStatus());
        positionConfigBean.setEnableCacheHighEcpmAdPool(resp.getHighStatus());
        // The interval time is narrowed with an int cast before it is stored.
        positionConfigBean.setIntervalTime((int) resp.getIntervalTime());
        if (resp.getLimitAdIdList() != null && resp.getLimitAdIdList().size() > 0) {
            // The limit lists are copied into new ArrayLists so the bean owns mutable lists.
            positionConfigBean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
        }
        if (resp.getLimitPlatformList() != null && resp.getLimitPlatformList().size() > 0) {
            positionConfigBean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
        }
        if (!TextUtils.isEmpty(resp.getLimitStg())) {
            positionConfigBean.setLimitStg(resp.getLimitStg());
        }
        // A module id of zero counts as absent. Any other value is stored as its decimal string,
        // for example 42 becomes "42".
        if (resp.getModuleId() != 0) {
            positionConfigBean.setModuleId(String.valueOf(resp.getModuleId()));
        }
        if (!TextUtils.isEmpty(resp.getModuleName())) {
            positionConfigBean.setModuleName(resp.getModuleName());
        }
        positionConfigBean.setMuted(resp.getMuted());
        if (!TextUtils.isEmpty(resp.getStgId())) {
            positionConfigBean.setStgId(resp.getStgId());
        }
        if (!TextUtils.isEmpty(resp.getStgName())) {
            positionConfigBean.setStgName(resp.getStgName());
        }
        positionConfigBean.setUsePreStg(resp.getUsePreStg());
        if (!TextUtils.isEmpty(resp.getVrAdPosId())) {
            // The vr-prefixed response fields map to the VAdPosId and VadPosName setters.
            positionConfigBean.setVAdPosId(resp.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getVrAdPosName())) {
            positionConfigBean.setVadPosName(resp.getVrAdPosName());
        }
        positionConfigBean.setAlgStrategy(resp.getAlgStrategy());
        // The predicted eCPM map is copied into a HashMap only when it has entries. An empty map
        // leaves the bean field at its default.
        if (resp.getPredictEcpmMapMap() != null && resp.getPredictEcpmMapCount() > 0) {
            positionConfigBean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        }
        positionConfigBean.setPredictId(resp.getPredictId());
        // The fill target is clamped to at least 1. A response value of 0 or -2 stores 1, while 3
        // stores 3.
        positionConfigBean.setFillAdTargetNum(Math.max(1, resp.getFillAdTargetNum()));
        positionConfigBean.setBidEcpmLimit(resp.getBidShowTargetEcpm());
        positionConfigBean.setAutoStrategyType(resp.getStrategyAudienceType());
        positionConfigBean.setAutoStrategyId(resp.getAutoStrategyId());
        positionConfigBean.setIp(resp.getIp());
        // realTimeBidType becomes the bid strategy type, and strategyAudienceType above becomes
        // the auto strategy type.
        positionConfigBean.setBidStrategyType(resp.getRealTimeBidType());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean;
    }

    /**
     * Converts each position ad-type entry, starting from createDefault values. The expiry and
     * overtime values override those defaults only when positive.
     */
    private static List<AdConfig4.PositionAdTypeConfig> convertPositionAdTypes(List<GlobalConfigBeanPb.PositionAdTypeConfig> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455901L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<AdConfig4.PositionAdTypeConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig config : list) {
            // Each item starts from the value createDefault returns, so fields the loop doesn't
            // set keep those defaults.
            AdConfig4.PositionAdTypeConfig item = ((AdConfig4.PositionAdTypeConfig) null).createDefault();

            try {
                // The ad type arrives as a string and must parse as an int. For example, "12"
                // gives 12, but "" or "abc" throws NumberFormatException.
                item.adType = Integer.parseInt(config.getAdType());
            } catch (NumberFormatException e) {
                // The parse failure is rethrown as an unchecked RuntimeException after the timing
                // check. This aborts the whole list and propagates out of convertResp.
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455901L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw wrapped;
            }
            // A zero or negative expire time keeps the default from createDefault instead of
            // overwriting it.
            if (config.getExpireTime() > 0) {
                item.expireTime = config.getExpireTime();
            }
            // The same rule applies to overTime: only positive values replace the default.
            if (config.getOverTime() > 0) {
                item.overTime = config.getOverTime();
            }
            result.add(item);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies five per-platform parallel request counts into the counter fields of a
     * PriceLimitCounts. Each getter feeds exactly one counter, so the pairing on the lines below
     * is the only link between them.
     */
    private static AdConfig4.PriceLimitCounts convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallel) {
        long startTime = System.currentTimeMillis();
        if (waterfallParallel == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455901L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig4.PriceLimitCounts item = new AdConfig4.PriceLimitCounts();
        item.counterE = waterfallParallel.getCsjParallelNum();
        item.counterB = waterfallParallel.getGdtParallelNum();
        item.counterD = waterfallParallel.getBaiduParallelNum();
        item.counterC = waterfallParallel.getKsParallelNum();
        item.counterA = waterfallParallel.getElsePlatformParallelNum();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Maps each high-price unshown-recycle entry to an UnshowRecycleField, keeping order and
     * converting the eCPM to double.
     */
    private static List<AdConfig4.UnshowRecycleField> convertHighPriceRecycleFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> recycleFields) {
        long startTime = System.currentTimeMillis();
        if (recycleFields == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455901L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<AdConfig4.UnshowRecycleField> result = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField field : recycleFields) {
            AdConfig4.UnshowRecycleField item = new AdConfig4.UnshowRecycleField();
            item.ecpm = (double) field.getEcpm();
            item.positionType = field.getPositionType();
            result.add(item);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Converts one rule into a PositionConfigItem. String fields and adStyle are set only when
     * non-empty or non-zero, while every other field is copied unconditionally. A null rule
     * returns null, which then ends up as a null element in the caller's list.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRule(AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig) {
         long startTime = System.currentTimeMillis();
         if (adRuleConfig == null) {
             long elapsed = System.currentTimeMillis() - startTime;
             if (elapsed > 1711959455901L) {
                 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
             return null;
         }

         PositionConfigBean.PositionConfigItem positionConfigItem = new PositionConfigBean.PositionConfigItem();
         if (!TextUtils.isEmpty(adRuleConfig.getAdId())) {
             positionConfigItem.setAdId(adRuleConfig.getAdId());
         }
        if (!TextUtils.isEmpty(adRuleConfig.getAdName())) {
            positionConfigItem.setAdName(adRuleConfig.getAdName());
        }
        if (!TextUtils.isEmpty(adRuleConfig.getAdPlatform())) {
            positionConfigItem.setAdPlatform(adRuleConfig.getAdPlatform());
        }
        // An ad style of 0 counts as unset, so the item keeps its default style.
        if (adRuleConfig.getAdStyle() != 0) {
            positionConfigItem.setAdStyle(adRuleConfig.getAdStyle());
        }
        positionConfigItem.setAdType(adRuleConfig.getAdType());
     if (!TextUtils.isEmpty(adRuleConfig.getAdTypeName())) {
            positionConfigItem.setAdTypeName(adRuleConfig.getAdTypeName());
        }
        positionConfigItem.setOpenShare(adRuleConfig.getOpenShare());
        // outSort maps to priorityS, inSort to weightL, and ecpm to thirdEcpm. Keep these pairings
        // when adding or renaming fields.
        positionConfigItem.setPriorityS(adRuleConfig.getOutSort());
        positionConfigItem.setProperty(adRuleConfig.getProperty());
        positionConfigItem.setRevealEcpm(adRuleConfig.getRevealEcpm());
        positionConfigItem.setShakeStatus(adRuleConfig.getShakeStatus());
        positionConfigItem.setThirdEcpm(adRuleConfig.getEcpm());
        positionConfigItem.setUseIcon(adRuleConfig.getUseIcon());
        positionConfigItem.setWeightL(adRuleConfig.getInSort());

         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959455901L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return positionConfigItem;
    }

    /**
     * Maps each platform limit to a PlatformLimitItem with its bidding flag, platform and time.
     * This helper is used only from convertImpressionLimits for each impression limit.
     */
    private static List<AdConfig4.PlatformLimitItem> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> list) {
         long startTime = System.currentTimeMillis();
         if (list == null) {
             long elapsed = System.currentTimeMillis() - startTime;
             if (elapsed > 1711959455901L) {
                 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
             return null;
         }

         List<AdConfig4.PlatformLimitItem> result = new ArrayList<>();
         for (GlobalConfigBeanPb.PlatformLimitVO platformLimitVO : list) {
             AdConfig4.PlatformLimitItem item = new AdConfig4.PlatformLimitItem();
             item.limitedBidding = platformLimitVO.getLimitedBidding();
             item.limitedPlatform = platformLimitVO.getLimitedPlatform();
             item.limitedTime = platformLimitVO.getLimitedTime();
             result.add(item);
         }
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959455901L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return result;
    }

    /**
     * Public entry point for the global config. It copies the scalar fields and delegates each
     * nested message or list to the helpers above, building one new AdConfig4 per call.
     */
    public static AdConfig4 convertResp(GlobalConfigBeanPb.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (resp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455901L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Declared final so the test-mode logging lambda below can capture it.
        final AdConfig4 adConfig = new AdConfig4();

        adConfig.appSourceConfig = resp.getAppSourceConfig();
        adConfig.isUserMustang = resp.getUserMustang();
        adConfig.projectId = resp.getProjectId();
        // Both prices are stored as strings produced by String.valueOf on the response values.
        adConfig.wiPrice = String.valueOf(resp.getWiPrice());
        adConfig.faPrice = String.valueOf(resp.getFaPrice());
        adConfig.uploadRate = resp.getUploadRate();
        // These three lists are assigned as returned by the getters, without copies.
        adConfig.uploadMissPositions = resp.getUploadMissPositionList();
        adConfig.closePositions = resp.getClosePositionListList();
        adConfig.filterEvents = resp.getFilterEventListList();
        adConfig.bidCacheTime = resp.getBidCacheTime();
        // A non-numeric ad type in any position config makes this call throw, so convertResp fails
        // as a whole.
        adConfig.positionAdTypeConfigs = convertPositionAdTypes(resp.getPositionAdTypeConfigsList());
        adConfig.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
        adConfig.adReqFreqConfig = convertFreqConfig(resp.getAdReqFreqConfigDto());
        adConfig.basePoolConfigs = convertPoolConfigs(resp.getBasePoolConfigListList());
        adConfig.highPoolConfigs = convertPoolConfigs(resp.getHighPoolConfigListList());
        adConfig.ip = resp.getIp();
        adConfig.ksMediaId = resp.getKsMediaId();
        adConfig.riskShowEcpm = convertRiskShow(resp.getRiskShowEcpm());

        adConfig.unusedField = resp.getWaterfallDropNum();

        adConfig.filterConfig = convertWaterfallParallel(resp.getWaterfallParallelNum());

        adConfig.bidCacheLimit = resp.getBidCacheLimit();
        // presetStrategyTimeout is stored in the filterStatus field.
        adConfig.filterStatus = resp.getPresetStrategyTimeout();
        adConfig.unusedField = resp.getWaterfallDropNum();
        adConfig.filterConfig = convertWaterfallParallel(resp.getWaterfallParallelNum());

        // Only in test mode, the finished config is serialized to JSON with fastjson and sent to
        // the debug log. This runs on a task submitted through TaskExecutor2, so the caller does
        // not wait for the serialization.
        if (AppManager.isTestMode()) {
            // The task runs later, so it serializes adConfig as it stands at that moment,
            // including any changes the caller has made since this method returned.
            TaskExecutor2.submit(() -> {
                long logStartTime = System.currentTimeMillis();
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(adConfig));
                long logElapsed = System.currentTimeMillis() - logStartTime;
                if (logElapsed > 1711959455901L) {
                    System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig;
    }

    /**
     * Builds one ImpressionLimit per entry, pairing the position type with its platform limits
     * converted by convertPlatformLimits. An entry with no platform limits gets an empty list, not
     * null.
     */
    private static List<AdConfig4.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455901L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<AdConfig4.ImpressionLimit> ans = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO limitVO : list) {
            AdConfig4.ImpressionLimit item = new AdConfig4.ImpressionLimit();
            item.adPositionType = limitVO.getAdPositionType();
            item.platformLimits = convertPlatformLimits(limitVO.getPlatformLimitsList());

            ans.add(item);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ans;
    }
}
