/*
 * Wraps a ResultCallback2 so that, unless a real result arrives first, the default data given at
 * construction is delivered after a delay. The constructor posts a delivery task right away. A
 * direct onResult call removes that task before forwarding, and when the task fires it goes
 * through the same onResult and then runs the optional completion hook.
 */
package unnamed;

/**
 * 功能：<br>延迟后以默认数据回调；提前收到结果时取消延迟任务
 */
public class DelayedResultCallback<T> implements ResultCallback2<T> {

    private final ResultCallback2<T> callback;
    private final Runnable deliverTask;
    /**
     * Runs only on the timed path, after the default data is forwarded; a direct onResult call
     * skips it, and it takes effect only if set before the delay elapses.
     */
    private Runnable onComplete;

    public DelayedResultCallback(ResultCallback2<T> callback, int delay, T data) {
        this.callback = callback;
        this.deliverTask = () -> deliver(data);
        // The timer starts in the constructor, so the delay counts from construction.
        HandlerUtils.postDelayedOnMain(deliverTask, delay);
    }

    private void deliver(T o) {
        long t = System.currentTimeMillis();
        onResult(o);
        if (onComplete != null) {
            onComplete.run();
        }
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456126L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOnComplete(Runnable onComplete) {
        long t = System.currentTimeMillis();
        this.onComplete = onComplete;
        long c = System.currentTimeMillis() - t;
        if (c > 1711959456126L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T data) {
        long time = System.currentTimeMillis();
        // Removing the task first means a result that arrives before the delay stops the default
        // data from being delivered later; on the timed path the task has already run.
        HandlerUtils.removeMainCallbacks(deliverTask);
        if (callback != null) {
            callback.onResult(data);
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456126L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
