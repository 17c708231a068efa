/*
 * A network client with one shared instance that sends event reports and fetches remote
 * configuration. getInstance hands out the object held by Holder, which is built on the
 * application taken from AppManager. Both request methods pass their path through getUrl, which
 * builds the request address with DeviceInfo3.buildSignedToken from the device id, getFunName and
 * that path. reportEvent posts a JSON body with one retry and only logs the outcome. fetchConfig
 * sends a ProxyRequest and passes one nested object from the response to the caller's success
 * callback, or a VolleyError to its error callback.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient4 extends BaseNetworkClient{

    /**
     * Delegates to Holder, so every call returns the same object that Holder creates once.
     */
    public static ApiClient4 getInstance() {
        long t = System.currentTimeMillis();
        ApiClient4 inst = ApiClient4.Holder.getInstance();
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456224L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inst;
    }


    // Lazily initialised singleton holder.
    public static class Holder {
        /**
         * Java class initialisation runs this the first time Holder is used and runs it only once,
         * so the instance is created lazily without explicit locking.
         */
        private static final ApiClient4 INSTANCE = new ApiClient4();
        /**
         * The private constructor stops Holder itself from being instantiated; it only carries the
         * static field.
         */
        private Holder() {

        }
        public static ApiClient4 getInstance() {
            long t =System.currentTimeMillis();
            ApiClient4 v = INSTANCE;
            long e = System.currentTimeMillis() - t;
            if (e > 1711959456224L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }
    /**
     * The constructor is public, so other instances can be made apart from the shared one; each
     * one passes the application from AppManager to BaseNetworkClient.
     */
    public ApiClient4() {
        super(AppManager.getApplication());
    }

    @Override
    public String getFunName() {
        long t =System.currentTimeMillis();
        String fn = StringDecoder.decode(new byte[]{}, new byte[]{});
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456224L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fn;
    }

    @Override
    public String getUrl(String path) {
        long t = System.currentTimeMillis();
        // The result depends on the device id as well as the path, so the same path yields a
        // different URL on another device.
        String tk =  DeviceInfo3.buildSignedToken(DeviceInfo3.getDeviceId(), getFunName(), path);
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456224L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tk;
    }

    public void reportEvent(String pv, String value, String eventID) {
        long t = System.currentTimeMillis();

        // When the config is disabled, the method returns before building a URL or a body, so no
        // request is sent.
        if(AppManager.getConfig().isDisabled()) {
            long e = System.currentTimeMillis() - t;
            if (e > 1711959456224L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The event route is a fixed path that is turned into a full URL by getUrl.
        String rp =  StringDecoder.decode(new byte[]{}, new byte[]{});

        String url = this.getUrl(rp);

        try {
            JSONObject body = new JSONObject();
            // pv and eventID are always put in the body; value is added only when
            // TextUtils.isEmpty is false, so a null or empty value leaves its key out entirely.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pv);
            if (!TextUtils.isEmpty(value)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }

            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventID);

            // Both listeners only write to the debug log, so the caller never learns whether the
            // report arrived; one retry is allowed before the error listener runs.
            requestBuilder().setUrl(url)
                    .setJsonBody(body)
                    .setSuccessListener(json -> {
                        long t1 = System.currentTimeMillis();
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long  e = System.currentTimeMillis() - t1;
                        if (e > 1711959456224L) {
                            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).setErrorListener(error -> {
                        long t1 = System.currentTimeMillis();
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long  e = System.currentTimeMillis() - t1;
                        if (e > 1711959456224L) {
                            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).setMaxRetries(1)
                    .build()
                    .sendSigned();
        } catch (Exception e) {
            // Any exception from building the body or the request is caught and printed here, so
            // reportEvent never throws to its caller.
            e.printStackTrace();
        }
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456224L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the path from a prefix, the app key, a separator and the host, and optionally a name;
     * the result reaches the caller only through the success or error callback.
     */
    public void fetchConfig(String name, Callbacks2.SuccessCallback<JSONObject> success, Callbacks2.ErrorCallback error) {
        long t =System.currentTimeMillis();
        // Falls back to the app name when the server host is null or empty; for example, an empty
        // host gives a path that ends in the app name.
        String srvHost = !TextUtils.isEmpty(AppManager.getServerHost()) ? AppManager.getServerHost(): AppManager.getAppName();
        String key = AppManager.getConfig().getAppKey();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + srvHost;
        // The name segment, with its own prefix, is added only for a non-empty name, so a null or
        // empty name asks for the config without it.
        if (!TextUtils.isEmpty(name)) {
            path += StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
        }
        ((ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication())
                .setUrl(getUrl(path))
                .setListener(response -> {
                        long t1 = System.currentTimeMillis();
                        try {
                            // optJSONObject returns null when the member is missing or is not an
                            // object, and that case goes to the error callback with a fixed
                            // message instead of the success callback.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject json = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (json == null) {
                                error.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                success.onSuccess(json);
                            }
                        } catch (JSONException e) {
                            // A response body that is not valid JSON also goes to the error
                            // callback as a new VolleyError, so the caller sees failures only
                            // through that callback.
                            error.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long  e = System.currentTimeMillis() - t1;
                        if (e > 1711959456224L) {
                            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).setErrorListener(volleyError -> {
                        long t1 = System.currentTimeMillis();
                        // Network failures are passed on unchanged, so the caller gets the
                        // original VolleyError.
                        error.onError(volleyError);
                        long  e = System.currentTimeMillis() - t1;
                        if (e > 1711959456224L) {
                            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).build()).send();
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456224L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
