/*
 * Keeps named pools of cached ad loaders in a concurrent map, where each pool is a sorted
 * concurrent set of CachedLoader wrappers, and hands loaders out of them. Loaders enter through
 * addLoader or storeLoaders, which may call trimPool to cap a pool's size and assignPositions to
 * renumber its entries. They leave through requestLoader and takeLoaders, which give out the first
 * usable loaders in set order and use pickBestLoader to break eCPM ties by id match and age. Many
 * read paths first call pruneExpired, which drops expired and consumed entries, reports each
 * removal and calls the onPoolEmpty hook when a scan leaves a pool empty. Static helpers return
 * four shared cache objects held by FactoryHolder and build new ones on request.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Subclasses can override onPoolEmpty, which is called with the position type of the last loader
 * scanned whenever a scan removes entries and leaves a pool empty. All pool state lives in the
 * pools map of one instance, so every caller of that instance reads and changes the same sets.
 */
public abstract class AdLoaderPool {
    /**
     * Tag passed to LogUtil for this instance's info and warn messages; the named constructor
     * appends further text and the pool name to it after this initializer has run.
     */
    public String logTag3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When true, trimPool returns at once, so pools are not capped; nothing in this class assigns
     * it, so it only changes if set from outside.
     */
    public boolean trimDisabled = false;

    /**
     * 用来装各种缓存的容器
     */
    public final Map<String, ConcurrentSkipListSet<CachedLoader>> pools = new ConcurrentHashMap<>();

    /**
     * Leaves logTag3 at its initializer value; the String overload also appends the pool name to
     * the tag.
     */
    public AdLoaderPool() {}

