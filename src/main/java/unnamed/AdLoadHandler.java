/*
 * Wraps a cached ad loader so that only bidding loaders are accepted, and tags every log line with
 * a prefix built once in the constructor. The constructor derives a mode label from the pool's
 * mode checks and joins it with adType, the config path and priority into logTag. isBusy and
 * tryLoadNext report false, and showAd does nothing beyond its timing lines. addLoader filters
 * loaders before they reach the superclass. notifyLoaderReady files a ready loader under groupName
 * before passing it up.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHandler extends CachedAdLoader {

    public AdLoadHandler(ReaderConfig readerConfig) {
        super(readerConfig);
        // The default tag holds for every mode except price floor, which overwrites it in its own
        // branch.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

        String adMode;
        // The mode checks run in this order and the first match wins, so a pool reporting several
        // modes gets the label of the earliest one. If none matches, the label is empty.
        if (pool.isNormalMode()) {
            adMode = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pool.isHighEcpmMode()) {
            adMode = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pool.isSharedPoolMode()) {
            adMode = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pool.isPriceFloorMode()) {
            adMode = StringDecoder.decode(new byte[]{}, new byte[]{});
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            adMode = "";
        }

        // The prefix joins tag, adType, the config path, priority and the mode label with decoded
        // separators. It is assigned only here, so later changes to those values do not appear in
        // it.
        this.logTag = tag +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + readerConfig.getPath() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + adMode +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public boolean isBusy() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456047L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int index) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456047L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryLoadNext(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456047L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Non-bidding loaders are logged with the prefix and dropped, so only bidding loaders ever
        // reach super.addLoader.
        if (!adLoader.isBiddingLoader()) {
            LogUtil.info(logScope, logTag + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959456047L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.addLoader(adLoader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456047L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void notifyLoaderReady(AdLoader adLoader) {

        long startTime = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        // With no notifier the loader is only stored under groupName. With one, it is first
        // detached with the false flag, then stored and appended, in that order. In both cases the
        // superclass is notified afterwards.
        if (notifier == null) {
            storeLoader(groupName, adLoader);
        } else {

            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(adLoader, false);
            storeLoader(groupName, adLoader);
            appendLoader(adLoader);
        }
        super.notifyLoaderReady(adLoader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456047L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
