/*
 * Controls a native ad position on top of AdPositionController: it always asks for preloading,
 * never reports being busy, and its tryLoadNext always returns false. addLoader passes only
 * loaders whose isAvailable() is true to the parent and logs the rest without keeping them.
 * notifyLoaderReady stores the ready loader under groupName, and when notifier is set it first
 * unlinks the loader and appends it after storing, before handing on to the parent's
 * notifyLoaderReady.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class NativeAdLoader extends AdPositionController {
    public NativeAdLoader(ReaderConfig readerConfig, PositionConfigBean PositionConfigBean) {
        super(readerConfig, PositionConfigBean);
        // adType and priority are inherited fields, so the tag holds whatever values the super
        // constructor left in them.
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + readerConfig.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean shouldPreload() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456042L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isBusy() {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456042L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity, int displayDuration) {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456042L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always false; adLoader is not consulted.
     */
    @Override
    public boolean tryLoadNext(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456042L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void addLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 检测是否可用
        if (loader.isAvailable()) {
            super.addLoader(loader);
        } else {
            // An unavailable loader is only logged; it never reaches the parent's list.
            LogUtil.info(logScope, logTag + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Timing is repeated in this branch because the early return below would otherwise
            // skip the check at the end.
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1711959456042L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456042L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        // Without a notifier the loader is just stored; with one, it is unlinked (passing false),
        // stored, then appended, and logBuilder gets one more entry.
        if (notifier == null) {
            storeLoader(groupName, loader);
        } else {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(loader, false);
            storeLoader(groupName, loader);
            appendLoader(loader);
        }
        // The parent's notifyLoaderReady runs last in both branches, after the loader is stored
        // here.
        super.notifyLoaderReady(loader);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959456042L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
