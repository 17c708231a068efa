/*
 * Holds the preload settings: how many ad loads may run at the same time, and the ordered list of
 * ad positions to load early.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 预加载配置：启动后按顺序预加载的广告位，及同时加载的队列长度。
 */
public class PreLoadBean implements Serializable {

    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** 一个要预加载的广告位。 */
    public static class AdConfigBean implements Serializable {
        public String adPosId;
        public String vAdPosId;
    }
}
