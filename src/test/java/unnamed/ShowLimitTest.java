package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The show limit of a high-price source: the chain marks its loader to count its shows under the source's count key
 * (AdLoaderFactory2), and a shown ad adds one to the count that the chain checks against the limit next time.
 */
@RunWith(RobolectricTestRunner.class)
// the counts are kept under a hidden (empty) key that other stores share: a sandbox of its own (the package named is
// only its key)
@Config(application = Application.class, instrumentedPackages = "unnamed.showlimit")
public class ShowLimitTest {

    @Test
    public void aShownAdCountsTowardsItsShowLimit() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app, AppConfig2.createConfig().setBuildType("a1b2c3d4").build());
        KsAdSDK.init(app, new SdkConfig.Builder().appId("ks-app").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageState page = new PageState();
        page.setContainer(new FrameLayout(activity));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9007");
        item.setAdType(7);
        item.setRecordShowCountKey("position-9-high");
        AdLoader loader = new SplashAdController(app, new KsInitializer(), item, new AdListenerAdapter(), page, "splash");
        loader.setRecordShowCount(true);
        int before = CounterManager.getInstance().getCount("position-9-high");

        loader.loadAd();
        ShadowLooper.idleMainLooper();
        loader.show(activity);
        ShadowLooper.idleMainLooper();

        assertEquals(before + 1, CounterManager.getInstance().getCount("position-9-high"));
    }
}
