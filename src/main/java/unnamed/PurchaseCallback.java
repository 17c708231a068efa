/*
 * Handles the server's reply to an order request from InnerBuyImpl.startPurchase. It saves the
 * returned expiry, decrypts the payment payload and starts the pay module that matches the pay
 * type. That module gets a PrepayCallback or PayQueryCallback carrying this object's callbacks and
 * order id. Both onSuccess and onResponse lead to handleResponse.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 下单请求的回调
 */
public class PurchaseCallback implements Callbacks2.SuccessCallback {

    public final InnerBuyImpl owner;
    public final ErrorListener errorCallback;
    public final int payType;
    public final ResultCallback5 successCallback;
    public final Activity activity;

    public PurchaseCallback(InnerBuyImpl owner, ErrorListener errorCallback, int payType, ResultCallback5 successCallback, Activity activity) {
        this.owner = owner;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jobj) {
        // A null reply fails with -1 and starts no payment.
        if (jobj == null) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        String purOrder = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dataJson = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long expireTime = jobj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 更新过期时间
        InnerBuyImpl.updateExpireTime(owner, expireTime);

        // The expiry was saved just above, so it persists even when decryption or starting the
        // payment fails.
        try {
            // 解码出拉起支付所需要的数据
            String jsonPay = CipherUtils.decrypt(dataJson);
            // Type 1 uses the Application context and type 2 the calling Activity; any other type
            // starts nothing and calls no callback, though startPurchase only passes 1 or 2.
            if (payType == 1) {
                ModuleRegistry2.getModule(ReportServiceApi.class).pay(InnerBuyImpl.getApplication(owner), jsonPay, new PrepayCallback(this, purOrder));
            } else if (payType == 2) {
                ModuleRegistry2.getModule(UserServiceApi.class).pay(activity, jsonPay, purOrder, new PayQueryCallback(this, purOrder));
            }
        } catch (Exception e) {
            AdReporter2.reportCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
