/*
 * Unit-tests small pieces of component state. DramaReadyState queues waiters until markReady and
 * then answers them, and later ones, with the stored result. SplashServiceProxy forwards calls
 * only while a screen is attached. FeatureSwitches stores each named switch separately, and each
 * starts off. A TreeSet of ValidCache is iterated highest value first. RecordingSplash records
 * each forwarded call as a string so that order and arguments can be compared.
 */
package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.common.FeatureSwitches;
import com.syvetor.basis.componentprovider.main.DramaReadyState;
import com.syvetor.basis.componentprovider.splash.ISplashService;
import com.syvetor.basis.componentprovider.splash.SplashServiceProxy;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ServiceStateTest {

    @Test
    public void dramaReadyStateCallsBackWaitersOnceTheSdkHasStarted() {
        DramaReadyState state = new DramaReadyState();
        List<Boolean> results = new ArrayList<>();
        state.whenReady(results::add);
        assertFalse(state.isReady());
        assertTrue(results.isEmpty());

        // markReady(false) both sets ready and passes false to the one waiter queued earlier,
        // which gives [false].
        state.markReady(false);
        assertTrue(state.isReady());
        assertEquals(List.of(false), results);

        // A waiter added after ready is answered at once with the stored false, which gives
        // [false, false].
        state.whenReady(results::add);
        assertEquals(List.of(false, false), results);
    }

    @Test
    public void splashProxyForwardsOnlyToTheAttachedScreen() {
        SplashServiceProxy proxy = new SplashServiceProxy();
        RecordingSplash screen = new RecordingSplash();
        // Calls made before attach and after detach are dropped, so neither timeout appears in the
        // recorded list.
        proxy.onAdTimeout();
        proxy.attach(screen);
        proxy.onAdResult(true, false);
        proxy.dismissScreen();
        proxy.detach(screen);
        proxy.onAdTimeout();
        assertEquals(List.of("result:true,false", "dismiss"), screen.calls);
    }

    @Test
    public void featureSwitchesAreOffUntilTurnedOn() {
        assertFalse(FeatureSwitches.get(RuntimeEnvironment.getApplication(), "ab_test").isEnabled());
        FeatureSwitches.set(RuntimeEnvironment.getApplication(), "ab_test", true);
        assertTrue(FeatureSwitches.get(RuntimeEnvironment.getApplication(), "ab_test").getEnabled());
        // Turning one key on does not affect another key, which stays off.
        assertFalse(FeatureSwitches.get(RuntimeEnvironment.getApplication(), "player_config").isEnabled());
    }

    @Test
    public void validCachesOrderByEcpmHighestFirst() {
        // TreeSet orders by ValidCache's compareTo, so iteration order is the comparison order.
        TreeSet<ValidCache> caches = new TreeSet<>();
        caches.add(new ValidCache("a", 10, 0.1, 1));
        caches.add(new ValidCache("b", 30, 0.3, 3));
        caches.add(new ValidCache("c", 20, 0.2, 2));
        // d has the same values as b but is still kept, so the comparison does not report them as
        // equal; b comes first, giving b, d, c, a.
        caches.add(new ValidCache("d", 30, 0.3, 3));
        List<String> ids = new ArrayList<>();
        for (ValidCache cache : caches) {
            ids.add(cache.getCacheId());
        }
        assertEquals(List.of("b", "d", "c", "a"), ids);
    }

    private static class RecordingSplash implements ISplashService {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdResult(boolean adPrepared, boolean launchImmediately) {
            calls.add("result:" + adPrepared + "," + launchImmediately);
        }

        @Override
        public void onAdTimeout() {
            calls.add("timeout");
        }

        @Override
        public void dismissScreen() {
            calls.add("dismiss");
        }
    }
}
