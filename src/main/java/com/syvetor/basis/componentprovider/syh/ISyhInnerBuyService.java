package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback2;

/**
 * In-app purchase (membership goods) through Alipay or WeChat pay.
 */
public interface ISyhInnerBuyService {

    int PAY_MODE_WECHAT = 1;
    int PAY_MODE_ALIPAY = 2;

    @IntDef({PAY_MODE_WECHAT, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    class Params {
        public String commodityId;
        public int payType;
    }

    /**
     * Starts paying for {@code params.commodityId}; {@code success} gets the paid order,
     * {@code fail} the reason when nothing was paid.
     */
    void pay(Activity activity, Params params, @PayMode int payMode,
             ResultCallback2<JSONObject> success, ResultCallback2<JSONObject> fail);
}
