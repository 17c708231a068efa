package com.syvetor.basis.componentprovider.main;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdLoader2;

/**
 * Base of the main business service: the parts every business module shares (hot-start route
 * gate, ad prefetch and statistics sync on app state changes). Subclasses extend the hooks.
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    /** How many high-ecpm ad positions one prefetch loads at most. */
    private static final int PREFETCH_BATCH = 3;

    /**
     * The ad core's high-ecpm preload pool ({@code getInstance().startLoading(int)}). It is found by its class,
     * as ComponentManager finds the services, so the main screen's service does not hang on the ad pools.
     */
    private static final String PRELOAD_MANAGER = "unnamed.AdPreloadManager";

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
            try {
                Class<?> manager = Class.forName(PRELOAD_MANAGER);
                Object preloader = manager.getMethod("getInstance").invoke(null);
                manager.getMethod("startLoading", int.class).invoke(preloader, PREFETCH_BATCH);
            } catch (ReflectiveOperationException e) {
                // no preload pool in the app: the ads load when their positions ask for them
            }
        }
    }

    @Override
    public void syncListeners() {
        ComponentManager.getInstance().getStatService().sync();
    }
}
