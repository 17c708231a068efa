package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdConfig4 implements Observer {

    private static final int MAX_ATTEMPTS = 25;


    private boolean chainStarted;
    public boolean autoShow;
    public boolean cancelled2;
    public boolean fallbackEnabled;
    public boolean adsEnabled;
    private double bidPrice = -1.0d;

    public AdLoader currentLoader;
    private AdLoader cachedInterstitial;

    /**
     * choose best ad from existing loaders in current chain and incoming chains
     */
    private void selectAndLoad() {
        long rt = System.currentTimeMillis();

        if (cancelled2) {
            Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getPool() != null) {
                getPool().register(groupName);
            }
            long elapsed = System.currentTimeMillis() - rt;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!adsEnabled && !isChainValid()) {
            Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            long elapsed = System.currentTimeMillis() - rt;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean shouldFavorCurrent = false;
        boolean shouldFavorIncoming = false;
        AdLoader bestCandidate = findBestLoader();
        AdLoader incomingLoader = peekLoader();
        if (incomingLoader == null) {
            Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingLoader.getEcpm());
        }
        if (!autoShow) {
            Logger3.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (bidPrice >= 0 && incomingLoader != null) {
                // the incoming loader wins once its ecpm reaches the bid price
                double ecpm = incomingLoader.getEcpm();
                if (ecpm >= bidPrice) {
                    shouldFavorIncoming = true;
                    Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            if (!shouldFavorIncoming) {
                Logger3.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - rt;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            shouldFavorCurrent = bestCandidate != null && !fallbackEnabled && currentLoader.getScore() > bestCandidate.getEcpm();
            if (shouldFavorCurrent) {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        currentLoader.getScore() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCandidate.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            } else if (bestCandidate == null) {
                Logger3.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (shouldFavorCurrent) {
            Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getScore() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCandidate.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            filled = true;
            AdConfig4 existingChain = currentLoader.getChain();
            if (existingChain != null) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                existingChain.unlinkLoader(currentLoader, false);
            }
            appendLoader(currentLoader);
        } else if (shouldFavorIncoming) {
            if (incomingLoader.isLoaded() && incomingLoader.isBidding()) {
                chainStarted = true;
            }
            appendLoader(incomingLoader);
        } else {
            boolean shouldValidate = isChainReady() || adsEnabled;
            if (!shouldValidate) {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                long elapsed = System.currentTimeMillis() - rt;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (incomingLoader == null) {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);

                if (fallbackEnabled) {
                    startLoading2();
                    long elapsed = System.currentTimeMillis() - rt;
                    if (elapsed > 1711959456026L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType, paused);
                    filled = true;
                    if (currentLoader != null) {
                        AdConfig4 existingChain = currentLoader.getChain();
                        if (existingChain != null) {
                            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            existingChain.unlinkLoader(currentLoader, false);
                        }
                    }
                    appendLoader(currentLoader);
                }
            } else {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                if (autoShow && fallbackEnabled) {
                    Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    if (incomingLoader.isLoaded() && incomingLoader.isBidding()) {
                        chainStarted = true;
                    }
                    appendLoader(incomingLoader);
                } else {
                    Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm(), paused);
                    final boolean needBeReplaced = incomingLoader.getEcpm() >= currentLoader.getEcpm();
                    if (needBeReplaced) {
                        Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                        if (incomingLoader.isLoaded() && incomingLoader.isBidding()) {
                            chainStarted = true;
                        }
                        appendLoader(incomingLoader);
                    } else {
                        Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                        filled = true;
                        if (currentLoader != null) {
                            AdConfig4 existingChain = currentLoader.getChain();
                            if (existingChain != null) {
                                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                existingChain.unlinkLoader(currentLoader, false);
                            }
                        }
                        appendLoader(currentLoader);
                    }
                }
            }
        }

        // keep a loaded bidding loader polled from the chain
        if (chainStarted) {
            filled = peekLoader() != null;
            AdLoader finalAd = pollLoader();
            if (finalAd instanceof BiddingAdLoader && finalAd.isLoaded() && finalAd.isBidding()) {
                cachedInterstitial = finalAd;
            }
        }

        dispatchLoader();
        long elapsed = System.currentTimeMillis() - rt;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
