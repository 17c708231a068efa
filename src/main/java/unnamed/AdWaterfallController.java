/*
 * Runs one remote position-config request for an ad chain and falls back to the chain's own
 * loaders when that request fails or is too slow. load() does its work at most once per
 * controller: it collects per-source prices from the chain's loader list and reports the best one,
 * arms a timer on the chain's handler, then requests config with this object as listener. A
 * non-empty response, received while the chain's child is an AdPositionController, is applied to
 * that child and marks the result ready. An empty response, any other child, or the timer firing
 * all go through onError, which reports an event and reloads through the fallback path. Once the
 * timer has fired, later onSuccess and onError callbacks return without acting.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The type Ad chain controller.
 */
public class AdWaterfallController implements ChainLoadStrategy, AdLoadListener2 {
    /**
     * The chain whose loader list, handler and state flags this controller reads and changes; it
     * is shared with the rest of the chain's code.
     */
    private final AbstractAdChain context;
    private final String tag;
    /**
     * Timeout in milliseconds for the position config request.
     */
    public static final int retryDelayMillis = 5000;
    /**
     * Assigned only in tryLoadNext, so any log line written before that call starts with "null",
     * by Java string concatenation.
     */
    private String logPrefix;
    /**
     * Written true only by onSuccess after a config was applied; volatile so retryLoad sees the
     * write even when it runs on another thread.
     */
    private volatile boolean resultReady;
    /**
     * Switched from false to true by load() and never reset in this class, which limits load() to
     * one run per controller.
     */
    private final AtomicBoolean loadingFlag;
    /**
     * Held as a single instance so removeCallbacks in onSuccess and onError can cancel exactly the
     * runnable that load() posted.
     */
    private final Runnable timeoutRunnable;
    /**
     * The Ad controller.
     */
    private final AdController reportSink;
    /**
     * Uptime taken just before the config request; onSuccess subtracts it to get the response
     * delay, and onError reports it.
     */
    private long requestStartMillis;
    /**
     * Set only after the timer's own onError call has finished, so that call still reports and
     * falls back before later callbacks are silenced.
     */
    private volatile boolean delayElapsed;

    /**
     * Instantiates a new Ad chain controller.
     *
     * @param context the context
     */
    public AdWaterfallController(AbstractAdChain context) {
        this.context = context;
        this.tag = context.logTag;
        this.reportSink = context.pool;
        this.loadingFlag = new AtomicBoolean(false);
        this.delayElapsed = false;
        this.timeoutRunnable = () -> markDelayElapsed();
    }

    private boolean isResultReady() {
        long start = System.currentTimeMillis();
        boolean localResultReady = this.resultReady;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localResultReady;
    }

