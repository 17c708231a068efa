/*
 * Reads the app id and server host from the app manager and holds an in-memory override for the
 * config-driven switch.
 */
package com.syvetor.basis.componentprovider.app;

import unnamed.AppConfig2;
import unnamed.AppManager;

/**
 * The app configuration the ad layer was started with.
 */
public class AppConfigService implements IAppConfig {

    /**
     * Null means no override. The value is kept only in memory, so it resets when the process
     * restarts.
     */
    private volatile Boolean enabledOverride;

    @Override
    public String getAppId() {
        AppConfig2 config = AppManager.getConfig();
        return config != null ? config.getAppId() : null;
    }

    @Override
    public String getServerUrl() {
        return AppManager.getServerHost();
    }

    @Override
    public Boolean getEnabledOverride() {
        return enabledOverride;
    }

    @Override
    public void setEnabledOverride(Boolean value) {
        enabledOverride = value;
    }
}
