/*
 * Runs the load-and-show check for two more ad networks, plus one start that must fail. Each
 * network test builds a config for that network and passes it to the network's initializer. It
 * idles the main looper and confirms the start, then asks that network's factory for a loader of a
 * reward item. The loader goes to showThrough, which loads, shows and compares the full event
 * list. rewardItem and showThrough are shared by both network tests, and events are collected by
 * the listener from BaiduRewardLoaderTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CSJ and GDT reward positions: each network's source starts its SDK (through the stand-in) with the app id the
 * ad config carries, its factory makes the reward loader, and the ad loads, shows, rewards and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjGdtRewardLoaderTest {

    @Test
    public void csjRewardLoadsShowsRewardsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        AdSourceConfigCache.loadConfigs(app);
        // The config key is set here; the third test builds the config without it and expects the
        // start to report false.
        AppConfig2 config = AppConfig2.createConfig().setConfigKey("5001001").build();
        AppManager.init(app, config);
        AdSdkInitializer2 csj = new AdSdkInitializer2();
        // A one-element array lets the lambda write the result, since Java lambdas can only
        // capture effectively final locals.
        boolean[] started = {false};
        csj.loadAd(app, config, (ok, why) -> started[0] = ok);
        ShadowLooper.idleMainLooper();
        assertTrue(started[0]);

        List<String> events = new ArrayList<>();
        // In this factory, ad type 2 selects the reward loader. Another number would give a
        // different class and fail the instanceof check.
        AdLoader loader = new AdLoaderFactory8().createLoader(app, csj, rewardItem(2), new BaiduRewardLoaderTest.RecordingListener(events), new PageState(), "reward-csj");
        assertTrue(loader instanceof RewardVideoAdWrapper);
        showThrough(loader, events);
    }

    @Test
    public void gdtRewardLoadsShowsRewardsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        AdSourceConfigCache.loadConfigs(app);
        // the app id under the network's key of the config's id map (the keys are hidden strings)
        AppConfig2 config = AppConfig2.createConfig()
                .setHeaders(Collections.singletonMap("", Collections.singletonList("1101152570"))).build();
        AppManager.init(app, config);
        GdtInitializer gdt = new GdtInitializer();
        gdt.loadAd(app, config, (ok, why) -> { });
        ShadowLooper.idleMainLooper();
        // Here the start is confirmed through isLoaded instead of the callback, whose arguments
        // are ignored.
        assertTrue(gdt.isLoaded());

        List<String> events = new ArrayList<>();
        // This factory takes ad type 6 for a reward item and must return RewardVideoAdapter.
        AdLoader loader = new DefaultAdLoaderFactory().createLoader(app, gdt, rewardItem(6), new BaiduRewardLoaderTest.RecordingListener(events), new PageState(), "reward-gdt");
        assertTrue(loader instanceof RewardVideoAdapter);
        showThrough(loader, events);
    }

    @Test
    public void csjWithoutAnAppIdReportsNotStarted() {
        Application app = RuntimeEnvironment.getApplication();
        AdSourceConfigCache.loadConfigs(app);
        // No key and no AppManager.init, so the initializer has no app id to start with.
        AppConfig2 config = AppConfig2.createConfig().build();
        AdSdkInitializer2 csj = new AdSdkInitializer2();
        // called[1] starts true, so assertFalse passes only if the callback really wrote false.
        // called[0] proves the callback ran at all.
        boolean[] called = {false, true};
        csj.loadAd(app, config, (ok, why) -> {
            called[0] = true;
            called[1] = ok;
        });
        ShadowLooper.idleMainLooper();
        assertTrue(called[0]);
        assertFalse(called[1]);
    }

    private static PositionConfigBean.PositionConfigItem rewardItem(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9002");
        item.setAdType(adType);
        return item;
    }

    /**
     * Before showing, the list must hold exactly "loaded". After showing, "video" appears twice,
     * once before and once after "reward", so each network's loader must call onVideoFinish on
     * both sides of onRewardFinish.
     */
    private static void showThrough(AdLoader loader, List<String> events) {
        loader.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);

        // setup() takes the activity through create, start and resume so it can host the shown ad.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.showAd(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "shown", "video", "reward", "video", "closed"), events);
    }
}
