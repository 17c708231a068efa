/*
 * Fluent builder that forwards each request setting to the ApiRequest2.Builder held in client. It
 * also collects extra string parameters in its own map. Every setter returns this, so calls chain
 * in any order. build then passes the whole builder to ParsedRequest's constructor, so whatever
 * was set before build is what that request receives. Each method measures its own running time
 * and prints it only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求构建器类，用于构建带解析功能的请求
 * 提供链式调用方式来配置请求参数
 */
public final class RequestBuilder2 {
    /** 网络请求构建器实例 */
    public final ApiRequest2.Builder client;
    /** 请求扩展参数集合 */
    public Map<String, String> extras;

    /**
     * 私有构造方法，初始化请求构建器
     * @param context 应用程序上下文
     */
    private RequestBuilder2(Context context) {
        // One client is created per builder and every setter mutates it, so building twice from
        // the same builder hands both requests the same client and extras.
        client = ApiRequest2.builder(context);
    }

    /**
     * 创建RequestBuilder2实例
     * @param context 应用程序上下文
     * @return RequestBuilder2实例
     */
    public static RequestBuilder2 create(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The constructor is private, making create the only way to obtain a builder.
        RequestBuilder2 builder = new RequestBuilder2(context);
        // 耗时超过阈值时输出日志
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // elapsed covers only the constructor call, in milliseconds, and is printed only above the
        // constant.
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * 设置重试策略
     * @param policy 重试策略对象
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withOptions(RetryPolicy policy) {
        long currentTimeMillis = System.currentTimeMillis();
        // The policy object is forwarded as given, with no null check at this level.
        client.setRetryPolicy(policy);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 设置请求的整型配置项
     * @param timeout 配置值
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withTimeout(int timeout) {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite the method name, the int is handed to client.setMethod, so its meaning is
        // whatever setMethod expects, not a duration.
        client.setMethod(timeout);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 设置请求扩展参数
     * @param key 参数键名
     * @param value 参数值
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 put(String key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        // extras stays null until the first put, so a builder with no put calls hands
        // ParsedRequest a null map rather than an empty one.
        if (extras == null) {
            extras = new HashMap<>();
        }
        // HashMap semantics apply: putting the same key twice keeps only the later value, and a
        // null key or value is accepted.
        extras.put(key, value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 设置JSON响应回调
     * @param callback 成功回调处理器
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withJsonCallback(Callbacks2.SuccessCallback<JSONObject> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The callback is typed for JSONObject regardless of the T later chosen in build, and
        // nothing here checks that the two agree.
        client.setSuccessListener(callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 设置JSON数组请求体
     * @param arrayBody JSON数组请求体
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withArray(JSONArray arrayBody) {
        long currentTimeMillis = System.currentTimeMillis();
        // The array is passed to client as given; this method makes no copy, so later changes to
        // arrayBody by the caller are not isolated here.
        client.setArrayBody(arrayBody);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 构建并返回ParsedRequest实例
     * @param <T> 响应数据类型
     * @return ParsedRequest实例
     */
    public <T> ParsedRequest<T> build() {
        long currentTimeMillis = System.currentTimeMillis();
        // T is inferred from the caller's target type, for example ParsedRequest<String> r =
        // builder.build(); the builder itself is shared with the request rather than copied.
        ParsedRequest<T> request = new ParsedRequest<T>(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * 设置JSON请求体
     * @param jsonBody JSON请求体
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withJson(JSONObject jsonBody) {
        long currentTimeMillis = System.currentTimeMillis();
        // Like withArray, the object is forwarded without copying or validation.
        client.setJsonBody(jsonBody);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 设置请求URL
     * @param url 请求地址
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        // No null or empty check on url happens here; it reaches client unchanged.
        client.setUrl(url);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 设置错误监听器
     * @param errorListener 错误回调处理器
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withListener(Callbacks2.ErrorCallback errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The error callback goes to client alongside the success callback from withJsonCallback;
        // the two are set independently and either may be left unset.
        client.setErrorListener(errorListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * 设置最大重试次数
     * @param maxRetries 最大重试次数
     * @return RequestBuilder2实例，支持链式调用
     */
    public RequestBuilder2 withRetry(int maxRetries) {
        long currentTimeMillis = System.currentTimeMillis();
        // maxRetries is forwarded as-is, so zero or negative values are not rejected at this
        // level.
        client.setMaxRetries(maxRetries);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461579L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
