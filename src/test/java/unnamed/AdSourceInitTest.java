package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A network's ad source starts its SDK (through the SDK's stand-in) from the app's ad config, as
 * AdapterManager starts it: Baidu with the app id the config carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSourceInitTest {

    @Test
    public void baiduStartsWithTheConfiguredAppId() {
        Application app = RuntimeEnvironment.getApplication();
        // as ProviderLoader does before it starts an adapter: the per-source ids the server sent (none here)
        AdSourceConfigCache.loadConfigs(app);
        AppConfig2 config = AppConfig2.createConfig().setBuildType("a1b2c3d4").build();
        AdSdkInitializer baidu = new AdSdkInitializer();
        final boolean[] ready = {false};
        final String[] reason = {"not called"};
        baidu.loadAd(app, config, (ok, why) -> {
            ready[0] = ok;
            reason[0] = why;
        });
        assertTrue(ready[0]);
        assertNull(reason[0]);
        assertTrue(baidu.isLoaded());
    }
}
