/*
 * Gives the whole app shared service objects by interface, through one ComponentManager made when
 * the class loads. get first reads the concurrent services map, then under a lock calls create.
 * create looks up the implementation class name in IMPLEMENTATIONS, builds the class once per name
 * by reflection, runs IProvider.init with the application context, and caches the object. Most
 * accessors are aliases that forward to a few typed getters. Feature switches come from
 * FeatureSwitches instead of the service maps.
 */
package com.syvetor.basis.componentprovider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.account.IAccountService
import com.syvetor.basis.componentprovider.account.ILoginService
import com.syvetor.basis.componentprovider.ad.IAdService
import com.syvetor.basis.componentprovider.app.IAppConfig
import com.syvetor.basis.componentprovider.app.IAppInfoService
import com.syvetor.basis.componentprovider.app.IContentComponent
import com.syvetor.basis.componentprovider.app.IPermissionGuard
import com.syvetor.basis.componentprovider.common.FeatureSwitches
import com.syvetor.basis.componentprovider.common.IFeatureSwitch
import com.syvetor.basis.componentprovider.common.IThreadService
import com.syvetor.basis.componentprovider.device.IDeviceService
import com.syvetor.basis.componentprovider.main.IDramaComponent
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.splash.ISplashService
import com.syvetor.basis.componentprovider.stat.IStatService
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.basis.componentprovider.syh.ISyhService
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands every module the service that does a job, found by the service's interface.
 *
 * A service is either registered ([register]) or created on first use from the implementation
 * class named in [IMPLEMENTATIONS]; ARouter providers get [IProvider.init] then. Callers reach the
 * same service under several names (e.g. [getMainService], [threadHelper], [getTaskRunner]).
 */
class ComponentManager private constructor() {

    /**
     * Services keyed by interface; register and the lazy creation in get both write here, and the
     * fast path of get reads it without a lock.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    /** Implementations created here, by class name: one class behind several interfaces is one object. */
    private val created = ConcurrentHashMap<String, Any>()

    /**
     * Replaces any service already held for type, registered or created, without taking the lock;
     * a service registered before the first get for its type means IMPLEMENTATIONS is not
     * consulted for that type.
     */
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    fun <T : Any> get(type: Class<T>): T {
        // Double-checked lookup: this lock-free read serves the common case, and the repeat under
        // the lock stops two threads from both creating the same service.
        services[type]?.let { return type.cast(it)!! }
        synchronized(services) {
            services[type]?.let { return type.cast(it)!! }
            // Creation runs while holding the services lock, so lazy creations of all types happen
            // one at a time. A class that does not implement type fails the cast with
            // ClassCastException after create has already cached it in created.
            val service = type.cast(create(type))!!
            services[type] = service
            return service
        }
    }

    private fun create(type: Class<*>): Any {
        // Throws IllegalStateException for an interface with no entry in IMPLEMENTATIONS.
        val className = IMPLEMENTATIONS[type.name]
            ?: throw IllegalStateException("No service registered for " + type.name)
        // Example: get(IAdService) first builds AdCoreService and stores it here; a later
        // get(ISyhService) finds the same class name and returns that object, so both interfaces
        // share one instance and init runs once.
        created[className]?.let { return it }
        val instance = try {
            // Needs a no-argument constructor; a missing or inaccessible constructor, or an
            // exception thrown inside it, arrives as a ReflectiveOperationException and is
            // rethrown naming the class and the interface.
            Class.forName(className).getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw IllegalStateException("Cannot create " + className + " for " + type.name, e)
        }
        // init runs before the instance is cached, so if init throws nothing is stored and the
        // next get tries again with a fresh instance.
        if (instance is IProvider) {
            instance.init(appContext())
        }
        created[className] = instance
        return instance
    }

    /**
     * Uses the utilcode library's Utils.getApp for the application context passed to provider init
     * and to FeatureSwitches.
     */
    private fun appContext(): Context = Utils.getApp()

    // Main-thread runner.
    fun getMainService(): IThreadService = get(IThreadService::class.java)

    /**
     * The property's default JVM getter would be getMainService, which clashes with the function
     * above, so the getter is renamed.
     */
    @get:JvmName("mainServiceValue")
    val mainService: IThreadService get() = getMainService()
    /**
     * These names and the functions below all return the same IThreadService object as
     * getMainService.
     */
    val threadHelper: IThreadService get() = getMainService()
    val commonProxyProvider: IThreadService get() = getMainService()
    val componentManager: IThreadService get() = getMainService()
    fun getAppComponent(): IThreadService = getMainService()
    fun getTaskRunner(): IThreadService = getMainService()
    fun getExecutorProvider(): IThreadService = getMainService()

