package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The login-state answer goes through ResponseHandler, the host's check (ProcessCallback) and on to AppSession. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    @Test
    public void checkedAnswerIsAppliedToTheSession() throws Exception {
        PrivacyPolicyManagerTest.resetSingletons(AppSession.class, ModeManager.class);
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry2.registerModule(AppConfig5.class.getCanonicalName(), AppParamsModule.class);
        ModuleRegistry2.initModules(app);
        // as ProviderLoader does at start: the per-source ids the server sent (none here), which the signer reads
        AdSourceConfigCache.loadConfigs(app);
        List<RequestConfig> checked = new ArrayList<>();
        AppManager.init(app, AppConfig2.createConfig().setLoader((config, result) -> {
            checked.add(config);
            result.onResult(true);
        }).build());
        AppSession session = AppSession.getInstance();

        new ResponseHandler(session).onResponse(new JSONObject("{\"name\":\"u-9\",\"defaultEnabled\":false,\"priority\":3}"));
        // the remote key config is fetched first (its hidden URL fails), then the check runs and its result is posted
        for (int i = 0; i < 100 && TextUtils.isEmpty(session.getToken()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, checked.size());
        assertEquals(200, checked.get(0).maxRetries);
        assertEquals(Boolean.TRUE, checked.get(0).enabledOverride);
        assertEquals("u-9", session.getToken());
        assertTrue(session.isActiveState()); // the check's verdict overrides the server's default
    }
}
