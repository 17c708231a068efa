package com.garnotix.zrlh.wxapi;

/**
 * 支付回调入口类
 */
public class WXPayEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {

}
