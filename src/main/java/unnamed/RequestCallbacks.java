package unnamed;

import com.android.volley.Response;

/**
 * The callbacks of the ad-config and content requests: the same listeners as Callbacks2's.
 */
public final class RequestCallbacks {

    private RequestCallbacks() {
    }

    public interface SuccessCallback<T> extends Callbacks2.SuccessCallback<T> {
    }

    public interface ErrorCallback extends Callbacks2.ErrorCallback {
    }

    public interface ResponseListener<T> extends Response.Listener<T> {
    }

    public interface ErrorListener extends Callbacks2.ErrorCallback {
    }
}
