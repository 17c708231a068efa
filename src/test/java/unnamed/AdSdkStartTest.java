package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.log.LogConfigE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The ad SDK set-up at start: {@link AdSdkManager} builds the ad SDK's config ({@link AppConfig2}) once from the
 * start parameters and {@link AppManager} takes it; the loaders read the user from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkStartTest {

    @Test
    public void configIsBuiltOnceAndTakenAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        // the packaged app carries application meta-data (channel keys); the test manifest has none
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = new Bundle();
        AdLoadParams params = new AdLoadParams();
        params.enabled = true;
        params.activityClass = Activity.class;
        params.useHttps = true;

        AppConfig2 config = AdSdkManager.getInstance().getAdConfig(params);
        assertSame(config, AdSdkManager.getInstance().getAdConfig(new AdLoadParams()));
        assertSame(Activity.class, config.getLaunchActivity());
        // no log flags given: the ad-load and ad-source logs
        assertArrayEquals(new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE}, config.getLogConfigs());

        AppManager.init(app, config);
        assertTrue(AppManager.isInitialized());
        assertSame(config, AppManager.getConfig());
        assertSame(app, AppManager.getApplication());

        // a loader made after the start reports the configured user
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-9");
        ReportingAdTask loader = new ReportingAdTask(app, new ReportingHook(), item, null, new PageState(), "position-9");
        assertEquals(config.getUserId(), loader.getUserId());
    }
}
