package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad SDK set-up at the app's start: {@link AdSdkManager} builds the ad SDK's config ({@link AppConfig2}) once
 * and {@link AppManager} takes it; the loaders read the user from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {

    @Test
    public void configIsBuiltOnceAndTakenAtStart() {
        Application app = RuntimeEnvironment.getApplication();

        AppConfig2 config = AppManager.getConfig();
        assertSame(config, AdSdkManager.getInstance().getAdConfig(new AdLoadParams()));
        assertTrue(AppManager.isInitialized());

        // a loader made after the start reports the configured user
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-9");
        ReportingAdTask loader = new ReportingAdTask(app, new ReportingHook(), item, null, new PageState(), "position-9");
        assertEquals(config.getUserId(), loader.getUserId());
    }

    /** The Kuaishou app id that the SDK's set-up reads is the one the ad SDK's config was given. */
    @Test
    public void theConfigCarriesTheKuaishouAppId() {
        assertEquals(ConfigKeys.CONFIG_STR_08, AppManager.getConfig().getPlacementId());
    }
}
