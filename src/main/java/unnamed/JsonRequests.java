/*
 * Sends JSON requests through a BaseNetworkClient and turns each reply into an ApiResult for a
 * callback. requestModel builds the body with buildJsonParams, which lets the caller fill a fresh
 * JSONObject, and sends it unsigned with the given method. It parses a success body with Gson into
 * responseClass and marks it successful. A YGServerError instead yields a new instance carrying
 * the server error code with success false. Any other error, or a parse or instantiation failure,
 * yields ApiResult.empty().
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class JsonRequests {
    // 空实现
    public static <T> void requestJson(
            Object request, String url, Class<T> responseClass,
            ResultCallback4<JSONObject> paramInit,
            ResultCallback4<ApiResult<T>> callback) {
    }

    /***
     * 请求接口，并且以非泛型类的形式返回
     * @param reqInstance        请求实例单例
     * @param url               访问的链接
     * @param responseClass     返回值的实体型
     * @param paramInit         参数初始化回调
     * @param callback          返回回调
     * @param <T>               访问链接的返回值的实体类型
     */
    public static <T extends BaseModel> void requestModel(
            BaseNetworkClient reqInstance, Object request, int methodType, String url, Class<T> responseClass,
            @Nullable ResultCallback4<JSONObject> paramInit,
            @NonNull ResultCallback4<ApiResult<T>> callback) {

        // The path goes through reqInstance.getUrl, and paramInit runs synchronously here, before
        // the request is sent.
        reqInstance.requestBuilder()
                .setUrl(reqInstance.getUrl(url))
                .setJsonBody(buildJsonParams(paramInit))
                .setSuccessListener(new Callbacks2.SuccessCallback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject o) {
                        try {
                            // Any exception from parsing, from setSuccess or from the callback
                            // itself lands in the catch below, so a callback that throws can then
                            // be called a second time with an empty result.
                            T resp = new GsonBuilder().create().fromJson(
                                    o.toString(), responseClass);
                            resp.setSuccess(true);
                            callback.accept(ApiResult.of(responseClass.cast(resp)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(ApiResult.empty()); // 分发错误消息
                        }
                    }
                })
                .setErrorListener(new Callbacks2.ErrorCallback() {

                    @Override
                    public void onError(VolleyError error) {
                        // 如果YGServerError则分发
                        if (error instanceof YGServerError) {
                            YGServerError ygError = (YGServerError) error;
                            try {
                                // This needs an accessible no-arg constructor. If that fails, the
                                // caught exception falls through to the empty result, so the error
                                // code is lost.
                                T resp = responseClass.newInstance();
                                resp.setCode(ygError.getErrorCode());
                                resp.setSuccess(false);
                                callback.accept(ApiResult.of(responseClass.cast(resp)));
                                // Returning here stops the empty result below from also being
                                // delivered.
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        callback.accept(ApiResult.empty()); // 分发失败结果
                    }
                })
                .setMethod(methodType)
                .build()
                .sendUnsigned();
    }


    /**
     * 构建请求json
     *
     * <p>NOTE 当paramsInit为null的时候实例化一个JSONObject返回
     *
     * @param paramsInit 要初始化的参数对象
     * @return 返回初始化后参数对象
     */
    private static JSONObject buildJsonParams(@Nullable ResultCallback4<JSONObject> paramsInit) {
        // Each call builds a fresh object. Exceptions thrown by paramsInit are only printed, so a
        // partly filled object is still returned and sent.
        JSONObject params = new JSONObject();
        try {
            if (paramsInit != null) {
                paramsInit.accept(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

}
