/*
 * Adds Volley requests to a queue: an instance uses the queue given at construction, while enqueue
 * fetches the app's default queue through RequestQueues on each call.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.blankj.utilcode.util.Utils;

/**
 * Sends requests through the app's Volley queue.
 */
public final class RequestExecutor {

    private final RequestQueue queue;

    public RequestExecutor(RequestQueue queue) {
        this.queue = queue;
    }

    public void execute(Request<?> request) {
        queue.add(request);
    }

    public static void enqueue(Request<?> request) {
        RequestQueues.getDefaultQueue(Utils.getApp()).add(request);
    }
}
