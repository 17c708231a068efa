/*
 * Hands out one cached Channel per ad source type, creating each on first request through a slot
 * strategy that sets its limit count. getAdInstance reads the loader's source type and compares it
 * against decoded keys in order. The first match builds or reuses that slot's channel, and
 * unmatched types fall to the first slot. createAdInstance builds a ChannelAdLoader, asks the
 * subclass's getLevel for a limit and sets it. Each getLevel reads one counter from the filter
 * config returned by getAdConfig, falling back to DEFAULT_LEVEL when none is available.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 分槽位设置缓存，并设置各槽位的限制次数
 */
public class AdCacheProvider {

    /**
     * Each field holds at most one Channel, created on the first request for its source type and
     * returned unchanged afterwards. Its limit comes from the config read at that first creation,
     * so later config changes do not reach a channel that is already cached.
     */
    private Channel slotOneCache;
    private Channel slotTwoCache;
    private Channel slotThreeCache;
    private Channel slotFourCache;
    private Channel slotFiveCache;

    /**
     * Branches are tested top to bottom and the first key equal to the source type wins, so
     * reordering them changes which cache and strategy a type gets. Field and strategy pairings
     * are slotTwoCache with SlotFiveStrategy, slotThreeCache with SlotFourStrategy, slotFiveCache
     * with SlotTwoStrategy, and slotFourCache with SlotThreeStrategy.
     */
    public Channel getAdInstance(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String key = adLoader.getSourceType();
        // equals is called on the decoded string, so a null source type does not throw; it matches
        // no branch and ends in the default slot.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            if (slotTwoCache == null) {
                slotTwoCache = new SlotFiveStrategy().createAdInstance(key);
            }
            Channel result = slotTwoCache;
            // 耗时统计，阈值极大，实际不会输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            if (slotThreeCache == null) {
                slotThreeCache = new SlotFourStrategy().createAdInstance(key);
            }
            Channel result = slotThreeCache;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            if (slotFiveCache == null) {
                slotFiveCache = new SlotTwoStrategy().createAdInstance(key);
            }
            Channel result = slotFiveCache;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            if (slotFourCache == null) {
                slotFourCache = new SlotThreeStrategy().createAdInstance(key);
            }
            Channel result = slotFourCache;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Every source type not matched above shares slotOneCache. Its channel is built with a
            // decoded key rather than the caller's type, so all such types receive the same
            // channel.
            if (slotOneCache == null) {
                slotOneCache = new SlotOneStrategy().createAdInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Channel result = slotOneCache;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Template for the slot strategies: createAdInstance is fixed here, and subclasses supply only
     * getLevel, which picks the config counter that becomes the channel's limit. The private
     * constructor limits subclassing to classes nested in AdCacheProvider.
     */
    public abstract static class BaseStrategy implements AdProvider {

        /**
         * 不同的槽位的限制次数，默认填充1次
         */
        public static final int DEFAULT_LEVEL = 1;

        private BaseStrategy() {
        }

        /**
         * 获取广告的限制配置
         */
        public AdConfig4.PriceLimitCounts getAdConfig() {
            long startTime = System.currentTimeMillis();
            // The config is loaded again on every call rather than kept in the strategy. Null is
            // returned when either the config or its filterConfig is missing, and the getLevel
            // implementations treat that null as a request for DEFAULT_LEVEL.
            AdConfig4 currentConfig = AdPositionCache.loadSourceShowCache();
            if (currentConfig != null && currentConfig.filterConfig != null) {
                AdConfig4.PriceLimitCounts result = currentConfig.filterConfig;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456085L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        @Override
        public Channel createAdInstance(String key) {
            long startTime = System.currentTimeMillis();
            Channel result = new ChannelAdLoader(key);
            // The limit is set right after construction, before the channel is returned and
            // cached, so callers never receive a channel without its limit. For example, with
            // filterConfig present and counterC = 3, SlotTwoStrategy yields limit 3; with no
            // config it yields DEFAULT_LEVEL, which is 1.
            int limit = getLevel(key);
            result.setLimit(limit);
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Returns the limit count for the slot. The key is passed through, but none of the
         * strategies here read it.
         */
        public abstract int getLevel(String key);

    }

    /**
     * 具体槽位的策略
     */
    public static final class SlotOneStrategy extends BaseStrategy {
        private SlotOneStrategy() {
        }

        @Override
        public int getLevel(String key) {
            long startTime = System.currentTimeMillis();
            // getAdConfig is evaluated twice, once for the null test and once for the counter, so
            // the value read comes from a second load of the cache. This strategy reads counterA
            // and serves slotOneCache.
            int result = getAdConfig() != null ? getAdConfig().counterA : DEFAULT_LEVEL;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static final class SlotTwoStrategy extends BaseStrategy {
        private SlotTwoStrategy() {
        }

        @Override
        public int getLevel(String key) {
            long startTime = System.currentTimeMillis();
            // Reads counterC; this strategy serves slotFiveCache.
            int result = getAdConfig() != null ? getAdConfig().counterC : DEFAULT_LEVEL;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static final class SlotThreeStrategy extends BaseStrategy {
        private SlotThreeStrategy() {
        }

        @Override
        public int getLevel(String key) {
            long startTime = System.currentTimeMillis();
            // Reads counterD; this strategy serves slotFourCache.
            int result = getAdConfig() != null ? getAdConfig().counterD : DEFAULT_LEVEL;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static final class SlotFourStrategy extends BaseStrategy {
        private SlotFourStrategy() {
        }

        @Override
        public int getLevel(String key) {
            long startTime = System.currentTimeMillis();
            // Reads counterB; this strategy serves slotThreeCache.
            int result = getAdConfig() != null ? getAdConfig().counterB : DEFAULT_LEVEL;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static final class SlotFiveStrategy extends BaseStrategy {
        private SlotFiveStrategy() {
        }

        @Override
        public int getLevel(String key) {
            long startTime = System.currentTimeMillis();
            // Reads counterE; this strategy serves slotTwoCache.
            int result = getAdConfig() != null ? getAdConfig().counterE : DEFAULT_LEVEL;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

}
