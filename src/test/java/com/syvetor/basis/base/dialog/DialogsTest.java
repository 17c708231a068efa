/*
 * Checks three dialog classes on throwaway activities. AnimationDialog is subclassed so the test
 * supplies the layout, binds a view in init, and counts callDismiss calls; dismiss is called
 * twice, and after the exit animation the count must be one and the dialog hidden. LoadingV2Dialog
 * shows its hint only while the hint has text, and CoverPageLoadingDialog shows itself when given
 * a description.
 */
package com.syvetor.basis.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Each call builds a new resumed activity, so every dialog gets its own window.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void animationDialogBindsItsLayoutAndClosesAfterTheOutAnimation() {
        int[] dismissed = {0};
        AnimationDialog dialog = new AnimationDialog(activity()) {
            @Override
            public int getLayoutResource() {
                return R.layout.basis_dialog_loading_v2;
            }

            @Override
            public void init() {
                ((TextView) findViewById(R.id.basis_loading_hint)).setText("bound");
            }

            @Override
            public void callDismiss() {
                dismissed[0]++;
                super.callDismiss();
            }
        };
        dialog.show();
        assertEquals("bound", ((TextView) dialog.findViewById(R.id.basis_loading_hint)).getText().toString());

        // The second dismiss arrives while the first is still animating out, so it must not lead
        // to a second callDismiss.
        dialog.dismiss();
        dialog.dismiss();
        // Advances one second of looper time so the exit animation can finish and the close can
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(1, dismissed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsTheHintOnlyWhenThereIsOne() {
        LoadingV2Dialog dialog = new LoadingV2Dialog(activity(), 0xFF000000);
        dialog.show();
        TextView hint = dialog.findViewById(R.id.basis_loading_hint);
        // A dialog without a hint keeps the hint view GONE rather than showing an empty line.
        assertEquals(View.GONE, hint.getVisibility());
        dialog.setHint("waiting");
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("waiting", hint.getText().toString());
        // Setting an empty hint hides the view again, so visibility follows each setHint call and
        // is not fixed once it has been shown.
        dialog.setHint("");
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void coverPageDialogShowsWithTheGivenDescription() {
        CoverPageLoadingDialog dialog = new CoverPageLoadingDialog(activity(), "first", false, false);
        // showDesc both shows the dialog and sets the description; no separate show() call is
        // made.
        dialog.showDesc("paying");
        assertTrue(dialog.isShowing());
        TextView desc = dialog.findViewById(R.id.basis_loading_desc);
        assertEquals("paying", desc.getText().toString());
    }
}
