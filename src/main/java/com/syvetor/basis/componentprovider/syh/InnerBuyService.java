package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.ResultCallback2;

/**
 * The pay stand-in: this build carries no pay channel that can complete a payment, so every
 * purchase answers unpaid through {@code fail}; the callers' purchase and membership checks
 * stay in force.
 */
public class InnerBuyService implements ISyhInnerBuyService {

    @Override
    public void pay(Activity activity, Params params, int payMode,
                    ResultCallback2<JSONObject> success, ResultCallback2<JSONObject> fail) {
        if (fail != null) {
            fail.onResult(null);
        }
    }
}
