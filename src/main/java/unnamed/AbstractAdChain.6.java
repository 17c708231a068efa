package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLoaderChain implements Observer {
    private static final int MAX_ATTEMPTS = 25;
    public boolean autoShow;
    public boolean stopped;
    public boolean adsEnabled;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap();
    private double bidPrice = -1.0d;

    private void notifyLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getLoadedLoader();
        AdController adController = this.controller;
        if (adController != null && loader != null) {
            adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getSourceType());
            this.controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            this.controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getIndex());
            this.controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.controller.isEnabled());
            this.controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
        }
        String adId = loader != null ? loader.getAdId() : "";
        LogUtil.logInfo(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyFailed() {
        long startTime = System.currentTimeMillis();
        AdController adController = this.controller;
        if (adController != null) {
            adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtil.logInfo(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void appendLog(CachedAdLoader cachedAdLoader) {
        long startTime = System.currentTimeMillis();
        StringBuffer log = cachedAdLoader != null ? cachedAdLoader.getLogBuffer() : null;
        if (log != null) {
            this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.logBuilder.append(log);
            this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleBid(double price) {
        long startTime = System.currentTimeMillis();
        this.bidPrice = price;
        if (this.stopped) {
            LogUtil.debug(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.adsEnabled) {
            LogUtil.debug(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!isChainReady()) {
            LogUtil.debug(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader loader = getTopLoader();
        if (loader != null) {
            // The loader goes on only for a non-negative price its ecpm reaches
            if (loader.getEcpm() >= price && price >= 0.0d) {
                LogUtil.debug(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(loader);
                dispatchLoader();
            } else {
                LogUtil.debug(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader pollLoader() {
        long startTime = System.currentTimeMillis();
        if (this.filled && this.firstLoader != null) {
            AdLoader next = this.firstLoader.getNextLoader();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return next;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void startLoading(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        LogUtil.logInfo(LOG_SCOPE, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getAdId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.strictMode) {
            handleLoader(adLoader);
        } else {
            handleLoadResult(adLoader);
        }
        if (!this.adsEnabled || this.autoShow) {
            onEmpty();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
