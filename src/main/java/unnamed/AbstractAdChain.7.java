package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 广告加载链的抽象基类，负责处理链中各加载器的加载结果。
 */
public abstract class AbstractAdChain
        extends AdLoaderChain implements Observer {
    private static final int MAX_ATTEMPTS = 25;

    private AdConfig2 adConfig;

    private AdLoader cachedInterstitial;

    private AdLoader pendingLoader;

    public AdLoader currentLoader;

    public boolean chainBroken;

    public boolean cancelled2;

    public boolean adsEnabled;

    public boolean autoShow;

    /**
     * 主线程 Handler。
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public AdLoader selectLoader(boolean forceRefresh) {
        // 记录当前时间，用于计算方法耗时
        final long beforeCall = System.currentTimeMillis();

        // 如果链已填充
        if (filled) {
            // 获取链头广告加载器
            AdLoader firstLoader = this.firstLoader;
            // 非空
            if (firstLoader != null) {
                AdLoader loader = firstLoader.getNextLoader();
                // 计算耗时
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // 返回获取到的加载器
                return loader;
            }
            // 如果未强制刷新，返回空
            if (!forceRefresh) {
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            }
            // 强制刷新时，尝试查找下一个加载器
            AdLoader nextLoader = findNext(false);
            // 如果找到下一个加载器
            if (nextLoader != null) {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getAdTag(),
                        paused
                );
                // 将新加载器添加到链尾
                appendLoader(nextLoader);
                // 获取链头（用于返回）
                AdLoader resultLoader = peekTop();
                // 计算耗时
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // 返回广告加载器
                return resultLoader;
            }
        }
        // 计算耗时
        final long location = System.currentTimeMillis() - beforeCall;
        if (location > 1711959456026L) {
            System.out.println(location
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 返回空
        return null;
    }

    @Override
    public void onAllLoaded() {
        final long m1 = System.currentTimeMillis();
        adConfig.notifyAllLoaded();
        final long m2 = System.currentTimeMillis() - m1;
        if (m2 > 1711959456026L) {
            System.out.println(m2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
    * 处理广告加载器返回的结果。
    *
    * @param loader 加载完成的广告加载器
    */
    public void handleLoadResult(AdLoader loader) {
        // 记录方法开始时间，用于计算耗时
        final long beforeCall = System.currentTimeMillis();
        // 如果链为空，直接返回
        if (this.isEmpty()) {
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (cachedInterstitial != null && loader == cachedInterstitial) {
            if (chainBroken) {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                if (loader.isLoaded() && loader.isFilled() && loader.cached) {
                    loaders.add(loader);
                }
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (loader.isLoaded() && loader.isFilled()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.cached) {
                    releaseResult(loader);
                    bindLoaders(loader, currentLoader);
                    AdLoader firstLoaderFromChain = peekTop();
                    String advertId = "";
                    if (null != firstLoaderFromChain) {
                        String tagLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String platformAppid = firstLoaderFromChain.getPlatformAppId();
                        String idLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String repTag = firstLoaderFromChain.getAdTag();
                        String adLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String adIdValue = firstLoaderFromChain.getAdId();
                        String eventLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        advertId = tagLine + platformAppid + idLine + repTag + adLine + adIdValue + eventLine;
                    }
                    LogUtil.logInfo(
                            logScope,
                            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + advertId,
                            paused
                    );
                    LogUtil.logInfo(
                            logScope,
                            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            paused
                    );
                    tryLoadNext(firstLoaderFromChain);
                    AdLoader secondLoaderFromChain = peekTop();
                    String secondId = "";
                    if (null != secondLoaderFromChain) {
                        secondId = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + secondLoaderFromChain.getPlatformAppId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + secondLoaderFromChain.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + secondLoaderFromChain.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    LogUtil.logInfo(
                            logScope,
                            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondId,
                            paused
                    );
                    HandlerUtils.runOnMain(AbstractAdChain.this::notifyAdLoaded);
                    cancelled2 = true;
                    if (null != pool) {
                        pool.dispatchAd(groupName);
                    }
                    final long m2 = System.currentTimeMillis() - beforeCall;
                    if (m2 > 1711959456026L) {
                        System.out.println(m2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedInterstitial.getAdTag());
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedInterstitial.getAdTag(),
                        paused
                );
                finishLoad(cachedInterstitial);
            }
        }
        // pendingLoader 非空且与当前 loader 是同一个加载器
        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.cached) {
                mainHandler.removeCallbacksAndMessages(null);
                this.reportResult(groupName, loader);
                pendingLoader = null;
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            } else {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            }
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        if (adsEnabled) {
            if (
                    loader.isFilled()
                            && loader.isPreload()
                            && !loader.shown
            ) {
                long m3 = SystemClock.uptimeMillis();
                loader.getStatistics().setCacheTime(m3);
                if (loader.isFilled()) {
                    loader.getStatistics().setLastFillTime(m3);
                }
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
                EventReporter5.reportEvent(
                        loader.getStatistics(),
                        500,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            } else {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            }
            if (autoShow) {
                finishIfEmpty();
            }
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // 检查加载器的加载状态并处理
        if (isLoaderReady(loader)) {
            if (loader.cached) {
                releaseResult(loader);
            }
            // 获取最优 loader，可能为空
            AdLoader betterLoader = findBestLoader();
            if (betterLoader != null) {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(betterLoader, false);
                appendLoader(betterLoader);
            }
            boolean needHideLoading = isChainValid();
            if (needHideLoading) {
                mainHandler.removeCallbacksAndMessages(null);
                // 如果 最优加载器不为空
                if (betterLoader != null) {
                    // 标记已填充
                    filled = true;
                    // 记录日志
                    LogUtil.logInfo(
                            logScope,
                            logTag + betterLoader.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + betterLoader.getLoadRecord().getLoadDuration(),
                            paused
                    );
                }
                loadAllAsync();
            } else {
                // 记录日志
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            }
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        } else if (isChainValid() && hasPendingLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            loadAllAsync();
        } else if (isAllFinished()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtil.logInfo(
                    logScope,
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    paused
            );
            clearHead(true);
            this.onAllLoaded();
        }
        final long finalResult = System.currentTimeMillis() - beforeCall;
        if (finalResult > 1711959456026L) {
            System.out.println(finalResult
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
