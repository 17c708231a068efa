/*
 * Forwards BidRequest calls to the wrapped delegate, which is also passed to the NativeAdWrapper2
 * superclass, and times each forwarded call, printing the elapsed milliseconds only above a fixed
 * threshold.
 */
package unnamed;

import android.widget.TextView;

public class TimedViewWrapper extends NativeAdWrapper2 implements BidRequest {
    /**
     * Kept in a separate field so the overridden methods call the delegate directly, no matter
     * what the superclass does with its own reference.
     */
    public final BidRequest delegate2;

    public TimedViewWrapper(BidRequest delegate2) {
        super(delegate2);
        this.delegate2 = delegate2;
    }

    @Override
    public void onImageStyleChanged(int backupPriority) {
        long startTime = System.currentTimeMillis();
        delegate2.onImageStyleChanged(backupPriority);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456310L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate2.getCountdownView();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456310L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
