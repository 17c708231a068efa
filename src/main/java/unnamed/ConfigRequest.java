/*
 * Sends a configuration request through the request builder inherited from BaseNetworkClient and
 * delivers the parsed JSONObject or the error to the caller's callbacks. Both fetch methods build
 * the URL from getHostCommerceNew and finish with sendSigned, so results reach the caller only
 * through those callbacks.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ConfigRequest extends BaseNetworkClient {
    private final String funName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ConfigRequest(Context context) {
        super(context);
    }

    /**
     * Decodes its value again on every call rather than reading the funName field.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455895L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void fetchConfigAsync(Callbacks2.SuccessCallback<JSONObject> callback, Callbacks2.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // The target URL is built by passing a decoded path to getHostCommerceNew from the base
        // client.
        String targetUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This chain differs from fetchConfigSync's only in passing 1 rather than 0 to setMethod.
        // What each value selects is decided by the builder.
        requestBuilder()
                .setUrl(targetUrl)
                .setSuccessListener(callback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendSigned();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455895L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void fetchConfigSync(Callbacks2.SuccessCallback<JSONObject> callback, Callbacks2.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String targetUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This is the same chain as fetchConfigAsync except for setMethod(0). The method returns
        // nothing, so the success and error callbacks are the only outputs.
        requestBuilder()
                .setUrl(targetUrl)
                .setSuccessListener(callback)
                .setErrorListener(errorCallback)
                .setMethod(0)
                .build()
                .sendSigned();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455895L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
