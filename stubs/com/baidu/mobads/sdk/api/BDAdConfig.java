// Stand-in for com.baidu.mobads.sdk.api.BDAdConfig (Baidu ad SDK): init() makes the SDK ready.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final String appName;
    private final String appsid;

    BDAdConfig(String appName, String appsid) {
        this.appName = appName;
        this.appsid = appsid;
    }

    /**
     * In this stub, init only records the appsid and the initialised flag in BaiduStandIn. The app
     * name given to the builder is kept but never used.
     */
    public void init() {
        BaiduStandIn.appSid = appsid;
        BaiduStandIn.initialised = true;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appName, appsid);
        }
    }
}
