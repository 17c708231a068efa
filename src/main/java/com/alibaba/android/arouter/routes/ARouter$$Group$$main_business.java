/*
 * Registers one PROVIDER route in group "main_business", mapping a service path to
 * DramaMainBusinessService so ARouter can return that service for the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "main_business", as the route processor would write them.
 */
public class ARouter$$Group$$main_business implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // ComponentManager's IMPLEMENTATIONS names the same class for IMainBusinessService and
        // builds it there by reflection.
        atlas.put("/main_business/service/main", RouteMeta.build(RouteType.PROVIDER, com.syvetor.drama.router.DramaMainBusinessService.class, "/main_business/service/main", "main_business", null, -1, -2147483648));
    }
}
