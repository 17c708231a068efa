package unnamed;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A request (AdController) that the chain hands two loaded loaders
 * keeps both and picks the one with the higher ecpm; a chain node asking for a loader of a group gets that one too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdChainTest {

    private static ReportingAdTask loaded(String adId, double ecpm, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("unknown");
        item.setThirdEcpm(ecpm);
        item.setPriorityS(priority);
        ReportingAdTask task = new ReportingAdTask(RuntimeEnvironment.getApplication(), new ReportingHook(), item, null,
                new PageState(), "position-9");
        task.prepareLoad();
        task.onLoadSuccess();
        return task;
    }

    @Test
    public void twoLoadedLoadersTheHigherEcpmWins() {
        ValueHolder request = new ValueHolder("position-9");
        AdController controller = new AdController(RuntimeEnvironment.getApplication(), request);
        ReportingAdTask cheap = loaded("a", 3.0, 2);
        ReportingAdTask dear = loaded("b", 9.0, 1);

        controller.storeLoader("group", cheap);
        controller.storeLoader("group", dear);

        assertTrue(controller.ownsLoader(cheap));
        assertSame(dear, controller.pickBestLoader(false, true));
        assertSame(dear, controller.createLoader("group", "node", 0));
        // a node that only takes loaders of priority 2 and up gets the cheaper one
        assertSame(cheap, controller.createLoader("group", "node", 2));

        // once the dear ad is destroyed it is no longer handed out
        dear.destroy();
        assertSame(cheap, controller.pickBestLoader(false, true));
        assertNull(controller.createLoader("other", null, 0));
        assertTrue(controller.isReady("group"));
    }

    /** A high-ecpm pool config that names no target ecpm (the bean's no-limit default) sets no floor: its ads can show. */
    @Test
    public void aPoolConfigWithNoTargetEcpmSetsNoPriceFloor() {
        AdController controller = new AdController(RuntimeEnvironment.getApplication(), new ValueHolder("position-9"));
        controller.setConfig(new PositionConfigBean.HighEcpmPositionConfigItem(), 0L, 0L);
        ShadowLooper.idleMainLooper();

        assertNull(controller.getBidLimitEcpm());
        assertFalse(controller.isBelowBidFloor(null, loaded("a", 3.0, 1)));
    }

    /** A loader that fails is heard by its chain, which tells the page that nothing loaded. */
    @Test
    public void aLoaderThatFailsIsHeardByItsChain() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderConfig config = new ReaderConfig();
        config.setStore(new AdController(app, new ValueHolder("position-9")));
        config.setContext(app);
        config.setCounter(new ReaderConfig.RefCounter());
        AdFormatsTest.Page page = new AdFormatsTest.Page();
        config.setCallback(page);
        SplashAdAdapter2 chain = new SplashAdAdapter2(config);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-1");
        item.setAdPlatform("unknown");
        ReportingAdTask task = new ReportingAdTask(app, new ReportingHook(), item, new AdListenerAdapter(),
                new PageState(), "position-9");
        chain.appendLoader(task);

        task.prepareLoad();
        task.onLoadFailed("no fill");
        ShadowLooper.idleMainLooper();

        assertEquals(1, page.size());
        assertTrue(page.get(0).startsWith("failed"));
    }

    /** A loader handed on to a new splash chain, built from a copy of the config, reports to that chain with the config's flags. */
    @Test
    public void aLoaderHandedToANewSplashChainReportsToIt() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderConfig config = new ReaderConfig();
        config.setStore(new AdController(app, new ValueHolder("position-9")));
        config.setContext(app);
        config.setCounter(new ReaderConfig.RefCounter());
        config.setFlags(2);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-1");
        item.setAdPlatform("unknown");
        ReportingAdTask task = new ReportingAdTask(app, new ReportingHook(), item, new AdListenerAdapter(),
                new PageState(), "position-9");

        SplashAdAdapter2.createAdapter(config, task);
        SplashAdAdapter2 second = SplashAdAdapter2.createAdapter(config.copy(), task);
        assertSame(second, task.getChain());
        assertEquals(2, second.sortWeight);
    }

    /** A loaded ad the request has taken (the selector and the chain's dispatch mark it used) is still ready to show. */
    @Test
    public void aTakenLoadedAdIsStillReadyOnTheFallbackChain() {
        ReportingAdTask task = taskOnFallbackChain();
        FallbackAdLoader chain = (FallbackAdLoader) task.getChain();
        task.prepareLoad();
        task.onLoadSuccess();
        ShadowLooper.idleMainLooper();
        task.markUsed();

        assertTrue(chain.isBusy());
    }

    /** A loaded ad whose cache time has run out, with nothing to take its place, is not ready on the fallback chain. */
    @Test
    public void anExpiredLoadedAdIsNotReadyOnTheFallbackChain() {
        ReportingAdTask task = taskOnFallbackChain();
        FallbackAdLoader chain = (FallbackAdLoader) task.getChain();
        task.setExpireTime(1);
        task.prepareLoad();
        task.onLoadSuccess();
        ShadowLooper.idleMainLooper();
        SystemClock.sleep(61_000L);

        assertFalse(chain.isBusy());
    }

    private static ReportingAdTask taskOnFallbackChain() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderConfig config = new ReaderConfig();
        config.setStore(new AdController(app, new ValueHolder("position-9")));
        config.setContext(app);
        config.setCounter(new ReaderConfig.RefCounter());
        FallbackAdLoader chain = new FallbackAdLoader(config);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-1");
        item.setAdPlatform("unknown");
        ReportingAdTask task = new ReportingAdTask(app, new ReportingHook(), item, new AdListenerAdapter(),
                new PageState(), "position-9");
        chain.appendLoader(task);
        return task;
    }
}
