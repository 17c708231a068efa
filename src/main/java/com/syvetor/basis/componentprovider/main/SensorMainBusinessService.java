package com.syvetor.basis.componentprovider.main;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdLoader2;
import unnamed.AdPreloadManager;

/**
 * Base of the main business service: the parts every business module shares (hot-start route
 * gate, ad prefetch and statistics sync on app state changes). Subclasses extend the hooks.
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    /** How many high-ecpm ad positions one prefetch loads at most. */
    private static final int PREFETCH_BATCH = 3;

    @Override
    public void onAppForeground() {
        // hook: subclasses add what runs when the app comes back
    }

    @Override
    public void reportAdClose(AdLoader2 adLoader) {
        // hook: subclasses report the ad event
    }

    @Override
    public void reportAdClick(AdLoader2 adLoader) {
        // hook: subclasses report the ad event
    }

    /** No hot-start route while the app runs in audit or teen mode. */
    @Override
    public boolean isRouteBlocked() {
        return isAuditMode() || isTeenMode();
    }

    @Override
    public void prefetchAd() {
        if (!isAuditMode()) {
            AdPreloadManager.getInstance().startLoading(PREFETCH_BATCH);
        }
    }

    @Override
    public void syncListeners() {
        ComponentManager.getInstance().getStatService().sync();
    }
}
