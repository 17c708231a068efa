package unnamed;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdNode implements Observer {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean chainStarted = false;

    private AdConfig adConfig;
    public boolean adsEnabled;
    public AdNode childNode;
    private AdLoader cachedInterstitial;
    public AdFillNode fillResult;
    public boolean cancelled2;
    public boolean autoShow;
    private boolean isLoaderDisabled = false;

    @Override
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        cachedResults.clear();
        if (!adConfig.isEnabled()) {
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        AdLoader firstLoader = this.firstLoader;
        String confirmedInfo = logPrefix + StringDecoder.decode(new byte[]{},
            new byte[]{}) + (strictMode
            ? StringDecoder.decode(new byte[]{},
            new byte[]{})
            : StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AdLog.info(logTag, confirmedInfo);

        while (firstLoader != null) {
            String confirmedStatus = firstLoader.isLoaded()
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : firstLoader.isFailed() ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : firstLoader.isLoading()
                    ? StringDecoder.decode(new byte[]{},
                        new byte[]{})
                    : StringDecoder.decode(new byte[]{},
                        new byte[]{});
            AdLog.detail(logTag, this.logPrefix + StringDecoder.decode(
                new byte[]{}, new byte[]{}) + firstLoader.getSourceName()
                + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + firstLoader.getCodeId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstLoader.getAdType().getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + confirmedStatus + StringDecoder.decode(
                    new byte[]{}, new byte[]{}), logExtra);
            firstLoader.resetState();
            getScheduler().cancel(timeoutCheck);
            firstLoader = firstLoader.getNext();
        }

        mainHandler.postDelayed(adConfig.getTimeoutTask(), timeoutMillis);
        AdController.ReportBridge reportBridge = new AdController.ReportBridge(this.reportParams);
        reportBridge.report();
        long delta2 = System.currentTimeMillis() - currentTimeMillis;
        if (delta2 > 1711959456026L) {
            System.out.println(delta2 +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setChildNode(AdNode node) {
        long currentTimeMillis = System.currentTimeMillis();
        this.childNode = node;
        long delta = System.currentTimeMillis() -
            currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        if (strictMode) {
            refreshState();
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.fillResult != null) {
            if (!autoShow) {
                AdLog.debug(logTag,
                    logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() -
                    currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else if (!this.fillResult.loadFinished && !this.fillResult.hasLoadedAd()) {
                AdLog.debug(logTag,
                    logPrefix +
                        StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                long delta = System.currentTimeMillis() -
                    currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else if (!autoShow && !adsEnabled) {
            AdLog.debug(logTag,
                logPrefix +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (chainStarted) {
            if (this.cancelled2 && getCurrentAd() != null) {
                AdLog.debug(logTag,
                    logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                getScheduler().post(timeoutCheck);
                long delta = System.currentTimeMillis() - currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!isLoaderDisabled) {
                AdLog.debug(logTag,
                    logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() -
                    currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (!adsEnabled && !hasLoadedAd()) {
            AdLog.debug(logTag,
                logPrefix +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLog.debug(logTag,
            logPrefix +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.getScheduler().post(timeoutCheck);
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void processLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adsEnabled) {
            loader.setPrice(0.0);
        }

        loader.onLoadFinished();
        markLoaderReady(loader);
        if (strictMode) {
            handleLoader(loader);
        } else {
            handleLoadResult(loader);
        }

        if (adsEnabled) {
            loader.setState(2);
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdNode getChildNode() {
        long currentTimeMillis = System.currentTimeMillis();
        AdNode childNode = this.childNode;
        long delta = System.currentTimeMillis() -
            currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return childNode;
    }

    public AdLoader pickBestLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = this.firstLoader;
        AdLoader bestLoader = null;
        if (loader == null) {
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        int count = 25;

        // 遍历链表寻找最佳广告
        while (loader != null && count > 0) {
            if (isLoaderReady(loader) && loader.isLoadSuccess && loader.isValid) {
                if (bestLoader == null && loader.price != null) {
                    bestLoader = loader;
                } else if (loader.price != null &&
                    loader.price > bestLoader.price) {
                    bestLoader = loader;
                }
            }

            count--;
            loader = loader.getNext();
        }

        // 检查链表长度
        if (count == 0 && AdLog.isDebug()) {
            AdLog.warn(logTag,
                logPrefix +
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}), new Throwable());
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    public void postSelectAndLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        HandlerUtils.postToMain(this::selectAndLoad, false);
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdConfig(AdConfig adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adConfig = adConfig;
        boolean isSessionConfig = adConfig instanceof AdLoadSession
            || adConfig instanceof AdWaterfallController;
        this.sessionConfigured = isSessionConfig;
        long delta = System.currentTimeMillis() -
            currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
