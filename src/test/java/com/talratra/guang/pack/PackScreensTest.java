/*
 * Drives the pack's privacy dialogs and tip activities under Robolectric and checks what each
 * reports back to its caller. Dialog buttons are clicked on the AlertDialog, then the main looper
 * is idled so posted callbacks run before counters are read. LogoutTipActivity is checked for its
 * start intent and for closing once logoutOperating runs. PermissionTipActivity is checked for
 * closing on a sticky DismissEvent posted after it opened, or at once when it has no text.
 * EventBus's default instance is static, so sticky events stay in it until removed.
 */
package com.talratra.guang.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.activity.PermissionTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

import static org.robolectric.Shadows.shadowOf;

/**
 * The pack's privacy dialogs and tip screens answer their callers (PrivacyPolicyManager, SessionGate,
 * PermissionTipScheduler) as those expect.
 */
@RunWith(RobolectricTestRunner.class)
public class PackScreensTest {

    @Test
    public void privacyDialogRunsAgreeOrDisagree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger agreed = new AtomicInteger();
        AtomicInteger refused = new AtomicInteger();

        // Each show call builds a new dialog, and the agree and disagree callbacks are separate
        // counters, so the test can tell which one ran.
        new PrivacyPolicyDialog(activity).show(agreed::incrementAndGet, refused::incrementAndGet);
        // ShadowDialog.getLatestDialog gives the dialog that the show call just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the counters are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, agreed.get());
        assertEquals(0, refused.get());
        // The agree click also closes the dialog.
        assertFalse(dialog.isShowing());

        new PrivacyPolicyDialog(activity).show(agreed::incrementAndGet, refused::incrementAndGet);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button raises only the refuse counter; agree stays at 1 from the first
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, agreed.get());
        assertEquals(1, refused.get());
    }

    @Test
    public void revokeDialogConfirmsOrCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger cancelled = new AtomicInteger();
        AtomicInteger confirmed = new AtomicInteger();
        // This static show returns the dialog, and it takes the cancel callback before the confirm
        // callback.
        AlertDialog dialog = RevokePrivacyPolicyDialog.show(activity, cancelled::incrementAndGet, confirmed::incrementAndGet);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed.get());
        assertEquals(0, cancelled.get());
    }

    @Test
    public void dialogsStayAwayFromAFinishingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        // finish is called before show, and the expected result is null rather than a dialog.
        assertNull(RevokePrivacyPolicyDialog.show(activity, null, null));
    }

    @Test
    public void logoutTipOpensFromTheApplicationUntilLogoutRuns() {
        Application app = RuntimeEnvironment.getApplication();
        LogoutTipActivity.start(app);
        // start is given the application, not an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // non-activity context.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LogoutTipActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityController<LogoutTipActivity> shown = Robolectric.buildActivity(LogoutTipActivity.class).setup();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // logoutOperating is given a different activity, yet the tip already on screen finishes.
        LogoutTipActivity.logoutOperating(other);
        assertTrue(shown.get().isFinishing());

        LogoutTipActivity.start(app);
        // After logoutOperating has run, a further start launches nothing, so
        // getNextStartedActivity is null.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permissionTipClosesOnDismissPostedAfterItOpened() {
        // a dismissal left over from an earlier tip does not close the new one
        EventBus.getDefault().postSticky(new PermissionTipActivity.DismissEvent());
        // A second of looper time passes between the leftover event and the tip's creation, and
        // the check below shows the new tip ignores that event.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionTipActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "storage is used to cache videos");
        PermissionTipActivity tip = Robolectric.buildActivity(PermissionTipActivity.class, intent).setup().get();
        assertFalse(tip.isFinishing());

        // A DismissEvent posted after the tip opened finishes it once the main looper runs.
        EventBus.getDefault().postSticky(new PermissionTipActivity.DismissEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void permissionTipWithoutTextClosesAtOnce() {
        // The intent carries no text extra, so setup alone leaves the tip finishing.
        PermissionTipActivity tip = Robolectric.buildActivity(PermissionTipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PermissionTipActivity.class)).setup().get();
        assertTrue(tip.isFinishing());
    }
}
