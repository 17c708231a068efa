/*
 * Turns an ad position's configuration into a chain of ad loaders for one load request.
 * buildLoaders is the entry point. It first groups bid-config loaders under one handler:
 * PriceCheckHandler when bidding, FallbackAdLoader otherwise. It then walks the regular position
 * items and puts loaders that share a priority into nodes linked through setParent. Per-item
 * loaders come from loadAdLoader, which resolves a platform adapter and delegates to createLoader,
 * while checkThirdEcpm adds price-floor, platform and show-count gates on the regular path. Every
 * ReaderConfig built in one call shares a single RefCounter, and the result is the handler with
 * the chain as its child, or the chain head alone.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * 广告加载器工厂类。
 * 负责根据位置配置创建和组装广告加载链。
 */
public class AdLoaderFactory2 {

    /**
     * 创建广告加载策略。
     *
     * @param chain 广告调度链。
     * @param isAutoStrategy 是否为智能策略。
     * @param hasBidConfigs 是否存在竞价配置。
     * @return 返回创建的策略对象。
     */
    private static ChainLoadStrategy createStrategy(
            AbstractAdChain chain,
            boolean isAutoStrategy,
            boolean hasBidConfigs
    ) {
        // Start time for the elapsed-time print at the end; the timing has no effect on which
        // strategy is chosen.
        long startTime = System.currentTimeMillis();

        ChainLoadStrategy strategy;

        // isAutoStrategy is checked first, so when both flags are true the result is
        // AdLoadSession; hasBidConfigs alone gives AdWaterfallController and neither gives
        // LoadTask. buildLoaders calls this only inside its bid-config loop, which runs only when
        // hasBidConfigs is true.
        if (isAutoStrategy) {
            strategy = new AdLoadSession(chain);
        } else if (hasBidConfigs) {
            strategy = new AdWaterfallController(chain);
        } else {
            strategy = new LoadTask(chain);
        }

        // The elapsed time is printed only when it exceeds the fixed constant; the returned
        // strategy is the same either way.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return strategy;
    }

