package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shared ad pool: a loaded ad put in under a position can be looked at and stays, is handed out once (then it
 * is used and leaves the pool); an ad kept past its expiry minutes is dropped instead of handed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderPoolTest {

    private static ReportingAdTask loaded(String adId, int expireMinutes) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("unknown");
        item.setThirdEcpm(5.0);
        ReportingAdTask task = new ReportingAdTask(RuntimeEnvironment.getApplication(), new ReportingHook(), item, null,
                new PageState(), "position-pool");
        task.prepareLoad();
        task.onLoadSuccess();
        task.setExpireTime(expireMinutes);
        return task;
    }

    @Test
    public void pooledAdIsTakenOnceAndAnExpiredOneIsDropped() {
        AdLoaderManager pool = AdLoaderPool.getPrimaryFactory();
        ReportingAdTask fresh = loaded("a", 30);
        pool.saveLoader("pos-1", fresh);
        assertTrue(pool.hasLoader("pos-1"));
        assertSame(fresh, pool.obtainLoader("pos-1", false));
        assertFalse(fresh.isConsumed());
        assertSame(fresh, pool.peekLoader("pos-1"));
        assertTrue(fresh.isConsumed());
        assertNull(pool.peekLoader("pos-1"));

        ReportingAdTask old = loaded("b", 1);
        pool.saveLoader("pos-2", old);
        SystemClock.sleep(61_000L);
        assertNull(pool.peekLoader("pos-2"));
        assertFalse(pool.hasLoader("pos-2"));
    }
}
