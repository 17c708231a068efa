/*
 * Acts as an intermediate loader for a whole ad platform: it loads but is never displayed, and it
 * hands a ready loader on to the level above. It always asks to be preloaded, never reports itself
 * busy and never loads a next loader. onLoaded passes only loaders that report isLoaded on to the
 * inherited handling. processLoaded stores the loader under groupName and, when a notifier is
 * present, detaches it and announces it as ready before running the inherited processLoaded.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 功能描述：广告平台加载器
 * <p>
 * 平台广告只是中间节点，不直接展示；就绪后通知上层
 * </p>
 */
public class AdPlatformLoader extends AdPositionLoader {

    /**
     * 构造器
     *
     * @param config 请求配置
     * @param item   广告位配置
     */
    public AdPlatformLoader(ReaderConfig config, PositionConfigBean item) {
        super(config, item);
        // The tag combines the inherited adType and unitId with the request path, so log lines
        // from different platform loaders can be told apart.
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /* 平台广告是否需要预加载 */
    @Override
    public boolean shouldPreload() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The constant answer means callers never need to check any state of this loader before
        // preloading.
        return true;
    }

    /* 平台广告只是中间节点，不处于忙碌状态 */
    @Override
    public boolean isBusy() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Because this is fixed at false, the loader never reports itself as occupied, whatever
        // its child loaders are doing.
        return false;
    }

    /* 平台广告并不会用于显示，因此[showAd]不需要实现 */
    @Override
    public void showAd(Activity activity, int idx) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* 平台广告无需继续加载 */
    @Override
    public boolean tryLoadNext(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false stops any chain that would otherwise move from this node to another
        // loader.
        return false;
    }

    /* 平台广告加载更新之后，需要检测广告是否已就绪 */
    @Override
    public void onLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loader that has reported back but is not yet loaded is only logged; returning here
        // keeps super.onLoaded, and through it processLoaded, from ever seeing an unfinished
        // loader.
        if (!loader.isLoaded()) {
            LogUtil.info(logScope, logTag + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456042L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.onLoaded(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* 平台广告就绪后需要将上层广告通知就绪 */
    @Override
    public void processLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The inherited paused flag is logged with the message, so the state at the moment of
        // readiness shows in the log.
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        // The loader is stored under groupName in both branches. With a notifier set, the step is
        // also recorded in logBuilder, and the loader is unlinked and stored before
        // notifyLoaderReady runs, so the notification goes out after the store.
        if (notifier == null) {
            storeLoader(groupName, loader);
        } else {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(loader, false);
            storeLoader(groupName, loader);
            notifyLoaderReady(loader);
        }
        // Runs last on both paths, so the inherited handling sees the loader after it has been
        // stored and, if needed, announced.
        super.processLoaded(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
