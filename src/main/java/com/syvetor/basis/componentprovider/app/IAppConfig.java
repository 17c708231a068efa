package com.syvetor.basis.componentprovider.app;

/**
 * The app's build-time configuration as other modules read it.
 */
public interface IAppConfig {

    String getAppId();

    String getServerUrl();

    /** A forced value for the config-driven switch, or null when none is set. */
    Boolean getEnabledOverride();

    void setEnabledOverride(Boolean value);
}
