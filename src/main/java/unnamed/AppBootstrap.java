/*
 * Coordinates app startup as a singleton, bringing up Umeng, Sensors Analytics, logging and the
 * component services from ComponentManager. initAppLaunch does early setup. setLauncher stores the
 * ad launch parameters, then runs the main page, ad, user-info and plugin setup. start sets a
 * settings flag and runs the analytics and services setup once. trackLaunch and initMainPage write
 * launcher.activityClass, so they depend on setLauncher having stored a launcher. The static
 * started flag and the SettingsStore flag decide whether that setup runs from start or from
 * setLauncher.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBootstrap {
    /**
     * Taken from InstanceHolder, so getInstance and InstanceHolder.getInstance return the same
     * object.
     */
    private static final AppBootstrap INSTANCE = InstanceHolder.getInstance();
    /**
     * Set by start, and by setLauncher when the settings flag is already set; start returns early
     * once it is true.
     */
    private static boolean started = false;

    private final Application application = SystemUtils.getAppContext();
    /**
     * Null until setLauncher runs; trackLaunch and initMainPage set its activityClass to
     * MainActivity before passing it to the ad service.
     */
    private AdLoadParams launcher;

    /**
     * Only pre-initialises Umeng with the manifest app key and channel; the full UMConfigure.init
     * happens later in initUmengAndCrash.
     */
    private void initUmengSdk() {
        UMConfigure.setLogEnabled(DebugConfig.isDebug());
        String umengAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelManager.getChannel(application));
        UMConfigure.preInit(application, umengAppKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Runs trackLaunch first, which pre-initialises the ad service and syncs user info, then
     * initialises Umeng and crash reporting, then the user and common services.
     */
    private void initSensorsAndComponents() {
        trackLaunch();
        initUmengAndCrash();
        ComponentManager.ComponentManagerHolder componentManagerHolder = ComponentManager.HOLDER;
        // Auto-login only runs when a user id is stored and the settings are not expired; openApp
        // below runs in every case.
        if (!TextUtils.isEmpty(componentManagerHolder.getInstance().getAppInfoService().getUserId()) &&
                !SettingsStore.getInstance().isExpired()) {
            componentManagerHolder.getInstance().getUserService().autoLogin();
        }
        componentManagerHolder.getInstance().getUserService().openApp();
        componentManagerHolder.getInstance().getCommonService().init();

        String str1_all = DeviceInfoCollector.getDeviceId(SystemUtils.getAppContext());
        // The Sensors distinct id is the prefix, a decoded separator and the device id, the same
        // value start sets later.
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.IDENTIFY_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + str1_all);

        try {
            JSONObject newEvent = new JSONObject();
            // The bucket fields are added only for a non-empty id, because charAt(length - 1)
            // would throw on an empty string. For an id ending in 'A', the lowercase 'a' goes to
            // getCharGroup. Build.MANUFACTURER is added whether or not the id is empty.
            if(!TextUtils.isEmpty(str1_all)){
                char lastStr =  Character.toLowerCase(str1_all.charAt(str1_all.length()-1));
                int charGroupNum = DeviceIdGroup.getCharGroup(lastStr);
                int partGroupNum = DeviceIdGroup.getStringGroup(str1_all);
                newEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastStr);
                newEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), charGroupNum);
                newEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), partGroupNum);
            }
            newEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            SensorsAnalytics.uploadProfile(newEvent, true);
        }catch (Exception e){}

        ComponentManager.HOLDER.getInstance().getStatService().init(application);

        OverScroller scroller = new OverScroller(SystemUtils.getAppContext());
    }

    private void initPrivacyCallback() {
        LogFormatStrategy privacyConfig = LogFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0x00)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        Logger2.addAdapter(new ConsoleLogAdapter(privacyConfig) {
            @Override
            public boolean isLoggable(int code, @Nullable String message) {
                return DebugConfig.isDebug();
            }
        });
    }

    /**
     * In debug builds the device id is registered as an ad test device when it is non-empty; the
     * ad service is then configured with true and initialised with the launcher.
     */
    private void initMainPage() {
        if (DebugConfig.isDebug()) {
            String deviceId = DeviceInfoCollector.getDeviceId(application);
            if (!TextUtils.isEmpty(deviceId)) {
                ComponentManager.HOLDER.getInstance().getAdService().setTestDeviceId(deviceId);
            }
        }

        ComponentManager.ComponentManagerHolder componentManagerHolder = ComponentManager.HOLDER;
        componentManagerHolder.getInstance().getAdService().configure(application, true);
        FeatureFlags featureFlags = new FeatureFlags();
        featureFlags.enableDefaults();
        launcher.activityClass = MainActivity.class;
        componentManagerHolder.getInstance().getAdService().init(application, launcher);
        componentManagerHolder.getInstance().getUserInfoService().init(application);
    }

    /**
     * The app info service supplies the channel, and ChannelManager is used when that value is
     * empty; the value goes on the launch event.
     */
    private void trackLaunch() {

        String channel = ComponentManager.HOLDER.getInstance().getAppInfoService().getChannel();

        if(TextUtils.isEmpty(channel))  {
            channel = ChannelManager.getChannel(SystemUtils.getAppContext());
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ComponentManager.ComponentManagerHolder componentManagerHolder = ComponentManager.HOLDER;
        // Configures the ad service with false and pre-initialises it; initMainPage later
        // configures it with true and runs the full init.
        componentManagerHolder.getInstance().getAdService().configure(application, false);
        launcher.activityClass = MainActivity.class;
        componentManagerHolder.getInstance().getAdService().preInit(application, launcher);
        componentManagerHolder.getInstance().getToolService().init(SystemUtils.getAppContext());

        syncUserInfo();
    }

    private void initPlugins() {
        ComponentManager.ComponentManagerHolder componentManagerHolder = ComponentManager.HOLDER;
        componentManagerHolder.getInstance().getPluginService().loadPlugins();
    }

    public static AppBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * In debug builds the build version comes from the settings config int, and otherwise from
     * ConfigKeys.APP_VERSION_CODE. With a value of 12, the crash callback returns the decoded
     * prefix followed by "12".
     */
    private void initUmengAndCrash() {
        String channel = String.valueOf(ChannelManager.getChannel(SystemUtils.getAppContext()));
        String versionCode = Integer.toString(AppUtils2.getVersionCode(SystemUtils.getAppContext(), SystemUtils.getAppContext().getPackageName()));
        String versionName = AppUtils2.getVersionName(SystemUtils.getAppContext(), SystemUtils.getAppContext().getPackageName());
        String buildVersion = Integer.toString(DebugConfig.isDebug() ? SettingsStore.getInstance().getConfigInt() : ConfigKeys.APP_VERSION_CODE);
        String umengAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(SystemUtils.getAppContext(), umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigKeys.UMENG_PUSH_SECRET);
        UMCrash.setAppVersion(versionName, buildVersion, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildVersion;
            }
        });
        FileLogger.getInstance().reportDeviceLog(channel, versionName, buildVersion);
    }

    /**
     * 只需要调用一次
     */
    public void start() {
        // Makes repeat calls no-ops; because the flag is static, it also covers the case where
        // setLauncher already ran the setup.
        if (started) {
            return;
        }
        started = true;

        // Sets the flag that setLauncher checks with isFlagSet, so that setLauncher also runs the
        // analytics setup.
        SettingsStore.getInstance().enableFlag();
        initSensorsAndComponents();
        // Sensors data collection is enabled only after the setup above has run.
        SensorsDataAPI.sharedInstance().enableDataCollect();

        String deviceId = DeviceInfoCollector.getDeviceId(SystemUtils.getAppContext());
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.IDENTIFY_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
    }

    public void setLauncher(AdLoadParams launcher) {
        // Must be stored first, because initMainPage below, and initSensorsAndComponents through
        // trackLaunch, write to launcher.
        this.launcher = launcher;

        ComponentManager.ComponentManagerHolder componentManagerHolder = ComponentManager.HOLDER;
        componentManagerHolder.getInstance().getUserService().openApp();
        ScreenBitmapUtils.initIfNeeded(application);
        SensorsAnalytics.initSensors(application);

        // App info preload runs on a worker thread, and Prefs caches are cleared off the calling
        // thread.
        HandlerUtil.runAsync(() -> {
            HandlerUtil.runOnWorker(() -> ComponentManager.HOLDER.getInstance().getAppInfoService().preload());
            Prefs.clearAllCaches();
        });

        initMainPage();

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), componentManagerHolder.getInstance().getAdService().getSDKVersionCode());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), componentManagerHolder.getInstance().getAdService().getSdkVersionName());
            // Super properties are attached to every later Sensors event; a JSONException skips
            // the registration silently.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
        }

        // If start set the flag earlier, the setup runs here and started becomes true, so a later
        // start returns at once.
        if (SettingsStore.getInstance().isFlagSet()) {
            started = true;
            initSensorsAndComponents();
        }
        initPlugins();
    }

    /**
     * Initialises the key-value store first, then pre-initialises Umeng, adds the debug-only
     * console log adapter and registers lifecycle callbacks.
     */
    public void initAppLaunch() {
        KeyValueStore.getInstance().init();

        initUmengSdk();
        initPrivacyCallback();
        ForegroundMonitor.getInstance().registerLifecycleCallbacks(application);
    }

    public void syncUserInfo() {
        ComponentManager.HOLDER.getInstance().getUserInfoService().syncUserInfo();
    }

    private AppBootstrap() {
    }

    /**
     * The instance is created when this holder class is first loaded, which happens during
     * AppBootstrap's static initialisation.
     */
    public static class InstanceHolder {
        private static final AppBootstrap instance = new AppBootstrap();

        private InstanceHolder() {
        }

        public static AppBootstrap getInstance() {
            return instance;
        }
    }
}
