/*
 * Sends three kinds of JSON POST-style requests (method code 1) to a URL built from a decoded
 * path: an ad event carrying a code and message, a typed event, and a device-environment report.
 * getUrl joins the device IP, this client's decoded function name and the path through
 * DeviceInfo3.buildSignedToken, and all three senders call it before building their body. The two
 * event senders go through the inherited requestBuilder and sendSigned and only log or report the
 * outcome. The environment report goes through JsonApiRequest and hands the outcome to listeners
 * supplied by the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventRequest extends BaseNetworkClient {
    public AdEventRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the function name that getUrl folds into every request URL, so all three senders
     * share it.
     */
    @Override
    public String getFunName() {
          final long startTime = System.currentTimeMillis();
        final String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
          final long elapsed = System.currentTimeMillis() - startTime;
          // The elapsed time is printed only when it exceeds this fixed threshold; otherwise
          // nothing is output.
          if (elapsed > 1711959456159L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return funName;
    }

    /**
     * The path argument is the only part that varies between senders; the IP and function name
     * come out the same for every call made in the same state.
     */
    @Override
    public String getUrl(final String path) {
        final long startTime = System.currentTimeMillis();
        final String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getIpAddress(),
                this.getFunName(), path);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456159L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return url;
    }

    /**
     * Reports the outcome of the request through AdReporter2 with the original code and message
     * rather than with anything from the response. The request is sent asynchronously, so this
     * method returns before either listener runs.
     */
    public void sendAdEvent(final int code, final String msg) {
        final long startTime = System.currentTimeMillis();
        final String url = this.getUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject message = new JSONObject();
            // Two fields go into the body: the integer code and the message string, each under its
            // own decoded key.
            message.put(StringDecoder.decode(new byte[]{},new byte[]{}), code);
            message.put(StringDecoder.decode(new byte[]{},new byte[]{}), msg);
            this.requestBuilder()
                    .setUrl(url)
                    .setJsonBody(message)
                    .setSuccessListener(object -> {
                        final long callbackStart = System.currentTimeMillis();
                        LogUtil.debug(StringDecoder.decode(new byte[]{},new byte[]{}),
                                StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg + StringDecoder.decode(new byte[]{},new byte[]{}));
                        // The last flag is true on success and false in the error listener below;
                        // the third flag is false in both.
                        AdReporter2.logCodeMessage(code, msg, false, true);

                        final long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if(callbackElapsed > 1711959456159L){
                            System.out.println("" + callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        final long callbackStart = System.currentTimeMillis();
                        LogUtil.debug(StringDecoder.decode(new byte[]{},new byte[]{}),
                                StringDecoder.decode(new byte[]{},new byte[]{}) + error.getMessage());
                        AdReporter2.logCodeMessage(code, msg, false, false);

                        final long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if(callbackElapsed > 1711959456159L){
                            System.out.println("" + callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    })
                    .setMethod(1)
                    .build()
                    .sendSigned();
        } catch (Exception e) {
            // If building the body or the request throws, the exception is printed and swallowed,
            // no request is sent, and neither listener nor AdReporter2 is called.
            e.printStackTrace();
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1711959456159L){
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Same flow as sendAdEvent but with a single integer field, and the listeners only write a
     * debug log, with no AdReporter2 call.
     */
    public void sendEvent(final int type) {
        final long startTime = System.currentTimeMillis();
        final String url = this.getUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject message = new JSONObject();
            message.put(StringDecoder.decode(new byte[]{},new byte[]{}), type);
            this.requestBuilder()
                    .setUrl(url)
                    .setJsonBody(message)
                    .setSuccessListener(object -> {
                        final long callbackStart = System.currentTimeMillis();
                        LogUtil.debug(StringDecoder.decode(new byte[]{},new byte[]{}),
                                StringDecoder.decode(new byte[]{},new byte[]{}));

                        final long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if(callbackElapsed > 1711959456159L){
                            System.out.println("" + callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        final long callbackStart = System.currentTimeMillis();
                        LogUtil.debug(StringDecoder.decode(new byte[]{},new byte[]{}),
                                StringDecoder.decode(new byte[]{},new byte[]{}) + error.getMessage());

                        final long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if(callbackElapsed > 1711959456159L){
                            System.out.println("" + callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    })
                    .setMethod(1)
                    .build()
                    .sendSigned();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1711959456159L){
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Collects device and environment fields into one body and sends it unsigned through
     * JsonApiRequest. The caller's listeners receive the result. If an exception is thrown while
     * collecting fields, neither listener is ever called.
     */
    public void postRequest(
            final Callbacks.ResponseListener<JSONObject> responseListener,
            final Callbacks.ErrorListener errorListener) {
        final long startTime = System.currentTimeMillis();
        final String url = this.getUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            JSONObject message = new JSONObject();
            final String userAgent = DeviceInfo2.getUserAgent();
            final String httpAgent = DeviceInfo2.getHttpAgent();
            // Each agent string is added only when non-empty and is URL-encoded with the
            // one-argument encoder, which uses the platform default charset. For example,
            // "Mozilla/5.0 (Linux)" becomes "Mozilla%2F5.0+%28Linux%29".
            if (!TextUtils.isEmpty(userAgent)) {
                message.put(StringDecoder.decode(new byte[]{},new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(httpAgent)) {
                message.put(StringDecoder.decode(new byte[]{},new byte[]{}), URLEncoder.encode(httpAgent));
            }
            
            // These five fields are always present: install time, two ADB flags and the
            // network-interface flag. The fields added below depend on the environment checks.
            final long installTime = DeviceInfo2.getInstallTime(mContext);
            message.put(StringDecoder.decode(new byte[]{},new byte[]{}), installTime);
            message.put(StringDecoder.decode(new byte[]{},new byte[]{}), DeviceInfo2.isAdbEnabled(mContext));
            message.put(StringDecoder.decode(new byte[]{},new byte[]{}), DeviceInfo2.isAdbEnabledSecure(mContext));
            message.put(StringDecoder.decode(new byte[]{},new byte[]{}), NetworkUtils2.hasListedNetworkInterface());

            // The SIM-ready flag is sent only when the environment is not blocked.
            if(!EnvCheck.EnvChecks.isBlockedEnv()){
                message.put(StringDecoder.decode(new byte[]{},new byte[]{}), DeviceInfo2.isSimCardReady());
            }

            // Only when the environment is not valid and a selected key exists is it sent, wrapped
            // as a one-element JSON array such as ["k"] rather than as a bare string.
            if(!EnvCheck.EnvChecks.isValidEnv()){
                final String selectedKey = RemoteConfigManager.getInstance().getSelectedKey();
                if(!TextUtils.isEmpty(selectedKey)){
                    final JSONArray rules = new JSONArray();
                    rules.put(selectedKey);
                    message.put(StringDecoder.decode(new byte[]{},new byte[]{}), rules);
                }
            }
            LogUtil.debug(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}) + message.toString());

            // Unlike the event senders, this uses setParams, the caller's listeners and send()
            // rather than sendSigned().
            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setParams(message)
                    .setListener(responseListener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build();
            request.send();

        } catch (Exception e) {
            e.printStackTrace();
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1711959456159L){
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
