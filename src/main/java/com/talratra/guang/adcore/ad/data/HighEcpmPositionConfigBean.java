/*
 * Holds four lists of entries: success and error entries for the high-price pool, and success and
 * error entries for the bottom pool, which reuse BottomAdPoolConfig's item types.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 高价广告池与兜底广告池的配置（服务端 JSON，由 AdPositionConfigManager 解析）。
 */
public class HighEcpmPositionConfigBean implements Serializable {

    /** 高价池里配置成功的广告位。 */
    public List<SuccessPositionConfigItem> poolConfigs;
    /** 高价池里配置出错的广告位。 */
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    /** 兜底池里配置成功的广告位。 */
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    /** 兜底池里配置出错的广告位。 */
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** 高价池的一个广告位。 */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean.HighEcpmPositionConfigItem {
    }

    /**
     * Adds nothing to its parent; it differs from the error item only by type, so the two lists
     * can be told apart by class.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    /**
     * The pool fields come from PositionConfigBean.HighEcpmPositionConfigItem, with errorMsg
     * added.
     */
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        public String errorMsg;
    }
}
