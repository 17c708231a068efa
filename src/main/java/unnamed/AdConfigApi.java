/*
 * Sends ad-configuration POST requests through Volley-style request builders and reports results
 * to caller callbacks. Each public request method first resolves its URL through getNewUrl, which
 * signs a path together with the device id and the name from getFunName; the debug flag chooses
 * which path string is used. The JSON requests share one retry setup built from 15000, 3 and 1.0f.
 * requestPositionConfig instead builds a protobuf body, picks its timeout from cached data and
 * maps the protobuf response before calling the listener. Each method except the constructor times
 * its own work and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class AdConfigApi extends BaseNetworkClient {
    public AdConfigApi(Context context) {
        super(context);
    }

    /**
     * Decoded once when the class loads and then held for the life of the process.
     */
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // getNewUrl passes this name into the signed token, so changing it changes every URL this
        // class builds.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long totalTime = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed, with a decoded suffix, only when they exceed this
        // fixed threshold; otherwise nothing is output.
        if (totalTime > 1711959455904L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        // The device id, the function name and the given path are combined by buildSignedToken
        // into the URL that every request method in this class uses.
        String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getDeviceId(), getFunName(), path);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455904L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void requestWithParams(String positionKey, String stgId,
                                  RequestCallbacks.SuccessCallback<JSONObject> listener,
                                  RequestCallbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        // Both branches go through getNewUrl, so the URL is signed whether or not debug mode is
        // on; only the path string differs.
        String url = AppManager.getConfig().isDebugEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any exception raised while filling params or building and sending the request is wrapped
        // in a VolleyError and handed to errorListener instead of reaching the caller.
        try {
            // 创建请求参数
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionKey);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkHelper.getNetworkName(AppManager.getApplication()));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SessionCounter.getInstance().getCount());
            // The cached strategy id is added only when isPositionDisabled returns true for this
            // key; otherwise the field is left out and only a debug line is logged.
            if(AdPositionCache.isPositionDisabled(positionKey)){
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdPositionCache.getStgId(positionKey));
            }else{
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdVersionRegistry.TargetInfo targetInfo = AdVersionRegistry.getTarget(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Example: a null target or targetCode 219 leaves the flag out, while 220 or higher
            // adds it with the value true.
            if (targetInfo != null && targetInfo.targetCode >= 220) {
                // 大于等于220开启bid广告，支持bid广告查询
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            // The same POST setup and the same retry values (15000, 3, 1.0f) are used by the other
            // JSON requests in this class.
            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication())
                    .setUrl(url)
                    .setParams(params)
                    .setSuccessCallback(listener)
                    .setErrorCallback(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0f))
                    .build();
            request.send();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455904L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike requestWithParams, this method has no try block, so an exception thrown while
     * building or sending the request reaches the caller rather than errorListener.
     */
    public void requestPositionConfig(Settings2 settings,
                                      RequestCallbacks.SuccessCallback<PositionConfigBean> listener,
                                      RequestCallbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppManager.getConfig().isDebugEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Protobuf builder setters throw NullPointerException on null, which is why each string
        // passes through nullToEmpty; realtime bid is always true, and the count is cast to int,
        // so a value above Integer.MAX_VALUE wraps.
        AdConfigProto.AdConfigRequest.Builder adConfigReqBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringUtils.nullToEmpty(settings.getName()))
                .setSessionId(StringUtils.nullToEmpty(settings.getKey()))
                .setRealtimeBid(true)
                .setNetworkType(StringUtils.nullToEmpty(NetworkHelper.getNetworkName(AppManager.getApplication())))
                .setOperationCount((int) SessionCounter.getInstance().getCount())
                .setRealTimeBidType(settings.getCount());

        // 设置预设类型
        if(AdPositionCache.isPositionDisabled(settings.getName())){
            // nullToEmpty is needed here too, because the cache may not hold a strategy id for
            // this name.
            adConfigReqBuilder.setPreStgId(StringUtils.nullToEmpty(AdPositionCache.getStgId(settings.getName())));
        }else{
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + settings.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + settings.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdVersionRegistry.TargetInfo targetInfo = AdVersionRegistry.getTarget(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (targetInfo != null && targetInfo.targetCode >= 220) {
            // 大于等于220开启bid广告，支持bid广告查询
            adConfigReqBuilder.setBidSupport(true);
        }

        // A limit of zero or less leaves stgType at its protobuf default.
        if (settings.getLimit() > 0) {
            adConfigReqBuilder.setStgType(settings.getLimit());
        }

        // Threshold and scores are optional: a null value skips the setter, which would otherwise
        // throw on null.
        if(settings.getThreshold() != null) {
            adConfigReqBuilder.setCachePrice(settings.getThreshold());
        }

        if(settings.getScores() != null) {
            adConfigReqBuilder.putAllMaxBidEcpmMap(settings.getScores());
        }

        AdConfigProto.AdConfigRequest adConfigReq = adConfigReqBuilder.build();

        // 设置超时时间
        LoggingRetryPolicy policy;
        // Allowed positions get zero retries and a timeout taken from the cached filterStatus, or
        // 5000 ms when no cache exists (cached 3000 gives LoggingRetryPolicy(3000, 0, 1.0f)); for
        // other positions null is passed to setRetryPolicy.
        if (AdConfigManager.getInstance().isAdAllowed(settings.getName())) {
            AdConfig4 adCache = AdPositionCache.loadSourceShowCache();
            int timeoutMs = 5000;
            if (adCache != null) {
                timeoutMs = adCache.filterStatus;
            }
            policy = new LoggingRetryPolicy(timeoutMs, 0, 1.0f);
        } else {
            policy = null;
        }

        // The response prototype given to the builder is AdConfigResp's default instance, so the
        // success lambda receives an AdConfigResp.
        ProtobufRequestHolder request = (ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(AppManager.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestBody(adConfigReq)
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(policy)
                .setSuccessCallback(response -> {
                    long startTimeInner = System.currentTimeMillis();
                    if (listener != null) {
                        // The raw protobuf response is converted inside the callback, so the
                        // listener only ever sees a PositionConfigBean; a null listener simply
                        // skips the conversion.
                        listener.onSuccess(AdConfigMapper.convertAdConfig(response));
                    }
                    long totalTimeInner = System.currentTimeMillis() - startTimeInner;
                    if (totalTimeInner > 1711959455904L) {
                        System.out.println(totalTimeInner + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorCallback(errorListener)
                .build();

        request.send();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455904L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts an empty JSON object; with no try block, a failure while building or sending reaches
     * the caller rather than errorListener.
     */
    public void postEmptyRequest(RequestCallbacks.SuccessCallback<JSONObject> listener, RequestCallbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppManager.getConfig().isDebugEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonApiRequest apiRequest;

        JSONObject params;
        params = new JSONObject();

        apiRequest = (JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setParams(params)
                .setSuccessCallback(listener)
                .setErrorCallback(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0f))
                .build();

        apiRequest.send();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455904L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches postEmptyRequest step for step: empty JSON body, POST, the same retry values and no
     * exception handling.
     */
    public void postDefaultRequest(RequestCallbacks.SuccessCallback<JSONObject> listener, RequestCallbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppManager.getConfig().isDebugEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonApiRequest apiRequest;

        JSONObject params;
        params = new JSONObject();

        apiRequest = (JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setParams(params)
                .setSuccessCallback(listener)
                .setErrorCallback(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0f))
                .build();

        apiRequest.send();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455904L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postWithOperationCount(RequestCallbacks.SuccessCallback<JSONObject> listener, RequestCallbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        String url = AppManager.getConfig().isDebugEnabled() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonApiRequest apiRequest;

        JSONObject params;
        params = new JSONObject();
        try {
            // The body holds only the current session operation count; any failure from here to
            // send() is reported to errorListener as a VolleyError.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SessionCounter.getInstance().getCount());
            apiRequest = (JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication())
                    .setUrl(url)
                    .setParams(params)
                    .setSuccessCallback(listener)
                    .setErrorCallback(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0f))
                    .build();

            apiRequest.send();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455904L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
