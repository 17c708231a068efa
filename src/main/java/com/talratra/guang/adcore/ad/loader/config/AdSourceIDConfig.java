/*
 * One ad platform's server-sent app id, key and secret, plus its bid mode.
 */
package com.talratra.guang.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 一个广告源（平台）的应用 id / key，服务端下发，AdPositionCache 按平台名缓存。
 */
public class AdSourceIDConfig implements Serializable {
    /**
     * Platform name these credentials belong to.
     */
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    /** 竞价模式。 */
    public Integer bidType;

}
