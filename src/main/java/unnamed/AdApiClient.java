/*
 * AdApiClient sends three signed requests through the request builder it inherits from
 * BaseNetworkClient, each with method code 1, which is the value of Volley's Request.Method.POST.
 * Each request method builds its URL with DeviceInfo3.buildSignedToken from the carrier name, a
 * decoded string and one of the static path constants, then builds the request and calls
 * sendSigned. postRequest and requestWithParams send a JSON body with two decoded keys, while
 * requestData sends none. postRequest handles the reply with its own empty callbacks, while the
 * other two pass the caller's callbacks straight through.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class AdApiClient extends BaseNetworkClient {

    private static final String reservedValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each path constant is decoded once when the class loads and picks the endpoint for one
     * request method, as the third argument to buildSignedToken.
     */
    private static final String requestDataPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String requestWithParamsPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String postRequestPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdApiClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long timeCall = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959455795L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * The caller gets nothing back. The request is queued and this returns at once, and the
     * success and error listeners below do nothing with the reply.
     */
    public void postRequest(String firstValue, String secondValue) {
        long timeCall = System.currentTimeMillis();
        String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getCarrierName(), StringDecoder.decode(new byte[0], new byte[0]), postRequestPath);
        JSONObject cjsonObject = new JSONObject();
        // If a put throws, the exception is dropped and the request still goes out with whichever
        // keys were already added.
        try {
            cjsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
            cjsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
        } catch (JSONException e) {
        }

        requestBuilder()
                .setUrl(url)
                .setJsonBody(cjsonObject)
                .setSuccessListener(new Callbacks2.SuccessCallback() {
                    public void handleResult(JSONObject s) {
                        long timeCall = System.currentTimeMillis();
                        long timeReturn = System.currentTimeMillis() - timeCall;
                        if (timeReturn > 1711959455794L) {
                            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long timeCall = System.currentTimeMillis();
                        handleResult((JSONObject) o);
                        long timeReturn = System.currentTimeMillis() - timeCall;
                        if (timeReturn > 1711959455794L) {
                            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Callbacks2.ErrorCallback() {
                    @Override
                    public void onError(VolleyError s) {
                        long timeCall = System.currentTimeMillis();
                        long timeReturn = System.currentTimeMillis() - timeCall;
                        if (timeReturn > 1711959455794L) {
                            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setMethod(1)
                .build()
                .sendSigned();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959455795L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a request with a null JSON body, and the caller's callbacks receive the parsed reply
     * or the VolleyError. This returns before the response arrives, so callers must act only
     * inside the callbacks.
     */
    public void requestData(Callbacks2.SuccessCallback<JSONObject> callback, Callbacks2.ErrorCallback e) {
        long timeCall = System.currentTimeMillis();
        String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getCarrierName(), StringDecoder.decode(new byte[0], new byte[0]), requestDataPath);
        requestBuilder()
                .setUrl(url)
                .setJsonBody(null)
                .setSuccessListener(callback)
                .setErrorListener(e)
                .setMethod(1)
                .build()
                .sendSigned();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959455795L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike postRequest, this prints the stack trace of a failed put and builds the URL after the
     * body. The success and error callbacks are the caller's.
     */
    public void requestWithParams(String firstValue, String secondValue, Callbacks2.SuccessCallback<JSONObject> callback, Callbacks2.ErrorCallback e) {
        long timeCall = System.currentTimeMillis();
        JSONObject cjsonObject = new JSONObject();
        try {
            cjsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
            cjsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getCarrierName(), StringDecoder.decode(new byte[0], new byte[0]), requestWithParamsPath);

        requestBuilder()
                .setUrl(url)
                .setJsonBody(cjsonObject)
                .setSuccessListener(callback)
                .setErrorListener(e)
                .setMethod(1)
                .build()
                .sendSigned();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959455795L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
