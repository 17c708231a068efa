/*
 * Holds WeChat Pay order parameters as fastjson maps them from JSON; each field name matches its
 * JSON key, except replacePackage.
 */
package com.talratra.guang.pack.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务端下发的微信支付参数
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    /** 微信支付的 package 参数 (Java 关键字, 故换名) */
    @JSONField(name = "package")
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
