/*
 * Answers price requests for loaders whose bidding type is 5 by converting the loader's eCPM to a
 * decimal through AdRevenueTracker and passing its string form to the callback. register does
 * nothing, so the only callback used is the one given to requestLoad.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class BidAdHandler implements AdPriceListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void register(Callback2 callback2) {
        final long timestamp = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456122L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getKey() {
        final long timestamp = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456122L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fixed identifier returned through the AdPriceListener interface.
        return 6;
    }

    @Override
    public void requestLoad(AdLoader adLoader, final Callback2 callback2) {
        final long timestamp = System.currentTimeMillis();
        if (adLoader == null) {
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456122L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A null loader or any other bidding type returns without ever calling callback2, so a
        // caller waiting on it gets no answer.
        if (adLoader.getBiddingType() == 5) {
            final String extrasID = adLoader.getPositionId();
            // extrasID is captured before the call so the lambda logs the position id of this
            // loader, then hands decimal.toString() to the callback.
            AdRevenueTracker.getInstance().toDecimalAndNotify(adLoader.getEcpm(), decimal -> {
                final long timestamp2 = System.currentTimeMillis();
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extrasID);
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
                callback2.onResult(decimal.toString());
                final long cost2 = System.currentTimeMillis() - timestamp2;
                if (cost2 > 1711959456122L) System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456122L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
