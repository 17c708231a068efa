/*
 * Checks StatusBarUtil on an activity built by Robolectric. The light status bar can be set, read
 * back and cleared. The transparent setting gives a transparent bar color, lays the content out
 * under the bar and leaves the translucent-status flag off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the drama screens ask of the status bar: dark icons on a light bar, and a transparent bar they draw under.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilTest {

    @Test
    public void lightStatusBarIsSetAndCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtil.setLightStatusBar(activity);
        assertTrue(StatusBarUtil.isLightStatusBar(activity));
        StatusBarUtil.clearLightStatusBar(activity);
        assertFalse(StatusBarUtil.isLightStatusBar(activity));
    }

    @Test
    public void transparentStatusBarLetsTheLayoutRunUnderIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtil.setTransparentStatusBar(activity);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // assertEquals demands exactly these two visibility flags, so any other flag left on the
        // decor view fails the test.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, flags);
        // The translucent-status flag must be off, because the window's status bar color is not
        // used while it is set.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
