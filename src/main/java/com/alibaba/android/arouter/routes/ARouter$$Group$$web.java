package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "web", as the route processor would write them.
 */
public class ARouter$$Group$$web implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/web/CommonWebViewFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.web.CommonWebViewFragment.class, "/web/CommonWebViewFragment", "web", null, -1, -2147483648));
    }
}
