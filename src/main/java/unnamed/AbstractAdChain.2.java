package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 广告加载链基类。
 * <p>
 * 继承自 {@link AdLoaderChain}。
 */
public abstract class AbstractAdChain extends AdLoaderChain implements Observer {

    private static final int MAX_ATTEMPTS = 25;
    // 当前使用的加载器
    public AdLoader currentLoader;
    public AdLoaderChain childNode;
    private AdLoader cachedInterstitial;
    public boolean cancelled2;
    public boolean adsEnabled;
    private boolean isLoaderDisabled;
    public boolean fallbackEnabled;
    public boolean autoShow;

    private boolean chainStarted;

    private AdLoader pendingLoader;

    public boolean chainBroken;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Selects the loader to put at the head of the chain, comparing it against the
     * child chain's cached loaders and the bid limit.
     */
    private void selectBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        if (cancelled2) {
            if (currentLoader != null) {
                AdLoader head = peekTop();
                if (head != null && head == currentLoader) {
                    // 当前广告已是头部，无需处理
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456026L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdLoaderChain chain = currentLoader.getChain();
                if (chain != null) {
                    // 转发上报
                    chain.reportResult(groupName, currentLoader);
                    if (currentLoader.getController() != null) {
                        currentLoader.getController().dispatchAd(groupName);
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!adsEnabled && !chainBroken && !isChainValid()) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderDisabled) {
            loader = null;
        } else {
            loader = findBestLoader();
        }
        if (loader == null) {
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
        }


        boolean flag;
        AdLoader secondary;
        if (!autoShow) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            if (loader != null) {
                AdLoaderChain child = childNode;
                if (child != null) {
                    // 有子链存在
                    StatsSnapshot snap = child.getStatsSnapshot();
                    AdLoader primary = snap.primary;
                    secondary = snap.secondary;
                    double ep = loader.getEcpm();
                    if (primary != null) {
                        double priEcpm = primary.getEcpm();
                        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priEcpm);
                        if (ep >= priEcpm) {
                            // 新广告的ecpm比第一缓存广告还高
                            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            flag = true;
                        } else if (!primary.finished) {
                            if (secondary == null) {
                                // 无副链广告
                                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                primary = null;
                                flag = true;
                            } else {
                                double secEcpm = secondary.getEcpm();
                                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondary.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secEcpm);
                                if (ep >= secEcpm) {
                                    // 新广告的ecpm比第二缓存广告还高
                                    LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    primary = secondary;
                                    flag = true;
                                } else {
                                    primary = null;
                                    flag = false;
                                }
                            }
                        } else {
                            primary = null;
                            flag = false;
                        }
                        secondary = primary;
                    } else if (secondary != null) {
                        double secEcpm = secondary.getEcpm();
                        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondary.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secEcpm);
                        if (ep >= secEcpm) {
                            // 新广告的ecpm比第二缓存广告还高
                            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            flag = true;
                        } else {
                            secondary = null;
                            flag = false;
                        }
                    } else {
                        secondary = null;
                        flag = false;
                    }
                } else {
                    secondary = null;
                    flag = false;
                }
            } else {
                secondary = null;
                flag = false;
            }
            if (!flag) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            flag = false;
            secondary = null;
        }
        if (loader != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            boolean adsVal = !pool.isFlag64Set();
            boolean flagSet = pool.isFlag64Set();
            Double bidLimit = pool.getBidLimitEcpm();
            if (flagSet) {
                if (bidLimit != null && loader.getPriority() < bidLimit) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    AdLoader walkNode = loader;
                    while (walkNode != null) {
                        AdLoader nr = walkNode;
                        if (nr.isLoaded()) {
                            if (nr.isUsable()) {
                                walkNode.releaseTo(loader);
                            } else if (walkNode.retryable && walkNode.finished) {
                                walkNode.releaseTo(loader);
                            }
                        }
                        walkNode = nr.getNext();
                    }
                    clearHead(false);
                    filled = true;
                    chainStarted = false;
                    if (currentLoader != null) {
                        AdLoaderChain w = currentLoader.getChain();
                        if (w != null) {
                            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            w.unlinkLoader(currentLoader, false);
                        }
                        appendLoader(currentLoader);
                    }
                } else {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getBidLimitEcpm(), paused);

                    adsVal = true;
                }
            }
            if (adsVal) {
                if (flag || (autoShow && fallbackEnabled)) {
                    if (flag) {
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    }
                    if (autoShow && fallbackEnabled) {
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    }
                    AdLoader tmp = findNextLoader(loader);
                    AdLoader z = tmp;
                    // 缓存的次优广告优先级更高时改用它
                    if (secondary != null && secondary.retryable && secondary.finished
                            && (tmp == null || secondary.getPriority() > tmp.getPriority())) {
                        z = secondary;
                    }
                    loader.setNext(z);
                    if (loader.isLoaded() && loader.isUsable()) {
                        // 新广告已经可用
                        chainStarted = true;
                    }
                    appendLoader(loader);
                } else {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPriority(), paused);
                    boolean n4 = loader.getPriority() >= currentLoader.getPriority();
                    if (n4) {
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                        AdLoader next = findNextLoader(loader);
                        // 若 next 的优先级高于当前广告源，则使用 next，否则使用当前广告源
                        if (next == null || !(next.getPriority() > currentLoader.getPriority())) {
                            next = currentLoader;
                        }
                        loader.setNext(next);
                        if (loader.isLoaded() && loader.isUsable()) {
                            chainStarted = true;
                        }
                        appendLoader(loader);
                    } else {
                        // 新广告优先级小于当前广告
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);

                        filled = true;
                        if (pool.isFlag64Set() && pool.getBidLimitEcpm() != null && loader.getEcpm() >= pool.getBidLimitEcpm()) {
                            // 新广告ecpm不低于高价线
                            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getBidLimitEcpm(), paused);
                            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            unlinkLoader(loader, false);
                            loader.setNext(null);
                            if (loader.isUsable()) {
                                if (!loader.finished) {
                                    cancelled2 = true;
                                    pendingLoader = loader;
                                    AdLoader loaderCopy3 = loader;
                                    mainHandler.postDelayed(() -> startLoadingWith(loaderCopy3), timeoutMillis);
                                    ((BiddingAdLoader) loader).startLoad();

                                }
                            } else if (loader.finished) {
                                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                                reportResult(groupName, loader);
                                releaseResult(loader);
                            }
                        }
                        if (currentLoader != null) {
                            AdLoaderChain w = currentLoader.getChain();
                            if (w != null) {
                                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                w.unlinkLoader(currentLoader, false);
                            }
                        }
                        appendLoader(currentLoader);
                    }
                }
            }
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            if (fallbackEnabled) {
                startLoading2();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType, paused);

                filled = true;
                if (currentLoader != null) {
                    AdLoaderChain w = currentLoader.getChain();
                    if (w != null) {
                        logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        w.unlinkLoader(currentLoader, false);
                    }
                }

                appendLoader(currentLoader);
            }

        }

        finishLoading();
        if (chainStarted) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            AdLoader ad = pollLoader();
            if (ad == null) {
                if (!filled) {
                    LogUtil.warn(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                ad.activate();
            }

            if (ad instanceof BiddingAdLoader && ad.isLoaded() && ad.isUsable()) {
                if (!ad.finished) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    cachedInterstitial = ad;
                    cancelled2 = true;
                    mainHandler.postDelayed(() -> startLoading(), timeoutMillis);
                    ((BiddingAdLoader) cachedInterstitial).startLoad();
                    cachedInterstitial.timer.recordTime(SystemClock.uptimeMillis());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456026L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

            }
        }

        AdLoader top = peekTop();
        if (top != null) {
            if (top.isLoaded() || top.isPending()) {
                // 广告已加载或者正在加载
                bindLoaders(top, currentLoader);
            }
            top.activate();
        }

        onEmpty();

        String info = top != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + info, paused);
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        tryLoadNext(top);
        top = peekTop();
        info = top != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + info, paused);
        HandlerUtils.runOnMain(this::reportLoaded);
        cancelled2 = true;
        AdController ctrl = pool;
        if (ctrl != null) {
            ctrl.dispatchAd(groupName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
