/*
 * Groups bottom-pool position configs into a success list and an error list. Both item types
 * extend PositionConfigBean, so each carries a full position config plus minCacheAdCount or
 * errorMsg.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 兜底广告池配置：每个广告位类型一个池子，池里至少缓存 {@link SuccessPositionConfigItem#minCacheAdCount} 个广告。
 */
public class BottomAdPoolConfig implements Serializable {

    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * The empty constructor leaves both lists null.
     */
    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** 兜底池的一个广告位。 */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        /** 池里最少缓存的广告数。 */
        public int minCacheAdCount;
    }

    /**
     * An error entry keeps all its position fields alongside the message.
     */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
