/*
 * Wraps a ResultCallback2 so that only the first onResult call is passed on; the AtomicBoolean
 * flips once, so repeated or concurrent calls after it are dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleShotCallback<T> implements ResultCallback2<T> {
    private final ResultCallback2<T> delegate;
    private final AtomicBoolean delivered;

    public SingleShotCallback(ResultCallback2<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long method_enter = System.currentTimeMillis();
        // compareAndSet succeeds for exactly one caller; with a null delegate, that first result
        // is consumed silently.
        if (delivered.compareAndSet(false, true)) {
            // 确保只执行一次下游的 onResult。
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456125L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
