package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A waterfall chain of one position: once its loader has loaded, the chain hands out that loader to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterfallChainTest {

    private static WaterfallAdController chain() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderConfig config = new ReaderConfig();
        config.setStore(new AdController(app, new ValueHolder("position-9")));
        config.setContext(app);
        config.setCounter(new ReaderConfig.RefCounter());
        return new WaterfallAdController(config);
    }

    private static ReportingAdTask task(String adId, AdListener2 listener) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("unknown");
        return new ReportingAdTask(RuntimeEnvironment.getApplication(), new ReportingHook(), item, listener,
                new PageState(), "position-9");
    }

    @Test
    public void theLoadedLoaderIsTheOneHandedOut() {
        WaterfallAdController chain = chain();
        ReportingAdTask task = task("slot-1", null);
        chain.appendLoader(task);
        task.prepareLoad();
        task.onLoadSuccess();
        chain.onLoaded(task);

        assertSame(task, chain.pollLoader(true));
    }

    /** The loader's own result reaches the chain: no one hands the chain the loader by hand. */
    @Test
    public void aLoaderThatLoadsIsHeardByItsChain() {
        WaterfallAdController chain = chain();
        ReportingAdTask task = task("slot-1", new AdListenerAdapter());
        chain.appendLoader(task);
        task.prepareLoad();
        task.onLoadSuccess();

        assertSame(task, chain.pollLoader(true));
        assertTrue(chain.isFilled());
    }

    /** The first loaded loader is the chain's primary: a loader that timed out after a failed one does not take its place. */
    @Test
    public void aTimedOutLoaderDoesNotBecomeThePrimary() {
        WaterfallAdController chain = chain();
        ReportingAdTask failed = task("slot-1", null);
        ReportingAdTask late = task("slot-2", null);
        chain.addLoader(failed);
        chain.addLoader(late);
        failed.prepareLoad();
        failed.onLoadFailed("no fill");
        late.prepareLoad();
        late.markTimeout();

        chain.buildLoaderChain();

        assertSame(failed, chain.loaderState.primary);
    }

    /** The loader the chain has handed out stays ready to show: the chain does not turn away its own ad. */
    @Test
    public void theHandedOutLoaderIsReadyToShow() {
        WaterfallAdController chain = chain();
        ReportingAdTask task = task("slot-1", new AdListenerAdapter());
        chain.appendLoader(task);
        task.prepareLoad();
        task.onLoadSuccess();

        assertTrue(chain.isBusy());
    }

    /**
     * The ad the chain loads through the network's SDK is the request's current ad, ready to show; a later node of the
     * request takes it, though it was handed over (marked used).
     */
    @Test
    public void theLoadedAdIsTheRequestsReadyAd() {
        Application app = RuntimeEnvironment.getApplication();
        KsAdSDK.init(app, new SdkConfig.Builder().appId("ks-app").build());
        AdController request = new AdController(app, new ValueHolder("position-9"));
        ReaderConfig config = new ReaderConfig();
        config.setStore(request);
        config.setContext(app);
        config.setCounter(new ReaderConfig.RefCounter());
        WaterfallAdController chain = new WaterfallAdController(config);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9007");
        item.setAdType(7);
        SplashAdController ad = new SplashAdController(app, new KsInitializer(), item, new AdListenerAdapter(),
                new PageState(), "position-9");
        chain.appendLoader(ad);
        ad.loadAd();
        ShadowLooper.idleMainLooper();

        assertSame(ad, request.getCurrentLoader());
        assertTrue(new AdController.ReportBridge(request).isReady());

        WaterfallAdController later = new WaterfallAdController(config);
        later.scheduleDelayedLoad();
        ShadowLooper.idleMainLooper();

        assertTrue(later.isFilled());
        assertTrue(request.getLoaderInfo2().getEnabled());
    }
}
