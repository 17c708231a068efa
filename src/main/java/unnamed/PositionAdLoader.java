/*
 * Turns the ad slots of a PositionConfigBean into a ranked list of AdItem entries, each backed by
 * a created AdLoader, and hands that list to a callback. loadAds schedules loadAndCallback through
 * HandlerUtils.runTask. That method runs four steps in fixed order: buildAdItems wraps the config
 * entries, sortByComparator orders them by ECPM, assignRanks numbers the price levels, and
 * filterLoaded keeps only entries that got a loader. The final list is passed to the callback
 * through HandlerUtils.runOnMain. The items and loaders that filterLoaded keeps are also
 * registered on the shared AdLoaderChain.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the chain, config, log labels and cache flag for one load. The position config can be
 * swapped with setPositionConfig before the next load.
 */
public class PositionAdLoader implements AdLoadStrategy {
    public AdLoaderChain adContext;
    public ReaderConfig tracker;
    /**
     * logTag and logPrefix are not set by the constructor and stay null until setLogTags is
     * called, so log lines before that carry null labels.
     */
    public String logTag;
    public String logPrefix;
    /**
     * Passed into each load request as LoadRequest.isBidding by buildRequestParams.
     */
    public boolean useCache;
    public PositionConfigBean positionConfig;

    public PositionAdLoader(AdLoaderChain context, PositionConfigBean positionConfig, ReaderConfig tracker, boolean useCache) {
        this.useCache = useCache;
        this.positionConfig = positionConfig;
        this.adContext = context;
        this.tracker = tracker;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        // The new config is read by the next buildAdItems call and by buildRequestParams.
        this.positionConfig = positionConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLogTags(String logTag, String logPrefix) {
        long startTime = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAds(@MainThread ValueCallback2<List<AdItem>> result) {
        long startTime = System.currentTimeMillis();
        // Returns right after scheduling, so the callback always fires later, never inside this
        // call.
        HandlerUtils.runTask(() -> {
            loadAndCallback(result);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The order of steps matters. assignRanks relies on the sort placing equal prices next to each
     * other, and filterLoaded copies each item's rank onto its loader, so ranks must exist before
     * filtering.
     */
    private void loadAndCallback(ValueCallback2<List<AdItem>> callback) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdItem> adItems = buildAdItems();
        adItems = sortByComparator(adItems, new EcpmComparator());
        adItems = assignRanks(adItems);
        LogUtil.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItems.size());
        adItems = filterLoaded(adItems);
        // A copy into an effectively final local is needed because the lambda cannot capture the
        // reassigned adItems variable.
        List<AdItem> finalAdItems = adItems;
        HandlerUtils.runOnMain(() -> {
            long callbackStartTime = System.currentTimeMillis();
            callback.onResult(finalAdItems);
            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
            if (callbackElapsed > 1711959456060L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取外部定义的广告位配置列表并转换为AdItem列表
     */
    @Override
    public List<AdItem> buildAdItems() {
        long startTime = System.currentTimeMillis();
        // Yields an empty list when the config list is null or empty, and the later steps then
        // produce an empty result. positionConfig itself must be non-null or this throws.
        List<AdItem> adItems = new ArrayList<>();
        // 1. 获取外部定义的广告位配置数据
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigList = this.positionConfig.getAdConfig();
        // 2. 转换为内部使用的AdItem列表
        if (adConfigList != null && adConfigList.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : adConfigList) {
                AdItem item = new AdItem();
                item.item = configItem;
                adItems.add(item);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adItems;
    }

    @Override
    public List<AdItem> sortByComparator(List<AdItem> items, Comparator<AdItem> comparator) {
        long startTime = System.currentTimeMillis();
        // Sorts the given list in place with a fresh EcpmComparator and returns the same list
        // object.
        Collections.sort(items, new EcpmComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * 比较器，根据ECPM比较
     */
    public static final class EcpmComparator implements Comparator {
        /**
         * The raw Comparator type forces casts to AdItem, so a list holding anything else throws
         * ClassCastException here.
         */
        @Override
        public int compare(Object first, Object second) {
            long startTime = System.currentTimeMillis();
            int result = this.compareEcpm((AdItem) first, (AdItem) second);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456059L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int compareEcpm(AdItem o1, AdItem o2) {
            long startTime = System.currentTimeMillis();
            // A null third-party ECPM counts as 0, so slots without a price sort after any
            // positive price.
            double ecpmPrice1 = (o1.item.getThirdEcpm() != null ? o1.item.getThirdEcpm() : 0);
            double ecpmPrice2 = (o2.item.getThirdEcpm() != null ? o2.item.getThirdEcpm() : 0);
            if (o1 == o2) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456059L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // Returning -1 when the first price is higher puts higher ECPM first. For example, 8.0
            // versus 3.0 gives -1, so the 8.0 slot goes ahead.
            int result = ecpmPrice1 > ecpmPrice2 ? -1 : 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456059L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 过滤有片源的广告
     */
    @Override
    public List<AdItem> filterLoaded(List<AdItem> adItems) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdItem> list = new ArrayList<>();
        // The slot-type config, filter, recorder and request are built once and shared by every
        // item in the loop below.
        AdConfig4.PositionAdTypeConfig adTypeConfig = AdConfigManager2.getInstance().getPositionConfig(this.adContext.getSlotIndex());
        // A PositionConfigFilter is applied only in test mode. Otherwise null goes to requestAd.
        PositionConfigFilter configFilter = AppManager.isTestMode() ? new AdPlatformBlockFilter() : null;
        LoaderBinder recorder = new LoaderBinder(this.adContext.getPlacementId());
        AdLoaderFactory2.LoadRequest loadRequest = buildRequestParams();
        boolean showNotice = false;
        // Items are visited in ranked order, so the returned list keeps the ECPM order from the
        // earlier steps.
        for (AdItem adItem : adItems) {
            AdLoaderFactory2.LoadResult loadResult = requestAd(adItem.item, adTypeConfig, loadRequest, configFilter);
            // Any single filtered item turns the flag on, and it stays on for the rest of the
            // loop.
            showNotice |= loadResult.filtered;
            AdLoader loader = loadResult.loader;
            // Items without a loader are dropped here. They are never bound, recorded or added to
            // the chain.
            if (loader == null) {
                continue;
            }
            bindLoader(adItem, loader);
            list.add(adItem);
            recorder.applyToLoader(loader);
            this.adContext.addLoader(loader);
        }
        // At most one toast is shown per call, however many items were filtered.
        if (showNotice) {
            com.blankj.utilcode.util.ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (LogUtil.isEnabled() && list.size() > 0) {
            for (AdItem adItem : list) {
                LogUtil.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adItem.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adItem.loader.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.loader.rank
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Callers get a read-only view. Any later change to the list has to go through a new list.
        List<AdItem> result = Collections.unmodifiableList(list);
        logResults(result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 分配排名
     */
    @Override
    public List<AdItem> assignRanks(List<AdItem> itemList) {
        long startTime = System.currentTimeMillis();
        // The -999 seed differs from normal prices, so the first item always starts rank 1.
        double beforePrice = -999;
        int rankNum = 0;
        for (AdItem adItem : itemList) {
            double price = (adItem.item.getThirdEcpm() != null ? adItem.item.getThirdEcpm() : 0);
            // Gives dense ranks across runs of equal adjacent prices. For example, sorted prices
            // 9.0, 9.0, 4.0, 0 give ranks 1, 1, 2, 3.
            if (beforePrice != price) {
                rankNum++;
            }

            adItem.rank = rankNum;

            if (LogUtil.isEnabled()) {
                LogUtil.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.item.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + rankNum);
            }
            beforePrice = price;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itemList;
    }

    /**
     * Writes a single debug line and does not read the list it is given.
     */
    public void logResults(List<AdItem> adItems) {
        long startTime = System.currentTimeMillis();

        LogUtil.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Leaves the creation and checking of the loader to AdLoaderFactory2.checkThirdEcpm and
     * returns its result unchanged in both branches.
     */
    public AdLoaderFactory2.LoadResult requestAd(PositionConfigBean.PositionConfigItem configItem, AdConfig4.PositionAdTypeConfig adTypeConfig, AdLoaderFactory2.LoadRequest loadRequest, @Nullable PositionConfigFilter configFilter) {
        long startTime = System.currentTimeMillis();
        // 检查广告源配置
        AdLoaderFactory2.LoadResult result = AdLoaderFactory2.checkThirdEcpm(loadRequest, configItem, adTypeConfig, configFilter);
        // A null loader means the slot was rejected. Its reason is logged only when a message is
        // present.
        if (result.loader == null) {
            if (!TextUtils.isEmpty(result.message)) {
                LogUtil.debug(logTag, logPrefix + result.message);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456060L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a new request on each call from the chain's placement id, context, pool and config,
     * plus this object's position config.
     */
    public AdLoaderFactory2.LoadRequest buildRequestParams() {
        long startTime = System.currentTimeMillis();
        AdLoaderFactory2.LoadRequest loadParams = new AdLoaderFactory2.LoadRequest();
        // 构建请求参数
        AdLoaderChain context = this.adContext;
        loadParams.adKey = context.placementId;
        // Takes the value of useCache as it stands.
        loadParams.isBidding = this.useCache;
        loadParams.context = context.context;
        loadParams.positionConfig = this.positionConfig;
        loadParams.adContext = context.pool;
        loadParams.requestParams = context.config.getOwner();
        // The request time comes from the chain config's stamp, not from the current clock.
        loadParams.requestTime = this.adContext.config.getStamp();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadParams;
    }

    /** 记一条加载链的事件（日志）。 */
    public void recordEvent(String category, String action) {
        LogUtil.debug(logTag, logPrefix + category + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
    }

    /**
     * Links the two in both directions. The loader gets the item's rank, and the item keeps the
     * loader, which the info log in filterLoaded later reads back.
     */
    public void bindLoader(AdItem adItem, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.rank = adItem.rank; // 设置排名
        adItem.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
