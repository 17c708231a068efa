/*
 * Sends device-tagged, encrypted JSON requests through one shared client. Both post methods build
 * a signed URL, gather wrapped device info, encrypt the caller's params with encodePayload, put
 * the result into the device info, wrap it, and give a SignedJsonRequest to the inherited
 * requestExecutor, returning a RequestResult for it. Only postRequest adds the current int setting
 * to params, and only postRequestWithTimeout sets a retry policy.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 基于安全通信的请求客户端
 */
public class SecureApiClient extends BaseRequestClient {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance from
     * any thread.
     */
    private static volatile SecureApiClient instance;

    private SecureApiClient() {
        super(SystemUtils.getAppContext());
    }


    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 发送JSON请求
     *
     * @param params  请求参数
     * @param success 成功回调
     * @param error   错误回调
     * @return 请求结果
     */
    public RequestResult postRequest(
            JSONObject params,
            Callbacks2.SuccessCallback<JSONObject> success,
            Callbacks2.ErrorCallback error
    ) throws Exception {
        // 构建请求URL
        String signedUrl = DeviceInfoCollector.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JSONObject deviceInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context);

        // 获取当前模式
        int mode = SettingsStore.getInstance().getIntSetting();
        // The mode is put before encodePayload, so it travels inside the encrypted payload and
        // also stays in the caller's params object.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);

        // 加密业务参数
        String encrypted = encodePayload(params);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
        JSONObject postData = DeviceInfoCollector.wrapResponse(deviceInfo, DebugConfig.isDebugMode());

        SignedJsonRequest request = new SignedJsonRequest(signedUrl, postData, success, error);
        request.setUseAlternateUrl(true);
        requestExecutor.execute(request);

        return RequestResult.of(request);
    }

    /**
     * 加密参数并进行Base64编码，失败时返回原始JSON
     */
    private String encodePayload(JSONObject params) {
        // Changes the caller's JSONObject: channel, device ID and current time are added before
        // serialization, so a repeated call replaces these keys with fresh values.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CHANNEL);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getDeviceId(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            byte[] inputBytes = params.toString().getBytes();
            byte[] bytes = CipherUtil.encrypt(inputBytes, 3);
            // NO_WRAP keeps the Base64 text on one line, and reading it as UTF-8 is exact because
            // Base64 output is ASCII.
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the caller then gets the unencrypted JSON, holding
        // whichever of the three fields were added before the failure.
        return params.toString();
    }

    public static SecureApiClient getInstance() {
        if (instance == null) {
            synchronized (SecureApiClient.class) {
                if (instance == null) {
                    instance = new SecureApiClient();
                }
            }
        }
        return instance;
    }

    public RequestResult postRequestWithTimeout(
            JSONObject params,
            Callbacks2.SuccessCallback<JSONObject> success,
            Callbacks2.ErrorCallback error
    ) throws Exception {
        // 构建请求URL
        String signedUrl = DeviceInfoCollector.buildSignedStringWithId(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JSONObject deviceInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context);

        // 加密业务参数
        String encrypted = encodePayload(params);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
        JSONObject postData = DeviceInfoCollector.wrapResponse(deviceInfo, DebugConfig.isDebugMode());

        // 构建带安全验证的请求
        SignedJsonRequest request = new SignedJsonRequest(signedUrl, postData, success, error);
        request.setUseAlternateUrl(true);
        // Unlike postRequest, this request carries a RetryPolicy of (5000, 0, 0), and params get
        // no mode field.
        request.setRetryPolicy(new RetryPolicy(5000, 0, 0));

        // 执行请求
        requestExecutor.execute(request);

        // 返回请求控制对象
        return RequestResult.of(request);
    }
}
