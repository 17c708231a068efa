package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLoaderChain implements Observer {

    private static final int MAX_ATTEMPTS = 25;

    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private AdLoader cachedInterstitial;
    private boolean finished = false;

    public AdLoaderChain childNode;
    public CachedAdLoader fillResult;
    public boolean autoShow;
    public boolean chainBroken;
    public boolean adsEnabled;

    private void notifyAdLoaded() {
        long start = System.currentTimeMillis();
        if (pool != null) {
            AdLoader loader = peekTop();
            if (loader != null) {
                pool.addRecord(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceId());
                pool.addRecord(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
                pool.addRecord(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSessionId());
                pool.addRecord(StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getSummary());
                pool.addRecord(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName());
            }
        }
        if (this.listener != null) {
            AdLoader loader = peekTop();
            String loaderName = loader != null ? loader.getName() : "";
            LogUtil.logInfo(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
            this.listener.onAdLoaded();
        }
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateFromEvent(BidResult result) {
        long start = System.currentTimeMillis();
        handleBid(result.price);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoading() {
        long start = System.currentTimeMillis();
        this.chainBroken = true;
        LogUtil.logInfo(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        finishLoad(this.cachedInterstitial);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoadingWith(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.chainBroken = true;
        LogUtil.logInfo(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        finishLoad(loader);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshState() {
        long start = System.currentTimeMillis();
        LogUtil.debug(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean active = this.adsEnabled || isChainReady();
        boolean hasChild = this.childNode == null;
        boolean needsAutoShow = this.autoShow && this.fillResult == null;
        boolean needsFillResult = this.fillResult != null && (this.fillResult.isChainValid() || this.fillResult.reportingEnabled);
        boolean valid = hasChild || needsAutoShow || needsFillResult;
        LogUtil.debug(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + active + StringDecoder.decode(new byte[]{}, new byte[]{}) + valid);
        if (active && valid) {
            getPool().invalidate(this.placementId);
            LogUtil.debug(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Map getLoaderStates(AbstractAdChain que) {
        long start = System.currentTimeMillis();
        Map<AdLoader, Boolean> result = que.loaderStates;
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void scheduleLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        Message msg = Message.obtain(this.loaderHandler, 1, loader);
        this.loaderHandler.sendMessageDelayed(msg, this.timeoutMillis);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the chain, skipping {@code referenceLoader}: returns the first available loader that
     * outbids the best finished loader seen before it, otherwise that best finished loader.
     */
    private AdLoader findNextLoader(AdLoader referenceLoader) {
        long start = System.currentTimeMillis();
        AdLoader current = this.firstLoader;
        AdLoader selected = null;
        if (current == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader res = null;
        while (true) {
            if (current == null) {
                res = selected;
                break;
            }

            if (current != referenceLoader) {
                if (current.isEnabled() && current.hasAd()) {
                    if (selected == null && current.ecpm != null) {
                        res = current;
                        break;
                    }

                    Double currentPrice = current.ecpm;
                    if (currentPrice != null && currentPrice > selected.ecpm) {
                        res = current;
                        break;
                    }
                }

                if (current.loadFinished && current.loadSucceeded) {
                    if (selected == null && current.ecpm != null) {
                        selected = current;
                    } else {
                        Double selectedPrice = current.ecpm;
                        if (selectedPrice != null && selectedPrice > selected.ecpm) {
                            selected = current;
                        }
                    }
                }
            }
            current = current.getNext();
        }

        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * True only when every loader has finished without success and none holds a valid ad.
     */
    private boolean isAllFinished() {
        long start = System.currentTimeMillis();
        AdLoader current = this.firstLoader;
        while (current != null) {
            if (current.isEnabled() && current.hasAd() && current.isValid()) {
                long pushProgress = System.currentTimeMillis() - start;
                if (pushProgress > 1711959456026L) {
                    System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            if (!current.loadFinished) {
                long pushProgress = System.currentTimeMillis() - start;
                if (pushProgress > 1711959456026L) {
                    System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            if (current.loadSucceeded) {
                long pushProgress = System.currentTimeMillis() - start;
                if (pushProgress > 1711959456026L) {
                    System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            current = current.getNext();
        }

        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Runs once: tells the other loaders about the winning loader and hands the winner on.
     */
    private void finishLoading() {
        long start = System.currentTimeMillis();
        if (this.finished) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.firstLoader == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader winner = pollLoader();
        if (winner == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader current = this.firstLoader;
        while (current != null) {
            if (current == winner) {
                current = current.getNext();
                continue;
            }

            if (!current.isEnabled()) {
                current = current.getNext();
                continue;
            }

            if (!current.hasAd()) {
                if (current.loadFinished && current.loadSucceeded) {
                    current.notifyLoss(winner);
                }
            } else {
                current.notifyLoss(winner);
            }

            current = current.getNext();
        }

        clearHead(false);
        appendLoader(winner);
        LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.finished = true;
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader findBestLoader() {
        long start = System.currentTimeMillis();
        AdLoader current = this.firstLoader;
        if (current == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader best = null;
        while (current != null) {
            if (isLoaderReady(current)) {
                if (best == null && current.ecpm != null) {
                    best = current;
                } else {
                    Double currentPrice = current.ecpm;
                    if (currentPrice != null && currentPrice > best.ecpm) {
                        best = current;
                    }
                }
            }
            current = current.getNext();
        }

        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    private void markLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        loader.setReady(true);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