    // App facts and config.
    fun getAppInfo(): IAppInfoService = get(IAppInfoService::class.java)
    /**
     * Aliases of getAppInfo that return the same cached object.
     */
    fun getAppInfoService(): IAppInfoService = getAppInfo()
    fun getBasisComponent(): IAppInfoService = getAppInfo()
    fun getCommonService(): IAppInfoService = getAppInfo()
    fun getTaskProvider(): IAppInfoService = getAppInfo()
    fun getConfig(): IAppConfig = get(IAppConfig::class.java)

    // Switches.
    fun getPlayerConfig(): IFeatureSwitch = switch(SWITCH_PLAYER)
    /**
     * Switches are not cached in this class: each call goes to FeatureSwitches with one of the
     * name constants below.
     */
    val abTest: IFeatureSwitch get() = switch(SWITCH_AB_TEST)
    fun getComponent(): IFeatureSwitch = switch(SWITCH_COMPONENT)
    val permissionGuard: IPermissionGuard get() = get(IPermissionGuard::class.java)
    val contentComponent: IContentComponent get() = get(IContentComponent::class.java)

    private fun switch(name: String): IFeatureSwitch = FeatureSwitches.get(appContext(), name)

    // The signed-in user.
    fun getUserService(): IAccountService = get(IAccountService::class.java)

    /**
     * Renamed to avoid the same JVM clash with getUserService.
     */
    @get:JvmName("userServiceValue")
    val userService: IAccountService get() = getUserService()
    /**
     * Aliases of getUserService that return one shared IAccountService.
     */
    fun getAccountService(): IAccountService = getUserService()
    fun accountService(): IAccountService = getUserService()
    fun getAccount(): IAccountService = getUserService()
    fun getAccountProvider(): IAccountService = getUserService()
    fun getAuthModule(): IAccountService = getUserService()
    fun getUserComponent(): IAccountService = getUserService()
    fun getUserInfoService(): IAccountService = getUserService()
    fun getUserProvider(): IAccountService = getUserService()
    fun getPushService(): IPushService = get(IPushService::class.java)

    // Purchase.
    fun getInnerBuyService(): ISyhInnerBuyService = get(ISyhInnerBuyService::class.java)

    // Ads.
    fun getAdService(): IAdService = get(IAdService::class.java)
    /**
     * Aliases of getAdService that return one shared IAdService object.
     */
    fun getAdProvider(): IAdService = getAdService()
    fun getFactory(): IAdService = getAdService()
    fun getAdComponent(): IAdService = getAdService()
    fun getRegistry(): IAdService = getAdService()
    fun getPluginService(): IAdService = getAdService()
    fun getResultCodes(): IAdService = getAdService()
    /**
     * IMPLEMENTATIONS names the same class as for IAdService, so unless either interface was
     * registered, service and getAdService return one object stored under two keys.
     */
    val service: ISyhService get() = get(ISyhService::class.java)
    fun getCacheComponent(): ISyhService = service
    /**
     * Both names return the one ISplashService.
     */
    fun getAdResultProvider(): ISplashService = get(ISplashService::class.java)
    fun getScreenProvider(): ISplashService = getAdResultProvider()

    // Statistics and device.
    fun getStatService(): IStatService = get(IStatService::class.java)
    fun getStatisticsProvider(): IStatService = getStatService()
    fun getSyncService(): IStatService = getStatService()
    fun getTracker(): IStatService = getStatService()
    /**
     * Both names return the one IDeviceService.
     */
    fun getDeviceIdProvider(): IDeviceService = get(IDeviceService::class.java)
    fun getParamProvider(): IDeviceService = getDeviceIdProvider()

    // The business module of the main screen (drama).
    fun getBizService(): IMainBusinessService = get(IMainBusinessService::class.java)
    /**
     * Aliases of getBizService that return one shared IMainBusinessService.
     */
    fun getDebugService(): IMainBusinessService = getBizService()
    fun getToolService(): IMainBusinessService = getBizService()
    fun getDramaComponent(): IDramaComponent = get(IDramaComponent::class.java)

