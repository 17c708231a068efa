/*
 * Supplies bid prices for loaders as an AdPriceListener registered under key 7. register does no
 * work beyond its timing check. requestLoad returns without calling back when the loader is null.
 * For bidding types 6 and 4 it hands the loader's eCPM to AdRevenueTracker, whose notification
 * lambda forwards the decimal's string form to the callback. Any other type never reaches the
 * callback.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class BidPriceHandler implements AdPriceListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void register(final Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时阈值极大，实际不会输出
        if (elapsed > 1711959456122L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestLoad(AdLoader loader, final Callback2 callback) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Only types 6 and 4 are priced. A caller waiting on the callback for any other type gets
        // no answer, not even an empty one.
        int loaderType = loader.getBiddingType();
        if (loaderType == 6 || loaderType == 4) {
            AdRevenueTracker.getInstance().toDecimalAndNotify(loader.getEcpm(), decimal -> {
                long callbackStartTime = System.currentTimeMillis();
                String loaderId = loader.getAdId();    // just for log
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId);
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());

                // Passed as decimal.toString(), so the receiver gets the decimal's text rather
                // than a number.
                callback.onResult(decimal.toString());
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1711959456122L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456122L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getKey() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456122L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed 7 is the only key this listener ever reports.
        return 7;
    }
}
