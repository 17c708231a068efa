/*
 * Sends device-related JSON requests for one service through a lazily created shared client. Each
 * public fetch method signs a query key with DeviceInfoCollector and getServiceName. It then
 * builds a body from collected device info plus any call-specific fields and wraps it according to
 * DebugConfig. Most methods then run a SignedJsonRequest on the inherited requestExecutor with the
 * alternate URL set; fetchWithFlag alone posts through ApiClient3 instead. Results and failures
 * reach the caller only through the given success and error callbacks.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;

public class ApiClient2 extends BaseRequestClient {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed client rather than a partly initialized one.
     */
    private volatile static ApiClient2 mInstance;

    /**
     * Private, so getInstance is the only way to create the client, and it always binds to the
     * application context.
     */
    private ApiClient2() {
        super(SystemUtils.getAppContext());
    }

    /**
     * Hands the request to ApiClient3.postJson instead of requestExecutor, so it skips both the
     * alternate-URL flag and the RequestResult wrapper; its one caller discards the returned Call.
     */
    private Call enqueue(
            String quest,
            JSONObject params,
            Callbacks2.SuccessCallback<JSONObject> sc,
            Callbacks2.ErrorCallback ec
    ) {
        return ApiClient3.postJson(quest, params, sc, ec);
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from each creating a
     * client.
     */
    public static ApiClient2 getInstance() {
        if (mInstance == null) {
            synchronized (ApiClient2.class) {
                if (mInstance == null) {
                    mInstance = new ApiClient2();
                }
            }
        }
        return mInstance;
    }


    public RequestResult fetchProfile(Callbacks2.SuccessCallback<JSONObject> sc, Callbacks2.ErrorCallback ec) throws Exception {
        String queryKey = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebug());
        JSONObject baseInfo = DeviceInfoCollector.wrapDeviceInfo(context, false);
        SignedJsonRequest request = new SignedJsonRequest(
                queryKey,
                DeviceInfoCollector.wrapResponse(
                        baseInfo,
                        DebugConfig.isDebug()
                ),
                sc, ec

        );

        // Set before execute so the request carries the alternate-URL choice when the executor
        // picks it up; every method here that returns a RequestResult does the same.
        request.setUseAlternateUrl(true);
        requestExecutor.execute(request);
        return RequestResult.of(request);
    }

    /**
     * Same flow as fetchProfile, but the body also carries the device id from SystemUtils, created
     * if absent, and the caller's type value; a JSONException from put propagates before any
     * request starts.
     */
    public RequestResult fetchByType(int brainFishType, Callbacks2.SuccessCallback<JSONObject> sc, Callbacks2.ErrorCallback ec) throws Exception {
        String deviceId = SystemUtils.getOrCreateDeviceId();
        String queryKey = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebug());
        JSONObject baseInfo = DeviceInfoCollector.wrapDeviceInfo(context, false);
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), brainFishType);
        SignedJsonRequest request = new SignedJsonRequest(
                queryKey,
                DeviceInfoCollector.wrapResponse(
                        baseInfo,
                        DebugConfig.isDebug()
                ),
                sc, ec

        );

        request.setUseAlternateUrl(true);
        requestExecutor.execute(request);
        return RequestResult.of(request);
    }


    /**
     * Unlike the other methods, this signs with the stored device id through buildSignedString and
     * returns nothing, so the caller gets no handle on the request.
     */
    public void fetchWithFlag(boolean handBrainRight, int type, Callbacks2.SuccessCallback<JSONObject> sc, Callbacks2.ErrorCallback ec) throws Exception {
        String queryKey = DeviceInfoCollector.buildSignedString(
                DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(),
                DebugConfig.isDebug());

        JSONObject baseInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context);
        // The boolean is sent as an integer: true becomes 1 and false becomes 0.
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), handBrainRight ? 1 : 0);
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        enqueue(
                queryKey,
                DeviceInfoCollector.wrapResponse(
                        baseInfo,
                        DebugConfig.isDebug()
                ),
                sc,
                ec
        );
    }

    /**
     * Every signing call in this class passes this name, so changing it changes the key of every
     * request.
     */
    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestResult fetchWithParam(
            String param1,
            Callbacks2.SuccessCallback<JSONObject> sc,
            Callbacks2.ErrorCallback ec
    ) throws Exception {
        String queryKey = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebug());
        JSONObject baseInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context);
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
        SignedJsonRequest request = new SignedJsonRequest(
                queryKey,
                DeviceInfoCollector.wrapResponse(
                        baseInfo,
                        DebugConfig.isDebug()
                ),
                sc, ec

        );

        request.setUseAlternateUrl(true);
        requestExecutor.execute(request);
        return RequestResult.of(request);
    }

    public RequestResult fetchWithAppId(
            Callbacks2.SuccessCallback<JSONObject> sc,
            Callbacks2.ErrorCallback ec
    ) throws Exception {
        // Here the key's first argument is joined from two decoded parts around the context's
        // device id, and the request is sent with a null body.
        String queryKey = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + DeviceInfoCollector.getDeviceId(SystemUtils.getAppContext())
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(),
                DebugConfig.isDebug());
        SignedJsonRequest request = new SignedJsonRequest(
                queryKey,
                null,
                sc, ec
        );

        request.setUseAlternateUrl(true);
        requestExecutor.execute(request);
        return RequestResult.of(request);
    }

    /**
     * device detail api
     */
    public RequestResult fetchWithDeviceInfo(
            Callbacks2.SuccessCallback<JSONObject> sc,
            Callbacks2.ErrorCallback ec
    ) throws Exception {
        String queryKey = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebug());
        JSONObject baseInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context);
        // Everything in this try is optional: if any step throws, the error is printed and the
        // request is still sent with whatever fields were added before the failure.
        try {
            String dataKey = ContextHelper.loadValue(context);
            // A null or empty stored value adds no field at all; otherwise it is encrypted with
            // CipherUtil and Base64-encoded without line breaks so it fits in one JSON string.
            if (!TextUtils.isEmpty(dataKey)) {
                byte[] encryptMeta = CipherUtil.encrypt(dataKey.getBytes(), 3);
                String metaString = new String(Base64.encode(encryptMeta, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{}));
                baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metaString);
            }
            String appId;
            appId = ComponentManager.holder.getManager()
                    .getConfig().getAppId();
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);

            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().isFlagSet());
            // The tracker is synced here, so the three SettingsStore reads that follow run after
            // the sync rather than before it.
            ComponentManager.holder.getManager().getTracker().sync();
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().readMmkvString());
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().readMmkvText());
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().getMmkvText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SignedJsonRequest request = new SignedJsonRequest(
                queryKey,
                DeviceInfoCollector.wrapResponse(
                        baseInfo,
                        DebugConfig.isDebug()
                ),
                sc, ec

        );

        request.setUseAlternateUrl(true);
        requestExecutor.execute(request);
        return RequestResult.of(request);
    }
}
