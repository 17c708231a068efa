/*
 * Holds process-wide SDK state in static fields: a one-shot init flag and the AdLoadListener
 * handed out by getInstance. init must be called in the main process before getInstance returns a
 * real listener. init marks itself done, checks the environment, initialises modules, applies the
 * debug flag, creates an AdDisplayRouter and updates the content network controller. The class
 * cannot be instantiated, and each method prints its elapsed time only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * SDK引导类，负责SDK的初始化入口与运行环境校验。
 */
public final class SdkBootstrap {

    /**
     * 标记是否已执行初始化，防止重复初始化。
     */
    private static boolean initialized;

    /**
     * 初始化时创建的实例，未初始化时 {@link #getInstance()} 返回空实现。
     */
    private static AdLoadListener sdkConfig;

    private SdkBootstrap() {
        // Throwing from the private constructor blocks instantiation even through reflection.
        throw new RuntimeException(SdkBootstrap.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * SDK 初始化方法。
     *
     * <p>重复调用或不在主进程中调用时直接返回；调试模式下会先校验运行环境，校验失败时抛出异常。</p>
     *
     * @param application 当前应用。
     * @param options 初始化配置（如日志开关），可为 null。
     */
    public static void init(Application application, RequestOptions2 options) {
        long start = System.currentTimeMillis();
        if (initialized) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456384L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!AppManager.isMainProcess(application)) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456384L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is set before the checks and the module setup. If checkSdkEnvironment throws,
        // later init calls return early instead of retrying.
        initialized = true;
        // 环境检查
        checkSdkEnvironment();
        // 初始化内部模块
        ModuleRegistry.initModules(application, options);
        // 应用日志开关
        boolean debugEnable = options != null && options.isEnabled();
        Logger2.setDebugEnabled(debugEnable);
        // Assigned only after the steps above complete. If any of them throws, getInstance keeps
        // returning empty listeners.
        sdkConfig = new AdDisplayRouter();
        ContentNetworkController.update(application);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456384L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调试模式下校验运行环境：要求应用正在初始化或已初始化，且SDK版本号不低于30001，否则抛出异常。
     */
    private static void checkSdkEnvironment() {
        long start = System.currentTimeMillis();
        if (!Logger2.isDebugEnabled()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456384L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean appInitialized = AppManager.isInitializing() || AppManager.isInitialized();
        if (!appInitialized) {
            RuntimeException ile = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456384L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ile;
        }
        // True when the AppConfig5 module reports a version code below 30001, so 30000 throws
        // while 30001 passes.
        boolean configured = ModuleRegistry2.getModule(AppConfig5.class).getSDKVersionCode() < 30001;
        if (configured) {
            // A message is logged before the exception is thrown, so the failure also shows up in
            // the log output.
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException ile = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456384L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ile;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456384L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static String getSdkString() {
        long start = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456384L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * 获取SDK版本号。
     *
     * @return SDK 版本号。
     */
    public static int getSdkVersionCode() {
        long start = System.currentTimeMillis();
        // A constant, unaffected by whether init has run or by what the AppConfig5 module reports.
        int sdkVersionCode = 3001;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456384L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkVersionCode;
    }

    @NonNull
    public static AdLoadListener getInstance() {
        long start = System.currentTimeMillis();
        // sdkConfig stays null until init reaches its final steps. Each such call logs an error
        // and builds a new EmptyAdListener, so callers never get null, but they also never share
        // one instance.
        if (sdkConfig == null) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoadListener listener = new AdLoadListener.EmptyAdListener();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456384L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456384L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkConfig;
    }
}
