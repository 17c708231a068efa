package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The session's login-state request and its event-code reports, to the app's server. */
public class UserStateRequest extends BaseNetworkClient {

    public UserStateRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** Asks the server for the user's login state. */
    public void postRequest(Callbacks2.SuccessCallback<JSONObject> success, Callbacks2.ErrorCallback error) {
        post(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), new JSONObject(), success, error);
    }

    /** Reports an event code; nobody waits for the answer. */
    public void sendEventCode(int code) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } catch (JSONException e) {
            LogUtil.error(getTag(), e.getMessage());
        }
        post(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), body, null, null);
    }

    /** Reports an event code with its data; nobody waits for the answer. */
    public void reportEvent(int eventType, String eventData) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        } catch (JSONException e) {
            LogUtil.error(getTag(), e.getMessage());
        }
        post(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), body, null, null);
    }

    private void post(String url, JSONObject body, Callbacks2.SuccessCallback<JSONObject> success,
                      Callbacks2.ErrorCallback error) {
        requestBuilder()
                .setUrl(url)
                .setJsonBody(body)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(1)
                .build()
                .sendSigned();
    }
}
