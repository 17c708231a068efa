package unnamed;

import org.json.JSONObject;

public class ApiRequester extends BaseRequestClient {

    private static volatile ApiRequester instance;

    private ApiRequester() {
        super(SystemUtils.getAppContext());
    }

    public static ApiRequester getInstance() {
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester();
                }
            }
        }
        return instance;
    }

    public RequestResult postSigned(String action, String data, int flag,
                                    RequestCallbacks.ResponseListener<JSONObject> onSuccess,
                                    RequestCallbacks.ErrorListener onFailure) throws Exception {
        String signedAction = DeviceInfoCollector.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{},new byte[] {}), getServiceName(), DebugConfig.isDebug());
        JSONObject deviceInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context);
        deviceInfo.put(StringDecoder.decode(new byte[]{},new byte[] {}), action);
        deviceInfo.put(StringDecoder.decode(new byte[]{},new byte[] {}), data);
        deviceInfo.put(StringDecoder.decode(new byte[]{},new byte[] {}), flag);
        JSONObject payload = DeviceInfoCollector.wrapResponse(deviceInfo, DebugConfig.isDebug());
        SignedJsonRequest request = new SignedJsonRequest(signedAction, payload, onSuccess, onFailure);
        request.setUseAlternateUrl(true);
        RequestExecutor.enqueue(request);
        return RequestResult.of(request);
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{},new byte[] {});
    }
}