    /**
     * Runs through the Runnable from createStarter: enables ads on the chain, then starts the
     * one-time config load.
     */
    private void startLoading() {
        long start = System.currentTimeMillis();
        this.context.adsEnabled = true;
        LogUtils.logW(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.load();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns on fallback and auto-show on the chain; called before each path that loads the chain's
     * own loaders, and whenever there is no child node.
     */
    private void prepareFallback() {
        long start = System.currentTimeMillis();
        this.context.fallbackEnabled = true;
        this.context.autoShow = true;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markDelayElapsed() {
        long start = System.currentTimeMillis();
        // onError runs before delayElapsed is set, so the timeout is reported and falls back like
        // any other error instead of being ignored.
        onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.delayElapsed = true;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the loader list from firstLoader through getNext, keeping the highest price per source
     * type, and reports the single best price. Loaders that neither need bidding notice nor
     * succeeded are skipped. A loader that needs notice but neither bids nor succeeded counts as
     * -1. Example: source A loaders at 2.0 and 3.5, plus a non-bidding B needing notice, give
     * {A=3.5, B=-1.0} and report 3.5 for A.
     */
    private Map<String, Double> collectPrices() {
        long start = System.currentTimeMillis();
        Map<String, Double> priceMap = new HashMap<>();
        AdLoader current = this.context.firstLoader;
        String bestPlatform = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Starts at zero, so only a positive price can replace the initial platform; with no
        // positive price, 0.0 is reported.
        double highest = 0.0;
        while (current != null) {
            if (current.needsBiddingNotify() || current.loadSucceeded) {
                String key = current.getSourceType();
                double price;
                if (current.isBiddingMode() || current.loadSucceeded) {
                    price = current.getEcpm();
                } else {
                    price = -1;
                }
                if (!priceMap.containsKey(key)) {
                    priceMap.put(key, price);
                } else {
                    Double exist = priceMap.get(key);
                    if (exist == null) {
                        exist = -1.0;
                    }
                    if (price > exist) {
                        priceMap.put(key, price);
                    }
                }
                if (price > highest) {
                    highest = price;
                    bestPlatform = key;
                }
            }
            current = current.getNext();
        }
        reportBestPrice(highest, bestPlatform, this.context.placementId);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceMap;
    }

    /**
     * Returns an empty string without serializing when the map is null or logging is off, since
     * the result only feeds log lines.
     */
    private String toJson(Map<?, ?> data) {
        long start = System.currentTimeMillis();
        if (data == null || !LogUtils.isLogEnabled()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456052L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String json = JSON.toJSONString(data);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    private void reportBestPrice(double price, String platform, String slotId) {
        long start = System.currentTimeMillis();
        new AdController.ReportBridge(this.reportSink).reportRevenue(price, platform, slotId);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On request ad config.
     *
     * @param priceMap         the price Map
     * @param positionListener the ad position listener
     */
    public void requestConfig(Map<String, Double> priceMap, AdLoadListener2 positionListener) {
        long start = System.currentTimeMillis();
        if (AppManager.isTestMode()) {
            LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(priceMap));
        }
        Settings2 settings2 = Settings2.newBuilder()
                .setName(context.unitId)
                .setKey(context.pool.getSlotKey())
                .setLabel(context.placementId)
                .setCount(this.context.pool.getPrice() != null ? this.context.pool.getPrice().intValue() : 0)
                .setEnabled(this.context.pool.isNormalMode())
                .setLimit(1)
                .setScores(priceMap)
                .setSource(positionListener)
                .build();
        // Uptime is monotonic, so the delay measured in onSuccess is not affected by wall-clock
        // changes.
        this.requestStartMillis = SystemClock.uptimeMillis();
        AdPositionConfigManager.getInstance(context.context).loadPositionConfig(settings2);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when the chain is already ready, after forcing the fallback flags and
     * retryLoad; returns true to let loading continue otherwise. With no child node, the fallback
     * flags are set in either case.
     */
    @Override
    public boolean tryLoadNext() {
        long start = System.currentTimeMillis();
        this.logPrefix = this.context.logTag;
        if (this.context.childNode == null) {
            prepareFallback();
        }
        LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.context.isChainReady()) {
            LogUtils.logW(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            prepareFallback();
            retryLoad();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456052L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Only the first call marks the chain stopped and starts load(); later calls find stopped
     * already set and do nothing.
     */
    @Override
    public void cancel() {
        long start = System.currentTimeMillis();
        if (!this.context.stopped) {
            this.context.stopped = true;
            LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.load();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable createStarter() {
        long start = System.currentTimeMillis();
        Runnable run = () -> this.startLoading();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return run;
    }

    /**
     * Marks the chain filled only when pickBestLoader finds a loader, and clears the head first
     * when it finds none. Select-and-load is posted in both cases.
     */
    @Override
    public void refreshState() {
        long start = System.currentTimeMillis();
        AdLoader current = this.context.pickBestLoader();
        this.context.filled = (current != null);
        if (!this.context.filled) {
            this.context.clearHead(true);
        }
        this.context.postSelectAndLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess(PositionConfigBean response) {
        long start = System.currentTimeMillis();
        LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timer is cancelled before any check, so even a late or empty response stops a
        // pending timeout.
        this.context.loaderHandler.removeCallbacks(this.timeoutRunnable);
        if (this.delayElapsed) {
            LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456052L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null response, a null config list or an empty one is treated as an error, which falls
        // back to the chain's loaders.
        if (response == null || response.getAdConfig() == null || response.getAdConfig().size() == 0) {
            LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456052L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!(this.context.childNode instanceof AdPositionController)) {
            LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.resultReady = true;
            // The time from request to response becomes the child's timeout; a request at uptime
            // 10000 answered at 11200 gives setTimeout(1200).
            long elapsed = SystemClock.uptimeMillis() - this.requestStartMillis;
            AdPositionController controller = (AdPositionController) this.context.childNode;
            controller.setTimeout(elapsed);
            controller.setConfig(response);
            // resultReady is already true here, so retryLoad resets the child instead of falling
            // back.
            this.retryLoad();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resets the child only when a child exists and a config was applied. Otherwise it logs which
     * condition failed, clears filled and sets the fallback flags. It then loads either by posting
     * select-and-load in strict mode or by loading all loaders asynchronously.
     */
    @Override
    public void retryLoad() {
        long start = System.currentTimeMillis();
        if (this.context.childNode != null && this.isResultReady()) {
            LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.context.childNode.onReset();
        } else {
            if (!this.isResultReady()) {
                LogUtils.logW(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.logW(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.context.filled = false;
            this.prepareFallback();
            if (this.context.strictMode) {
                this.context.postSelectAndLoad();
            } else {
                this.context.loadAllAsync();
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String message) {
        long start = System.currentTimeMillis();
        LogUtils.logI(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        this.context.loaderHandler.removeCallbacks(this.timeoutRunnable);
        // Returns without reporting or reloading after the timer has fired, when there is no pool,
        // or while the pool reports it is running.
        if (this.delayElapsed || this.reportSink == null || this.reportSink.isRunning()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456052L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The report carries both the request start uptime and the current uptime, along with the
        // error code and message, so the delay can be computed from it.
        long current = SystemClock.uptimeMillis();
        AdPositionConfig result = new AdPositionConfig();
        result.setMaxSize2(this.reportSink.hashCode());
        result.setModuleId(this.context.placementId);
        result.setSlotKey(this.reportSink.getSlotKey());
        result.setSizeBytes(this.requestStartMillis);
        result.setElapsed(current);
        result.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setRetries(code);
        result.setSubtitle(message);
        result.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setStatusBits(this.reportSink.getStatusBits());
        result.setLevel3(4);
        EventReporter5.sendReport(result);
        // Falls back through retryLoad after reporting; with resultReady still false this loads
        // the chain's own loaders.
        this.retryLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long start = System.currentTimeMillis();
        // compareAndSet lets exactly one caller pass even when cancel and the starter race; every
        // later call returns here.
        if (!this.loadingFlag.compareAndSet(false, true)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456052L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Map<String, Double> priceMap = this.collectPrices();
        new AdController.ReportBridge(this.context.pool).notifyClosed();
        // The timer is posted before the request, so a response delivered synchronously inside
        // loadPositionConfig can still cancel it with removeCallbacks.
        this.context.loaderHandler.postDelayed(this.timeoutRunnable, (long) retryDelayMillis);
        this.requestConfig(priceMap, this);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456052L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
