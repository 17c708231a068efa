/*
 * Ad position loader that checks availability by walking a set of AdLoaders and hands showing off
 * to WaterfallAdController. isBusy looks at the loader chosen by selectLoader(true). When that
 * loader has been shown or has expired, isBusy swaps in the loader from findNext, logs the swap
 * and repeats the check. When no loader is selected, it falls back to the parent position.
 * Preloading is turned off.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PositionAdController extends AdPositionLoader {
    
    /**
     * The tag is built after super(), using adType and priority as the superclass constructor
     * leaves them. A null adContext fails with a NullPointerException at getPath().
     */
    public PositionAdController(ReaderConfig adContext, PositionConfigBean config) {
        super(adContext, config);
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) +
            adType +
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            adContext.getPath() +
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            priority +
            StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    @Override
    public boolean shouldPreload() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456041L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, whatever the config.
        return false;
    }
    
    @Override
    public boolean isBusy() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = selectLoader(true);
        if (loader != null) {
            // A loader counts as used up if it is loaded, loading or a bidding loader, and it has
            // also been shown or has expired. For example, loaded and shown is used up; loaded but
            // neither shown nor expired is not.
            boolean isBusy = (loader.isLoaded() ||
                loader.isLoading() ||
                loader.isBiddingLoader()) && (loader.isShown() || loader.isExpired());
            if (isBusy) {
                // The replacement is looked up by whether the used-up loader is a bidding one. A
                // null result means nothing can replace it.
                AdLoader interruptedLoader = findNext(loader.isBiddingLoader());
                if (interruptedLoader != null) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + interruptedLoader.getSourceName(), paused);
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Removes the used-up loader and adds its replacement, then re-runs the whole
                    // check against the changed set.
                    detachLoader(loader);
                    appendLoader(interruptedLoader);
                    boolean result = isBusy();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456041L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456041L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A used-up loader with no replacement gives false without asking the parent.
                return false;
            }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456041L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any selected loader that is not used up gives true, including one that is not
                // yet loaded or loading.
                return true;
        }
        
        // Reached only when selectLoader finds nothing. Without a parent, the answer is false.
        if (parent != null) {
            boolean result = parent.isBusy();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456041L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456041L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    @Override
    public void showAd(Activity activity, int ecpm) {
        long startTime = System.currentTimeMillis();
        // Passes this controller along with the activity and ecpm. This method runs no isBusy
        // check of its own first.
        WaterfallAdController.loadAndShow(this, activity, ecpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456041L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
