/*
 * Network client for one endpoint. sendRequest wraps a caller's JSON string into a single-field
 * JSON body and sends it by POST-style builder settings through the signed path of
 * BaseNetworkClient, using the URL from getUrl. getHost picks between two hosts according to
 * AppManager.getLoginState.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class SendRequestApi extends BaseNetworkClient {

    public SendRequestApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456159L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String hostUrl;
        // A login state of 0 selects the first host; every other value selects the second.
        if (AppManager.getLoginState() == 0) {
            hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456159L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hostUrl;
    }

    public void sendRequest(String json, Callbacks2.SuccessCallback<JSONObject> success, Callbacks2.ErrorCallback error) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            // json is stored as a string value, not parsed, so the body nests it as escaped text
            // under a single key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(jsonObject)
                    .setSuccessListener(success)
                    .setErrorListener(error)
                    .setMethod(1)
                    .build()
                    .sendSigned();
        } catch (Exception e) {
            // Failures while building or sending are only printed; this method calls neither the
            // success nor the error callback for them.
            e.printStackTrace();
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456159L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
