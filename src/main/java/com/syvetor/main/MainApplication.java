package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppManager;

/**
 * The app's start: sets up the router with the app's route groups, then the app layer's launch.
 */
public class MainApplication extends Application {

    /** The route groups of the app's {@code @Route} classes, which ARouter finds by scanning the APK on a device. */
    private static final String[] ROUTE_GROUPS = {"Drama", "main_business", "thridAd", "web"};

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.setApplication(this);
        ARouter.init(this);
        for (String group : ROUTE_GROUPS) {
            try {
                ARouter.getInstance().addRouteGroup((IRouteGroup) Class.forName(
                        "com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // as ARouter's own scan: a group that isn't in the app is not there to route to
            }
        }
    }
}
