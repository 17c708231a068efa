/*
 * A Volley string request whose listener is dropped on cancel, so a response delivered after
 * cancel reaches no listener. Parsing goes from Volley's hook through a NetworkRequest wrapper to
 * the subclass's overload. That overload's result becomes the Volley Response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request whose answer is a string, parsed by the subclass.
 */
public abstract class VolleyStringRequest extends Request<String> {

    private final Object lock = new Object();
    private Response.Listener<String> listener;

    public VolleyStringRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public VolleyStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the listener here and reading it in deliverResponse share this lock, so the two
        // are atomic across threads. deliverResponse copies the listener to a local variable and
        // calls it outside the lock.
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    protected void deliverResponse(String response) {
        Response.Listener<String> target;
        synchronized (lock) {
            target = listener;
        }
        if (target != null) {
            target.onResponse(response);
        }
    }

    @Override
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        return parseNetworkResponse(new NetworkRequest(response)).toResponse();
    }

    public abstract Callbacks2<String> parseNetworkResponse(NetworkRequest response);
}
