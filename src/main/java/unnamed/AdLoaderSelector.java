/*
 * Chooses which cached ad loader should serve an ad position, drawing on up to four pools
 * (primary, tertiary, default, secondary) from AdLoaderPool, each read only when its own gate
 * allows it. selectBestLoader and selectLoader return one winner, or null when the current loader
 * should be kept; selectBestLoaders returns a two-slot array holding the winner and a runner-up. A
 * candidate replaces the current loader only if it pays a higher eCPM, or the same eCPM with a
 * strictly higher priorityRank, unless the ignoreCacheTime rule skips that check. Unless dryRun is
 * set, the winner is marked used. collectSortedLoaders instead gathers every cached loader from
 * the enabled pools into a list sorted by AdPriceComparator.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AdLoaderSelector {
    /**
     * Returns the loader to switch to, or null to keep currentBestLoader. Each pool is read with
     * its own key taken from the controller, and the same currentBestLoader and ignoreCacheTime
     * are passed to each. The best of the four results is then checked against the current loader:
     * it must not be that same object, and it must beat it on price or on rank.
     */
    public static AdLoader selectBestLoader(String adPositionId, AdController controller, AdLoader currentBestLoader, boolean ignoreCacheTime, boolean dryRun){
        // startTime feeds the elapsed-time checks before each return; they print only when the
        // elapsed milliseconds exceed the fixed constant.
        long startTime = System.currentTimeMillis();
        // -1.0 stands in for "no current loader", so any found loader with a non-negative eCPM is
        // never treated as cheaper than it.
        double currentCpm = currentBestLoader != null ? currentBestLoader.getEcpm() : -1.0D;
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPositionId);
        String adId = controller.getAdId();
        String countText = controller.getCountText();
        String indexText = controller.getIndexText();
        String adNumberText = controller.getAdNumberText();
        String logTag = controller.getLogTag();
        AdLoader adLoader;
        // The primary pool is read only when the preload manager allows this position; otherwise
        // adLoader is null and drops out of the comparison below.
        if (AdPreloadManager.getInstance().checkPositionAllowed(adPositionId, positionConfig)) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The primary pool is keyed by the controller's count text, not by the position id.
            adLoader = AdLoaderPool.getPrimaryFactory().obtainLoaderOrDefault(countText, currentBestLoader, ignoreCacheTime, true);
            if (adLoader != null) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader = null;
        }
        AdLoader tertiaryLoader;
        // The tertiary pool is gated by a global switch rather than by the position config, and it
        // is the only pool that also gets the position id and request id.
        if (AdConfigManager2.isAdSwitchOn()) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            tertiaryLoader = AdLoaderPool.getTertiaryFactory().loadAd(indexText, adPositionId, controller.getRequestId(), currentBestLoader, ignoreCacheTime, true);
            if (tertiaryLoader != null) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tertiaryLoader.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tertiaryLoader.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            tertiaryLoader = null;
        }
        AdLoader defaultLoader;
        // The default pool needs a non-null config with caching enabled, so an unknown position
        // never reaches it.
        if (positionConfig != null && positionConfig.isEnableCache()) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            defaultLoader = AdLoaderPool.getDefaultFactory().createLoaderWithOptions(adId, currentBestLoader, ignoreCacheTime, true);
            if (defaultLoader != null) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            defaultLoader = null;
        }
        AdLoader adLoader2;
        // The secondary pool is keyed by the ad number text and, unlike the other three calls, is
        // not passed the trailing true flag.
        if (BottomAdPoolManager.getInstance().shouldRequestAd(adPositionId, positionConfig)) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader2 = AdLoaderPool.getSecondaryFactory().getOrCreateLoader(adNumberText, currentBestLoader, ignoreCacheTime);
            if (adLoader2 != null) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader2 = null;
        }
        // Ties go to the left argument at each step, so on equal eCPM the order of preference is
        // default, then primary, then secondary, then tertiary. Example: default 5.0, primary 5.0,
        // secondary 7.0, tertiary null gives secondary (7.0); with secondary at 5.0 instead,
        // default wins.
        AdLoader bestLoader = pickHigherEcpm(defaultLoader, pickHigherEcpm(adLoader, pickHigherEcpm(adLoader2, tertiaryLoader)));
        if (bestLoader != null) {
            // Object identity, not equal price: if the pools' winner is the current loader itself,
            // null tells the caller there is nothing to switch to.
            if (bestLoader == currentBestLoader) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1711959456062L)
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            double bestCpm = bestLoader.getEcpm();
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCpm);
            // With ignoreCacheTime set and a current loader whose cache is still valid, the price
            // and rank checks are skipped, so the winner is returned even if it is cheaper than
            // the current one.
            if (ignoreCacheTime && currentBestLoader != null && AdCacheManager3.isCacheValid(currentBestLoader)) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCpm);
            } else {
                // A cheaper winner never displaces the current loader. With no current loader
                // currentCpm is -1.0, so this only triggers for a negative eCPM.
                if (bestCpm < currentCpm) {
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1711959456062L)
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
                if (bestCpm == currentCpm) {
                    int priorityRank = priorityRank(bestLoader);
                    int priorityRank2 = priorityRank(currentBestLoader);
                    // Equal price needs a strictly higher rank to switch. Example: both at 3.0,
                    // winner first tier (8), current valid with no tier (9): 9 >= 8, so null is
                    // returned and the current loader stays.
                    if (priorityRank2 >= priorityRank) {
                        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCpm
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long costTime = endTime - startTime;
                        if (costTime > 1711959456062L)
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return null;
                    }
                }
            }
            // dryRun lets callers preview the winner without marking it used; selectLoader always
            // passes false.
            if (!dryRun) {
                bestLoader.markUsed();
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456062L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bestLoader;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456062L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 获取两个 AdLoader 中 ECPM 较高的一个，相等时取第一个。
     *
     * @param loaderA 第一个加载器
     * @param loaderB 第二个加载器
     * @return eCPM 较高的加载器
     */
    private static AdLoader pickHigherEcpm(AdLoader loaderA, AdLoader loaderB) {
        long startTime = System.currentTimeMillis();
        // A null on either side returns the other, so two nulls give null and a single candidate
        // wins without any eCPM call.
        if (loaderB == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456062L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loaderA;
        } else if (loaderA == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456062L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loaderB;
        } else {
            if (loaderA.getEcpm() >= loaderB.getEcpm()) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1711959456062L)
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return loaderA;
            } else {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1711959456062L)

                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return loaderB;
            }
        }
    }


    /**
     * Works like selectBestLoader but takes candidate arrays from each pool and returns {winner,
     * runner-up}. Slot 0 is filled only when a switch is approved and the rest of the time stays
     * null. Slot 1 holds the next entry after the best one in the sorted set, or the best
     * candidate itself when it was rejected for being cheaper.
     */
    public static AdLoader[] selectBestLoaders(String adPositionId, AdController controller,
                                               AdLoader currentBestLoader,
                                               boolean ignoreCacheTime, boolean dryRun) {
        long startTime = System.currentTimeMillis();
        double currentCpm = currentBestLoader != null ? currentBestLoader.getEcpm() : -1.0D;
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPositionId);
        String adId = controller.getAdId();
        String countText = controller.getCountText();
        String indexText = controller.getIndexText();
        String adNumberText = controller.getAdNumberText();
        String logTag = controller.getLogTag();
        // The array stays null when the gate is closed; addLoadersToSet ignores a null array, so a
        // closed pool simply contributes nothing.
        AdLoader[] loadersC = null;
        if (AdPreloadManager.getInstance().checkPositionAllowed(adPositionId, positionConfig)) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadersC = AdLoaderPool.getPrimaryFactory().obtainLoaders(countText, currentBestLoader, ignoreCacheTime);
            if (loadersC != null && loadersC[0] != null) {
                AdLoader bestLoaderC = loadersC[0];
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderC.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderC.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoader[] loadersD = null;
        if (AdConfigManager2.isAdSwitchOn()) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadersD = AdLoaderPool.getTertiaryFactory().getLoaders(indexText, adPositionId, controller.getRequestId(), currentBestLoader, ignoreCacheTime);
            if (loadersD != null && loadersD[0] != null) {
                AdLoader bestLoaderD = loadersD[0];
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderD.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderD.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        //获取默认广告源
        AdLoader[] loadersE = null;
        if (positionConfig != null && positionConfig.isEnableCache()) {

            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadersE = AdLoaderPool.getDefaultFactory().createLoaders(adId, currentBestLoader, ignoreCacheTime);
            if (loadersE != null && loadersE[0] != null) {
                AdLoader bestLoaderE = loadersE[0];
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderE.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderE.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        //获取副广告源
        AdLoader[] loaderF = null;
        if (BottomAdPoolManager.getInstance().shouldRequestAd(adPositionId, positionConfig)) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loaderF = AdLoaderPool.getSecondaryFactory().getLoaders(adNumberText, currentBestLoader, ignoreCacheTime);
            if (loaderF != null && loaderF[0] != null) {
                AdLoader bestLoaderF = loaderF[0];
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderF.getSourceName());
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderF.getEcpm());
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }


        // 构建 TreeSet 对象
        TreeSet<AdLoaderPriceComparator> sortedSet = new TreeSet<>();
        // 添加加载器到集合
        addLoadersToSet(sortedSet, loadersE);
        // Pools are added in the order default, primary, secondary, tertiary. TreeSet drops any
        // element that compares as equal to one already present, so when AdLoaderPriceComparator
        // reports two wrappers equal, the one from the earlier pool is kept.
        addLoadersToSet(sortedSet, loadersC);
        addLoadersToSet(sortedSet, loaderF);
        addLoadersToSet(sortedSet, loadersD);

        // 获取最优广告加载器
        AdLoaderPriceComparator bestCandidate = !sortedSet.isEmpty() ? sortedSet.first() : null;
        // 获取最优广告加载器并提取出来
        AdLoader bestCandidateLoader = bestCandidate != null ? bestCandidate.loader : null;
        // 添加当前加载器到集合
        addLoadersToSet(sortedSet, currentBestLoader);
        //获取次优广告加载器
        AdLoaderPriceComparator secondaryCandidates = bestCandidate != null  && !sortedSet.isEmpty() ? sortedSet.higher(bestCandidate) : null;
        // 获取次优广告加载器并提取出来
        AdLoader secondaryBestLoader = secondaryCandidates != null ? secondaryCandidates.loader : null;


        // Possible results: no candidate gives {null, null}; a best candidate that is the current
        // loader, or that loses the tie on rank, gives {null, runner-up}; a cheaper best candidate
        // gives {null, best}; an approved switch gives {best, runner-up}.
        AdLoader[] loaderList = new AdLoader[2];

        // 将结果存入数组
        loaderList[0] = null;
        // The runner-up is looked up after currentBestLoader has been added to the set, so it can
        // be the current loader itself if that sorts right after the best candidate. It is taken
        // from the set as it was before the current loader was added.
        loaderList[1] = secondaryBestLoader;
        //最优广告为空
        if (bestCandidateLoader == null || bestCandidate == null) {
            // 结束时间
            long endTime = System.currentTimeMillis();
            // 计算运行时间
            long runningTime = endTime - startTime;
            // 判断运行时间是否超过规定时间
            if (runningTime > 1711959456062L) {
                System.out.println(runningTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            // 返回结果数组
            return loaderList;
        }
        //最优广告等于当前广告
        if (bestCandidateLoader == currentBestLoader) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long runningTime = endTime - startTime;
            if (runningTime > 1711959456062L)
                System.out.println(runningTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return loaderList;
        }

        // Below this point bestCandidateLoader is non-null and is not the current object, so only
        // the price and rank rules are left.
        double bestCpm = bestCandidateLoader.getEcpm();
        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCandidateLoader.getSourceName() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + bestCandidateLoader.getSourceName() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + bestCpm);


        //若使用缓存且有效，使用已有广告
        if (ignoreCacheTime && currentBestLoader != null && AdCacheManager3.isCacheValid(currentBestLoader)) {
            // Same cache-validity shortcut as in selectBestLoader: the price and rank checks are
            // skipped and the code falls through to the switch.
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bestCpm);

        } else {
            //当前广告地位优于找到的广告,使用已经拥有的广告
            if (bestCpm < currentCpm) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestCpm + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentCpm + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The rejected cheaper candidate replaces the runner-up in slot 1, so the caller
                // still gets it as the fallback.
                loaderList[1] = bestCandidateLoader;
                long endTime = System.currentTimeMillis();
                long runningTime = endTime - startTime;
                if (runningTime > 1711959456062L)
                    System.out.println(runningTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return loaderList;
            }

            //最优等于当前,比较优先级
            if (bestCpm == currentCpm) {
                //比较优先级,若当前优先级不低于最优，放弃

                int priorityRank = priorityRank(bestCandidateLoader);
                int priorityRank2 = priorityRank(currentBestLoader);

                // As in selectBestLoader, the current loader keeps its place unless the
                // candidate's rank is strictly higher. A null current loader ranks -1, but with no
                // current loader currentCpm is -1.0, so this point is reached only by a candidate
                // priced at exactly -1.0.
                if (priorityRank2 >= priorityRank) {
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCpm + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bestCandidateLoader.getSourceName() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentBestLoader.getSourceName() + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long runningTime = endTime - startTime;
                    if (runningTime > 1711959456062L)
                        System.out.println(runningTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    return loaderList;
                }
            }
        }

        // 为真时不锁定广告，只获取广告
        if (!dryRun) {

            // Marking happens before the winner is stored in slot 0, and only when dryRun is
            // false.
            bestCandidateLoader.markUsed();
        }
        // 设置loader list[0]为最优广告
        loaderList[0] = bestCandidateLoader;
        // 结束时间
        long endTime = System.currentTimeMillis();
        // 计算运行时间
        long runningTime = endTime - startTime;
        // 判断运行时间是否超过规定时间
        if (runningTime > 1711959456062L) {
            System.out.println(runningTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // 返回结果数组
        return loaderList;
    }


    /**
     * A wrapper around selectBestLoader with dryRun fixed to false, so any loader it returns has
     * already been marked used.
     */
    public static AdLoader selectLoader(String adPositionId, AdController controller, AdLoader currentBestLoader, boolean ignoreCacheTime) {
        // 记录当前时间
        long startTime = System.currentTimeMillis();
        // 选取最佳加载器
        AdLoader bestLoader = selectBestLoader(adPositionId, controller,
                currentBestLoader, ignoreCacheTime, false);
        // 记录当前时间
        long endTime = System.currentTimeMillis();
        // 计算函数执行时间
        long costTime = endTime - startTime;
        // 判断是否超时
        if (costTime > 1711959456061L) {
            String message = costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            System.out.println(message);
        }
        // 返回加载器
        return bestLoader;
    }

    /**
     * Maps a loader to a tie-break rank: null is -1, an invalid loader is 0, a valid loader with
     * no tier flag is 9, and first, second and third tier are 8, 7 and 6. A higher rank wins
     * equal-price ties.
     */
    private static int priorityRank(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456062L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return -1;
        }
        // All three tier flags are read up front. When more than one is set, the else-if chain
        // below gives the highest tier priority, so first tier wins.
        boolean firstTier = loader.isFirstTier();
        boolean secondTier = loader.isSecondTier();
        boolean thirdTier = loader.isThirdTier();
        boolean isValid = loader.isValid();
        int value = 0;
        boolean isOrdinary = isValid && !firstTier && !secondTier && !thirdTier;
        // Validity is checked first, so an invalid loader ranks 0 whatever its tier flags say.
        if (!loader.isValid()) {
            value = 0;
        } else if (isOrdinary) {
            value = 9;
        } else if (firstTier) {
            value = 8;
        } else if (secondTier) {
            value = 7;
        } else if (thirdTier) {
            value = 6;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456062L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return value;
    }

    /**
     * 收集当前存在的所有缓存广告（默认缓存 key 优先使用 v_ad_pos_id）
     *
     * @param adPositionId 广告位配置ID
     * @param numIndex     当前请求的 index
     * @return 排好序的广告信息集合
     */
    public static List<AdInfo3> collectSortedLoaders(@NonNull String adPositionId, int numIndex) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPositionId);//广告位配置
        // 默认缓存key：优先使用 v_ad_pos_id
        String vAdPosId = positionConfig != null ? positionConfig.getVAdPosId() : null;
        // TextUtils.isEmpty covers both null and "", so a missing config or an empty id falls back
        // to the position id as the default pool's key.
        if (TextUtils.isEmpty(vAdPosId)) {
            vAdPosId = adPositionId;
        }
        // The primary, tertiary and secondary pools all use the same key, the decimal text of
        // numIndex; for example, numIndex 3 gives "3" for all three.
        String countText = "" + numIndex;
        String indexTxt = "" + numIndex;
        String adNumText = "" + numIndex;
        List<AdInfo3> result = new ArrayList<>();

        // The gates are the same four checks used by the selectors, so this list draws on the same
        // pools that selection would use for the position.
        boolean enablePremium = AdPreloadManager.getInstance().checkPositionAllowed(adPositionId, positionConfig);
        boolean enableTertiary = AdConfigManager2.isAdSwitchOn();
        boolean enableDefault = positionConfig != null && positionConfig.isEnableCache();
        boolean enableSecondary = BottomAdPoolManager.getInstance().shouldRequestAd(adPositionId, positionConfig);


        // Items are appended in the order default, primary, secondary, tertiary. The true flag is
        // passed to every getCachedLoaders call.
        if (enableDefault) {
            Set<CachedLoader> set = AdLoaderPool.getDefaultFactory().getCachedLoaders(vAdPosId, true);
            addLoaderItems(result, set);
        }
        if (enablePremium) {
            Set<CachedLoader> set = AdLoaderPool.getPrimaryFactory().getCachedLoaders(countText, true);
            addLoaderItems(result, set);
        }

        if (enableSecondary) {
            Set<CachedLoader> set = AdLoaderPool.getSecondaryFactory().getCachedLoaders(adNumText, true);
            addLoaderItems(result, set);
        }
        if (enableTertiary) {
            Set<CachedLoader> set = AdLoaderPool.getTertiaryFactory().getCachedLoaders(indexTxt, true);
            addLoaderItems(result, set);
        }

        // Collections.sort is stable, so items that AdPriceComparator finds equal keep the pool
        // order they were appended in.
        Collections.sort(result, new AdPriceComparator());

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456062L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 功能：把每个非空加载器包装后放入集合
     */
    private static void addLoadersToSet(Collection<AdLoaderPriceComparator> set, AdLoader... loaders) {
        // When an AdLoader[] is passed it becomes the varargs array itself, and a null array is
        // skipped. When a single loader is passed, even a null one, Java wraps it in a one-element
        // array, and the per-element null check skips it.
        long startTime = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    // Each loader is wrapped so the TreeSet can order it with the price
                    // comparator; the wrapper's loader field gives the loader back.
                    AdLoaderPriceComparator comparator = new AdLoaderPriceComparator(loader);
                    set.add(comparator);
                }
            }

        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456062L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 功能：把集合缓存（池中多个缓存加载器）添加到集合
     */
    private static void addLoaderItems(List<AdInfo3> list, Set<CachedLoader> cachedLoaders) {
        long startTime = System.currentTimeMillis();
        // A null or empty set returns early, leaving the list unchanged.
        if (cachedLoaders == null || cachedLoaders.size() == 0) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456062L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (CachedLoader item : cachedLoaders) {
            // Only each cached entry's loader is kept; each one is wrapped in a new AdInfo3 and
            // appended in the set's iteration order, which the later sort then reorders.
            list.add(new AdInfo3(item.loader));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456062L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
