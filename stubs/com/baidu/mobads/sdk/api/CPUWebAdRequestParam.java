// Stand-in for com.baidu.mobads.sdk.api.CPUWebAdRequestParam (Baidu content SDK): settings of the news page.
package com.baidu.mobads.sdk.api;

/**
 * CpuAdView ignores these settings in this stub, while the Baidu SDK applies them to the news
 * page.
 */
public class CPUWebAdRequestParam {
    String customUserId;
    CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    boolean lpDarkMode;
    String city;
    String subChannelId;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setCustomUserId(String id) {
            param.customUserId = id;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            param.lpDarkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            param.city = city;
            return this;
        }

        public Builder setSubChannelId(String id) {
            param.subChannelId = id;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
