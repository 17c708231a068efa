// Stand-in for com.baidu.mobads.sdk.api.CPUAdRequest (Baidu content SDK): the settings of a news request.
package com.baidu.mobads.sdk.api;

/**
 * Nothing in this stub reads these settings, while the Baidu SDK sends them with the news request.
 */
public class CPUAdRequest {
    String customUserId;
    CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    boolean lpDarkMode;
    String city;
    int listScene;
    String subChannelId;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setCustomUserId(String id) {
            request.customUserId = id;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            request.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            request.lpDarkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            request.city = city;
            return this;
        }

        public Builder setListScene(int scene) {
            request.listScene = scene;
            return this;
        }

        public Builder setSubChannelId(String id) {
            request.subChannelId = id;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
