package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SessionInfraTest {

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.setApplication(app);
        ModuleRegistry2.registerModule(AppConfig5.class.getCanonicalName(), AppParamsModule.class);
        ModuleRegistry2.initModules(app);
    }

    /** The session config comes out of the server's answer; an answer without one gives an empty config. */
    @Test
    public void sessionConfigIsReadFromTheAnswer() throws Exception {
        JSONObject answer = new JSONObject()
                .put("name", "u-42")
                .put("defaultEnabled", false)
                .put("priority", 3)
                .put("allowedEventCodes", new JSONArray().put("7"))
                .put("account", new JSONObject().put("status", 1700000000000L));
        SessionConfig config = JsonParser.parseSessionConfig(answer);
        assertEquals("u-42", config.name);
        assertFalse(config.isEnabled());
        assertEquals(3, config.priority);
        assertEquals("7", config.allowedEventCodes.get(0));
        assertEquals(1700000000000L, config.account.status);

        SessionConfig empty = JsonParser.parseSessionConfig(null);
        assertNotNull(empty);
        assertTrue(empty.isEnabled());
    }

    /** The request cipher gives back what it encrypted, and refuses bytes that are not its own. */
    @Test
    public void cipherRoundTripsAndRefusesForeignBytes() {
        byte[] plain = "device-meta".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = CipherUtil.encrypt(plain, 3);
        assertEquals(3, sealed[0]);
        assertArrayEquals(plain, CipherUtil.decrypt(sealed));
        assertEquals(0, CipherUtil.decrypt(new byte[]{3, 1, 2, 3}).length);
    }

    /** The Alipay SDK's auth answer is read into its status, result code and the user's ids. */
    @Test
    public void alipayAuthAnswerIsRead() {
        java.util.Map<String, String> raw = new java.util.HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&result_code=\"200\"&alipay_open_id=\"open-1\"&user_id=\"2088\"");
        AlipayResult result = new AlipayResult(raw, true);
        assertEquals("9000", result.getHost());
        assertEquals("200", result.getUhdUrl());
        assertEquals("open-1", result.getHdUrl());
        assertEquals("2088", result.getSdUrl());
        assertNull(new AlipayResult(java.util.Collections.emptyMap(), true).getHost());
        // the readers of hidden keys take an answer without its result part as this one does
        assertNull(new SessionParams(java.util.Collections.emptyMap(), true).getClientId());
        assertNull(new UrlInfo(java.util.Collections.emptyMap(), true).getHost());
    }

    /** The session's login-state request goes out through the signed JSON request; the host is hidden, so it fails. */
    @Test
    public void loginStateRequestToTheHiddenHostEndsInTheErrorCallback() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        // the signature's secret comes from the ad config and its ad-source ids, as loaded at the app's start
        // (ProviderLoader); set them here so the test doesn't depend on what an earlier test left in AppManager
        AppManager.init(RuntimeEnvironment.getApplication(), AppConfig2.createConfig().build());
        AdSourceConfigCache.loadConfigs(RuntimeEnvironment.getApplication());
        new UserStateRequest(RuntimeEnvironment.getApplication()).postRequest(answer::set, failure::set);
        long deadline = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && failure.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(failure.get());
        assertNull(answer.get());

        // the user's refresh, asked with no success callback, still hears its failure
        AtomicReference<VolleyError> refreshFailure = new AtomicReference<>();
        new UserManager(RuntimeEnvironment.getApplication()).refreshUserInfo(null, refreshFailure::set);
        deadline = System.currentTimeMillis() + 10_000;
        while (refreshFailure.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(refreshFailure.get());
    }

}
