/*
 * Registers one PROVIDER route in group "thridAd", mapping its path to ThirdGGSdkService so
 * ARouter can return that service for the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "thridAd", as the route processor would write them.
 */
public class ARouter$$Group$$thridAd implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // ComponentManager's IMPLEMENTATIONS names the same class for IThirdGGSdkService.
        atlas.put("/thridAd/provider/thridAdSdk", RouteMeta.build(RouteType.PROVIDER, com.hh.pangle.provider.ThirdGGSdkService.class, "/thridAd/provider/thridAdSdk", "thridAd", null, -1, -2147483648));
    }
}
