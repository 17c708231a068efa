/*
 * Checks how ComponentManager hands out services. Every accessor for the singleton must return the
 * same object, and several accessor names must return one shared service. Work given to the main
 * service is queued on the main looper, not run inline. A registered implementation replaces the
 * default, and asking for a type with no implementation throws IllegalStateException naming that
 * type.
 */
package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.push.IPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {

    /**
     * An interface that nothing registers, used to reach the failure path of get.
     */
    private interface Unregistered {
    }

    @Test
    public void everyNameOfAServiceHandsBackTheSameService() {
        ComponentManager manager = ComponentManager.getInstance();
        assertSame(manager, ComponentManager.ComponentManagerHolder.getInstance());
        assertSame(manager, ComponentManager.holder.get());
        assertSame(manager, ComponentManager.HOLDER.getManager());
        // The main service, thread helper, task runner and executor provider are one object, as
        // are the ad-result and screen providers and the device-id and param providers.
        assertSame(manager.getMainService(), manager.getThreadHelper());
        assertSame(manager.getMainService(), manager.getTaskRunner());
        assertSame(manager.getMainService(), manager.getExecutorProvider());
        assertSame(manager.getAdResultProvider(), manager.getScreenProvider());
        assertSame(manager.getDeviceIdProvider(), manager.getParamProvider());
    }

    @Test
    public void mainServiceRunsWorkOnTheMainThread() {
        List<Thread> ran = new ArrayList<>();
        ComponentManager.getInstance().getMainService().runOnMain(() -> ran.add(Thread.currentThread()));
        ComponentManager.getInstance().getTaskRunner().post(() -> ran.add(Thread.currentThread()));
        // The test runs on the main thread, yet neither task has run yet, so both calls post to
        // the looper instead of running inline.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ran.size());
        // Only the first task's thread is checked; the second is only counted.
        assertSame(Looper.getMainLooper().getThread(), ran.get(0));
    }

    @Test
    public void registeredServiceReplacesTheDefault() {
        IPushService push = new IPushService() {
        };
        ComponentManager.getInstance().register(IPushService.class, push);
        assertSame(push, ComponentManager.getInstance().getPushService());
    }

    @Test
    public void serviceWithoutImplementationIsRefused() {
        try {
            ComponentManager.getInstance().get(Unregistered.class);
            fail();
        } catch (IllegalStateException expected) {
            // The exception message must include the missing type's full class name.
            assertTrue(expected.getMessage().contains(Unregistered.class.getName()));
        }
    }
}