    /**
     * 构建广告加载器链。
     *
     * @param request 加载请求包装类。
     * @return 返回首个节点链对象。
     */
    public static AdLoaderChain buildLoaders(LoadRequest request) {
        long startTime = System.currentTimeMillis();

        // Request fields are copied into locals once so both loops and every ReaderConfig see the
        // same values; the slot key, callback and page binding come from adStore rather than from
        // the request itself.
        String label = request.adKey;
        boolean isBidding = request.isBidding;
        Context appContext = request.context;
        PositionConfigBean configBean = request.positionConfig;
        AdController adStore = request.adContext;

        String ciUuid = adStore.getSlotKey();
        String sceneId = request.sceneId;
        AdListener listener = adStore.getAdCallback();
        PageState source = adStore.getListenerBinding();

        ValueHolder context = request.requestParams;
        long timestamp = request.requestTime;
        int strategyFlags = configBean.getAutoStrategyType();

        boolean isActive = configBean.isAutoStrategy();
        boolean isEnabled = configBean.isBidStrategy();

        // Bid configs count only if the bid strategy is on, the list is non-null and non-empty,
        // and the position config was not loaded from cache. Example: bid strategy on with three
        // bid items but a cached config gives false, so the bid loop sees an empty list and only
        // the regular items are used.
        boolean hasBidConfigs = isEnabled && configBean.getBidConfigs() != null && configBean.getBidConfigs().size() > 0 && !configBean.isConfigFromCache();

        // Warns only when logging is on and bidding is configured but hasBidConfigs came out
        // false; the inner branch separates the cached-config case from the missing or empty list
        // case.
        if (LogUtil.isEnabled() && isEnabled && !hasBidConfigs ) {
            if (configBean.isConfigFromCache() ){
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ciUuid + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else {
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ciUuid + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String strategyKey = configBean.getAutoStrategyId();
        // One binder keyed by the slot key is applied to each regular loader and later propagated
        // to the handler, so its state spans the whole call.
        LoaderBinder loaderParams = new LoaderBinder(ciUuid);

        // The position's ad type selects the AdConfigManager2 entry that supplies expireTime,
        // handed to each loader, and overTime, used as the timeout for handlers, chain nodes and
        // stat beans.
        int priority = configBean.getAdPositionType();
        AdConfig4.PositionAdTypeConfig posConfig = AdConfigManager2.getInstance().getPositionConfig(priority);
        int expireTime = posConfig.expireTime;
        int overTime = posConfig.overTime;
        // Without usable bid configs the bid loop iterates an empty list, so no handler is created
        // and only the regular pass builds anything.
        ArrayList<PositionConfigBean.PositionConfigItem> lotItems = hasBidConfigs ? configBean.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> posConfigItems = configBean.getAdConfig();

        // With bid configs the regular items are replaced by one default item; since isMixed is
        // then true, the second loop builds exactly one chain node at offset 1 and adds no loader
        // to it.
        if (hasBidConfigs ) {
            posConfigItems = new ArrayList<>();
            posConfigItems.add(new PositionConfigBean.PositionConfigItem());

        }
        PositionConfigFilter positionConfigFilter = null;

        // The filter exists only in test mode; items it accepts are dropped and remembered in
        // hasPositionConfig so one toast can be shown after both loops.
        if (AppManager.isTestMode()) {
            positionConfigFilter = new AdPlatformBlockFilter();
        }

        // One counter, stamped with the request params and time, is shared by every ReaderConfig
        // built in this call, for handlers and chain nodes alike.
        ReaderConfig.RefCounter adLoaderCount = new ReaderConfig.RefCounter();
        adLoaderCount.setOwner(context);
        adLoaderCount.setStamp(timestamp);

        // At most one of these two is created per call, chosen by isBidding; the first accepted
        // bid item creates it and later items join it.
        FallbackAdLoader fallbackLoader = null;
        PriceCheckHandler priceCheckLoader = null;

        AdLoaderChain loaderChain;
        AdLoaderChain headLoader = null;
        AdLoaderChain currentLoader = null;

        // lastOffset starts at -1 so the first regular item opens a new node; headLoader keeps the
        // first node and currentLoader the most recent one.
        int lastOffset = -1;
        boolean hasPositionConfig = false;

        for (PositionConfigBean.PositionConfigItem item : lotItems) {
            // Filtered bid items never reach loadAdLoader, so they neither create loaders nor
            // report events.
            if (positionConfigFilter != null && positionConfigFilter.accept(item)) {
                hasPositionConfig = true;
                continue;
            }

            AdLoader adLoadRunner = loadAdLoader(label, appContext, item, listener, source, context, timestamp, ciUuid, adStore, expireTime);
            // loadAdLoader returns null both when no adapter exists for the platform and when only
            // a ReportingAdTask could be built; it has already reported that event, so the item is
            // only logged and skipped here.
            if (adLoadRunner == null) {
                String name = item.getAdPlatform();
                LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                LogUtil.error(null, name + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            adLoadRunner.setPositionConfig(configBean);

            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());

            // Each checker rejection sends a status report with its own code (1 skipped, 2
            // disabled, 3 limited) on the loader's stat bean and drops the item; the order of the
            // three checks is the same as in checkThirdEcpm.
            PlatformChecker checker = new PlatformChecker();
            if (checker.isSkipped(item)) {
                EventReporter5.sendStatusReport(adLoadRunner.getStatBean(), 1);

                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (checker.isDisabled(item)) {
                EventReporter5.sendStatusReport(adLoadRunner.getStatBean(), 2);

                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (checker.isLimited(item)) {
                EventReporter5.sendStatusReport(adLoadRunner.getStatBean(), 3);

                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A loader whose isEnabled is false is dropped without a report. The ReaderConfig
            // holds no item-specific value, so only the one built for the first accepted item is
            // kept, by the handler it creates.
            if (adLoadRunner.isEnabled()) {
                ReaderConfig readerConfig = new ReaderConfig();
                readerConfig.setStore(adStore);
                readerConfig.setOffset(0);
                readerConfig.setTitle(ciUuid);
                readerConfig.setDescription(sceneId);
                readerConfig.setCallback(listener);
                readerConfig.setContext(appContext);
                readerConfig.setSource(source);
                readerConfig.setPath(configBean.getStgId());
                readerConfig.setPriority(priority);
                readerConfig.setLabel(label);
                readerConfig.setPageCount(configBean.getFillAdTargetNum());
                readerConfig.setCounter(adLoaderCount);
                readerConfig.setActive(isActive);
                readerConfig.setFlags(strategyFlags);
                readerConfig.setKey(strategyKey);
                readerConfig.setEnabled(isEnabled);

                if (isBidding) {
                    // In a bidding request a loader that cannot bid is marked unavailable,
                    // reported with code 508 and left out of the handler.
                    if (!adLoadRunner.isBiddingLoader()) {
                        adLoadRunner.setAvailable(false);
                        EventReporter5.reportEvent(adLoadRunner.getStatBean(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                        continue;
                    }

                    // The handler is created lazily with the first accepted loader, so none exists
                    // when every bid item was rejected; its strategy comes from createStrategy
                    // with the handler itself passed as the chain.
                    if (priceCheckLoader == null) {
                        priceCheckLoader = new PriceCheckHandler(readerConfig);
                        priceCheckLoader.setTimeoutMillis(overTime);
                        priceCheckLoader.setAdConfig(AdLoaderFactory2.createStrategy(priceCheckLoader, isActive, hasBidConfigs));
                    }
                    priceCheckLoader.addLoader(adLoadRunner);
                    // Each grouped loader's stat bean records the handler's timeout, which is
                    // overTime.
                    adLoadRunner.getStatBean().setTimeout(priceCheckLoader.getTimeoutMillis());
                } else {
                    // Non-bidding counterpart of the branch above; FallbackAdLoader gets the same
                    // lazy creation, timeout and strategy setup.
                    if (fallbackLoader == null) {
                        fallbackLoader = new FallbackAdLoader(readerConfig);
                        fallbackLoader.setTimeoutMillis(overTime);
                        fallbackLoader.setAdConfig(AdLoaderFactory2.createStrategy(fallbackLoader, isActive, hasBidConfigs));
                    }
                    fallbackLoader.addLoader(adLoadRunner);

                    adLoadRunner.getStatBean().setTimeout(fallbackLoader.getTimeoutMillis());
                }

            }
        }

        // Regular pass: consecutive items with the same priority share one node. Example with
        // priorities 1, 1, 2: the first item creates node A as head, the second reuses A, the
        // third creates node B and A.setParent(B) links them. Priorities 1, 2, 1 give three nodes,
        // because only the previous offset is compared.
        for (PositionConfigBean.PositionConfigItem item : posConfigItems) {

            // In mixed mode (auto strategy or bid configs) no per-item loader is built and every
            // item uses offset 1, so all items land in one node.
            boolean isMixed = isActive || hasBidConfigs;

            AdLoader adLoader = null;
            if (!isMixed) {
                // checkThirdEcpm returns no loader when the item is filtered, priced out, cannot
                // be created or is blocked by a check; only the filter case sets filtered, which
                // feeds the toast.
                LoadResult loadResult = checkThirdEcpm(request, item, posConfig, positionConfigFilter);
                hasPositionConfig |= loadResult.filtered;
                adLoader = loadResult.loader;

                if (adLoader == null) {
                    continue;
                }
                // Applied before the loader joins a node, so every regular loader in the chain
                // carries the binder's settings.
                loaderParams.applyToLoader(adLoader);
            }

            int currentOffset = item.getPriorityS();
            if (isMixed) {
                currentOffset = 1;
            }

            if (lastOffset == currentOffset) {
                loaderChain = currentLoader;
            } else {
                // A new node gets the same settings as the handler's ReaderConfig except its
                // offset, which is the item's priority, or 1 in mixed mode.
                ReaderConfig readerConfig = new ReaderConfig();
                readerConfig.setStore(adStore);
                readerConfig.setOffset(currentOffset);
                readerConfig.setTitle(ciUuid);
                readerConfig.setDescription(sceneId);
                readerConfig.setCallback(listener);
                readerConfig.setContext(appContext);
                readerConfig.setSource(source);
                readerConfig.setPath(configBean.getStgId());
                readerConfig.setLabel(label);
                readerConfig.setCounter(adLoaderCount);
                readerConfig.setPriority(priority);
                readerConfig.setPageCount(configBean.getFillAdTargetNum());
                readerConfig.setCounter(adLoaderCount);
                readerConfig.setActive(isActive);
                readerConfig.setFlags(strategyFlags);
                readerConfig.setKey(strategyKey);
                readerConfig.setEnabled(isEnabled);

                // Node type depends on three flags: auto strategy wins over bid configs, and
                // isBidding picks within each pair. Example: auto off, bid configs off, bidding on
                // gives AdLoadHandler. The auto and bid-config node types also receive configBean.
                if (isActive) {
                    if (isBidding) {
                        loaderChain = new AdPlatformLoader(readerConfig, configBean);
                    } else {
                        loaderChain = new PositionAdController(readerConfig, configBean);
                    }
                } else if (hasBidConfigs) {
                    if (isBidding) {
                        loaderChain = new NativeAdLoader(readerConfig, configBean);
                    } else {
                        loaderChain = new FullScreenAd(readerConfig, configBean);
                    }
                } else {
                    if (isBidding) {
                        loaderChain = new AdLoadHandler(readerConfig);
                    } else {
                        loaderChain = new WaterfallAdController(readerConfig);
                    }
                }

                // The bid loop has already finished, so the handler, if any, exists here and is
                // attached as an observer of every new node; it is the same object chosen for
                // return below.
                AbstractAdChain baseProcessor = isBidding ? priceCheckLoader : fallbackLoader;
                if (baseProcessor != null) {
                    loaderChain.addObserver(baseProcessor);
                }

                loaderChain.setTimeoutMillis(overTime);

                // The first node becomes the head; each later node is attached to the previous one
                // through setParent, so nodes follow the item order.
                if (headLoader == null) {
                    headLoader = loaderChain;
                } else {
                    currentLoader.setParent(loaderChain);
                }
                lastOffset = currentOffset;
            }

            // Only regular-mode nodes receive loaders here; mixed-mode nodes get none.
            if (!isMixed && adLoader != null) {
                loaderChain.addLoader(adLoader);
            }

            // currentLoader tracks the node of the latest item so a following item with the same
            // offset joins it.
            currentLoader = loaderChain;
        }

        // One short toast per call, shown when the test-mode filter dropped at least one item in
        // either loop.
        if (hasPositionConfig) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Same choice as in the bid loop, so requestHandler is the handler built there, or null
        // when no bid item was accepted.
        AbstractAdChain requestHandler = isBidding ? priceCheckLoader : fallbackLoader;

        // Propagation is skipped for auto strategy; otherwise it runs with requestHandler even
        // when that is null.
        if (!isActive) {
            loaderParams.propagateToChain(requestHandler, ciUuid);
        }

        // With a handler, the node chain hangs under it as its child and the handler is returned;
        // without one the chain head is returned, which is null when no node was built, for
        // example with no regular items and no accepted bid items.
        if (requestHandler != null) {
            if (headLoader != null) {
                requestHandler.setChildNode(headLoader);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return requestHandler;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return headLoader;
    }

    /**
     * 加载特定平台的广告加载器。
     *
     * @param label 加载标签。
     * @param context 应用上下文。
     * @param item 位置配置项。
     * @param listener 广告监听器。
     * @param source 界面状态源。
     * @param params 请求参数容器。
     * @param requestTime 请求时间。
     * @param ciUuid 配置标识符。
     * @param adPointHead 广告位头节点。
     * @param expireTime 过期时间。
     * @return 返回加载器。
     */
    private static AdLoader loadAdLoader(
            String label,
            Context context,
            PositionConfigBean.PositionConfigItem item,
            AdListener listener,
            PageState source,
            ValueHolder params,
            long requestTime,
            String ciUuid,
            AdController adPointHead,
            int expireTime
    ) {
        long startTime = System.currentTimeMillis();

        // The platform name picks the adapter from the AdapterManager instance obtained with the
        // app config.
        String platform = item.getAdPlatform();
        BaseAdLoader2 baseLoader = AdapterManager.getInstance(AppManager.getConfig())
                .getAdapter(platform);
        // With no adapter, a ReportingAdTask over a DefaultAdSlot is built only to obtain a stat
        // bean for reporting event 501; the caller gets null.
        if (baseLoader == null) {
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
            DefaultAdSlot defaultSlot = new DefaultAdSlot(platform);
            ReportingAdTask reportingTask = new ReportingAdTask(context, defaultSlot, item, listener, source, ciUuid);
            EventReporter5.reportEvent(reportingTask.getStatBean(), 501, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // The loader gets the request params, request time, controller binding, ad key and
        // expireTime, and its stat bean gets the ad key as position key, all before its type is
        // checked.
        AdLoader runner = AdLoaderFactory2.createLoader(context, baseLoader, item, listener, source, ciUuid);
        runner.setValueHolder(params);
        runner.setRequestTime(requestTime);
        runner.bindController(adPointHead,label);
        runner.setAdKey(label);
        runner.setExpireTime(expireTime);
        runner.getStatBean().setPositionKey(label);

        // createLoader falls back to ReportingAdTask when neither factory builds a loader; that
        // case is reported with code 502 and turned into null, so callers see either null or a
        // platform loader.
        if (runner instanceof ReportingAdTask) {
            EventReporter5.reportEvent(runner.getStatBean(), 502, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return runner;
    }

    /**
     * 广告加载请求封装类。
     */
    public static final class LoadRequest {
        /** 广告位标识。 */
        public String adKey;

        /** 是否开启竞价。 */
        public boolean isBidding;

        /** 上下文环境。 */
        public Context context;

        /** 广告位配置项。 */
        public PositionConfigBean positionConfig;

        /** 广告存储容器。 */
        public AdController adContext;

        /** 场景 ID。 */
        public String sceneId;

        /** 请求参数。 */
        public ValueHolder requestParams;

        /** 请求时间戳。 */
        public long requestTime;
    }

    /**
     * 加载结果封装类。
     */
    public static final class LoadResult {
        /** 广告加载器实例。 */
        public AdLoader loader;

        /** 是否被过滤。 */
        public boolean filtered;

        /** 提示信息。 */
        public String message;
    }

    /**
     * 平台状态检查器。
     */
    public static final class PlatformChecker {
        /**
         * Private, yet the enclosing class can still call it, which is how buildLoaders and
         * checkThirdEcpm create checkers.
         */
        private PlatformChecker() {}

        /**
         * 是否跳过此平台。
         *
         * @param item 广告项配置。
         * @return 当前始终返回 false。
         */
        public boolean isSkipped(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();

            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // getAdPlatform() is dereferenced, so an item with a null platform throws here; a
            // match only adds a log line.
            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        /**
         * 是否受限。
         *
         * @param item 广告项配置。
         * @return 当前始终返回 false。
         */
        public boolean isLimited(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();

            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        /**
         * 是否已关闭。
         *
         * @param item 广告项配置。
         * @return 当前始终返回 false。
         */
        public boolean isDisabled(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();

            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // platform is dereferenced by equals below, so it must be non-null; a match only adds
            // one log line before returning.
            String platform = item.getAdPlatform();
            int priority = item.getAdPositionType();
            if (platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456045L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }

    /**
     * 创建广告加载任务实例。
     * 依次尝试 AdLoaderFactory4 与 AdLoaderFactory，均未创建时回退为 ReportingAdTask。
     *
     * @param context 应用上下文。
     * @param baseLoader 广告底层加载器。
     * @param item 位置配置项参数。
     * @param adListener 回调监听器接口。
     * @param source 页面状态源。
     * @param ciUuid 位置唯一标识。
     * @return 返回 AdLoader 实例。
     */
    public static AdLoader createLoader(
            Context context,
            BaseAdLoader2 baseLoader,
            PositionConfigBean.PositionConfigItem item,
            AdListener2 adListener,
            PageState source,
            String ciUuid
    ) {
        // Order matters: AdLoaderFactory4 is tried before AdLoaderFactory, and the first non-null
        // loader wins, so a platform both can handle gets the AdLoaderFactory4 loader.
        long startTime = System.currentTimeMillis();

        // 1. 尝试由 AdLoaderFactory4 创建
        AdLoader loader = AdLoaderFactory4.createAdLoader(context, baseLoader, item, adListener, source, ciUuid);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }

        // 2. 尝试由 AdLoaderFactory 创建
        loader = AdLoaderFactory.createLoader(context, baseLoader, item, adListener, source, ciUuid);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }

        // 3. 均未创建时回退为 ReportingAdTask
        ReportingAdTask reportingTask = new ReportingAdTask(context, baseLoader, item, adListener, source, ciUuid);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportingTask;
    }

    /**
     * 初始化加载器并校验 ECPM 价格限制。
     *
     * @param request  广告加载请求对象。
     * @param item     配置项详情。
     * @param posConfig 广告位配置。
     * @param filter   配置过滤器。
     * @return 返回加载结果，包含加载器实例及验证信息。
     */
    public static LoadResult checkThirdEcpm(
            LoadRequest request,
            PositionConfigBean.PositionConfigItem item,
            AdConfig4.PositionAdTypeConfig posConfig,
            @Nullable PositionConfigFilter filter
    ) {
        // result starts with loader null and filtered false; every early return leaves loader
        // null, so callers test result.loader and use filtered only for the toast.
        long startTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();

        // 1. 预处理请求基础参数
        String label = request.adKey;
        boolean isBidding = request.isBidding;
        Context appContext = request.context;
        PositionConfigBean configBean = request.positionConfig;
        AdController adStore = request.adContext;
        String ciUuid = adStore.getSlotKey();
        AdListener listener = adStore.getAdCallback();
        PageState source = adStore.getListenerBinding();
        ValueHolder context = request.requestParams;
        long timestamp = request.requestTime;
        int expireTime = posConfig.expireTime;
        int overTime = posConfig.overTime;

        // 2. 过滤器校验
        if (filter != null && filter.accept(item)) {
            // The only rejection that sets filtered; the item is dropped before any loader is
            // created or event reported.
            result.filtered = true;
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        Double thirdEcpm = item.getThirdEcpm();

        // 3. 已有价格不低于 thirdEcpm 时不加载
        if ( adStore.isPriceFloorMode() && adStore.getPrice() != null && thirdEcpm != null && adStore.getPrice() >= thirdEcpm) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStore.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 4. 调用内部方法创建和初始化 AdLoader
        AdLoader loader = loadAdLoader(
                label, appContext, item, listener, source,
                context, timestamp, ciUuid, adStore, expireTime
        );

        // A null here already had its 501 or 502 event reported inside loadAdLoader; the message
        // records the platform.
        if (loader == null) {
            LogUtil.error(null, result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        loader.setPositionConfig(configBean);

        // 5. 竞价模式下校验加载器是否支持竞价
        if ( isBidding && !loader.isBiddingLoader()) {
            // Marking the loader unavailable and reporting 508 follows the same rule as the bid
            // loop in buildLoaders.
            loader.setAvailable(false);
            EventReporter5.reportEvent(loader.getStatBean(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.error(null, result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 6. 检查当前平台的加载准入状态
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());

        // Same three checks with the same status codes as the bid loop; each rejection also stores
        // a message in the result.
        PlatformChecker checker = new PlatformChecker();
        if (checker.isSkipped(item)) {
            EventReporter5.sendStatusReport(loader.getStatBean(), 1);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (checker.isDisabled(item)) {
            EventReporter5.sendStatusReport(loader.getStatBean(), 2);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (checker.isLimited(item)) {
            EventReporter5.sendStatusReport(loader.getStatBean(), 3);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456045L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 7. 展示次数与 ecpm 限制校验
        loader.setRecordShowCount(false);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recording stays off unless the item has a show-count key, the limit is real and its eCPM
        // is at or above that limit.
        String recordShowCountKey = item.getRecordShowCountKey();

        if (recordShowCountKey == null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + recordShowCountKey);
            int ecpmLimit = configBean.getEcpmLimit();
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);

            // Integer.MAX_VALUE means no limit: only the log differs and the loader passes with
            // recording off.
            if (ecpmLimit == Integer.MAX_VALUE) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm);

                if (thirdEcpm != null) {
                    // Example: limit 50, thirdEcpm 60.0 and maxShowCount 3; a stored count of 3
                    // rejects the item with status 4, while a count of 2 passes with recording on.
                    // A thirdEcpm of 40.0 passes with recording left off.
                    if (thirdEcpm >= ecpmLimit) {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int count = item.getMaxShowCount();
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

                        CounterManager manager = CounterManager.getInstance();
                        // The count is read from the shared CounterManager under the item's key;
                        // this method only reads it.
                        int showCount = manager.getCount(recordShowCountKey);
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);

                        // Set before the count comparison; on rejection the loader is not
                        // returned, so the flag only matters for loaders that pass.
                        loader.setRecordShowCount(true);

                        if (showCount >= count) {
                            EventReporter5.sendStatusReport(loader.getStatBean(), 4);
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1711959456045L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    } else {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                } else {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // 8. 设置超时时间并返回加载器
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stat bean's timeout is overTime, the same value buildLoaders gives the node the
        // loader joins.
        loader.getStatBean().setTimeout(overTime);

        // The only path that fills result.loader.
        result.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
