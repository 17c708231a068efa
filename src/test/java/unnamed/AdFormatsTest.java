package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each Kuaishou and Baidu ad format that the networks' factories name loads through the SDK's stand-in,
 * shows in the page's activity (and container) and tells the page's listener loaded, shown, closed.
 */
@RunWith(RobolectricTestRunner.class)
// The app keeps its stores under hidden (empty) keys, so a store that other tests wrote under the same key would
// reach the revenue trackers: these tests take a sandbox of their own (the package named is only its key).
@Config(application = Application.class, instrumentedPackages = "unnamed.revenue")
public class AdFormatsTest {

    private Application app;
    private Activity activity;
    private PageState page;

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

    /** Makes a network loader that reports to the request's listener, as the chain's nodes do. */
    interface Maker {
        AdLoader make(AdListener2 chainListener);
    }

    /** Loads through the request (AdController) the page made, shows in the page's activity, returns what the page heard. */
    private List<String> loadAndShow(Maker maker) {
        Page events = new Page();
        page.getContainer().removeAllViews();
        AdController request = new AdController(app, new ValueHolder("position-1"), page, events);
        AdLoader loader = maker.make(request.getAdCallback());
        loader.loadAd();
        ShadowLooper.idleMainLooper();
        loader.showAd(activity);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return events;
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
        List<String> reward = loadAndShow(l -> new RewardVideoAdController(app, ks, item(11), l, page, "reward"));
        assertEquals("loaded", reward.get(0));
        assertEquals(List.of("video", "reward", "closed"), reward.subList(reward.size() - 3, reward.size()));
        // feed and draw ads go into the page's container
        assertEquals(List.of("loaded", "shown"), loadAndShow(l -> new KsFeedAdLoader(app, ks, item(4), l, page, "feed")));
        assertEquals(1, page.getContainer().getChildCount());
        assertEquals(List.of("loaded", "shown"), loadAndShow(l -> new KsDrawAdAdapter(app, ks, item(5), l, page, "draw")));
        assertEquals(1, page.getContainer().getChildCount());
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
        // native and express feeds: loaded, handed to the page to render; showing does not fail them
        for (int adType : new int[]{3, 4, 5, 8, 9, 12, 13}) {
            assertEquals("ad type " + adType, List.of("loaded"),
                    loadAndShow(l -> factory.createLoader(app, baidu, item(adType), l, page, "position-" + adType)));
        }
    }

    /** The page's listener: what it heard, in order. */
    static final class Page extends ArrayList<String> implements AdListener {
        @Override public void onAdLoaded() { add("loaded"); }
        @Override public void onAdFailed(String errorInfo) { add("failed " + errorInfo); }
        @Override public void onAdClicked() { add("clicked"); }
        @Override public void onAdClosed() { add("closed"); }
        @Override public void onSkippedVideo() { add("skipped"); }
        @Override public void onAdShowed() { add("shown"); }
        @Override public void onVideoFinish() { add("video"); }
        @Override public void onRewardFinish() { add("reward"); }
    }
}
