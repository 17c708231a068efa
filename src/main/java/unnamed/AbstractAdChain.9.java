package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLoaderChain implements Observer
{
    private static final int MAX_ATTEMPTS = 25;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean cancelled2;
    public boolean adsEnabled;
    private AdConfig2 adConfig;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    public void handleLoader(AdLoader loader)
    {
        long start = System.currentTimeMillis();

        if (isChainValid()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Boolean oldState = loaderStates.get(loader);

        if (loader.loadSuccess)
        {
            boolean finish;
            if (loader.isServerBidding() && Boolean.TRUE.equals(oldState))
            {
                loaderStates.remove(loader);
                finish = true;
            }
            else
            {
                finish = (loader.isBidding() || loader.isFromCache()) && adsEnabled;
            }

            if (finish)
            {
                LogUtil.warn(logScope, logScope + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());

                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoader(loader);
                reportResult(groupName, loader);

                if (cancelled2)
                {
                    if (adController != null)
                    {
                        adController.dispatchAd(groupName);
                    }
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456026L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (adsEnabled)
        {
            if (loader.isServerBidding() && loader.hasLoadedAd() && !loaderStates.containsKey(loader))
            {
                long now = SystemClock.uptimeMillis();
                loader.getStatBean().setLoadEndTime(now);
                if (loader.isServerBidding())
                {
                    loader.getStatBean().setBiddingEndTime(now);
                }
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                EventReporter5.reportEvent(loader.getStatBean(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else
            {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            }

            finishIfEmpty();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A bidding ad priced below the floor counts as a failed load
        if (adController.hasPriceFloor() && loader.isBidding())
        {
            Double limit = adController.getPriceFloor();
            if (loader.getEcpm() < limit)
            {
                loader.loadFinished = true;
                loader.loadSuccess = false;
                loader.priceFiltered = true;
            }
        }

        if (shouldStopTimer())
        {
            mainHandler.removeCallbacksAndMessages(null);
            adConfig.stop();
        }

        boolean shouldReloadBidding = !loaderStates.containsKey(loader)
                && loader instanceof BiddingAdLoader
                && loader.isBidding()
                && loader.isServerBidding();

        if (shouldReloadBidding && !loader.loadSuccess && !loader.priceFiltered)
        {
            loaderStates.put(loader, false);
            scheduleLoad(loader);

            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((BiddingAdLoader) loader).startLoad();
            loader.requestStat.setStartTime(SystemClock.uptimeMillis());

            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        loaderHandler.removeMessages(1, loader);
        loaderStates.remove(loader);

        if (isLoaderReady(loader))
        {
            boolean consumeThis = loader.loadSuccess;
            if (consumeThis)
            {
                releaseResult(loader);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(loader, false);
                reportResult(groupName, loader);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                addLoader(loader);
            }

            AdLoader bestLoader = currentLoader();
            if (bestLoader != null)
            {
                bestLoader.setOwnerChain(this);
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm(), paused);

                if (!cancelled2)
                {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(bestLoader, false);
                    appendLoader(bestLoader);
                }
            }

            if (isChainReady())
            {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null)
                {
                    filled = true;
                    LogUtil.logInfo(logScope, logTag + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceInfo().getPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSessionId(), paused);
                }
                advanceChain();
            }
            else
            {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            }

            long cost = System.currentTimeMillis() - start;

            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else
        {
            if (isChainReady() && currentLoader() != null)
            {
                mainHandler.removeCallbacksAndMessages(null);
                filled = true;
                advanceChain();

                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456026L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (checkChainReady())
            {
                mainHandler.removeCallbacksAndMessages(null);

                LogUtil.logInfo(logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused);

                adConfig.onFinish();
            }

            long cost = System.currentTimeMillis() - start;

            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void startLoading2()
    {

        long start = System.currentTimeMillis();

        clearPending();
        tryLoadNext(null);

        AdLoader loader = peekTop();
        if (loader != null)
        {
            enabled = true;
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            HandlerUtils.runOnMain(() -> notifyLoaded(loader));
        }
        else
        {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType, paused);
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            HandlerUtils.runOnMain(() -> notifyFailed());
        }

        cancelled2 = true;

        if (adController != null)
        {
            adController.dispatchAd(groupName);
        }

        long cost = System.currentTimeMillis() - start;

        if (cost > 1711959456026L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasPendingLoader()
    {
        long start = System.currentTimeMillis();

        AdLoader loader = findBestLoader();

        long cost = System.currentTimeMillis() - start;

        if (cost > 1711959456026L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader != null;
    }

    public boolean isLoaderReady(AdLoader loader)
    {
        long start = System.currentTimeMillis();
        boolean value = loader.isBidding()
                && loader.isServerBidding()
                && loader.hasLoadedAd()
                && !loader.priceFiltered;
        if (value)
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        value = loader.loadFinished && loader.loadSuccess;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456026L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }
}
