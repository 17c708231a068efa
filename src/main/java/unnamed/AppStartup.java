/*
 * Configures ad loading at application startup: initComponents records startup tracking, runs the
 * base initialization, then builds AdLoadParams and registers them with the component manager's
 * registry.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

public class AppStartup extends BaseStartup {

    public AppStartup(Application application) {
        super(application);
    }

    @Override
    public void initComponents() {
        // 启动追踪
        new StartupTracker().track();

        //-------------广告开始-------------
        super.initComponents();
        AdLoadParams params = new AdLoadParams();
        params.enabled = false;
        // Ads stay disabled unless the tertiary-code check passes and ConfigKeys.CHANNEL differs
        // from the decoded value; a failing check leaves enabled false without comparing channels.
        if (ChannelChecker.isTertiaryCode(application)) {
            // 渠道与指定值相同时保持关闭，否则开启
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ConfigKeys.CHANNEL)) {
                params.enabled = false;
            } else {
                params.enabled = true;
            }
        }
        params.debug = DebugConfig.isDebugMode();
        params.flags = new FeatureFlags();
        params.flags.enableDefaults();
        // 广告配置API
        ComponentManager.ComponentManagerHolder.getInstance().getRegistry().register(params);
        //--------------广告结束------------
    }
}
