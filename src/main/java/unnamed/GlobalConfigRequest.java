/*
 * Requests the global configuration from the server in one of two encodings. Both paths build a
 * URL through getNewUrl, which signs the device id together with getFunName and a path. Each then
 * sends a body carrying the session count and the supported group packages, using the same method
 * code and retry settings. The protobuf path maps the response into an AdConfig4 before handing it
 * on, while the JSON path hands the raw JSONObject to the caller. send starts each request, and
 * results arrive only through the listeners.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigRequest extends BaseNetworkClient {

    public GlobalConfigRequest(Context context) {
        super(context);
    }

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public String getFunName() {
        long _s = System.currentTimeMillis();
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455902L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public String getNewUrl(String str) {
        long _s = System.currentTimeMillis();
        String r = DeviceInfo3.buildSignedToken(DeviceInfo3.getDeviceId(), getFunName(), str);
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455902L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void requestConfigPb(
            Callbacks2.SuccessCallback<AdConfig4> onSuccess,
            Callbacks2.ErrorCallback onError
    ) {
        long _s = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The session count is cast to int for the protobuf field, while the JSON variant puts it
        // in without the cast.
        GlobalConfigBeanPb.Req body = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount(((int) SessionCounter.getInstance().getCount()))
                .setSupportGroupPackages(AppManager.getConfig().getSupportGroupPackages())
                .build();
        // The cast assumes that the builder returned by newBuilder builds a ProtobufRequestHolder;
        // the listener, error listener and retry policy must all be set before build.
        ProtobufRequestHolder request = (ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(
                        AppManager.getApplication(),
                        GlobalConfigBeanPb.Resp.getDefaultInstance()
                )
                .setRequestBody(body)
                .setUrl(url)
                .setMethod(1)
                .setListener(resp -> {
                    long _s2 = System.currentTimeMillis();
                    // With a null onSuccess the response still arrives but is dropped, and
                    // convertResp is never called.
                    if (onSuccess != null) {
                        onSuccess.onSuccess(AdConfigMapper.convertResp(resp));
                    }
                    long _e2 = System.currentTimeMillis();
                    if (_e2 - _s2 > 1711959455902L) {
                        System.out.println((_e2 - _s2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(onError)
                .setRetryPolicy(new RequestRetryPolicy(10 * 1000, 1, 1.0F))
                .build();
        request.send();
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455902L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestConfigJson(
            Callbacks2.SuccessCallback<JSONObject> onSuccess,
            Callbacks2.ErrorCallback onError
    ) {
        long _s = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // body is assigned before any put, so if a put throws, the request still goes out with a
        // non-null object holding whatever fields were added before the failure.
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getConfig().getSupportGroupPackages());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SessionCounter.getInstance().getCount());
        } catch (JSONException ignored) {
        }

        // onSuccess is passed to the builder as it is, so the raw JSON response reaches the caller
        // unmapped, and unlike the protobuf path there is no null check here.
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setRequestBody(body)
                .setListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .setRetryPolicy(new RequestRetryPolicy(10 * 1000, 1, 1.0F))
                .build();
        request.send();
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455902L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
