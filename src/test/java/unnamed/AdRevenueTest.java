package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An ad shown through a request (AdController) is priced by the revenue tracker through AdManager3;
 * the bid handlers report a loader's ecpm only for their own bidding types.
 */
@RunWith(RobolectricTestRunner.class)
// The app keeps its stores under hidden (empty) keys, so a store that other tests wrote under the same key would
// reach the revenue trackers: these tests take a sandbox of their own (the package named is only its key).
@Config(application = Application.class, instrumentedPackages = "unnamed.revenue")
public class AdRevenueTest {

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.setApplication(app);
        ModuleRegistry2.registerModule(AppConfig5.class.getCanonicalName(), AppParamsModule.class);
        ModuleRegistry2.initModules(app);
    }

    private static ReportingAdTask loaded(double ecpm, int biddingType, AdListener2 listener) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("slot-1");
        item.setAdPlatform("unknown");
        item.setThirdEcpm(ecpm);
        item.setBidStrategyType(biddingType);
        ReportingAdTask task = new ReportingAdTask(RuntimeEnvironment.getApplication(), new ReportingHook(), item,
                listener, new PageState(), "position-7");
        task.prepareLoad();
        task.onLoadSuccess();
        return task;
    }

    @Test
    public void aShownAdAddsItsEcpmToTheArpu() throws InterruptedException {
        AdController controller = new AdController(RuntimeEnvironment.getApplication(), new ValueHolder("position-7"));
        ReportingAdTask task = loaded(12.34, 0, controller.getAdCallback());
        controller.setCurrentLoader(task);

        task.listener.onAdShowed();

        BigDecimal expected = new BigDecimal("1.234");
        long deadline = System.currentTimeMillis() + 5_000;
        while (expected.compareTo(AdRevenueTracker.getInstance().getTotalRevenue()) != 0
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(expected, AdRevenueTracker.getInstance().getTotalRevenue());
    }

    @Test
    public void bidHandlersReportOnlyTheirBiddingTypes() {
        List<String> reported = new ArrayList<>();
        BidAdHandler serverBid = new BidAdHandler();
        BidPriceHandler clientBid = new BidPriceHandler();

        serverBid.requestLoad(loaded(8.5, 5, null), reported::add);
        serverBid.requestLoad(loaded(7.0, 4, null), reported::add);
        clientBid.requestLoad(loaded(6.0, 6, null), reported::add);
        clientBid.requestLoad(loaded(3.0, 4, null), reported::add);
        clientBid.requestLoad(loaded(2.0, 5, null), reported::add);

        assertEquals(List.of("8.5", "6.0", "3.0"), reported);
    }
}
