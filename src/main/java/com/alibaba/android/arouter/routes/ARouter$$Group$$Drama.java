/*
 * Fills ARouter's route map for group "Drama" with twelve path-to-class entries: two activity
 * routes and ten fragment routes. ARouter calls loadInto with its shared map when the group is
 * first needed, and each key is the same string passed as the route's path, so a lookup by path
 * finds the RouteMeta built here. Every entry uses group "Drama", a null parameter-type map and
 * the same two trailing numeric arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The routes of group "Drama", as the route processor would write them.
 */
public class ARouter$$Group$$Drama implements IRouteGroup {
    /**
     * Each put is unconditional, so a path already present in atlas is replaced and the group
     * loaded last wins.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // An ACTIVITY route: navigating to this path starts the activity; the null map records no
        // typed parameters for it.
        atlas.put("/Drama/DramaInnerBuyActivity", RouteMeta.build(RouteType.ACTIVITY, com.syvetor.drama.innerbuy.DramaInnerBuyActivity.class, "/Drama/DramaInnerBuyActivity", "Drama", null, -1, -2147483648));
        // A FRAGMENT route: navigation returns a new instance of the class rather than showing it,
        // so the caller must attach it itself.
        atlas.put("/Drama/DramaInnerBuyFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.innerbuy.DramaInnerBuyFragment.class, "/Drama/DramaInnerBuyFragment", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/DramaInnerBuyFragmentB", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB.class, "/Drama/DramaInnerBuyFragmentB", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/DramaPlayActivity", RouteMeta.build(RouteType.ACTIVITY, com.syvetor.drama.play.DramaPlayActivity.class, "/Drama/DramaPlayActivity", "Drama", null, -1, -2147483648));
        // The two play fragments sit under separate paths, so callers choose one by path.
        atlas.put("/Drama/CSJDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.play.csj.CSJDramaPlayFragment.class, "/Drama/CSJDramaPlayFragment", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/KSDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.play.ks.KSDramaPlayFragment.class, "/Drama/KSDramaPlayFragment", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/DramaMainFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.main.DramaMainFragment.class, "/Drama/DramaMainFragment", "Drama", null, -1, -2147483648));
        // The numbered variants each get their own path, and the suffix in the path matches the
        // class name.
        atlas.put("/Drama/ReviewFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment.class, "/Drama/ReviewFragment", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/ReviewFragment2", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment2.class, "/Drama/ReviewFragment2", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/ReviewFragment3", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment3.class, "/Drama/ReviewFragment3", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/ReviewFragment4", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment4.class, "/Drama/ReviewFragment4", "Drama", null, -1, -2147483648));
        atlas.put("/Drama/CSJVideoFragment", RouteMeta.build(RouteType.FRAGMENT, com.syvetor.drama.review.CSJVideoFragment.class, "/Drama/CSJVideoFragment", "Drama", null, -1, -2147483648));
    }
}
