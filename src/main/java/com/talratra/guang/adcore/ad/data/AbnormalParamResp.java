/*
 * A serializable holder for risk platform entries. Each entry names a platform and carries ad IDs,
 * ad position types, a price and an includeBid flag. It only stores these values and applies no
 * rule itself.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 风控下发的异常广告源参数：命中的平台只在价格不低于 {@link AbnormalParam#getEcpm()} 时才可展示。
 */
public class AbnormalParamResp implements Serializable {

    /**
     * Null until set; no empty list is supplied by default.
     */
    private List<AbnormalParam> riskPlatforms;

    public List<AbnormalParam> getRiskPlatforms() {
        return riskPlatforms;
    }

    public void setRiskPlatforms(List<AbnormalParam> riskPlatforms) {
        this.riskPlatforms = riskPlatforms;
    }

    public static class AbnormalParam implements Serializable {
        private String platform;
        /**
         * Getters return and setters store the caller's own list, so changes made through either
         * reference affect the entry.
         */
        private List<String> adIds;
        private List<Integer> adPosTypes;
        /**
         * A primitive double, so an entry that never had a price set reads as 0.
         */
        private double ecpm;
        /**
         * False unless set.
         */
        private boolean includeBid;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public List<String> getAdIds() {
            return adIds;
        }

        public void setAdIds(List<String> adIds) {
            this.adIds = adIds;
        }

        public List<Integer> getAdPosTypes() {
            return adPosTypes;
        }

        public void setAdPosTypes(List<Integer> adPosTypes) {
            this.adPosTypes = adPosTypes;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isIncludeBid() {
            return includeBid;
        }

        public void setIncludeBid(boolean includeBid) {
            this.includeBid = includeBid;
        }
    }
}
