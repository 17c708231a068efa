/*
 * Plain serializable record of platform access credentials. Every field is a public String and
 * stays null until it is assigned.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

/**
 * 内容平台的接入密钥（由内容配置接口下发，按平台+类型保存）
 */
public class ContentPlatformKey implements Serializable {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appSecureKey;
    public String appPartner;
    public String appWebKey;
}
