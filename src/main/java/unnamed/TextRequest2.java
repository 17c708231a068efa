package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

/**
 * A request sent to a path of the app's server with a text body; the subclass puts the host before the path
 * (getUrl), decodes the answer (parseNetworkResponse) and checks it before handing it on (onResponse).
 */
public abstract class TextRequest2<T> extends JsonRequest<T> {

    private final String requestPath;

    public TextRequest2(int method, String requestPath, String body, Response.Listener<T> listener,
                        Response.ErrorListener errorListener) {
        super(method, requestPath, body, listener, errorListener);
        this.requestPath = requestPath;
    }

    /** The path this request was made for, without the host. */
    public String getRequestPath() {
        return requestPath;
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        return parseNetworkResponse(new NetworkResponseData(response)).toResponse();
    }

    public abstract Callbacks2<T> parseNetworkResponse(NetworkResponseData response);

    @Override
    protected final void deliverResponse(T response) {
        onResponse(response);
    }

    /** Hands the parsed answer to the listener. */
    public void onResponse(T response) {
        super.deliverResponse(response);
    }
}
