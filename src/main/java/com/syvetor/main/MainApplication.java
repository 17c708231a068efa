package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Method;

import unnamed.AdLoadParams;
import unnamed.AppBootstrap;
import unnamed.AppManager;
import unnamed.AppStartup;
import unnamed.ModuleRegistry2;
import unnamed.ServiceRegistrar;

/**
 * The app's start: sets up the router with the app's route groups, registers the app layer's modules, runs the
 * app layer's launch (Umeng, logging), starts the modules and hands the ad layer the main page; with consent given
 * before, it starts the content provider (else consent does, {@link AppManager#setAgreed}).
 */
public class MainApplication extends Application {

    /** The route groups of the app's {@code @Route} classes, which ARouter finds by scanning the APK on a device. */
    private static final String[] ROUTE_GROUPS = {"arouter", "Drama", "main_business", "thridAd", "web"};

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
        try {
            // ARouter takes its interceptor service from the groups once its scan at init has found them
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ServiceRegistrar.registerAll();
        new AppStartup(this).initComponents();
        ModuleRegistry2.initModules(this);
        AppBootstrap.getInstance().setLauncher(new AdLoadParams());
        if (AppManager.isAgreed()) {
            ComponentManager.getInstance().getProvider().initPangleContent(this);
        }
    }
}
