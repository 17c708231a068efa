package com.syvetor.basis.componentprovider.common;

/**
 * An on/off switch of the app (A/B groups, player and content options).
 */
public interface IFeatureSwitch {

    boolean isEnabled();

    default boolean getEnabled() {
        return isEnabled();
    }
}
