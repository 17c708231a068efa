/*
 * Filters ad loaders by eCPM according to the pool's mode before they reach the base chain's
 * release and store steps. The constructor fixes a logTag from the mode, ad type, config path and
 * priority. checkPrice decides whether a loader's eCPM falls outside the pool's limit, and
 * isLoaderReady2 limits that test to loaders that loaded or await a bidding notice. releaseResult
 * and storeLoader hold back ready loaders that fail the price test and pass the rest to super.
 * bindLoaders either only detaches such a loader or detaches, stores and appends it.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 价格检查处理器
 */
public class PriceCheckHandler extends AbstractAdChain {

    public PriceCheckHandler(ReaderConfig config) {
        super(config);
        String detail = StringDecoder.decode(new byte[]{}, new byte[]{});
        String condition;
        // The mode checks run in this order and the first true one wins. Price floor mode is the
        // only one that also replaces detail, and when no mode matches, condition stays empty.
        if (pool.isNormalMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pool.isHighEcpmMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pool.isSharedPoolMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pool.isPriceFloorMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
            detail = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            condition = "";
        }
        // logTag is computed once here, so later log lines keep the mode and priority seen at
        // construction.
        logTag = (detail + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + condition + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true when the loader's eCPM is out of the pool's range and must be held back. Only
     * high-eCPM and price-floor modes can return true; every other mode falls through to false.
     */
    private boolean checkPrice(AdLoader loader) {
        long mBlockStartTime = System.currentTimeMillis();

        double eCPM = loader.getEcpm();
        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCPM);
        if (pool.isHighEcpmMode()) {
            // A null bid limit counts as 0, so only an eCPM at or below zero is caught. With a
            // limit of 5.0, an eCPM of 5.0 gives true and 5.1 gives false.
            final double priceEcmpHighest = pool.getBidLimitEcpm() != null ? pool.getBidLimitEcpm() : 0;
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceEcmpHighest);
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return eCPM <= priceEcmpHighest;
        } else if (pool.isPriceFloorMode()) {
            Double priceEcmpThresholdDouble = pool.getPrice();

            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceEcmpThresholdDouble);
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Only an eCPM strictly below the floor fails: with a price of 3.0, an eCPM of 2.5
            // gives true and 3.0 gives false. A null price never fails a loader.
            return priceEcmpThresholdDouble != null && eCPM < priceEcmpThresholdDouble;
        }
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456043L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private boolean isLoaderReady2(AdLoader loader) {
        long mBlockStartTime = System.currentTimeMillis();

        // A null loader is never ready, so releaseResult and storeLoader hand it to the base class
        // instead of filtering it.
        boolean ret = loader != null && (loader.needsBiddingNotify() || loader.loadSucceeded);
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456043L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Always false, so this handler never reports itself as occupied.
     */
    @Override
    public boolean isBusy() {
        long mBlockStartTime = System.currentTimeMillis();
        boolean ret = false;
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456043L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Showing is not handled here; the call returns without touching the activity.
     */
    @Override
    public void showAd(Activity context, int sceneId) {
        long mBlockStartTime = System.currentTimeMillis();

        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456043L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void releaseResult(AdLoader loader) {
        long mBlockStartTime = System.currentTimeMillis();

        LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The && short-circuits, so a loader that is not ready skips the price check and goes to
        // super. A ready loader that fails the check is logged with its source, id and eCPM and
        // returned early, so super.releaseResult never sees it.
        if (isLoaderReady2(loader) && checkPrice(loader)) {
            LogUtil.warn(logScope,
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.releaseResult(loader);
        long mBlockConsumedTime2 = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime2 > 1711959456043L) {
            System.out.println(mBlockConsumedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * nextLoader is not read; only curLoader is sorted, and a null curLoader returns at once.
     */
    @Override
    public void bindLoaders(AdLoader curLoader, AdLoader nextLoader) {
        long mBlockStartTime = System.currentTimeMillis();

        if (curLoader == null) {
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        double eCPM = curLoader.getEcpm();
        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // checkPrice can only be true in high-eCPM or price-floor mode, so with unchanged pool
        // settings one of the two inner branches always runs here.
        if (checkPrice(curLoader)) {
            if (pool.isHighEcpmMode()) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (pool.isPriceFloorMode()) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCPM + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A loader that fails the price test is only detached; it is never stored or appended.
            detachLoader(curLoader);
        } else {
            // A loader that passes is detached first, then stored under groupName, then appended,
            // in that order.
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(curLoader);
            // This goes through the override below, which repeats the ready and price checks. With
            // the same pool settings the price check is false again, so the call reaches
            // super.storeLoader.
            storeLoader(groupName, curLoader);
            appendLoader(curLoader);
        }
        long mBlockConsumedTime2 = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime2 > 1711959456043L) {
            System.out.println(mBlockConsumedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always false, so no next load is started from this handler.
     */
    @Override
    public boolean tryLoadNext(AdLoader curLoader) {
        long mBlockStartTime = System.currentTimeMillis();
        boolean ret = false;
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456043L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * failureReason is passed to super unchanged; from bindLoaders it carries groupName.
     */
    @Override
    public void storeLoader(String failureReason, AdLoader curLoader) {
        long mBlockStartTime = System.currentTimeMillis();

        LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is the same gate as in releaseResult: a ready loader that fails the price test is
        // logged and kept out of the base class's store.
        if (isLoaderReady2(curLoader) && checkPrice(curLoader)) {
            LogUtil.warn(logScope,
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            curLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.storeLoader(failureReason, curLoader);
        long mBlockConsumedTime2 = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime2 > 1711959456043L) {
            System.out.println(mBlockConsumedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
