/*
 * Receives the outcome of a type-2 payment started by PurchaseCallback and forwards it to the
 * caller's callbacks held by that PurchaseCallback. Each outcome is also logged through
 * InnerBuyImpl.logPayResult with the order id and pay type; success is recorded as code 200 with
 * an empty message.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

/**
 * 支付结果回调
 */
public class PayQueryCallback implements PayCallback {

    public final PurchaseCallback purchase;
    public final String orderId;

    public PayQueryCallback(PurchaseCallback purchase, String orderId) {
        this.purchase = purchase;
        this.orderId = orderId;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        AdReporter2.reportCode(errorCode, errorMsg);
        purchase.errorCallback.onError(new ErrorInfo(errorCode, errorMsg));
        InnerBuyImpl.logPayResult(purchase.owner, orderId, purchase.payType, errorCode, errorMsg);
    }

    @Override
    public void onSuccess() {
        AdReporter2.logText(orderId);
        FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
        result.setOrderId(orderId);
        purchase.successCallback.onSuccess(result);
        InnerBuyImpl.logPayResult(purchase.owner, orderId, purchase.payType, 200, "");
    }
}
