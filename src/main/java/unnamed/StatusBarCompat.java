package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar on KitKat (API 19/20), where the window has a translucent status bar and no
 * status bar colour: a view of the status bar's height in the decor view carries the colour.
 */
public class StatusBarCompat {

    private final View tintView;

    public StatusBarCompat(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView);
    }

    /** Shows (true) or hides the tint behind the status bar. */
    public void setLightMode(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
