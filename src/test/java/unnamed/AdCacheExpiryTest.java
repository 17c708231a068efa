package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Cached ads run out after the time the global config's impression limits set for the position type and source;
 * a position type or a bidding ad the limits do not cover is not kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCacheExpiryTest {

    private static ReportingAdTask loader(ReportingHook source, int positionType, String slot) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(slot);
        ReportingAdTask task = new ReportingAdTask(RuntimeEnvironment.getApplication(), source, item, null,
                new PageState(), "position-" + positionType);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionType(positionType);
        task.setPositionConfig(position);
        return task;
    }

    @Test
    public void cachedAdExpiresAfterTheConfiguredTime() {
        ReportingHook source = new ReportingHook();
        AdConfig4.PlatformLimitItem limit = new AdConfig4.PlatformLimitItem();
        limit.limitedPlatform = source.getSlotId();
        limit.limitedBidding = false;
        limit.limitedTime = 60;
        AdConfig4.ImpressionLimit group = new AdConfig4.ImpressionLimit();
        group.adPositionType = "7";
        group.platformLimits = new ArrayList<>();
        group.platformLimits.add(limit);
        AdConfig4 config = new AdConfig4();
        config.impressionLimits = new ArrayList<>();
        config.impressionLimits.add(group);
        AdCacheManager3.loadConfig(config);

        ReportingAdTask cached = loader(source, 7, "slot-1");
        assertTrue(AdCacheManager3.hasCache(cached));
        // not valid before its load time is recorded
        assertFalse(AdCacheManager3.isCacheValid(cached));
        AdCacheManager3.recordLoadTime(cached);
        assertTrue(AdCacheManager3.isCacheValid(cached));
        SystemClock.sleep(61_000L);
        assertFalse(AdCacheManager3.isCacheValid(cached));

        // another position type has no limit: not cached
        assertFalse(AdCacheManager3.hasCache(loader(source, 8, "slot-2")));
        // a bidding ad is cached only where the limit allows bidding ads
        ReportingAdTask bidding = loader(source, 7, "slot-3");
        bidding.setBiddingEcpm(12.0);
        assertFalse(AdCacheManager3.hasCache(bidding));
    }
}
