/*
 * Reports the result of a bid to an AdLoader. loadWithFallback tells the loader it won and passes
 * it a preferred other loader. showAd tells it it lost and passes another loader or the loader
 * itself. When the loader is null, each method only logs and returns. Otherwise it calls the
 * notification only when the loader's needsBiddingNotify returns true, and just logs when it
 * returns false. Every path also measures its own run time and prints it once it passes a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHelper {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void loadWithFallback(AdLoader loader, AdLoader fallback, AdLoader fallback2) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null loader ends the call after logging, and neither fallback is consulted.
        if (loader == null) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456054L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // fallback2 takes priority over fallback; when both are null, onBiddingWin receives null.
        AdLoader targetLoader = fallback2 != null ? fallback2 : fallback;
        if (loader.needsBiddingNotify()) {
            loader.onBiddingWin(targetLoader);
            // The log line carries the loader's source type, source name and ad id, so the
            // notification can be traced to its source.
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showAd(AdLoader loader, AdLoader fallback) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456054L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Unlike loadWithFallback, the loader itself stands in when no fallback is given, so
        // onBiddingLoss never receives null here.
        AdLoader targetLoader = fallback != null ? fallback : loader;
        if (loader.needsBiddingNotify()) {
            loader.onBiddingLoss(targetLoader);
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
