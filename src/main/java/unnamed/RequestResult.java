/*
 * Immutable wrapper around one Volley request, created only through of because the constructor is
 * private.
 */
package unnamed;

import com.android.volley.Request;

/**
 * The request a client sent.
 */
public final class RequestResult {

    private final Request<?> request;

    private RequestResult(Request<?> request) {
        this.request = request;
    }

    public static RequestResult of(Request<?> request) {
        return new RequestResult(request);
    }
}
