package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An event a module tracks through the stat service reaches the Sensors Analytics SDK with its properties.
 */
@RunWith(RobolectricTestRunner.class)
// The SDK keeps its instances and queued events in statics: the test starts it itself, in a sandbox of its own.
@Config(application = Application.class, instrumentedPackages = "unnamed.sensors")
public class SensorsAnalyticsTest {

    @Test
    public void statServiceTracksTheEventIntoTheSensorsSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions(""));
        List<String> tracked = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((eventName, properties) -> {
            tracked.add(eventName + ":" + properties.optInt("episode"));
            done.countDown();
            return true;
        });

        ComponentManager.getInstance().getStatService().trackEvent("drama_play", new JSONObject().put("episode", 3));

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("drama_play:3"), tracked);
    }
}
