package unnamed;

import android.content.Context;

/**
 * Base of the signed account and payment clients: the app context, the queue their requests go to,
 * and the service each one calls.
 */
public abstract class BaseRequestClient {

    protected final Context context;
    protected final RequestExecutor requestExecutor;

    public BaseRequestClient(Context context) {
        this.context = context.getApplicationContext();
        this.requestExecutor = new RequestExecutor(RequestQueues.getDefaultQueue(this.context));
    }

    /** The server function this client calls (a hidden string). */
    public abstract String getServiceName();
}
