/*
 * Two POST helpers build a JSON body of one or two string fields and send it through a
 * JsonApiRequest. Both use the same URL builder, method and retry policy. Any exception while
 * building or sending goes to the error callback instead of being thrown.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The invite token requests of {@link AdConfigStore}: POSTs a JSON body of one or two fields to the app's server.
 */
public class NewsApiService extends BaseNetworkClient {

    public NewsApiService(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** POSTs {@code {field: value}}. */
    public void postWithOneField(String value,
                                 RequestCallbacks.SuccessCallback<JSONObject> listener,
                                 RequestCallbacks.ErrorCallback errorListener) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            post(getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), params, listener, errorListener);
        } catch (Exception e) {
            // Wraps the exception in a VolleyError so callers handle build failures and network
            // failures in one callback. errorListener must therefore be non-null.
            errorListener.onError(new VolleyError(e));
        }
    }

    /** POSTs {@code {field1: first, field2: second}}. */
    public void postWithTwoFields(String first, String second,
                                  RequestCallbacks.SuccessCallback<JSONObject> listener,
                                  RequestCallbacks.ErrorCallback errorListener) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            post(getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), params, listener, errorListener);
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
    }

    private void post(String url, JSONObject params,
                      RequestCallbacks.SuccessCallback<JSONObject> listener,
                      RequestCallbacks.ErrorCallback errorListener) {
        // The builder's build result is cast, because send is called on JsonApiRequest.
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setParams(params)
                .setSuccessCallback(listener)
                .setErrorCallback(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0f))
                .build();
        request.send();
    }
}
