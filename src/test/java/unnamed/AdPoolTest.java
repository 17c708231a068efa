package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The high-ecpm pool (the primary pool, keyed by position type): a request takes the preloaded ad from the pool
 * instead of loading a new one, once (expiry: AdLoaderPoolTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPoolTest {

    private static ReportingAdTask preloaded(String slot, double ecpm, int expireMinutes) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(slot);
        item.setAdPlatform("unknown");
        item.setThirdEcpm(ecpm);
        ReportingAdTask task = new ReportingAdTask(RuntimeEnvironment.getApplication(), new ReportingHook(), item, null,
                new PageState(), "position-7");
        task.setExpireTime(expireMinutes);
        task.prepareLoad();
        task.onLoadSuccess();
        return task;
    }

    @Test
    public void aPreloadedAdIsTakenOnceInsteadOfANewLoad() {
        AdLoaderManager pool = AdLoaderPool.getPrimaryFactory();
        ReportingAdTask ad = preloaded("slot-1", 8.0, 30);
        pool.putLoader("7", ad);
        assertTrue(pool.hasLoader("7"));

        // the request for position type 7 takes the preloaded ad
        assertSame(ad, pool.obtainLoaderOrDefault("7", null, false, true));
        // once it is shown it is used: the next request loads anew
        ad.show(null);
        ad.markUsed();
        assertNull(pool.obtainLoaderOrDefault("7", null, false, true));
        assertTrue(!pool.hasLoader("7"));
    }
}
