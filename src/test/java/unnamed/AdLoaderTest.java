/*
 * Exercises ReportingAdTask's load lifecycle on its own: each test builds a config item through
 * item(), wraps it in a loader bound to position-7 through loader(), and drives it by calling the
 * loader's callbacks directly (startLoad, prepareLoad, onLoadSuccess, onLoadFailed, markTimeout,
 * show, markUsed). An Events instance stands in for the chain node's listener, so the asserts
 * compare what the listener counted with the state the loader reports. Tests that expect a success
 * call prepareLoad first, which puts the loader in its loading state before onLoadSuccess arrives.
 * Expiry is checked against Robolectric's clock, which SystemClock.sleep moves on without real
 * waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The ad core's loader ({@link AdLoader}) as the chain drives it: a loader for a platform that no ad SDK serves
 * ({@link ReportingAdTask}) fails at once and reports why; loaders are ranked by their price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderTest {

    /** Records what the loader tells its listener (the chain node hands the loader its own listener). */
    private static final class Events implements AdListener2 {
        /**
         * Failure messages in the order they arrive, so a size of 1 shows the loader reported
         * exactly once.
         */
        final List<String> failures = new ArrayList<>();
        /**
         * Counts onAdLoaded calls; it stays 0 when a late or timed-out success is dropped.
         */
        int loaded;

        @Override public void onAdLoaded() { loaded++; }
        @Override public void onAdFailed(String errorInfo) { failures.add(errorInfo); }
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { }
        @Override public void onSkippedVideo() { }
    }

    /**
     * ecpm is a boxed Double so the no-config test can pass null; priority goes to setPriorityS.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, String platform, Double ecpm, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(platform);
        item.setThirdEcpm(ecpm);
        item.setPriorityS(priority);
        return item;
    }

    /**
     * Every loader gets a fresh ReportingHook and PageState and the fixed position id position-7,
     * which the first test reads back through getPositionId.
     */
    private static ReportingAdTask loader(PositionConfigBean.PositionConfigItem item, AdListener2 listener) {
        return new ReportingAdTask(RuntimeEnvironment.getApplication(), new ReportingHook(), item, listener,
                new PageState(), "position-7");
    }

    @Test
    public void unservedPlatformFailsOnceAndReportsWhy() {
        Events events = new Events();
        ReportingAdTask task = loader(item("slot-1", "unknown", 3.5, 2), events);

        // With platform unknown the source type is ERROR; startLoad below then ends in
        // STATE_FAILED with no looper idling in between.
        assertEquals(AdSourceType.ERROR, task.getAdSourceType());
        assertEquals("position-7", task.getPositionId());
        assertEquals("slot-1", task.getAdId());
        assertEquals(AdLoader.STATE_IDLE, task.getLoadState());

        task.startLoad();

        assertEquals(AdLoader.STATE_FAILED, task.getLoadState());
        assertEquals(0, events.loaded);
        assertEquals(1, events.failures.size());
        assertFalse(task.isLoaded());
        assertFalse(task.isValid());

        // a result that arrives after the loader finished is not reported again
        task.onLoadFailed(5, "late");
        // Both late paths, failure and success, are tried, so neither may report again after
        // STATE_FAILED.
        task.onLoadSuccess();
        assertEquals(1, events.failures.size());
        assertEquals(0, events.loaded);
    }

    @Test
    public void timedOutLoaderEndsAsFailedAndIgnoresALateAd() {
        Events events = new Events();
        ReportingAdTask task = loader(item("slot-4", "unknown", 2.0, 1), events);
        task.prepareLoad();

        // the chain stops waiting: the loader counts as not loaded, without telling the page
        task.markTimeout();
        assertTrue(task.isTimedOut());
        // isFinished and loadSucceeded are read as fields: after a timeout they are true and
        // false, the same end state as a failed load but with no onAdFailed.
        assertTrue(task.isFinished);
        assertFalse(task.loadSucceeded);
        assertEquals(AdLoader.STATE_FAILED, task.getLoadState());
        assertTrue(events.failures.isEmpty());

        // the ad the SDK hands over afterwards is not taken any more
        task.onLoadSuccess();
        assertEquals(0, events.loaded);
        assertFalse(task.isLoaded());
    }

    @Test
    public void loadedAdIsShownOnceAndThenUsed() {
        Events events = new Events();
        ReportingAdTask task = loader(item("slot-2", "unknown", 1.0, 1), events);
        task.prepareLoad();
        assertTrue(task.isLoading());

        task.onLoadSuccess();
        assertEquals(1, events.loaded);
        assertTrue(task.isAvailable());
        assertTrue(task.isValid());

        // show with a null activity still moves the state to STATE_SHOWN; markUsed then marks it
        // consumed and isValid turns false.
        task.show(null);
        assertEquals(AdLoader.STATE_SHOWN, task.getLoadState());
        assertTrue(task.isShown());
        task.markUsed();
        assertTrue(task.isConsumed());
        assertFalse(task.isValid());
    }

    @Test
    public void expiredCacheIsNoLongerValid() throws Exception {
        ReportingAdTask task = loader(item("slot-3", "unknown", 1.0, 1), new Events());
        task.prepareLoad();
        task.onLoadSuccess();
        // Expiry is given in minutes, so 1 is a 60 000 ms window and sleeping 61 000 ms passes it
        // by one second.
        task.setExpireTime(1);
        assertTrue(task.isValid());
        // a minute and more after the load the cached ad has run out (Robolectric's clock moves on sleep)
        SystemClock.sleep(61_000L);
        assertTrue(task.isExpired());
        assertFalse(task.isValid());
    }

    @Test
    public void loadersRankByPriceHighestFirst() {
        ReportingAdTask cheap = loader(item("a", "unknown", 0.8, 1), new Events());
        ReportingAdTask dear = loader(item("b", "unknown", 12.0, 1), new Events());
        ReportingAdTask middle = loader(item("c", "unknown", 4.0, 1), new Events());
        assertEquals(12.0, dear.getEcpm(), 0.0);

        // Collections.sort needs no comparator here, so AdLoaderPriceComparator is itself
        // Comparable; ecpm 12.0, 4.0, 0.8 rank the ids b, c, a.
        List<AdLoaderPriceComparator> ranked = new ArrayList<>(Arrays.asList(
                new AdLoaderPriceComparator(cheap), new AdLoaderPriceComparator(dear), new AdLoaderPriceComparator(middle)));
        Collections.sort(ranked);
        assertEquals("b", ranked.get(0).loader.getAdId());
        assertEquals("c", ranked.get(1).loader.getAdId());
        assertEquals("a", ranked.get(2).loader.getAdId());

        // a price the bidding server sends replaces the configured one
        cheap.setBiddingEcpm(20.0);
        // refreshEcpm follows setBiddingEcpm before getEcpm is read; afterwards cheap's 20.0
        // differs from dear's 12.0, so AdLoaderComparator gives a nonzero result.
        cheap.refreshEcpm();
        assertTrue(cheap.isBiddingMode());
        assertEquals(20.0, cheap.getEcpm(), 0.0);
        assertTrue(new AdLoaderComparator().compare(cheap, dear) != 0);
    }

    @Test
    public void loaderWithoutConfigHasNoIds() {
        // Null hook, ad id, ecpm and position id: getEcpm falls back to 0.0 and the loader is not
        // in bidding mode.
        ReportingAdTask task = new ReportingAdTask(RuntimeEnvironment.getApplication(), null,
                item(null, "unknown", null, 0), new Events(), new PageState(), null);
        assertNull(task.getAdId());
        assertEquals(0.0, task.getEcpm(), 0.0);
        assertFalse(task.isBiddingMode());
    }
}
