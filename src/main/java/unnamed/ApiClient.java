/*
 * Client for the app server's in-app purchase endpoints: redeem codes, products, orders, order
 * status and pay-account binding. Every public method builds a fresh JSON object of its parameters
 * and passes it, with an endpoint path, to the private post method. post sends one signed request
 * through the base class's builder and hands the reply or failure straight to the caller's
 * callbacks.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-app purchase API of the app's server (InnerBuyImpl's requests): redeem codes, products, orders and
 * their status. Each call posts its parameters to its path and hands the answer to the callbacks.
 */
public class ApiClient extends BaseNetworkClient {

    public ApiClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** Checks a redeem code. */
    public void checkRedeemCode(String redeemCode, Callbacks2.SuccessCallback<JSONObject> successCallback,
                                Callbacks2.ErrorCallback errorCallback) {
        // A new object per call, so concurrent requests never share parameters.
        JSONObject params = new JSONObject();
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), redeemCode);
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, successCallback, errorCallback);
    }

    /** The user's membership product. */
    public void postEmpty(Callbacks2.SuccessCallback<JSONObject> successCallback, Callbacks2.ErrorCallback errorCallback) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), successCallback, errorCallback);
    }

    /** The products of a type (all of them for an empty type). */
    public void postOptional(String productType, Callbacks2.SuccessCallback<JSONObject> successCallback,
                             Callbacks2.ErrorCallback errorCallback) {
        JSONObject params = new JSONObject();
        // org.json drops a key whose value is null, so a null product type sends no type field at
        // all.
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), productType);
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, successCallback, errorCallback);
    }

    /** Places an order of a product for the user, paid the given way. */
    public void postDetailed(String userId, String productId, int amount, int payType, String extra,
                             Callbacks2.SuccessCallback<JSONObject> successCallback, Callbacks2.ErrorCallback errorCallback) {
        JSONObject params = new JSONObject();
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
        // Ints go into the body as JSON numbers, not strings.
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
        // A null extra is left out of the body, since org.json removes keys put with null.
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, successCallback, errorCallback);
    }

    /** The user's orders. */
    public void postOptionalKey(String userId, Callbacks2.SuccessCallback<JSONObject> successCallback,
                                Callbacks2.ErrorCallback errorCallback) {
        JSONObject params = new JSONObject();
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, successCallback, errorCallback);
    }

    /** Binds the user's pay account for a product (the pay type says which account). */
    public void postWithCode(String userId, String productId, int payType,
                             Callbacks2.SuccessCallback<JSONObject> successCallback, Callbacks2.ErrorCallback errorCallback) {
        JSONObject params = new JSONObject();
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, successCallback, errorCallback);
    }

    /** The status of an order. */
    public void postOptionalValue(String orderId, Callbacks2.SuccessCallback<JSONObject> successCallback,
                                  Callbacks2.ErrorCallback errorCallback) {
        JSONObject params = new JSONObject();
        put(params, StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, successCallback, errorCallback);
    }

    private static void put(JSONObject params, String key, Object value) {
        // Errors are printed and swallowed, so the request still goes out without that key instead
        // of failing the call.
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void post(String path, JSONObject params, Callbacks2.SuccessCallback<JSONObject> successCallback,
                      Callbacks2.ErrorCallback errorCallback) {
        // Each request targets the URL that getHostCommerceNew builds from the path, carries the
        // JSON body and is sent signed. The caller's callbacks receive the outcome directly.
        requestBuilder()
                .setUrl(getHostCommerceNew(path))
                .setJsonBody(params)
                .setRetryPolicy(new RetryPolicy(15000, 0, 1.f))
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendSigned();
    }
}
