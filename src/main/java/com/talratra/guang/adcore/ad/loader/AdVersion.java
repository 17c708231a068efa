package com.talratra.guang.adcore.ad.loader;

/**
 * 广告源（平台），AdVersionRegistry 按广告源 key 登记它们的 SDK 版本信息。
 */
public enum AdVersion {
    CSJ,
    GDT,
    KuaiShou,
    MOBVISTA,
    BAIDU,
    Sigmob,
    Vloveplay,
    MUSTANG,
    CSJMediation,
    TopOn,
    Bingomobi,
    OPPO,
    VIVO,
    TANX,
    ZJ
}
