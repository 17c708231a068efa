/*
 * Shows the privacy-policy dialog on a fresh activity, clicks its buttons, and records what the
 * manager reports through a LaunchParams stub. Each setState value is appended to states, and each
 * complete() adds one to completed. Before each test, AppManager is set up and the static instance
 * fields of three classes are cleared by reflection, so getInstance builds new objects. The agree
 * test also checks that a later showPolicyIfNeeded completes at once without a dialog, and the
 * refuse test checks that the launch never completes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The privacy-policy gate at launch: the dialog's agree button confirms the policy and lets the launch go on. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyManagerTest {

    /**
     * Test-instance fields that the anonymous LaunchParams writes. JUnit makes a new test instance
     * per test, so they start empty for each one.
     */
    private final List<Integer> states = new ArrayList<>();
    private int completed;

    private final LaunchParams launch = new LaunchParams() {
        @Override
        public void setState(int state) {
            states.add(state);
        }

        @Override
        public void complete() {
            completed++;
        }
    };

    @Before
    public void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app, AppConfig2.createConfig().build());
        // The singletons are cleared after AppManager.init, so the instances built during the test
        // see this test's setup.
        resetSingletons(PrivacyPolicyManager.class, AppSession.class, SessionGate.class);
    }

    /** Each test starts like a fresh process: the singletons of the earlier test held the earlier Application. */
    static void resetSingletons(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            // Each class must declare a field named exactly "instance"; otherwise getDeclaredField
            // throws NoSuchFieldException and the test fails. Passing null as the target of set
            // works only because the field is static.
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void agreeingConfirmsThePolicyAndTheNextLaunchSkipsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyManager manager = PrivacyPolicyManager.getInstance();
        assertFalse(manager.isPolicyConfirmed());

        PrivacyPolicyManager.showDialog(manager, activity, launch);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, complete has not been called yet.
        assertEquals(0, completed);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isPolicyConfirmed());
        // Agreeing reports state 0 before the click and 1 after it, then completes exactly once.
        assertEquals(List.of(0, 1), states);
        assertEquals(1, completed);

        // the next launch asks again: the policy stands confirmed, so the launch goes on without a dialog
        ShadowDialog.reset();
        manager.showPolicyIfNeeded(activity, launch);
        // The confirmed policy sends the second call straight to complete, which raises the count
        // from 1 to 2.
        assertEquals(2, completed);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingKeepsTheLaunchWaiting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyManager manager = PrivacyPolicyManager.getInstance();
        PrivacyPolicyManager.showDialog(manager, activity, launch);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isPolicyConfirmed());
        // Refusing ends with state 2 instead of 1, and complete is never called, so the launch
        // stays waiting.
        assertEquals(List.of(0, 2), states);
        assertEquals(0, completed);
    }
}