    // Content SDKs (Pangle dramas, Kuaishou tubes, news).
    fun getProvider(): IThirdGGSdkService = get(IThirdGGSdkService::class.java)
    /**
     * Casts to the nested service interface and throws ClassCastException if the object behind
     * IThirdGGSdkService does not implement it; the two casts below work the same way.
     */
    fun getDrawWidgetProvider(): IThirdGGSdkService.DrawService =
        getProvider() as IThirdGGSdkService.DrawService
    fun getKsDramaProvider(): IThirdGGSdkService.DramaKSService =
        getProvider() as IThirdGGSdkService.DramaKSService
    fun dramaKsService(): IThirdGGSdkService.DramaKSService = getKsDramaProvider()
    fun getDramaProvider(): IThirdGGSdkService.DramaService =
        getProvider() as IThirdGGSdkService.DramaService
    /**
     * Renamed to avoid a JVM clash with getDramaProvider.
     */
    @get:JvmName("dramaProviderValue")
    val dramaProvider: IThirdGGSdkService.DramaService get() = getDramaProvider()

    /** The many names the modules reach the one manager by. */
    object ComponentManagerHolder {
        // @JvmStatic lets Java call ComponentManagerHolder.getInstance() directly; every member of
        // this object returns INSTANCE_HOLDER.
        @JvmStatic
        fun getInstance(): ComponentManager = INSTANCE_HOLDER

        // Renamed because the default getter name would clash with getInstance.
        @get:JvmName("instanceValue")
        val instance: ComponentManager get() = INSTANCE_HOLDER
        val component: ComponentManager get() = INSTANCE_HOLDER
        fun get(): ComponentManager = INSTANCE_HOLDER
        fun getManager(): ComponentManager = INSTANCE_HOLDER
    }

    companion object {
        /**
         * Created eagerly when the class is initialised; the private constructor keeps other
         * classes from making more.
         */
        private val INSTANCE_HOLDER = ComponentManager()

        /**
         * Names passed to FeatureSwitches by the switch getters.
         */
        const val SWITCH_PLAYER = "player_config"
        const val SWITCH_AB_TEST = "ab_test"
        const val SWITCH_COMPONENT = "component"

        /** Implementation classes by interface; each is created with its no-argument constructor. */
        private val IMPLEMENTATIONS: Map<String, String> = mapOf(
            IThreadService::class.java.name to "com.syvetor.basis.componentprovider.common.MainThreadService",
            IAppInfoService::class.java.name to "com.syvetor.basis.componentprovider.app.AppInfoService",
            IAppConfig::class.java.name to "com.syvetor.basis.componentprovider.app.AppConfigService",
            IPermissionGuard::class.java.name to "com.syvetor.basis.componentprovider.app.PermissionGuard",
            IContentComponent::class.java.name to "com.syvetor.basis.componentprovider.app.ContentComponent",
            IAccountService::class.java.name to "com.syvetor.basis.componentprovider.account.AccountService",
            ILoginService::class.java.name to "com.syvetor.basis.componentprovider.account.LoginService",
            IPushService::class.java.name to "com.syvetor.basis.componentprovider.push.PushService",
            ISyhInnerBuyService::class.java.name to "com.syvetor.basis.componentprovider.syh.InnerBuyService",
            IStatService::class.java.name to "com.syvetor.basis.componentprovider.stat.SensorsStatService",
            IDeviceService::class.java.name to "com.syvetor.basis.componentprovider.device.DeviceService",
            ISplashService::class.java.name to "com.syvetor.basis.componentprovider.splash.SplashServiceProxy",
            IDramaComponent::class.java.name to "com.syvetor.basis.componentprovider.main.DramaReadyState",
            IAdService::class.java.name to "com.talratra.guang.adcore.service.AdCoreService",
            ISyhService::class.java.name to "com.talratra.guang.adcore.service.AdCoreService",
            IMainBusinessService::class.java.name to "com.syvetor.drama.router.DramaMainBusinessService",
            IThirdGGSdkService::class.java.name to "com.hh.pangle.provider.ThirdGGSdkService"
        )

        @JvmStatic
        fun getInstance(): ComponentManager = INSTANCE_HOLDER

        /**
         * Renamed for the same clash with getInstance.
         */
        @get:JvmName("instanceValue")
        val instance: ComponentManager get() = INSTANCE_HOLDER

        fun instance(): ComponentManager = INSTANCE_HOLDER

        fun provider(): ComponentManager = INSTANCE_HOLDER

        @JvmField
        val holder = ComponentManagerHolder

        @JvmField
        val HOLDER = ComponentManagerHolder

        @JvmField
        val Holder = ComponentManagerHolder

        /**
         * Goes through get, so the ILoginService is built once and then cached, and repeat calls
         * return the same object.
         */
        @JvmStatic
        fun createLoginService(): ILoginService = INSTANCE_HOLDER.get(ILoginService::class.java)
    }
}
