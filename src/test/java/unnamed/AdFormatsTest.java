package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each ad format that the networks' factories name (Kuaishou, Baidu; CSJ and GDT splash, interstitial, feed) loads
 * through the SDK's stand-in, counts as loaded, shows in the page's activity (and container) and tells its listener
 * loaded, shown, closed.
 */
@RunWith(RobolectricTestRunner.class)
// The app keeps its stores under hidden (empty) keys, so a store that other tests wrote under the same key would
// reach the revenue trackers: these tests take a sandbox of their own (the package named is only its key).
@Config(application = Application.class, instrumentedPackages = "unnamed.formats")
public class AdFormatsTest {

    private Application app;
    private Activity activity;
    private PageState page;
    private Page heard;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdSourceConfigCache.loadConfigs(app);
        AppManager.init(app, AppConfig2.createConfig().setBuildType("a1b2c3d4").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        page = new PageState();
        page.setContainer(container);
    }

    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(String.valueOf(9000 + adType));
        item.setAdType(adType);
        return item;
    }

    /** Makes a network loader that reports to the given listener (the chain hands it the request's). */
    interface Maker {
        AdLoader make(AdListener2 listener);
    }

    /**
     * Loads, shows in the page's activity as the chain's head does ({@link AdLoader#show}); returns what the listener
     * heard, in order, each event once (`heard` keeps every one).
     */
    private List<String> loadAndShow(Maker maker) {
        Page events = heard = new Page();
        page.getContainer().removeAllViews();
        AdLoader loader = maker.make(events);
        loader.loadAd();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return new ArrayList<>(new LinkedHashSet<>(events));
    }

    /** A full-screen format (splash, interstitial, full-screen video): loaded, shown, and last closed. */
    private static void assertShownThenClosed(String format, List<String> events) {
        assertEquals(format + " " + events, "loaded", events.get(0));
        assertTrue(format + " " + events, events.contains("shown") || events.contains("exposure"));
        assertEquals(format + " " + events, "closed", events.get(events.size() - 1));
    }

    @Test
    public void kuaishouFormatsLoadShowAndClose() {
        // the Kuaishou app id comes with the server's source list, which can't be had here
        KsAdSDK.init(app, new SdkConfig.Builder().appId("ks-app").build());
        KsInitializer ks = new KsInitializer();

        assertEquals(List.of("loaded", "shown", "closed"),
                loadAndShow(l -> new SplashAdController(app, ks, item(7), l, page, "splash")));
        assertEquals(List.of("loaded", "shown", "closed"),
                loadAndShow(l -> new InterstitialAdAdapter2(app, ks, item(9), l, page, "interstitial")));
        List<String> fullScreen = loadAndShow(l -> new KsFullScreenAdProvider(app, ks, item(2), l, page, "full-screen"));
        assertEquals("loaded", fullScreen.get(0));
        assertEquals(List.of("video", "closed"), fullScreen.subList(fullScreen.size() - 2, fullScreen.size()));
        assertEquals(1, Collections.frequency(heard, "closed"));
        List<String> reward = loadAndShow(l -> new RewardVideoAdController(app, ks, item(11), l, page, "reward"));
        assertEquals("loaded", reward.get(0));
        assertEquals(List.of("video", "reward", "closed"), reward.subList(reward.size() - 3, reward.size()));
        assertEquals(1, Collections.frequency(heard, "closed"));
        // feed and draw ads go into the page's container
        assertEquals(List.of("loaded", "shown"), loadAndShow(l -> new KsFeedAdLoader(app, ks, item(4), l, page, "feed")));
        assertEquals(1, page.getContainer().getChildCount());
        assertEquals(List.of("loaded", "shown"), loadAndShow(l -> new KsDrawAdAdapter(app, ks, item(5), l, page, "draw")));
        assertEquals(1, page.getContainer().getChildCount());
    }

    @Test
    public void aSelfRenderAdIsPlacedInThePageContainerInItsPositionsStyle() {
        KsAdSDK.init(app, new SdkConfig.Builder().appId("ks-app").build());
        PositionConfigBean.PositionConfigItem item = item(3);
        item.setAdStyle(41);
        AdLoader[] loader = new AdLoader[1];
        // the stand-in SDK reports the exposure once the ad's view is on screen
        assertEquals(List.of("loaded", "shown"),
                loadAndShow(l -> loader[0] = new KsNativeLoader(app, new KsInitializer(), item, l, page, "native")));
        AdResult view = loader[0].adWrapper.getRender();
        assertTrue(view instanceof NativeAdStyle19View);
        assertSame(view.getRootView(), page.getContainer().getChildAt(0));
    }

    @Test
    public void aNativeAdShownBeforeItsPageIsOnScreenIsHeardShownOnceItIs() {
        AdSdkInitializer baidu = new AdSdkInitializer();
        baidu.loadAd(app, AppManager.getConfig(), (ok, why) -> { });
        ShadowLooper.idleMainLooper();
        FrameLayout screen = (FrameLayout) page.getContainer();
        page.setContainer(new FrameLayout(activity));
        Page events = new Page();
        AdLoader loader = new AdLoaderCreator().createLoader(app, baidu, item(3), events, page, "position-3");
        loader.loadAd();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);
        screen.addView(page.getContainer());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "shown"), events);
    }

    @Test
    public void baiduFormatsLoadShowAndClose() {
        AdSdkInitializer baidu = new AdSdkInitializer();
        baidu.loadAd(app, AppManager.getConfig(), (ok, why) -> { });
        ShadowLooper.idleMainLooper();
        AdLoaderCreator factory = new AdLoaderCreator();
        // splash (2, 15), interstitial (10), full-screen video (14)
        for (int adType : new int[]{2, 15, 10, 14}) {
            List<String> expected = adType == 14 ? List.of("loaded", "shown", "video", "closed")
                    : List.of("loaded", "shown", "closed");
            assertEquals("ad type " + adType, expected,
                    loadAndShow(l -> factory.createLoader(app, baidu, item(adType), l, page, "position-" + adType)));
        }
        // native feeds: shown in the page's container in their style
        for (int adType : new int[]{3, 4, 5, 8, 12, 13}) {
            assertEquals("ad type " + adType, List.of("loaded", "shown"),
                    loadAndShow(l -> factory.createLoader(app, baidu, item(adType), l, page, "position-" + adType)));
            assertEquals(1, page.getContainer().getChildCount());
        }
        // the express feed renders itself into the page's container
        assertEquals(List.of("loaded", "exposure"),
                loadAndShow(l -> factory.createLoader(app, baidu, item(9), l, page, "position-9")));
    }

    @Test
    public void csjAndGdtSplashInterstitialAndFeed() {
        // the networks' app ids come with the server's source list, which can't be had here
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("csj-app").build());
        TTAdSdk.start(null);
        GDTAdSdk.init(app, "gdt-app");
        AdSdkInitializer2 csj = new AdSdkInitializer2();
        GdtInitializer gdt = new GdtInitializer();
        AdLoaderFactory8 csjFactory = new AdLoaderFactory8();
        DefaultAdLoaderFactory gdtFactory = new DefaultAdLoaderFactory();
        // CSJ splash (7), full-screen videos (5, 25, 26), interstitial (15); GDT splash (8), interstitials (9, 11, 12)
        for (int adType : new int[]{7, 5, 25, 26, 15}) {
            assertShownThenClosed("csj " + adType, loadAndShow(l -> csjFactory.createLoader(app, csj, item(adType), l, page, "p")));
        }
        for (int adType : new int[]{8, 9, 11, 12}) {
            assertShownThenClosed("gdt " + adType, loadAndShow(l -> gdtFactory.createLoader(app, gdt, item(adType), l, page, "p")));
        }
        // self-render feeds show in the page's container, the feed-based splash (22) shows and closes; the draw feed
        // (8) takes its style's text colour from a hidden string, which doesn't parse here
        assertShownThenClosed("csj 22", loadAndShow(l -> csjFactory.createLoader(app, csj, item(22), l, page, "p")));
        for (int adType : new int[]{12, 4, 21, 6}) {
            assertEquals("csj " + adType, List.of("loaded", "shown"),
                    loadAndShow(l -> csjFactory.createLoader(app, csj, item(adType), l, page, "p")));
            assertEquals(1, page.getContainer().getChildCount());
        }
        for (int adType : new int[]{16, 17, 20}) {
            assertEquals("csj " + adType, List.of("loaded", "shown"),
                    loadAndShow(l -> csjFactory.createLoader(app, csj, item(adType), l, page, "p")));
        }
        // GDT's splash (22) shows and closes; its native feeds show in the SDK's own container, which the loader wraps
        // the style in
        assertShownThenClosed("gdt 22", loadAndShow(l -> gdtFactory.createLoader(app, gdt, item(22), l, page, "p")));
        for (int adType : new int[]{3, 7}) {
            assertEquals("gdt " + adType, List.of("loaded", "shown"),
                    loadAndShow(l -> gdtFactory.createLoader(app, gdt, item(adType), l, page, "p")));
            assertTrue(page.getContainer().getChildAt(0) instanceof NativeAdContainer);
        }
        assertEquals(List.of("loaded", "shown"), loadAndShow(l -> gdtFactory.createLoader(app, gdt, item(13), l, page, "p")));
    }

    /** The page's listener: what it heard, in order. */
    static final class Page extends ArrayList<String> implements AdListener {
        @Override public void onAdLoaded() { add("loaded"); }
        @Override public void onAdFailed(String errorInfo) { add("failed " + errorInfo); }
        @Override public void onAdClicked() { add("clicked"); }
        @Override public void onAdClosed() { add("closed"); }
        @Override public void onSkippedVideo() { add("skipped"); }
        @Override public void onAdShowed() { add("shown"); }
        @Override public void onAdExposure() { add("exposure"); }
        @Override public void onVideoFinish() { add("video"); }
        @Override public void onRewardFinish() { add("reward"); }
    }
}
