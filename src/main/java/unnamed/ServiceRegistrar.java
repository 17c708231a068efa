/*
 * Binds each of eight service types to its implementing class in ModuleRegistry2, keyed by the
 * service type's canonical name. registerAll has to run before any module is resolved, such as
 * ParsedRequest's lookup of UserService.
 */
package unnamed;

public class ServiceRegistrar {

    public static void registerAll() {
        // 注册服务数据
        registerService(UserServiceApi.class, AlipayManager.class);
        registerService(AdFeatureSet.class, PurchaseService.class);
        registerService(SdkConfig2.class, AppInitializer.class);
        registerService(AdServiceApi.class, ActivityLauncher.class);
        registerService(ReportServiceApi.class, WeChatAuthPayHandler.class);
        registerService(AppConfig5.class, AppParamsModule.class);
        registerService(UserService.class, UserSessionProxy.class);
        registerService(UsageMetrics.class, AdConfigProvider.class);
    }

    private static void registerService(Class<?> service, Class<?> implService) {
        String canonicalName = service.getCanonicalName();
        implService.getCanonicalName();
        // getCanonicalName returns null for anonymous or local classes, so such a type would be
        // registered under a null key.
        ModuleRegistry2.registerModule(canonicalName, implService);
    }
}
