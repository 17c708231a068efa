/*
 * Posts an empty JSON body to the session config endpoint. The response JSON goes to the success
 * callback, and any failure goes to the error callback.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Fetches the session config from the app's server. */
public class SessionConfigRequest extends BaseNetworkClient {

    public SessionConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void request(Callbacks2.SuccessCallback<JSONObject> success, Callbacks2.ErrorCallback error) {
        // A new request is built on each call. It uses method 1 (Volley's Request.Method.POST) and
        // is sent through sendSigned.
        requestBuilder()
                .setUrl(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setJsonBody(new JSONObject())
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(1)
                .build()
                .sendSigned();
    }
}
