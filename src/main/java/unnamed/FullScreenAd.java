/*
 * Controls one full-screen ad position that has a fallback, on top of AdPositionController. It
 * never asks to be preloaded, so its ad is loaded when it is shown. isBusy checks the first loader
 * from pollLoader(true). When that loader has been shown, loaded or is a bidding loader and has
 * also expired, isBusy replaces it with the next one from findNext and checks again. Showing is
 * handed to WaterfallAdController.loadAndShow together with this controller.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 带保底的广告项控制
 */
public class FullScreenAd extends AdPositionController {

    /**
     * logTag is built only after super(...) returns, so adType and priority are read as the parent
     * constructor left them, together with the path of ad.
     */
    public FullScreenAd(ReaderConfig ad, PositionConfigBean config) {
        super(ad, config);
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always returns false, so callers that check this before loading never load this position
     * ahead of time.
     */
    @Override
    public boolean shouldPreload() {
        long currentTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456042L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isBusy() {
        long currentTimeMillis = System.currentTimeMillis();
        // A null result means there is no loader to check. The answer then comes from the parent
        // controller if there is one, and is false otherwise.
        AdLoader first = pollLoader(true);
        if (first == null) {
            if (parent != null) {
                boolean busy = parent.isBusy();
                long runtime = System.currentTimeMillis() - currentTimeMillis;
                if (runtime > 1711959456042L) {
                    System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return busy;
            }
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456042L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Both conditions must hold for a swap: the loader has been used or is ready (shown,
        // loaded or bidding), and it is expired by its own flag or by CachedLoader's check. A
        // loaded loader that has not expired skips the swap and makes this method return true.
        if ((first.isShown() || first.isLoaded() || first.isBiddingLoader()) && (first.isExpired() || CachedLoader.isLoaderExpired(first))) {
            // The current loader can't serve; move on to the next one and check again
            AdLoader nextLoader = findNext(first.isBiddingLoader());
            // With no next loader, the position reports not busy even though the expired loader
            // stays attached.
            if (nextLoader != null) {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getAdId(), paused);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The expired loader is detached before the replacement is appended. The recursive
                // isBusy call below then checks the new loader in the same way and may swap again.
                detachLoader(first);
                appendLoader(nextLoader);
                boolean busy = this.isBusy();
                long runtime = System.currentTimeMillis() - currentTimeMillis;
                if (runtime > 1711959456042L) {
                    System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return busy;
            } else {
                long runtime = System.currentTimeMillis() - currentTimeMillis;
                if (runtime > 1711959456042L) {
                    System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456042L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Reached when the first loader is not both used-or-ready and expired, for example a
            // loader that is still loading or a loaded loader that has not expired.
            return true;
        }
    }

    @Override
    public void showAd(Activity activity, int durationSeconds) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes this controller itself, so the waterfall works with this position's loaders and
        // the given duration in seconds.
        WaterfallAdController.loadAndShow(this, activity, durationSeconds);
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456042L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
