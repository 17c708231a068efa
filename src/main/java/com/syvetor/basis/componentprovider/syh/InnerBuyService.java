package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppManager;
import unnamed.ResultCallback2;
import unnamed.StringDecoder;

/**
 * Pays through the app's inner-buy module ({@link AppManager#getInnerBuyFunction()}: PurchaseService and
 * InnerBuyImpl), which orders from the server and hands the pay to WeChat or Alipay; {@code success} gets
 * the paid order, {@code fail} the reason when nothing was paid (also when the app's modules are not started).
 */
public class InnerBuyService implements ISyhInnerBuyService {

    @Override
    public void pay(Activity activity, Params params, int payMode,
                    ResultCallback2<JSONObject> success, ResultCallback2<JSONObject> fail) {
        FunctionInnerBuy innerBuy = AppManager.getInnerBuyFunction();
        if (innerBuy == null) {
            fail.onResult(null);
            return;
        }
        FunctionInnerBuy.PurchaseOrder order = new FunctionInnerBuy.PurchaseOrder();
        order.setProductId(params.commodityId);
        innerBuy.startPurchase(activity, payMode, order,
                result -> success.onResult(answer(result.getOrderId())),
                error -> fail.onResult(answer(error.getMessage())));
    }

    private static JSONObject answer(String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
