/*
 * Builds signed URLs and sends three kinds of auto-strategy calls: a protobuf strategy-file
 * request, a JSON request and a protobuf strategy request. Each sender picks a path literal and
 * passes it through getNewUrl, which combines it with getHost and getFunName in
 * DeviceInfo3.buildSignedToken. The sender then hands the URL, with the caller's listener pair, to
 * a request builder on the application object. getHost follows the mode reported by the AppConfig5
 * module and is read on each URL build. Results reach the caller only through the listeners,
 * because the senders return nothing.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * AutoStrategyRequest 类负责处理自动策略相关的网络请求。
 * 它继承自 {@link BaseNetworkClient} 类，并提供了一系列方法来构建、发送和处理自动策略的请求和响应。
 */
public class AutoStrategyRequest extends BaseNetworkClient {

    /**
     * 构造函数，初始化 AutoStrategyRequest 实例。
     *
     * @param context 应用程序上下文。
     */
    public AutoStrategyRequest(Context context) {
        super(context);
    }

    /**
     * 获取自动策略请求的路径。
     *
     * @param longSync 选择返回两个路径中的哪一个。
     * @return 返回自动策略请求的路径字符串。
     */
    private String getStrategyPath(boolean longSync) {
        // Picks one of two fixed path literals; requestStrategy in this class passes true.
        long startTime = System.currentTimeMillis();
        if (longSync) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959455900L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959455900L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 获取自动策略文件请求的路径。
     *
     * @param longSync 选择返回两个路径中的哪一个。
     * @return 返回自动策略文件请求的路径字符串。
     */
    private String getStrategyFilePath(boolean longSync) {
        // requestStrategyFile passes true and postStrategyJson passes false, so the JSON call
        // takes its path from this method rather than from getStrategyPath.
        long startTime = System.currentTimeMillis();
        if (longSync) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959455900L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959455900L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 获取函数名称。
     *
     * @return 返回函数名称字符串。
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // A fixed literal that getNewUrl feeds into the signed token along with the host and the
        // path.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959455900L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取主机地址。
     *
     * @return 返回主机地址字符串。
     */
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // Mode 0 selects the first host literal and any other mode selects the second. The module
        // lookup happens on every call, so a mode change takes effect on the next URL built.
        if (ModuleRegistry2.getModule(AppConfig5.class).getMode() == 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959455900L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959455900L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 获取新的URL路径。
     *
     * @param path 路径字符串。
     * @return 返回新的URL字符串。
     */
    @Override
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        // Every sender in this class builds its URL here, so the host, function name and path all
        // enter the signing step together.
        String result = DeviceInfo3.buildSignedToken(getHost(), getFunName(), path);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959455900L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 请求自动策略文件。
     *
     * @param listener      成功回调监听器。
     * @param errorListener 错误回调监听器。
     */
    public void requestStrategyFile(RequestCallbacks.ResponseListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener,
                                    RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // A null listener fails here with NullPointerException, because the method reference
        // listener::onResponse evaluates its receiver while the request is built; errorListener is
        // passed through as given.
        String url = getNewUrl(getStrategyFilePath(true));
        // The request message is built and sent with no fields set.
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder request = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ((ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(AppManager.getApplication(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setRequestBody(request.build())
                .setUrl(url)
                .setMethod(1)
                .setListener(listener::onResponse)
                .setErrorListener(errorListener)
                .build())
                .send();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959455900L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送自动策略JSON请求。
     *
     * @param listener      成功回调监听器。
     * @param errorListener 错误回调监听器。
     */
    public void postStrategyJson(RequestCallbacks.ResponseListener<JSONObject> listener,
                                 RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Uses the file-path literal selected by false, while the other two senders pass true.
        String url = getNewUrl(getStrategyFilePath(false));
        // An empty JSONObject is sent as params. Caching is turned off, and RetryPolicy receives
        // 30 * 1000, 3 and 1 unchanged.
        JSONObject request = new JSONObject();
        ((JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setParams(request)
                .setListener(listener::onResponse)
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new RetryPolicy(30 * 1000, 3, 1))
                .build())
                .send();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959455900L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求自动策略。
     *
     * @param listener      成功回调监听器。
     * @param errorListener 错误回调监听器。
     */
    public void requestStrategy(RequestCallbacks.ResponseListener<AdAutoStrategyProto.AdAutoStrategyResponse> listener,
                                RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getNewUrl(getStrategyPath(true));
        // Same shape as requestStrategyFile, but with the strategy path and the AdAutoStrategy
        // message types; a null listener fails in the same way.
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder request = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ((ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(AppManager.getApplication(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setRequestBody(request.build())
                .setUrl(url)
                .setMethod(1)
                .setListener(listener::onResponse)
                .setErrorListener(errorListener)
                .build())
                .send();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959455900L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
