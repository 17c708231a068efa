package com.garnotix.zrlh.wxapi;

/**
 * 默认的 微信入口类。
 */
public class WXEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {

}
