/*
 * Receives WeChat SDK callbacks. Each incoming intent, whether the first one or one arriving
 * through onNewIntent, goes to IWXAPI.handleIntent with this activity as the handler. Responses
 * are forwarded with the static tempFrom to the ReportServiceApi module, when one is registered.
 * Requests, responses, unhandled intents and thrown errors all finish the page.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppManager;
import unnamed.ModuleRegistry2;
import unnamed.ReportServiceApi;

/**
 * 微信回调入口 (登录授权与支付结果): 把回包交给 WeChatAuthPayHandler, 然后关闭。
 * {@link #tempFrom} 记着发起这次授权的来源 (1 支付绑定, 其它为登录)。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so a value set elsewhere before the WeChat flow is still there when onResp reads it;
     * nothing here resets it.
     */
    public static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppManager.getConfig().getWxAppId(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // false means the intent was not a WeChat callback, so no onReq or onResp will arrive
            // to finish the page.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // If no ReportServiceApi module is registered, the response is dropped but the page still
        // closes.
        ReportServiceApi handler = ModuleRegistry2.getModule(ReportServiceApi.class);
        if (handler != null) {
            handler.onWxResponse(tempFrom, resp);
        }
        finish();
    }
}
