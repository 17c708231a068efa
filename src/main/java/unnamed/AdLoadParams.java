package unnamed;

import android.app.Activity;

/**
 * 广告层启动参数：由 {@link AppStartup} 登记（开关、调试、日志项），应用启动时补上主页面，
 * 交给 ComponentManager 的广告服务，{@link AdSdkManager} 据此构建 {@link AppConfig2}。
 */
public class AdLoadParams {

    /** 广告是否开启。 */
    public boolean enabled;

    public boolean debug;

    /** 打开哪些日志项。 */
    public FeatureFlags flags;

    /** 应用的主页面。 */
    public Class<? extends Activity> activityClass;

    /** 本地广告配置的路径。 */
    public String configPath;

    public boolean useHttps;
}