    /**
     * 从与当前加载器价格相同的候选加载器中选取一个最佳的加载器。
     * 排序的依据包括：是否匹配广告ID、是否匹配槽位ID、以及加载器的创建时间。
     *
     * @param config       广告位配置
     * @param cachedLoader 当前的缓存加载器
     * @param loaders      候选加载器集合
     * @return 最佳的加载器，没有其他候选时返回当前加载器
     */
    private CachedLoader pickBestLoader(AdConfig config, CachedLoader cachedLoader, ConcurrentSkipListSet<CachedLoader> loaders) {
        // Starts from the loader the caller already chose, so when no id is configured or no
        // equal-price rival survives the filters below, the caller's own loader comes back
        // unchanged.
        CachedLoader bestLoader = cachedLoader;
        long startTime = System.currentTimeMillis();
        String prefix = config.getPrefix();
        String adId = config.getAdId();
        String slotId = config.getSlotId();
        boolean adSlotPreload = config.isPreload();
        boolean cacheEnabled = config.isEnabled();

        // 只有配置了adId或slotId时才需要挑选
        if (!TextUtils.isEmpty(adId) || !TextUtils.isEmpty(slotId)) {
            // 用于存放候选加载器（相同价格的加载器集合）
            List<CachedLoader> candidateLoaders = new ArrayList<>();
            // The reference price is the current loader's eCPM, compared with == against every
            // other entry, so only exact double equality counts as a tie; 2.5 and 2.5000001 are
            // treated as different prices.
            double targetPrice = cachedLoader.loader.getEcpm();

            // 集合有序，遇到第一个价格不同的加载器即停止收集
            for (CachedLoader existingLoader : loaders) {
                AdLoader loader = existingLoader.loader;
                // Scanning starts at the head of the set, so loaders ordered before the current
                // one are considered too; the current loader is skipped here because it is added
                // to the candidate list separately, and null, expired and consumed loaders never
                // become candidates.
                if (loader == null || existingLoader.isExpired() || loader.isConsumed() || existingLoader == cachedLoader) {
                    continue;
                }

                // Applies the same filter as requestLoader: outside preload, with the ad switch
                // on, a loader that isAvailable accepts is passed over rather than offered as a
                // tie, and this skip does not stop the scan.
                if (!adSlotPreload && isConfigEnabled() && isAvailable(loader)) {
                    LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (loader.getAdController() == null ? "" : loader.getAdController().getAdId())
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                // When caching is enabled for the slot, loaders the cache manager still reports as
                // valid are passed over as well, matching the cache-valid branch in requestLoader
                // and takeLoaders.
                if (cacheEnabled && AdCacheManager3.isCacheValid(loader)) {
                    continue;
                }

                // 价格一致的加载器加入候选列表
                if (targetPrice == loader.getEcpm()) {
                    // The current loader is inserted only once, in front of the first tie found,
                    // so n ties give a list of n+1 entries and the list stays empty when there are
                    // none.
                    if (candidateLoaders.size() == 0) {
                        candidateLoaders.add(cachedLoader); // 当前加载器也加入
                    }
                    candidateLoaders.add(existingLoader);
                    continue;
                }
                // The first surviving loader with a different price ends the scan; skipped loaders
                // do not, so ties are only collected while equal prices keep coming next in the
                // set's iteration order.
                break;
            }

            // Example: adId "A", the current loader has id "B" and was created at 200, a tie has
            // id "A" and was created at 100; the tie sorts first because an adId match outranks
            // age, and it becomes the result.
            if (candidateLoaders.size() > 0) {
                // Ranks the two compared entries by adId match, then slotId match, then smaller
                // getCreatedAt first. Both the adId and slotId tests read the loader's getAdId, so
                // a loader matches the slot only when its ad id string equals the configured
                // slotId.
                Collections.sort(candidateLoaders, (f1, f2) -> {
                    long methodStartTime = System.currentTimeMillis();

                    // 判断加载器是否与配置的adId或slotId匹配
                    boolean adIdMatch1 = f1.loader.getAdId() != null && f1.loader.getAdId().equals(adId);
                    boolean adIdMatch2 = f2.loader.getAdId() != null && f2.loader.getAdId().equals(adId);
                    boolean slotIdMatch1 = f1.loader.getAdId() != null && f1.loader.getAdId().equals(slotId);
                    boolean slotIdMatch2 = f2.loader.getAdId() != null && f2.loader.getAdId().equals(slotId);

                    // 如果两个加载器都匹配adId，则比较创建时间
                    if (adIdMatch1 && adIdMatch2) {
                        // Both entries match adId, so the one with the smaller creation time sorts
                        // first.
                        int result = f1.getCreatedAt() < f2.getCreatedAt() ? -1 : 1;
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1711959456070L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }

                    // 如果只有一个加载器匹配adId，则匹配的那个优先
                    if (adIdMatch1) {
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1711959456070L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1; // f1 优先
                    }
                    if (adIdMatch2) {
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1711959456070L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1; // f2 优先
                    }

                    // 如果两个加载器都匹配slotId，则根据创建时间排序
                    if (slotIdMatch1 && slotIdMatch2) {
                        int result = f1.getCreatedAt() < f2.getCreatedAt() ? -1 : 1;
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1711959456070L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }

                    // 如果只有一个加载器匹配slotId，则匹配的那个优先
                    if (slotIdMatch1) {
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1711959456070L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1; // f1 优先
                    }
                    if (slotIdMatch2) {
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1711959456070L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1; // f2 优先
                    }

                    // 如果都没有匹配adId或slotId，则根据加载器的创建时间排序
                    int result = f1.getCreatedAt() < f2.getCreatedAt() ? -1 : 1;
                    long methodDuration = System.currentTimeMillis() - methodStartTime;
                    if (methodDuration > 1711959456070L) {
                        System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                });

                // 打印排序后的加载器信息
                logSortedLoaders(candidateLoaders, prefix, adId, slotId);

                // 选择排序后的第一个加载器
                bestLoader = candidateLoaders.get(0);
                // The head of the sorted candidates is the result; it may be the caller's loader
                // or any equal-price rival from the same set.
                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.loader.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.loader.getPriority());
            } else {
                // No equal-price loader survived the filters, so the caller's loader is kept and
                // only its priority is logged.
                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getPriority());
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * 检查加载器的状态标志。
     *
     * @param loader 要检查的广告加载器
     * @param state 1 表示检查是否至少有一个标志成立，其他值表示检查两个标志都不成立
     * @return `true` 如果加载器的状态符合 `state` 值，否则返回 `false`。
     */
    private boolean checkLoaderState(AdLoader loader, int state) {
        // With state 1 the loader qualifies when it has been shown or its started flag is set; any
        // other state value requires both to be false. Example: a loader shown but not started
        // passes state 1 and fails state 0. findLoaderByType forwards its type argument here
        // unchanged.
        long startTime = System.currentTimeMillis();
        boolean result = false;

        if (state == 1) {
            result = loader.isShown() || loader.started;
        } else {
            result = !loader.isShown() && !loader.started;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 获取主工厂实例。
     *
     * @return {@link AdLoaderManager} 的实例。
     */
    public static AdLoaderManager getPrimaryFactory() {
        long startTime = System.currentTimeMillis();

        // Returns FactoryHolder's primaryFactory, a single AdLoaderCache3 created when that nested
        // class is initialised; every call yields the same object, unlike createManager which
        // builds a new one.
        AdLoaderManager factory = AdLoaderPool.FactoryHolder.getPrimaryFactory();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return factory;
    }

    /**
     * 记录已排序的加载器信息到日志中，包含加载器的优先级、广告ID、槽位ID、创建时间等信息。
     *
     * @param sortedLoaders 已排序的加载器列表
     * @param prefix 缓存的前缀
     * @param adId 广告ID
     * @param slotId 槽位ID
     */
    private void logSortedLoaders(List<CachedLoader> sortedLoaders, String prefix, String adId, String slotId) {
        long startTime = System.currentTimeMillis();

        // Builds one string holding a header with prefix, adId and slotId, then one block per
        // candidate, and sends it to LogUtil as a single info line under logTag3.
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(prefix)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slotId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);

        // Blocks follow list order, which is the order pickBestLoader just sorted into; each block
        // holds getAdId twice, then priority, source name, weight and creation time.
        for (CachedLoader loader : sortedLoaders) {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.getAdId());
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.getAdId());
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.getPriority());
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.getSourceName());
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.getWeight());
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getCreatedAt());
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 输出日志
        LogUtil.info(logTag3, logBuilder.toString());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 为加载器集合分配位置信息。
     *
     * 该方法为加载器集合中的每个加载器设置一个位置，并按顺序递增。
     *
     * @param loaders 加载器集合，需要为其设置位置
     * @param startIndex 起始位置
     */
    private void assignPositions(ConcurrentSkipListSet<CachedLoader> loaders, int startIndex) {
        long startTime = System.currentTimeMillis();

        // A null set is tolerated and leaves nothing renumbered.
        if (loaders == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 遍历加载器集合，为每个加载器设置位置，并递增位置
        for (CachedLoader loader : loaders) {
            loader.loader.setIndex(startIndex); // 设置加载器的位置
            startIndex++; // 递增位置
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取共享的 {@link LoaderManager} 实例。
     *
     * @return {@link LoaderManager} 的实例
     */
    public static LoaderManager getSecondaryFactory() {
        long startTime = System.currentTimeMillis();

        // Returns FactoryHolder's quaternaryFactory, the shared KeyedAdLoaderCache; each call
        // yields the same object, while createKeyedManager builds a new one per call.
        LoaderManager factory = AdLoaderPool.FactoryHolder.getQuaternaryFactory();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return factory;
    }

    /**
     * 获取共享的 {@link AdLoaderStore} 实例。
     *
     * @return {@link AdLoaderStore} 的实例
     */
    public static AdLoaderStore getTertiaryFactory() {
        long startTime = System.currentTimeMillis();

        // Returns FactoryHolder's tertiaryFactory, the shared AdLoaderCache2 instance, the same
        // object on every call.
        AdLoaderStore factory = AdLoaderPool.FactoryHolder.getTertiaryFactory();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return factory;
    }

    /**
     * 修剪加载器池：池大小超过上限时移除过期的加载器，并按权重和创建时间淘汰多余的加载器。
     *
     * @param cachedLoaders 当前缓存的加载器池
     * @param referenceLoader 参考的加载器，若未提供则使用池中的第一个加载器
     */
    private void trimPool(ConcurrentSkipListSet<CachedLoader> cachedLoaders, AdLoader referenceLoader) {
        long startTime = System.currentTimeMillis();

        // Callers pass the pool they just added to; the disabled flag and an empty or null pool
        // both return before the size limit is read.
        if (trimDisabled) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (cachedLoaders == null || cachedLoaders.size() < 1) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Without an explicit reference, the pool's first entry supplies the controller consulted
        // later when deciding whether an over-limit loader may be dropped.
        if (referenceLoader == null) {
            referenceLoader = cachedLoaders.first().loader;
        }

        // 获取最大池大小配置
        int maxPoolSize = AdConfigManager2.getInstance().getMaxRetries();

        // Nothing is trimmed while the pool is at or below the cap; work starts only once size
        // exceeds it, for example a cap of 3 with 4 entries.
        if (cachedLoaders.size() > maxPoolSize) {
            // Entries to keep are gathered into a separate set and copied back at the end, so the
            // live pool is rewritten in one step after every entry has been classified.
            ConcurrentSkipListSet<CachedLoader> newPool = new ConcurrentSkipListSet<>();

            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + maxPoolSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.size());

            // 第一步：获取池中的第一个加载器
            CachedLoader priorityLoader = cachedLoaders.first();
            List<CachedLoader> sortList = new ArrayList<>();

            // 第二步：遍历加载器，分类处理
            for (CachedLoader existingLoader : cachedLoaders) {
                AdLoader loader = existingLoader.loader;

                // 不可移除的加载器直接保留
                if (!loader.isLoaded()) {
                    newPool.add(existingLoader);
                    continue;
                }

                // 如果加载器已过期，则移除并上报
                if (existingLoader.isExpired()) {
                    boolean removed = cachedLoaders.remove(existingLoader);
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(existingLoader.hashCode()));
                    reportReplacement(loader, priorityLoader.loader);
                } else {
                    // 否则进行排序
                    if (loader.isAvailable() && !loader.isConsumed()) {
                        sortList.add(existingLoader);
                    } else {
                        newPool.add(existingLoader);
                    }
                }
            }

            // 第三步：按权重降序、创建时间降序排序待排序的加载器
            Collections.sort(sortList, (f1, f2) -> {
                long methodStartTime = System.currentTimeMillis();
                int comparisonResult;

                if (f1.loader.getWeight() > f2.loader.getWeight()) {
                    comparisonResult = -1;
                } else if (f1.loader.getWeight() < f2.loader.getWeight()) {
                    comparisonResult = 1;
                } else {
                    comparisonResult = f1.getCreatedAt() > f2.getCreatedAt() ? -1 : 1;
                }

                long methodDuration = System.currentTimeMillis() - methodStartTime;
                if (methodDuration > 1711959456070L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return comparisonResult;
            });

            // Logs how many loaders compete for the capped slots.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sortList.size());

            // 第四步：处理排序后的加载器列表
            if (sortList.size() > maxPoolSize) {
                int retained = 0;
                for (CachedLoader cachedLoader : sortList) {
                    retained++;
                    // retained is incremented before the test, so positions 1 to maxPoolSize in
                    // sorted order are always kept.
                    if (retained <= maxPoolSize) {
                        newPool.add(cachedLoader);
                    } else {
                        boolean shouldRemove = true;
                        AdLoader loader = cachedLoader.loader;

                        // An over-limit loader survives when the reference loader's controller or
                        // its own controller claims it through ownsLoader, or when its shareCount
                        // is positive; surviving ones join the new set anyway.
                        if ((referenceLoader.getAdController() != null && referenceLoader.getAdController().ownsLoader(loader)) ||
                                (loader.getAdController() != null && loader.getAdController().ownsLoader(loader)) ||
                                loader.shareCount > 0) {
                            shouldRemove = false;
                        }

                        // Dropped loaders leave the live pool now and are reported with the
                        // captured head as the second argument.
                        if (shouldRemove) {
                            boolean removed = cachedLoaders.remove(cachedLoader);
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + Integer.toHexString(cachedLoader.hashCode()));
                            reportReplacement(loader, priorityLoader.loader);
                        } else {
                            newPool.add(cachedLoader);
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + Integer.toHexString(cachedLoader.hashCode()));
                        }
                    }
                }
            } else {
                // 如果不需要淘汰加载器，直接将其添加到新池
                newPool.addAll(sortList);
            }

            // 第五步：更新池中的数据
            if (newPool.size() > 0 && newPool.size() != cachedLoaders.size()) {
                // The live pool is rewritten only when the new set is non-empty and its size
                // differs from the live pool's, so an empty result never wipes the pool and an
                // equal size leaves the live set untouched.
                cachedLoaders.clear();
                cachedLoaders.addAll(newPool);
            }

            // 打印调试信息
            if (AppManager.isTestMode()) {
                // Test-mode dump of every entry left in the pool; the age figure is
                // SystemClock.elapsedRealtime minus getCreatedAt, divided by 1000.
                for (CachedLoader cachedLoader : cachedLoaders) {
                    AdLoader loaderInstance = cachedLoader.loader;
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInstance.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInstance.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(cachedLoader.hashCode())
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderInstance.isAvailable())
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (SystemClock.elapsedRealtime() - cachedLoader.getCreatedAt()) / 1000L
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInstance.getWeight());
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建并返回一个新的 {@link AdCache} 实例。
     *
     * @param prefix 缓存键前缀
     * @return 新的 AdLoaderCache 实例
     */
    public static AdCache createCache(String prefix) {
        long startTime = System.currentTimeMillis();

        // Builds a new AdLoaderCache on every call with the given prefix and true as its second
        // argument; it is separate from the shared instance that getDefaultFactory returns.
        AdCache cache = new AdLoaderCache(prefix, true);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cache;
    }

    /**
     * 为指定的键创建并返回一个新的 {@link AdLoaderManager} 实例。
     *
     * @param key 缓存键
     * @return 新的 AdLoaderCache3 实例
     */
    public static AdLoaderManager createManager(String key) {
        long startTime = System.currentTimeMillis();

        // Each call constructs a new AdLoaderCache3 named by a StringDecoder result followed by
        // key, separate from the shared primary instance.
        AdLoaderManager manager = new AdLoaderCache3(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return manager;
    }

    /**
     * 获取共享的 {@link AdCache} 实例。
     *
     * @return 共享的 AdCache 实例
     */
    public static AdCache getDefaultFactory() {
        long startTime = System.currentTimeMillis();

        // Returns FactoryHolder's secondaryFactory, the shared AdLoaderCache, which is never the
        // same object as one returned by createCache.
        AdCache defaultFactory = AdLoaderPool.FactoryHolder.getSecondaryFactory();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return defaultFactory;
    }

    /**
     * 用去掉指定加载器后的新集合替换缓存池。
     *
     * @param pref    缓存池的前缀
     * @param loaders 缓存池中的加载器集合
     * @param loader  需要去掉的加载器
     */
    private void moveToEnd(String pref, ConcurrentSkipListSet<CachedLoader> loaders, CachedLoader loader) {
        long startTime = System.currentTimeMillis();

        // A null wrapper leaves the pool untouched.
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.warn(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.getPriority());

        // 转换为列表，并找到需要移除的加载器
        List<CachedLoader> cachedLoaders = new ArrayList<>(loaders);
        CachedLoader toRemoveLoader = null;

        // 按广告加载器实例查找
        for (CachedLoader cachedLoader : cachedLoaders) {
            // Matching is by AdLoader identity rather than by the set's ordering, so this finds
            // the stored entry even when a freshly created wrapper did not compare equal to it;
            // only the first match is removed.
            if (cachedLoader.loader == loader.loader) {
                toRemoveLoader = cachedLoader;
                break;
            }
        }

        // 如果找到要移除的加载器，则将其从列表中移除
        if (toRemoveLoader != null) {
            cachedLoaders.remove(toRemoveLoader);
        }

        // 更新缓存池，将修改后的加载器集合放回
        pools.put(pref, new ConcurrentSkipListSet<>(cachedLoaders));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查指定缓存键下是否有加载状态大于 0 的加载器。
     *
     * @param key 缓存键
     * @return 如果有这样的加载器，返回 `true`，否则返回 `false`
     */
    private boolean hasAvailableLoader(String key) {
        long startTime = System.currentTimeMillis();

        // The null check must come first because ConcurrentHashMap.containsKey throws
        // NullPointerException for a null key.
        if (key == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (!pools.containsKey(key)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 获取缓存池中的加载器集合
        ConcurrentSkipListSet<CachedLoader> loaderSet = pools.get(key);

        // 清理缓存池中的过期加载器
        if (loaderSet != null && !loaderSet.isEmpty()) {
            // Pruning runs before the check, so expired and consumed entries are removed and
            // reported as a side effect of this query.
            pruneExpired(loaderSet);
        }

        List<CachedLoader> availableLoaders = new ArrayList<>();
        if (loaderSet != null) {
            for (CachedLoader loader : loaderSet) {
                AdLoader loaderInstance = loader.loader;
                // Any loader whose getLoadState is above zero makes the result true; the list is
                // built only to test whether it is empty.
                if (loaderInstance != null && loaderInstance.getLoadState() > 0) {
                    availableLoaders.add(loader);
                }
            }
        }

        boolean hasAvailable = !availableLoaders.isEmpty();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hasAvailable;
    }

    /**
     * 在与加载器配置相关的缓存池中查找备份加载器（各池首个加载器中权重最高的一个）
     *
     * @param cachedLoader  当前缓存的加载器
     * @return 权重最高的加载器
     */
    private CachedLoader findBackupLoader(CachedLoader cachedLoader) {
        long startTime = System.currentTimeMillis();

        // Up to three candidate pool keys come from the loader's controller: its index text and
        // its count text, each behind a StringDecoder result, and its ad id. Among the pools under
        // those keys, the one whose first entry has the highest weight wins.
        AdController controller = cachedLoader.loader.getAdController();
        String adUnitId = "";
        String configText1 = controller != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getAdController().getIndexText() : "";
        String configText2 = cachedLoader.loader.getAdController() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getAdController().getCountText() : "";
        if (cachedLoader.loader.getAdController() != null) {
            adUnitId = cachedLoader.loader.getAdController().getAdId();
        }

        CachedLoader maxLoader = null;

        // first() throws NoSuchElementException if a set empties between the size check and the
        // call; the catch ends the whole search and returns whatever was found so far, which may
        // be null.
        try {
            for (String comboKey : pools.keySet()) {
                if (comboKey.equals(configText1) || comboKey.equals(configText2) || comboKey.equals(adUnitId)) {
                    ConcurrentSkipListSet<CachedLoader> loaderSet = pools.get(comboKey);

                    if (loaderSet == null || loaderSet.size() == 0) {
                        continue;
                    }

                    // The comparison is strict, so on equal weights the pool met first in key
                    // iteration order stays chosen. Example: first entries with weights 2, 5, 5 in
                    // iteration order give the first weight-5 entry.
                    if (null == maxLoader) {
                        maxLoader = loaderSet.first();
                    } else if ((maxLoader.loader.getWeight() < loaderSet.first().loader.getWeight())) {
                        maxLoader = loaderSet.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // 集合在遍历期间被清空时忽略
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Null when no matching pool has entries; pruneExpired then passes null on to
        // reportReplacement.
        return maxLoader;
    }

    /**
     * 在两个广告加载器中选取权重较高的一个。
     *
     * @param currentLoader 当前活跃的加载器
     * @param backupLoader 备选加载器
     * @return 返回权重较高的加载器
     */
    private AdLoader selectHigherPriced(AdLoader currentLoader, AdLoader backupLoader) {
        long startTime = System.currentTimeMillis();

        // Either argument may be null, in which case the other comes back unchanged; with both
        // null the result is null.
        if (currentLoader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return backupLoader;
        }

        if (backupLoader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return currentLoader;
        }

        // Ties keep the current loader: weights 4 and 4 return current, 3 and 4 return backup.
        AdLoader resultLoader = !(currentLoader.getWeight() >= backupLoader.getWeight()) ? backupLoader : currentLoader;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultLoader;
    }

    /**
     * 上报加载器被移出缓存池的事件。
     *
     * @param loader 广告加载器
     * @param type 1 表示过期，2 表示已使用
     */
    private void notifyLoaderState(AdLoader loader, int type) {
        long startTime = System.currentTimeMillis();

        // Null loaders are ignored. The type argument is forwarded unchanged to
        // EventReporter5.sendCustomEvent; pruneExpired and requestLoader pass 1 for expired and 2
        // for consumed entries.
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdStatistics config = loader.getStatBean();
        // The description is looked up by the controller's ad id, not by the name of the pool
        // being scanned; with no controller or an empty id the nickname is left as it was and the
        // id, possibly null, is still sent.
        String text = (loader.getAdController() != null) ? loader.getAdController().getAdId() : null;

        // 如果标签不为空，附上对应缓存池的描述
        if (!TextUtils.isEmpty(text)) {
            // The callers here notify before removing, so the description built now still lists
            // this loader's priority when it sits in that pool.
            config.setNickname(buildPoolDescription(text));
        }

        // 发送自定义事件
        EventReporter5.sendCustomEvent(config, text, type, loader.getPriority());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建带后缀的 {@link LoaderManager} 实例
     *
     * @param suffix 缓存后缀
     * @return 创建的 KeyedAdLoaderCache 实例
     */
    public static LoaderManager createKeyedManager(String suffix) {
        long startTime = System.currentTimeMillis();

        // Each call builds a new KeyedAdLoaderCache named by a StringDecoder result plus suffix,
        // separate from the shared instance getSecondaryFactory returns.
        LoaderManager store = new KeyedAdLoaderCache(StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return store;
    }

    /**
     * 上报广告加载器替换事件
     *
     * @param p 被替换的广告加载器
     * @param e 替换为的广告加载器
     */
    private void reportReplacement(AdLoader p, AdLoader e) {
        long startTime = System.currentTimeMillis();

        // With the ad switch off, two debug lines about the first argument are logged and the
        // method returns without calling AdLoadHelper.
        if (!AdConfigManager2.isAdSwitchOn()) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + p.getAdId() + " " + p.getPriority() + " " + p.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getAdId() + " "
                    + p.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // With the switch on, only an available first argument goes on to AdLoadHelper.showAd, and
        // only when it has a controller; without one a warning is logged instead.
        if (p != null && p.isAvailable()) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getAdId() + " "
                    + p.getPriority() + " " + p.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (p.getAdController() != null) {
                // Both arguments pass through as given; the second may be null, since
                // requestLoader, takeLoaders and pruneExpired can all supply null.
                AdLoadHelper.showAd(p, e);
            } else {
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getAdId() + " "
                    + p.getPriority() + " " + p.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // An unavailable first argument is only logged.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getAdId() + " " + p.getPriority()
                + " " + p.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求加载器方法，从广告位的缓存池中返回合适的缓存加载器。
     *
     * @param config 广告位配置
     * @return 返回选取的广告加载器或 null
     */
    public AdLoader requestLoader(AdConfig config) {
        long startTime = System.currentTimeMillis();

        // Reads every config field up front; the prefix names the pool, and a pool that is not
        // registered returns null without side effects.
        String prefix = config.getPrefix();
        boolean closable = config.isClosable();
        String adId = config.getAdId();
        String slotId = config.getSlotId();
        AdLoader defaultLoader = config.getLoader();
        boolean cacheFlag = config.isEnabled();
        boolean preload = config.isPreload();

        if (!pools.containsKey(prefix)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(prefix);

        if (cachedLoaders != null && !cachedLoaders.isEmpty()) {
            // Pruning first removes expired and consumed entries and may call onPoolEmpty; if that
            // empties the pool, null is returned at once.
            pruneExpired(cachedLoaders);
            if (cachedLoaders.isEmpty()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959456070L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // 是否只处理匹配adId或slotId的加载器
            boolean matchIds = prefix.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager2.getInstance().isWhitelisted(adId);

            // cacheType tracks the position type of the last loader looked at and is handed to
            // onPoolEmpty; isRemovedComplete becomes true only after the loop removes at least one
            // expired or consumed entry.
            int cacheType = -1;
            boolean isRemovedComplete = false;
            boolean defaultLoaderCached = false;

            // Walks the set in its own order, so the first usable loader wins subject to
            // pickBestLoader's tie-breaking; each pass either skips the entry, removes it, or
            // returns.
            for (Iterator<CachedLoader> iterator = cachedLoaders.iterator(); iterator.hasNext();) {
                CachedLoader cachedLoader = iterator.next();
                AdLoader loader = cachedLoader.loader;
                cacheType = loader.getAdPositionType();

                // With id matching on, a loader whose getAdId equals neither adId nor slotId is
                // skipped untouched, even when it is expired or consumed.
                if (matchIds && !(!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(adId)
                        || !TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(slotId))) {
                    continue;
                }

                // The earlier prune normally removed expired entries; this branch covers entries
                // that expired since, notifying with type 1, removing through the iterator and
                // reporting with no replacement.
                if (cachedLoader.isExpired()) {
                    if (AppManager.isTestMode()) {
                        if (closable) {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdController() == null ? "" : loader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdController() == null ? "" : loader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    notifyLoaderState(loader, 1);
                    iterator.remove();
                    reportReplacement(loader, null);
                } else {
                    if (!loader.isConsumed()) {
                        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                        // Outside preload, with the ad switch on, a loader that isAvailable
                        // accepts stays in the pool and is skipped, and the scan moves on to the
                        // next entry.
                        if (!preload && isConfigEnabled() && isAvailable(loader)) {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdController() == null ? "" : loader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            continue;
                        }

                        // pickBestLoader may return a different equal-price loader from the same
                        // set, so the object handed out can differ from the entry the loop is on.
                        AdLoader bestLoader = pickBestLoader(config, cachedLoader, cachedLoaders).loader;
                        // When caching is enabled and the best loader is still cache-valid, it is
                        // not handed out: a status event 1 is sent for it and the scan continues,
                        // unless it is the config's own loader, whose event is deferred through
                        // defaultLoaderCached.
                        if (cacheFlag && AdCacheManager3.isCacheValid(bestLoader)) {
                            LogUtil.debug(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdPositionType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (defaultLoader != null && bestLoader == defaultLoader) {
                                defaultLoaderCached = true;
                                continue;
                            }
                            EventReporter5.sendStatusEvent(bestLoader.getPositionConfig(), 1);
                            continue;
                        }

                        // If the config's loader was skipped earlier and a different loader is now
                        // handed out, its deferred status event is sent here. Example: entries X,
                        // the cache-valid config loader, then Y: X sets the flag, Y is returned
                        // and X's event fires.
                        if (defaultLoaderCached && bestLoader != defaultLoader) {
                            EventReporter5.sendStatusEvent(defaultLoader.getPositionConfig(), 1);
                        }

                        if (AppManager.isTestMode()) {
                            if (closable) {
                                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (bestLoader.getAdController() != null ? bestLoader.getAdController().getAdId() : "")
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (bestLoader.getAdController() != null ? bestLoader.getAdController().getAdId() : "")
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        if (AppManager.isTestMode()) {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());
                        }

                        // Only non-closable requests call markUsed on the loader before it is
                        // returned.
                        if (!closable) {
                            bestLoader.markUsed();
                        }
                        // The stat bean's score is reset to -1.0 on every loader handed out, as
                        // takeLoaders does for the loaders it takes.
                        bestLoader.getStatBean().setScore(-1.0);
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1711959456070L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return bestLoader;
                    }

                    // 已经使用过的加载器
                    if (AppManager.isTestMode()) {
                        if (closable) {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdController() == null ? "" : loader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdController() == null ? "" : loader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Consumed entries are notified with type 2 and removed, but are not passed to
                    // reportReplacement, unlike expired ones.
                    notifyLoaderState(loader, 2);
                    iterator.remove();
                }
                isRemovedComplete = true;
            }

            // 如果全部清理掉了，通知池为空
            if (isRemovedComplete && cachedLoaders.size() == 0) {
                // Called only when this scan removed something and the pool is now empty, with the
                // position type of the last loader examined.
                onPoolEmpty(cacheType);
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when the pool was null, or every entry was skipped or removed without one being
        // handed out.
        return null;
    }

    /**
     * 检查是否禁止请求广告
     *
     * @return 配置的禁止请求标志
     */
    public boolean isConfigEnabled() {
        long startTime = System.currentTimeMillis();

        // Returns AdConfigManager2.isAdSwitchOn unchanged; the availability filters in
        // requestLoader and pickBestLoader, and the ignoreAvailability argument built by
        // hasLoaderFor and hasMatchingLoaderStrict, depend on it.
        boolean isBlocked = AdConfigManager2.isAdSwitchOn();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isBlocked;
    }

    /**
     * 获取加载器集合，需要时先清理其中的过期加载器
     *
     * @param pool  缓存池的标识
     * @param needUpdate 是否需要清理过期的加载器
     * @return 返回加载器集合，若没有该缓存池则返回 null
     */
    public Set<CachedLoader> getLoaders(String pool, boolean needUpdate) {
        long startTime = System.currentTimeMillis();

        // A null name returns null before the map is touched, since ConcurrentHashMap rejects null
        // keys.
        if (pool == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (!pools.containsKey(pool)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        ConcurrentSkipListSet<CachedLoader> loaders = pools.get(pool);

        // Only when needUpdate is true are expired and consumed entries pruned, with the
        // notifications and reports pruneExpired sends.
        if (needUpdate && loaders != null && loaders.size() > 0) {
            pruneExpired(loaders);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The live set from the map is returned, not a copy, so callers that iterate or modify it
        // act directly on the pool.
        return loaders;
    }

    /**
     * 构建缓存池描述信息
     *
     * @param cacheName 缓存池名称
     * @return 返回一个字符串，包含缓存池中所有加载器的优先级信息
     */
    public String buildPoolDescription(String cacheName) {
        long startTime = System.currentTimeMillis();

        // Starts from a fixed StringDecoder header and appends the pool name and each entry's
        // priority with a separator, in set order; an unknown pool yields just the header. The
        // name must be non-null because ConcurrentHashMap.get rejects null, and notifyLoaderState
        // only calls this for a non-empty id.
        StringBuilder logBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(cacheName);

        if (cachedLoaders != null) {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logBuilder.append(cacheName);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (CachedLoader cachedLoader : cachedLoaders) {
                logBuilder.append(cachedLoader.loader.getPriority());
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String poolDescription = logBuilder.toString();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return poolDescription;
    }

    /**
     * 存储指定缓存池中的加载器
     *
     * @param cacheName       缓存池名称
     * @param cachedLoaders   待存储的加载器集合
     * @param storedLoaders   不需要存储的加载器集合，可为 null
     */
    public void storeLoaders(String cacheName, Set<CachedLoader> cachedLoaders, Set<CachedLoader> storedLoaders) {
        long startTime = System.currentTimeMillis();

        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 如果待存储的加载器集合为空，直接返回
        if (cachedLoaders == null || cachedLoaders.isEmpty()) {
            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 记录已经使用过的加载器，避免存储
        for (CachedLoader cachedLoader : cachedLoaders) {
            // Consumed loaders are recorded only when a storedLoaders set is supplied; with null,
            // as addLoaders passes, consumed loaders are stored like any other.
            if (cachedLoader != null && cachedLoader.loader.isConsumed() && storedLoaders != null) {
                storedLoaders.add(cachedLoader);
            }
        }

        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());

        // 获取缓存池
        ConcurrentSkipListSet<CachedLoader> pool = pools.get(cacheName);
        // Creates and registers the pool on first use under this name.
        if (pool == null) {
            pool = new ConcurrentSkipListSet<>();
            pools.put(cacheName, pool);
        }

        // 已记录的加载器跳过，其余的添加
        if (storedLoaders == null || storedLoaders.size() == 0) {
            pool.addAll(cachedLoaders);
        } else {
            for (CachedLoader cachedLoader : cachedLoaders) {
                if (!storedLoaders.contains(cachedLoader)) {
                    pool.add(cachedLoader);
                } else {
                    LogUtil.warn(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // 对池中的加载器进行修剪
        trimPool(pool, cachedLoaders.iterator().next().loader);

        // The trim just run used the first element of the incoming set as its reference, which the
        // early return for an empty set makes safe to read; the incoming set is cleared next, so
        // callers cannot reuse its contents.
        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.toString());

        // 清空待存储的加载器集合
        cachedLoaders.clear();

        // Logs the caller's set after clearing, which is now empty.
        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断加载器是否处于加载状态为 0 且未在请求中的状态
     *
     * @param loader 要检查的加载器
     * @return 满足条件返回 true，否则返回 false
     */
    public boolean isAvailable(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // Null loaders count as not available, so callers filtering on this method never
        // dereference a null loader here.
        boolean isValid = loader != null && loader.isAvailable() && !loader.isLoading();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isValid;
    }

    /**
     * 向缓存池中添加一组加载器
     *
     * @param cacheName 缓存池的名称
     * @param loaders   加载器集合
     */
    public void addLoaders(String cacheName, Set<CachedLoader> loaders) {
        long startTime = System.currentTimeMillis();

        // Stores with no exclusion set, so consumed loaders are added too and the caller's set is
        // emptied afterwards.
        storeLoaders(cacheName, loaders, null);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从缓存池中移除指定的广告加载器
     *
     * @param cacheName 缓存池名称
     * @param loader 要移除的广告加载器
     */
    public void removeLoader3(String cacheName, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName);

        // A null name returns before containsKey, which would throw on a null key.
        if (cacheName == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (pools.containsKey(cacheName)) {
            ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(cacheName);

            if (AppManager.isTestMode()) {
                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());
            }

            if (!cachedLoaders.isEmpty()) {
                // ConcurrentSkipListSet.remove locates elements by ordering, not identity, so this
                // succeeds only when a wrapper freshly made by createNow compares equal to the
                // stored one.
                CachedLoader cachedLoader = CachedLoader.createNow(loader);
                boolean removed = cachedLoaders.remove(cachedLoader);
                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);

                if (removed) {
                    LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (loader.getAdController() == null ? "" : loader.getAdController().getAdId())
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (AppManager.isTestMode()) {
                        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());
                    }
                } else {
                    // On a miss, moveToEnd finds the stored wrapper by AdLoader identity and
                    // replaces the map entry with a new set without it; cachedLoaders here still
                    // refers to the old set.
                    moveToEnd(cacheName, cachedLoaders, cachedLoader);
                    if (AppManager.isTestMode()) {
                        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + pools.get(cacheName).toString());
                    }
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当池被清空时调用，默认不做处理。
     *
     * @param key 最后处理的加载器的缓存类型
     */
    public void onPoolEmpty(int key) {
        // Default does nothing; requestLoader and pruneExpired call it with the position type of
        // the last loader examined in a scan that removed entries and left the pool empty.
        long startTime = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否存在可用的加载器
     *
     * @param cacheName 缓存池名称
     * @param checkFlag 为 true 时不检查加载器的状态
     * @return 如果存在可用的加载器，则返回 true
     */
    public boolean hasLoaders(String cacheName, boolean checkFlag) {
        long startTime = System.currentTimeMillis();

        // Passes null adId and slotId, so the id-matching branch of hasMatchingLoader applies only
        // if isWhitelisted accepts null; with checkFlag true a pool that is non-empty after
        // pruning is enough.
        boolean result = hasMatchingLoader(cacheName, null, null, checkFlag);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 根据广告类型查找并返回一个可用的加载器
     *
     * @param cacheName    缓存池名称
     * @param adType       广告类型
     * @param type         状态检查方式，见 checkLoaderState
     * @return 一个符合广告类型且可用的广告加载器，如果没有找到则返回 null
     */
    public AdLoader findLoaderByType(String cacheName, String adType, int type) {
        long startTime = System.currentTimeMillis();

        // The type is compared with String.valueOf(getAdType()), so it must be given in the text
        // form that call produces, and a null type returns null before any lookup.
        if (adType == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (!pools.containsKey(cacheName)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(cacheName);
        if (cachedLoaders == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Unlike most lookups here, this does not prune first: expired and consumed entries are
        // skipped but stay in the pool. The first match in set order whose checkLoaderState test
        // passes is returned.
        for (CachedLoader cachedLoader : cachedLoaders) {
            if (cachedLoader.isExpired()) {
                continue; // 跳过已过期的加载器
            }
            AdLoader adLoader = cachedLoader.loader;
            if (adLoader != null && !adLoader.isConsumed()) {
                String loaderAdType = String.valueOf(adLoader.getAdType());
                if (adType.equals(loaderAdType)) {
                    boolean state = checkLoaderState(adLoader, type);
                    if (state) {
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1711959456070L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return adLoader;
                    }
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 统计加载器数量
     *
     * @param cacheName 缓存名称
     * @param flag      为 true 时统计全部加载器，否则跳过 isAvailable 成立的加载器
     * @return 加载器数量
     */
    public int countLoaders(String cacheName, boolean flag) {
        long startTime = System.currentTimeMillis();

        if (cacheName == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (pools.containsKey(cacheName)) {
            ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(cacheName);
            if (cachedLoaders != null && !cachedLoaders.isEmpty()) {
                // Pruning first means expired and consumed loaders are never counted.
                pruneExpired(cachedLoaders);
            }
            ArrayList<CachedLoader> loaders = new ArrayList<>();
            if (cachedLoaders != null) {
                for (CachedLoader cachedLoader : cachedLoaders) {
                    AdLoader adLoader = cachedLoader.loader;
                    if (adLoader != null) {
                        // With flag true every non-null loader counts; with false only those
                        // isAvailable rejects. Example: three loaders, one available and not
                        // loading: flag true gives 3, false gives 2.
                        if (flag) {
                            loaders.add(cachedLoader);
                        } else if (!isAvailable(adLoader)) {
                            loaders.add(cachedLoader);
                        }
                    }
                }
            }
            int count = loaders.size();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return count;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 输出不带指定前缀的缓存池信息
     *
     * @return 缓存池信息
     */
    public String dumpAllPools() {
        long startTime = System.currentTimeMillis();

        // Lists every pool whose key does not begin with the StringDecoder prefix, as key,
        // separator, the set's toString and a blank line; dumpPrefixedPools uses the same prefix
        // test inverted.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : pools.keySet()) {
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(key);
            if (cachedLoaders != null) {
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(cachedLoaders.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
        String info = sb.toString();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }

    /**
     * 输出带指定前缀的缓存池信息
     *
     * @return 缓存池信息
     */
    public String dumpPrefixedPools() {
        long startTime = System.currentTimeMillis();

        // Lists only pools whose key begins with the StringDecoder prefix, in the same layout as
        // dumpAllPools.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : pools.keySet()) {
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(key);
                if (cachedLoaders != null) {
                    sb.append(key);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(cachedLoaders.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        String info = sb.toString();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }

    /**
     * 清除指定缓存池中的所有加载器
     *
     * @param cacheName 缓存池名称
     */
    public void clearPool(String cacheName) {
        long startTime = System.currentTimeMillis();

        if (cacheName == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The set is emptied but its key stays in the map, so containsKey checks still find the
        // pool and later adds reuse the same set object.
        if (pools.containsKey(cacheName)) {
            ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(cacheName);
            if (cachedLoaders != null) {
                cachedLoaders.clear();
                if (AppManager.isTestMode()) {
                    LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断池中是否有符合条件的加载器
     *
     * @param cacheName          缓存池名称
     * @param adId               广告 ID
     * @param slotId             槽位 ID
     * @param ignoreAvailability 为 true 时不排除 isAvailable 成立的加载器
     * @return 如果有加载器返回 true，否则返回 false
     */
    public boolean hasMatchingLoader(String cacheName, String adId, String slotId, boolean ignoreAvailability) {
        long startTime = System.currentTimeMillis();

        // A null name returns false before the map lookup, which would throw on null.
        if (cacheName == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (pools.containsKey(cacheName)) {
            ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(cacheName);
            if (cachedLoaders != null && !cachedLoaders.isEmpty()) {
                pruneExpired(cachedLoaders);
            }
            // Pruning can empty the pool; an empty or null set answers false.
            if (cachedLoaders == null || cachedLoaders.isEmpty()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959456070L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Id matching applies only to pools whose name begins with the StringDecoder prefix
            // and whose adId AdConfigManager2 whitelists, the same test requestLoader and
            // takeLoaders use.
            boolean result = cacheName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager2.getInstance().isWhitelisted(adId);
            if (result) {
                for (CachedLoader cachedLoader : cachedLoaders) {
                    AdLoader adLoader = cachedLoader.loader;
                    // In id-matching mode a loader qualifies when its getAdId equals adId or
                    // slotId and, unless ignoreAvailability is true, isAvailable rejects it.
                    // Example: with ignoreAvailability false, a matching loader that is available
                    // and not loading is skipped.
                    if (!ignoreAvailability && isAvailable(adLoader)
                            || !(!TextUtils.isEmpty(adLoader.getAdId()) && adLoader.getAdId().equals(adId)
                            || !TextUtils.isEmpty(adLoader.getAdId()) && adLoader.getAdId().equals(slotId))) {
                        continue;
                    }
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1711959456070L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            } else if (ignoreAvailability) {
                // Outside id matching, ignoreAvailability true makes any non-empty pruned pool
                // count.
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959456070L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                // Otherwise at least one entry must report getLoadState above zero.
                for (CachedLoader cachedLoader : cachedLoaders) {
                    if (cachedLoader.loader.getLoadState() > 0) {
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1711959456070L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 判断缓存池中是否有可用的加载器
     *
     * @param cacheName 缓存池名称
     * @return 如果缓存池中有可用的加载器返回 true，否则返回 false
     */
    public boolean hasLoaderFor(String cacheName) {
        long startTime = System.currentTimeMillis();

        // ignoreAvailability is the negated ad switch: with the switch off any non-empty pool
        // counts, with it on a positive load state is needed outside id matching.
        boolean result = hasMatchingLoader(cacheName, null, null, !isConfigEnabled());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 清理过期和已使用的加载器
     *
     * @param cachedLoaders 加载器集合
     */
    public void pruneExpired(ConcurrentSkipListSet<CachedLoader> cachedLoaders) {
        long startTime = System.currentTimeMillis();

        if (cachedLoaders == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean isRemovedComplete = false;
        int cacheType = -1;

        // Removal uses cachedLoaders.remove rather than the iterator, which the weakly consistent
        // iterator of ConcurrentSkipListSet tolerates; each removed entry is notified once.
        for (Iterator<CachedLoader> iterator = cachedLoaders.iterator(); iterator.hasNext();) {
            CachedLoader cachedLoader = iterator.next();
            AdLoader adLoader = cachedLoader.loader;
            cacheType = adLoader.getAdPositionType();

            // Expired: notify with type 1, look up a backup from related pools, remove the entry,
            // then report with that backup or null. The backup search runs before removal, so the
            // expired entry can still appear as the head of a matching pool during it.
            if (cachedLoader.isExpired()) {
                notifyLoaderState(adLoader, 1);
                CachedLoader backupLoader = findBackupLoader(cachedLoader);
                boolean removed = cachedLoaders.remove(cachedLoader);
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
                AdLoader resultLoader = backupLoader != null ? backupLoader.loader : null;

                reportReplacement(cachedLoader.loader, resultLoader);
                isRemovedComplete = true;
            } else if (adLoader.isConsumed()) {
                notifyLoaderState(adLoader, 2);
                cachedLoaders.remove(cachedLoader);
                isRemovedComplete = true;
            }
        }

        // 如果全部移除了，通知池为空
        if (isRemovedComplete && cachedLoaders.size() == 0) {
            onPoolEmpty(cacheType);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否存在匹配广告 ID 或槽位 ID 的加载器
     *
     * @param cacheKey    缓存池名称
     * @param configText1 广告 ID
     * @param configText2 槽位 ID
     * @return 是否存在匹配的加载器
     */
    public boolean hasMatchingLoaderStrict(String cacheKey, String configText1, String configText2) {
        long startTime = System.currentTimeMillis();

        // Same as hasLoaderFor but with the caller's ids, so in a whitelisted pool with the
        // StringDecoder prefix only loaders whose getAdId equals one of them count.
        boolean result = hasMatchingLoader(cacheKey, configText1, configText2, !isConfigEnabled());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 向缓存池中添加加载器
     *
     * @param cacheKey 缓存池名称
     * @param next     要存入缓存池的加载器
     */
    public void addLoader(String cacheKey, AdLoader next) {
        long startTime = System.currentTimeMillis();

        // Null, unloaded and consumed loaders are rejected before any pool is looked up, so a
        // rejected add never registers an empty pool.
        if (next == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!next.isLoaded()) {
            if (AppManager.isTestMode()) {
                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (next.getAdController() != null ? next.getAdController().getAdId() : "")
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (next.isConsumed()) {
            if (AppManager.isTestMode()) {
                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (next.getAdController() != null ? next.getAdController().getAdId() : "")
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 根据广告配置的标志决定是否需要修剪
        AdController adConfig = next.getAdController();
        boolean shouldTrim = true;
        if (adConfig != null) {
            // Tiers are checked in order: retry flag or cache mode sets tier 2 and keeps trimming;
            // high-eCPM mode sets tier 1 and skips trimming; timed out sets tier 3 and skips
            // trimming. With no controller or none of these flags, the tier is left alone and the
            // pool is trimmed.
            if (adConfig.hasRetryFlag() || adConfig.isCacheMode()) {
                next.setCacheTier(2);
            } else if (adConfig.isHighEcpmMode()) {
                next.setCacheTier(1);
                shouldTrim = false;
            } else if (adConfig.isTimedOut()) {
                next.setCacheTier(3);
                shouldTrim = false;
            }
        }

        AdLoader minCacheLoader = next;
        ConcurrentSkipListSet<CachedLoader> cachedLoaders;

        // 获取缓存池
        if (this.pools.containsKey(cacheKey)) {
            cachedLoaders = this.pools.get(cacheKey);
            // If the key is present but get returns null, a fresh set is used and registered by
            // the put below.
            if (cachedLoaders == null) {
                cachedLoaders = new ConcurrentSkipListSet<>();
            }
        } else {
            cachedLoaders = new ConcurrentSkipListSet<>();
            this.pools.put(cacheKey, cachedLoaders);
        }

        // 向缓存池中添加加载器
        cachedLoaders.add(CachedLoader.createNow(minCacheLoader));

        // The add above wraps the loader with createNow; a wrapper that compares equal to an
        // existing entry is not added, per the Set contract of ConcurrentSkipListSet.
        if (AppManager.isTestMode()) {
            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheLoader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (minCacheLoader.getAdController() != null ? minCacheLoader.getAdController().getAdId() : "")
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Trimming runs after insertion, so the new loader can itself be dropped if it ranks past
        // the cap and is not protected; it is also the reference whose controller can protect
        // others.
        if (shouldTrim) {
            trimPool(cachedLoaders, next);
        }

        // 更新位置
        boolean shouldLeaveBlank = adConfig != null && adConfig.isNormalMode() && next.getNext() != null;
        // Numbering starts at 1, leaving index 0 free, only for a normal-mode controller whose
        // loader has a getNext; otherwise it starts at 0.
        assignPositions(cachedLoaders, shouldLeaveBlank ? 1 : 0);

        // 将更新后的缓存池重新放回映射
        this.pools.put(cacheKey, cachedLoaders);

        if (AppManager.isTestMode()) {
            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取所有缓存池
     *
     * @return 所有缓存池的集合
     */
    public Collection<? extends SortedSet<CachedLoader>> getAllPools() {
        long startTime = System.currentTimeMillis();

        // Returns the ConcurrentHashMap values view, which reflects later additions and removals
        // of pools rather than a snapshot.
        Collection<ConcurrentSkipListSet<CachedLoader>> pools1 = this.pools.values();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return pools1;
    }

    /**
     * 获取指定缓存池中的加载器集合
     *
     * @param cacheKey 缓存池名称
     * @return 加载器集合
     */
    public Set<CachedLoader> getLoaderSet(String cacheKey) {
        long startTime = System.currentTimeMillis();

        // Delegates without pruning, so expired and consumed entries are included.
        Set<CachedLoader> currentPools = getLoaders(cacheKey, false);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return currentPools;
    }

    /**
     * 从缓存池中取出最多两个广告加载器，并按最佳加载器调整顺序
     *
     * @param config 广告位配置
     * @return 长度为 2 的加载器数组，未取到的位置为 null
     */
    public AdLoader[] takeLoaders(AdConfig config) {
        long startTime = System.currentTimeMillis();

        // Always returns a two-slot array; an unregistered pool, or one emptied by pruning, leaves
        // both slots null.
        String prefix = config.getPrefix();
        boolean closable = config.isClosable();
        String adId = config.getAdId();
        String slotId = config.getSlotId();
        AdLoader excludeLoader = config.getLoader();
        boolean isEnabled = config.isEnabled();
        AdLoader[] result = new AdLoader[2];

        if (!pools.containsKey(prefix)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456070L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(prefix);
        int count = 0;
        CachedLoader lastTaken = null;

        if (cachedLoaders != null && !cachedLoaders.isEmpty()) {
            pruneExpired(cachedLoaders);
            if (cachedLoaders.isEmpty()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959456070L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            Iterator<CachedLoader> iterator = cachedLoaders.iterator();
            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When true, only loaders whose getAdId equals adId or slotId are considered, as in
            // requestLoader.
            boolean shouldTrim = prefix.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager2.getInstance().isWhitelisted(adId);

            // Stops once two loaders are taken or the set ends; skipped and removed entries do not
            // count toward the two.
            while (iterator.hasNext() && count < 2) {
                LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                CachedLoader cachedLoader = iterator.next();
                AdLoader adLoader = cachedLoader.loader;
                boolean isMatched = !shouldTrim
                        || !TextUtils.isEmpty(adLoader.getAdId()) && adLoader.getAdId().equals(adId)
                        || !TextUtils.isEmpty(adLoader.getAdId()) && adLoader.getAdId().equals(slotId);

                if (!isMatched) {
                    continue;
                }

                // Expired entries are removed through the iterator and reported without
                // replacement, but, unlike requestLoader, notifyLoaderState is not called.
                if (cachedLoader.isExpired()) {
                    if (AppManager.isTestMode()) {
                        if (closable) {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (adLoader.getAdController() == null ? "" : adLoader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (adLoader.getAdController() == null ? "" : adLoader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    iterator.remove();
                    reportReplacement(adLoader, null);
                } else if (adLoader.isConsumed()) {
                    if (AppManager.isTestMode()) {
                        if (closable) {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (adLoader.getAdController() == null ? "" : adLoader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (adLoader.getAdController() == null ? "" : adLoader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    iterator.remove();
                } else if (isEnabled && AdCacheManager3.isCacheValid(adLoader)) {
                    // Cache-valid loaders stay in the pool and are not taken; a status event 1 is
                    // sent unless the loader is the config's own, which is only logged.
                    LogUtil.debug(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (excludeLoader != null && adLoader == excludeLoader) {
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        EventReporter5.sendStatusEvent(adLoader.getPositionConfig(), 1);
                    }
                } else {
                    if (AppManager.isTestMode()) {
                        if (closable) {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (adLoader.getAdController() == null ? "" : adLoader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (adLoader.getAdController() == null ? "" : adLoader.getAdController().getAdId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    if (AppManager.isTestMode()) {
                        LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());
                    }

                    // Taken loaders get score -1.0 and fill the array in set order; lastTaken
                    // remembers the most recent one for the tie-break below.
                    adLoader.getStatBean().setScore(-1.0);
                    result[count++] = adLoader;
                    lastTaken = cachedLoader;
                }
            }
        }

        // Tie-breaking runs only when something was taken and an id is configured; pickBestLoader
        // starts from the last taken loader, so its eCPM sets the tie price.
        if (count > 0 && (!TextUtils.isEmpty(adId) || !TextUtils.isEmpty(slotId))) {
            CachedLoader bestLoader = pickBestLoader(config, lastTaken, cachedLoaders);
            AdLoader bestLoaderAd = bestLoader.loader;
            // With two taken, A then B: if the best is B and both prices match, they swap to B, A;
            // if the best is A, or B with different prices, order is kept.
            if (count == 2) {
                AdLoader first = result[0];
                AdLoader second = result[1];
                if (bestLoaderAd == first || bestLoaderAd == second) {
                    if (first.getEcpm() == second.getEcpm() && second == bestLoaderAd) {
                        result[0] = result[1];
                        result[1] = first;
                    }
                } else if (first.getEcpm() == second.getEcpm()) {
                    // The best is neither taken loader and A and B share a price: the best goes
                    // first and A moves to second, dropping B. Example: A, B and C all 3.0 with C
                    // best gives C, A.
                    result[0] = bestLoaderAd;
                    result[1] = first;
                } else {
                    // Different prices: the best replaces B. Example: A 5.0, B 3.0 and best C 3.0,
                    // tied with B, gives A, C.
                    result[1] = bestLoaderAd;
                }
            } else {
                // With one taken, the best loader fills slot one; it is the taken loader itself
                // when no tie wins.
                result[0] = bestLoaderAd;
            }
        }

        // markUsed is applied after reordering, so a best loader swapped in is marked and a
        // dropped one is not.
        if (!closable) {
            for (AdLoader adLoader : result) {
                if (adLoader != null) {
                    adLoader.markUsed();
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456070L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 构造方法
     *
     * @param name 广告池名称
     */
    public AdLoaderPool(String name) {
        // Field initializers run before this body, so the name is appended to logTag3's initial
        // value.
        this.logTag3 = this.logTag3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
    }

    /**
     * 内部类，持有共享的缓存对象
     */
    public static class FactoryHolder {
        /**
         * These static finals are built when FactoryHolder is initialised, which happens on first
         * use of one of its getters, and are never reassigned, so each getter returns the same
         * object every time.
         */
        private final static AdLoaderManager primaryFactory = new AdLoaderCache3();
        private final static AdCache secondaryFactory = new AdLoaderCache();
        private final static AdLoaderStore tertiaryFactory = new AdLoaderCache2();
        private final static LoaderManager quaternaryFactory = new KeyedAdLoaderCache();

        /**
         * Private constructor: the holder is used only through its static getters.
         */
        private FactoryHolder() {}

        /**
         * Returns the shared AdLoaderCache3 that AdLoaderPool.getPrimaryFactory passes on.
         */
        public static AdLoaderManager getPrimaryFactory() {
            long startTime = System.currentTimeMillis();

            AdLoaderManager factory = primaryFactory;

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456069L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return factory;
        }

        /**
         * Returns the shared KeyedAdLoaderCache that AdLoaderPool.getSecondaryFactory passes on.
         */
        public static LoaderManager getQuaternaryFactory() {
            long startTime = System.currentTimeMillis();

            LoaderManager factory = quaternaryFactory;

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456069L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return factory;
        }

        /**
         * Returns the shared AdLoaderCache2 that AdLoaderPool.getTertiaryFactory passes on.
         */
        public static AdLoaderStore getTertiaryFactory() {
            long startTime = System.currentTimeMillis();

            AdLoaderStore factory = tertiaryFactory;

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456069L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return factory;
        }

        /**
         * Returns the shared AdLoaderCache that AdLoaderPool.getDefaultFactory passes on.
         */
        public static AdCache getSecondaryFactory() {
            long startTime = System.currentTimeMillis();

            AdCache factory = secondaryFactory;

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456069L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return factory;
        }
    }
}
