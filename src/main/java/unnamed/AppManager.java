package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The ad layer's global state: the host Application, the ad SDK config (AppConfig2) and the start flags.
 * The app's start calls {@link #setApplication}; the ad service calls {@link #init} with the config built by
 * AdSdkManager.
 */
public final class AppManager {

    /** Marker type of the config's callback field. */
    public interface Callback {
    }

    /** Hands the ad layer the host's current ad strategy. */
    public interface Callback2 {
        String getStrategy();
    }

    private static volatile Application application;
    private static volatile AppConfig2 config;
    private static volatile boolean initializing;
    private static volatile boolean initialized;
    private static volatile String channel;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static volatile Storage storage;

    private AppManager() {
    }

    /** Keeps the Application and follows the activity on top. */
    public static synchronized void setApplication(@NonNull Application app) {
        if (application == app) {
            return;
        }
        application = app;
        Utils.init(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** Takes the ad SDK config; the ad layer counts as initialized from here on. */
    public static synchronized void init(@NonNull Application app, @NonNull AppConfig2 adConfig) {
        initializing = true;
        setApplication(app);
        config = adConfig;
        ImageLoadHelper.initImageLoader(app);
        if (!initialized) {
            new AdCacheController().registerToBus();
        }
        AdConfigManager2.getInstance().initialize();
        initialized = true;
        initializing = false;
    }

    public static Application getApplication() {
        Application app = application;
        return app != null ? app : Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static AppConfig2 getConfig() {
        return config;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isDebug() {
        return DebugConfig.isDebug();
    }

    /** Test mode: the extra checks and log lines of a debuggable build. */
    public static boolean isTestMode() {
        return DebugConfig.isDebugMode();
    }

    /** Whether the ad reports also go to the log. */
    public static boolean ifAgain() {
        return isTestMode();
    }

    /** Whether the user has accepted the privacy policy (kept in the app's preferences). */
    public static boolean isAgreed() {
        return getStorage().isAgreed();
    }

    /** Called when the user accepts (or revokes) the privacy policy; on consent the content provider starts. */
    public static void setAgreed(boolean agreed) {
        getStorage().setAgreed(agreed);
        if (agreed) {
            ComponentManager.getInstance().getProvider().initPangleContent(getApplication());
        }
    }

    public static String getAppKey() {
        AppConfig2 c = config;
        return c != null ? c.getAppKey() : null;
    }

    public static String getServerHost() {
        AppConfig2 c = config;
        return c != null ? c.getServerUrl() : null;
    }

    /** The server mode of the config: 0 selects the test host. */
    public static int getLoginState() {
        AppConfig2 c = config;
        return c != null ? c.getRetryCount() : 0;
    }

    public static String getAppName() {
        Application app = application;
        if (app == null) {
            return null;
        }
        CharSequence label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo());
        return label != null ? label.toString() : null;
    }

    public static void setChannel(String channelId) {
        channel = channelId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getUniqueId(Context context) {
        return DeviceInfo2.getUniqueId(context);
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return context.getPackageName().equals(Application.getProcessName());
    }

    /** Tracks an ad-layer event with the analytics SDK. */
    public static void reportEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /** The in-app purchase module (PurchaseService, registered by ServiceRegistrar). */
    public static FunctionInnerBuy getInnerBuyFunction() {
        return ModuleRegistry2.getModule(AdFeatureSet.class);
    }

    /** Stores the device's OAID (the secondary id) beside its unique id. */
    public static void storeTextSecondary(String oaid) {
        getStorage().setOaid(oaid);
    }

    public static Storage getStorage() {
        if (storage == null) {
            synchronized (AppManager.class) {
                if (storage == null) {
                    storage = new Storage(getApplication());
                }
            }
        }
        return storage;
    }

    /** The device ids the ad SDKs ask for, kept in the app's preferences. */
    public static final class Storage {
        private static final String KEY_OAID = "oaid";
        private static final String KEY_AGREED = "agreed";
        private final SharedPreferences prefs;
        private volatile String oaid;

        Storage(Application app) {
            this.prefs = app != null ? app.getSharedPreferences(AppManager.class.getName(), Context.MODE_PRIVATE) : null;
            this.oaid = prefs != null ? prefs.getString(KEY_OAID, null) : null;
        }

        void setOaid(String value) {
            oaid = value;
            if (prefs != null) {
                prefs.edit().putString(KEY_OAID, value).apply();
            }
        }

        boolean isAgreed() {
            return prefs != null && prefs.getBoolean(KEY_AGREED, false);
        }

        void setAgreed(boolean agreed) {
            if (prefs != null) {
                prefs.edit().putBoolean(KEY_AGREED, agreed).apply();
            }
        }

        public String getOaid() {
            return oaid;
        }

        public String get() {
            return oaid;
        }

        /** The device's unique id. */
        public String getId() {
            return getUniqueId(getApplication());
        }
    }
}
