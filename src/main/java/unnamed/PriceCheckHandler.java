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
        if (AdConfigChecker.isBasicMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigChecker.isHighestPriceMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigChecker.isExtendedMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigChecker.isThresholdMode()) {
            condition = StringDecoder.decode(new byte[]{}, new byte[]{});
            detail = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            condition = "";
        }
        logTag = (detail + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + condition + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean checkPrice(AdLoader loader) {
        long mBlockStartTime = System.currentTimeMillis();

        double eCPM = loader.ilIlI11i();
        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCPM);
        if (AdConfigChecker.isHighestPriceMode()) {
            final double priceEcmpHighest = AdConfigChecker.getHighestPrice() != null ? AdConfigChecker.getHighestPrice() : 0;
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceEcmpHighest);
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return eCPM <= priceEcmpHighest;
        } else if (AdConfigChecker.isThresholdMode()) {
            Double priceEcmpThresholdDouble = AdConfigChecker.getPriceThreshold();

            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceEcmpThresholdDouble);
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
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

        boolean ret = loader != null && (loader.lIlIIlIl() || loader.lIil1i());
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456043L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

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
        if (isLoaderReady2(loader) && checkPrice(loader)) {
            LogUtil.warn(logScope,
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.Iii1ll() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.liilli1iI() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.ilIlI11i() + StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        double eCPM = curLoader.ilIlI11i();
        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (checkPrice(curLoader)) {
            if (AdConfigChecker.isHighestPriceMode()) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (AdConfigChecker.isThresholdMode()) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.iIIIIii + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCPM + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            recycleLoader(curLoader);
        } else {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            recycleLoader(curLoader);
            reportResult(groupName, curLoader);
            appendLoader(curLoader);
        }
        long mBlockConsumedTime2 = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime2 > 1711959456043L) {
            System.out.println(mBlockConsumedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    @Override
    public void reportResult(String failureReason, AdLoader curLoader) {
        long mBlockStartTime = System.currentTimeMillis();

        LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady2(curLoader) && checkPrice(curLoader)) {
            LogUtil.warn(logScope,
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.Iii1ll() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            curLoader.liilli1iI() + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.ilIlI11i() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
            if (mBlockConsumedTime > 1711959456043L) {
                System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.reportResult(failureReason, curLoader);
        long mBlockConsumedTime2 = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime2 > 1711959456043L) {
            System.out.println(mBlockConsumedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
