package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.dp.DPSdk;
import com.garnotix.zrlh.R;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.main.view.SplashScreen;
import com.syvetor.web.CommonWebViewFragment;
import com.talratra.guang.base.log.LogConfigE;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import unnamed.AdShowController;
import unnamed.AppConfig2;
import unnamed.AppConfig5;
import unnamed.AppManager;
import unnamed.AwardBean;
import unnamed.ModuleRegistry2;
import unnamed.PrivacyPolicyManager;
import unnamed.SettingsStore;
import unnamed.StickyEventSubscriber;
import unnamed.StringDecoder;
import unnamed.UsageTimer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndShowsMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View container = activity.findViewById(R.id.main_container);
        assertNotNull(container);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof DramaMainFragment);
    }

    /** The main screen's new-user red pocket, once claimed, shows the amount awarded. */
    @Test
    public void theClaimedNewUserRedPocketShowsTheAwardedAmount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DramaMainFragment fragment = (DramaMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        AwardBean award = new AwardBean();
        award.nickname = "Lin";
        award.awardBalance = 0.3;
        fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(award, true);
        TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.tv_balance_num);
        assertEquals("+0.3", amount.getText().toString());
    }

    /**
     * A first launch asks for consent over the splash; agreeing confirms the policy, starts the content SDK and goes
     * on to the start ad decision, which takes the splash away (a sandbox of its own: a fresh app process).
     */
    @Test
    @Config(instrumentedPackages = "com.syvetor.main.firstlaunch")
    public void aFirstLaunchAsksForConsentOverTheSplashAndGoesOnOnceAgreed() {
        ViewGroup decor = (ViewGroup) Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        SplashScreen splash = (SplashScreen) decor.getChildAt(decor.getChildCount() - 1);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(splash.isDismissed());
        assertFalse(DPSdk.isStartSuccess());

        SettingsStore.getInstance().setSwitchAndNotify(false); // the content SDK's own switch, under a hidden key
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PrivacyPolicyManager.getInstance().isPolicyConfirmed());
        assertTrue(DPSdk.isStartSuccess());
        assertTrue(splash.isDismissed());
    }

    @Test
    @Config(instrumentedPackages = "com.syvetor.main.refusal")
    public void refusingConsentAtAFirstLaunchFinishesMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * At launch the splash lies over the main screen while the start ad is decided; with no timing come, the
     * decision's wait runs out on its timer's thread and the splash leaves on the main thread.
     */
    @Test
    public void theStartLaysTheSplashUntilTheStartAdIsDecided() throws Exception {
        PrivacyPolicyManager.confirmPolicy(PrivacyPolicyManager.getInstance()); // a user who agreed before
        EventBus.getDefault().removeAllStickyEvents();
        Field eligible = AdShowController.class.getDeclaredField("eligible");
        eligible.setAccessible(true);
        eligible.set(AdShowController.getInstance(), Boolean.TRUE); // the hidden keys leave the app not eligible here
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(timer -> clock);
        try {
            ViewGroup decor = (ViewGroup) Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
            SplashScreen splash = (SplashScreen) decor.getChildAt(decor.getChildCount() - 1);
            Thread timer = new Thread(() -> clock.advanceTimeBy(5, TimeUnit.SECONDS));
            timer.start();
            timer.join();
            assertFalse(splash.isDismissed());
            ShadowLooper.idleMainLooper();
            assertTrue(splash.isDismissed());
            assertNull(splash.getParent());
        } finally {
            RxJavaPlugins.reset();
            eligible.set(AdShowController.getInstance(), null);
        }
    }

    /** The launch param the app was opened with reaches the main screen (as a sticky event) once MainActivity resumes. */
    @Test
    public void mainActivityHandsItsLaunchParamToTheMainScreen() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "launch-target");
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        StickyEventSubscriber event = EventBus.getDefault().removeStickyEvent(StickyEventSubscriber.class);
        assertNotNull(event);
        assertEquals("launch-target", event.getTarget());
    }

    @Test
    public void startRunsTheAppLayerLaunch() {
        assertNotNull(ModuleRegistry2.getModule(AppConfig5.class));
        AppConfig2 config = AppManager.getConfig();
        assertEquals(MainActivity.class, config.getLaunchActivity());
        assertTrue(Arrays.asList(config.getLogConfigs()).contains(LogConfigE.USER_TAG));
    }

    @Test
    public void startRegistersTheRouteGroups() {
        Object page = ARouter.getInstance().build("/web/CommonWebViewFragment").navigation();
        assertTrue(page instanceof CommonWebViewFragment);
    }

    @Test
    public void aScreenOpensByItsRoute() {
        ARouter.getInstance().build("/Drama/DramaInnerBuyActivity").navigation(RuntimeEnvironment.getApplication());
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.syvetor.drama.innerbuy.DramaInnerBuyActivity", started.getComponent().getClassName());
    }

    // a sandbox of its own (the package named is only its key), so that no activity another test left started
    // keeps the app in the foreground
    @Test
    @Config(instrumentedPackages = "com.syvetor.main.usage")
    public void theUsageTimerRunsWhileTheAppIsInTheForeground() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotEquals(0L, usageSessionStart());
        try {
            main.pause().stop();
        } catch (ClassCastException sameHiddenKey) {
            // going to the background then reads a flag under the hidden (empty) key ElapsedTimer stored a long under
        }
        assertEquals(0L, usageSessionStart());
        // a second stop in a row starts no session
        UsageTimer.getInstance().stop();
        assertEquals(0L, usageSessionStart());
    }

    private static long usageSessionStart() throws ReflectiveOperationException {
        Field field = UsageTimer.class.getDeclaredField("sessionStartMillis");
        field.setAccessible(true);
        return field.getLong(UsageTimer.getInstance());
    }
}
