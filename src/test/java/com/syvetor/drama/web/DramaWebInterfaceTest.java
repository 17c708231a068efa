package com.syvetor.drama.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.KeyValueStore;
import unnamed.StringDecoder;
import unnamed.UserAccountManager;
import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaWebInterfaceTest {

    /**
     * The web page asks through the JS bridge whether the user is a member. The answer comes from the user's
     * config, which DataCenter asks for only once the user has an account: while the login can't reach the
     * server the query waits and the page gets no answer (no "not a member" either).
     */
    @Test
    public void memberQueryWaitsForAnAccount() throws Exception {
        AppManager.setApplication(RuntimeEnvironment.getApplication());
        UserAccountManager.resetInstance();
        KeyValueStore.getInstance().getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{})).clearAll();
        List<Object> answers = new ArrayList<>();
        new DramaWebInterface().isMemberUser(new JSONObject(), new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                answers.add(retValue);
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(Object value) {
            }
        });
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue(answers.isEmpty());
    }
}
