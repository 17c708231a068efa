package com.talratra.guang.pack.bean;

/**
 * 隐私协议分类配置 (assets 中的 JSON 数组项)
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
