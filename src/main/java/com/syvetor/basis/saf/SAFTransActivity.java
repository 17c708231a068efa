/*
 * Shows the system consent screen carried by a RecoverableSecurityException and runs a callback
 * when the user agrees. The static starter parks the exception and callback in static fields under
 * the class lock and then launches this activity. onCreate reads the exception and fires its
 * IntentSender; onActivityResult takes the callback, clears both fields and runs the callback only
 * on RESULT_OK. A second start before the first request finishes replaces both fields, so just one
 * request is pending at a time.
 */
package com.syvetor.basis.saf;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A see-through screen that asks the user to let the app change a file it does not own (scoped
 * storage); when the user agrees the pending work runs.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class SAFTransActivity extends Activity {

    private static final int REQUEST_GRANT = 1;

    /**
     * These are shared between the static starter and the activity instance and are only read or
     * written under the class lock.
     */
    private static RecoverableSecurityException pendingException;
    private static Runnable pendingOnGranted;

    public static void startIntentSenderForResult(Context context, RecoverableSecurityException exception,
                                                  Runnable onGranted) {
        synchronized (SAFTransActivity.class) {
            pendingException = exception;
            pendingOnGranted = onGranted;
        }
        Intent intent = new Intent(context, SAFTransActivity.class);
        // NEW_TASK lets a Context that is not an activity, such as the application, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecoverableSecurityException exception;
        synchronized (SAFTransActivity.class) {
            exception = pendingException;
        }
        // With nothing pending, for example a start that did not go through the static starter,
        // the screen closes at once.
        if (exception == null) {
            finish();
            return;
        }
        try {
            IntentSender sender = exception.getUserAction().getActionIntent().getIntentSender();
            // Launches the consent screen; its answer returns in onActivityResult with
            // REQUEST_GRANT.
            startIntentSenderForResult(sender, REQUEST_GRANT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // The consent screen could not be launched, so the pending pair is dropped and
            // onGranted never runs.
            clearPending();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GRANT) {
            Runnable onGranted;
            synchronized (SAFTransActivity.class) {
                onGranted = pendingOnGranted;
            }
            // Clearing before running onGranted lets the callback start a new request without that
            // request being wiped right after.
            clearPending();
            // A refusal just closes the screen, and the callback is dropped.
            if (resultCode == RESULT_OK && onGranted != null) {
                onGranted.run();
            }
            finish();
        }
    }

    /**
     * static synchronized locks the class object, the same lock the synchronized blocks above
     * take.
     */
    private static synchronized void clearPending() {
        pendingException = null;
        pendingOnGranted = null;
    }
}
