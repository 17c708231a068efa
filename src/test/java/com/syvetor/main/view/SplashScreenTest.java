/*
 * Checks when a SplashScreen leaves the decor view it was added to. SplashScreen.show attaches it,
 * and either the ad result provider reached through the shared ComponentManager or a sticky
 * SplashScreenSubscriber event dismisses it. Each test builds its own activity and splash.
 */
package com.syvetor.main.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SplashScreenSubscriber;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Sticky events stay in the default EventBus after a test; clearing them keeps a posted
     * SplashScreenSubscriber from dismissing a splash shown in a later test.
     */
    @After
    public void clearSticky() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void splashStaysWhileTheStartAdShowsAndGoesOnTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashScreen screen = SplashScreen.show(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertSame(decor, screen.getParent());

        // This result leaves the splash up; only the timeout below removes it.
        ComponentManager.getInstance().getAdResultProvider().onAdResult(true, false);
        assertFalse(screen.isDismissed());

        ComponentManager.getInstance().getAdResultProvider().onAdTimeout();
        assertTrue(screen.isDismissed());
        // Once dismissed, the splash is no longer a child of the decor view.
        assertFalse(screen.getParent() == decor);
    }

    @Test
    public void splashGoesWhenNoAdIsReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashScreen screen = SplashScreen.show(activity);
        ComponentManager.getInstance().getAdResultProvider().onAdResult(false, false);
        assertTrue(screen.isDismissed());
    }

    @Test
    public void switchingTheSplashOffDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashScreen screen = SplashScreen.show(activity);
        EventBus.getDefault().postSticky(new SplashScreenSubscriber(false));
        assertTrue(screen.isDismissed());
    }
}
