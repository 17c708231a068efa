package unnamed;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A waterfall chain of one position: once its loader has loaded, the chain hands out that loader to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterfallChainTest {

    @Test
    public void theLoadedLoaderIsTheOneHandedOut() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderConfig config = new ReaderConfig();
        config.setStore(new AdController(app, new ValueHolder("position-9")));
        config.setContext(app);
        config.setCounter(new ReaderConfig.RefCounter());
        WaterfallAdController chain = new WaterfallAdController(config);

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-1");
        item.setAdPlatform("unknown");
        ReportingAdTask task = new ReportingAdTask(app, new ReportingHook(), item, null, new PageState(), "position-9");
        chain.appendLoader(task);
        task.prepareLoad();
        task.onLoadSuccess();
        chain.onLoaded(task);

        assertSame(task, chain.pollLoader(true));
    }
}
