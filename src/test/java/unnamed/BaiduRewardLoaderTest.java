/*
 * Drives one reward ad position end to end under Robolectric: the source initializer is started,
 * the factory builds a loader for an item of ad type 11, and the loader's load and show calls are
 * judged by the order of callbacks a recording listener collects. After each step that may post
 * work, the main looper is idled so anything queued on the main thread runs before the asserts.
 * RecordingListener turns every callback into a short string, so a whole sequence compares with
 * one assertEquals. CsjGdtRewardLoaderTest reuses the same listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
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
import java.util.List;

/**
 * A Baidu reward position: the Baidu factory makes the reward loader for ad type 11; it loads through the SDK's
 * stand-in once the Baidu source has started, and showing it tells the listener shown, video finished, then closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduRewardLoaderTest {

    @Test
    public void rewardLoadsAndShowsRewardThenClose() {
        Application app = RuntimeEnvironment.getApplication();
        // as ProviderLoader does before it starts an adapter: the per-source ids the server sent (none here)
        AdSourceConfigCache.loadConfigs(app);
        AppConfig2 config = AppConfig2.createConfig().setBuildType("a1b2c3d4").build();
        // AppManager gets the same config object the initializer receives next, and it is set up
        // before the initializer starts.
        AppManager.init(app, config);
        AdSdkInitializer baidu = new AdSdkInitializer();
        // The start result is ignored here. Unlike the CSJ test, success is not asserted, and the
        // later load is what shows the source came up.
        baidu.loadAd(app, config, (ok, why) -> { });
        ShadowLooper.idleMainLooper();

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9001");
        item.setAdType(11);
        List<String> events = new ArrayList<>();
        // The factory chooses the loader class from the item's ad type. Type 11 must yield
        // RewardVideoLoader, which the instanceof check pins down.
        AdLoader loader = new AdLoaderCreator().createLoader(app, baidu, item, new RecordingListener(events), new PageState(), "reward-1");
        assertTrue(loader instanceof RewardVideoLoader);

        loader.loadAd();
        ShadowLooper.idleMainLooper();
        // Only the first event is checked at this point. An extra event after "loaded" would pass
        // here, but the full-list check after showing would catch it.
        assertEquals("loaded", events.get(0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.showAd(activity);
        ShadowLooper.idleMainLooper();
        // Unlike the order in CsjGdtRewardLoaderTest, no "reward" event is expected between
        // "video" and "closed".
        assertEquals(List.of("loaded", "shown", "video", "closed"), events);
    }

    /**
     * Package-private and static so the other reward test can build it around its own list without
     * an outer instance.
     */
    static final class RecordingListener implements AdListener2 {
        private final List<String> events;

        RecordingListener(List<String> events) {
            this.events = events;
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        /**
         * The error text is kept in the event, so a failed load shows its reason in the assertion
         * message.
         */
        @Override public void onAdFailed(String errorInfo) { events.add("failed " + errorInfo); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onAdShowed() { events.add("shown"); }
        @Override public void onVideoFinish() { events.add("video"); }
        @Override public void onRewardFinish() { events.add("reward"); }
    }
}
