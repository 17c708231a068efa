package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The session's login state: a verified state from the server is kept, and later asks are answered from it. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @Before
    public void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app, AppConfig2.createConfig().build());
        PrivacyPolicyManagerTest.resetSingletons(AppSession.class, ModeManager.class);
    }

    @Test
    public void verifiedLoginStateIsKeptAndAnswersLaterAsks() {
        AppSession session = AppSession.getInstance();

        // no connectivity service answers its (hidden) name: a forced refresh ends at once in the no-network state
        AtomicReference<RequestConfig> offline = new AtomicReference<>();
        session.requestSessionState(offline::set, true);
        assertEquals(-1, offline.get().maxRetries);

        // the server's login state, checked by the stats handler (UpdateStateTask), is applied
        RequestConfig fromServer = new RequestConfig();
        fromServer.maxRetries = 200;
        fromServer.name = "u-7";
        fromServer.defaultEnabled = false;
        fromServer.priority = 2;
        fromServer.timestamp = 1_700_000_000_000L;
        AtomicReference<RequestConfig> waiting = new AtomicReference<>();
        AppSession.updateState(session, fromServer, true);
        assertEquals("u-7", session.getToken());
        assertTrue(session.isActiveState()); // the check's verdict overrides the server's default

        // a later ask without refresh is answered from the kept state, without a request
        session.requestSessionState(waiting::set, false);
        assertEquals(200, waiting.get().maxRetries);
        assertEquals("u-7", waiting.get().name);
        assertEquals(2, waiting.get().priority);
    }
}
