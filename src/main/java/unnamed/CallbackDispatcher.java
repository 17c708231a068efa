/*
 * Delivers the outcome of a bid to a BidCallback on the main thread. notifySuccess and
 * notifyFailure each wrap the matching callback method in a Runnable handed to
 * HandlerUtils.runOnMain and return without waiting for it, so the callback may run after the
 * caller has moved on. A null callback is skipped without error.
 */
package unnamed;

public class CallbackDispatcher {
    /**
     * The Runnable captures the value reference, so onSuccess sees the object as it is when the
     * Runnable runs, not when this method was called.
     */
    public static <T> void notifySuccess(final BidCallback<T> callback, final T value) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    callback.onSuccess(value);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456656L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1711959456656L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw BidCallback, so a callback of any type argument can be given the failure
     * message.
     */
    public static void notifyFailure(final BidCallback callback, final String message) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            // Posted through runOnMain like the success path, so both outcomes reach the callback
            // on the main thread.
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    callback.onFailure(message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456656L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1711959456656L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
