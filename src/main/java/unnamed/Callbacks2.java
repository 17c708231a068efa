package unnamed;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A parsed response of the project's requests: the result and its cache entry, or the error. The nested
 * callbacks are Volley listeners, so they go wherever Volley takes a listener.
 */
public final class Callbacks2<T> {

    /** Receives the parsed result of a request. */
    public interface SuccessCallback<T> extends Response.Listener<T> {
        void onSuccess(T response);

        @Override
        default void onResponse(T response) {
            onSuccess(response);
        }
    }

    /** Receives the error of a request. */
    public interface ErrorCallback extends Response.ErrorListener {
        void onError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Callbacks2(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Callbacks2<T> success(T result, Cache.Entry cacheEntry) {
        return new Callbacks2<>(result, cacheEntry, null);
    }

    public static <T> Callbacks2<T> error(VolleyError error) {
        return new Callbacks2<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** The same outcome as Volley's response. */
    public Response<T> toResponse() {
        return isSuccess() ? Response.success(result, cacheEntry) : Response.<T>error(error);
    }
}
