/*
 * Wraps another EventFilter and forwards each shouldFilter call to it, timing the call and
 * printing the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import org.json.JSONObject;

public class DelegatingEventListener implements EventFilter {

    private final EventFilter delegate;

    public DelegatingEventListener(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String adType, JSONObject content) {
        long start = System.currentTimeMillis();
        // A null delegate yields false, so nothing is filtered and no call is made.
        boolean handle = delegate != null && delegate.shouldFilter(adType, content);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455699L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handle;
    }
}
