package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the risk SDK's black box token to the app's server, with the device's info. */
public class BlackBoxUploader extends BaseNetworkClient {

    public BlackBoxUploader(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** Posts the token; the callbacks may be null when nobody waits for the answer. */
    public void upload(String token, Callbacks2.SuccessCallback<JSONObject> successCallback,
                       Callbacks2.ErrorCallback errorCallback) {
        JSONObject params = DeviceInfoCollector.buildWrappedDeviceInfo(mContext);
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        } catch (JSONException e) {
            LogUtil.error(BlackBoxManager.TAG, e.getMessage());
        }
        requestBuilder()
                .setUrl(getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setJsonBody(params)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendSigned();
    }
}
