package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** The screen's notch (display cutout) and navigation bar, as the window and display helpers read them. */
public final class DeviceUtils2 {

    private DeviceUtils2() {
    }

    private static DisplayCutout getCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < 28 || activity.getWindow() == null) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null ? insets.getDisplayCutout() : null;
    }

    /** Whether the screen has a cutout at its edge. */
    public static boolean hasNotchScreen(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /** The height the top cutout takes, else the status bar's height. */
    public static int getCutoutHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        if (cutout != null && cutout.getSafeInsetTop() > 0) {
            return cutout.getSafeInsetTop();
        }
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether a navigation bar takes space at the bottom of the activity's window. */
    public static boolean hasNavigationBar(Activity activity) {
        return activity.getWindow() != null && hasNavigationBar(activity.getWindow().getDecorView());
    }

    public static boolean hasNavigationBar(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets != null) {
            return insets.getStableInsetBottom() > 0 || insets.getStableInsetRight() > 0;
        }
        Resources res = view.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /** The navigation bar's size in pixels: {width, height} (the system's dimensions for it). */
    public static int[] getNavigationBarSize(Context context) {
        Resources res = context.getResources();
        int heightId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int widthId = res.getIdentifier("navigation_bar_width", "dimen", "android");
        return new int[]{widthId > 0 ? res.getDimensionPixelSize(widthId) : 0,
                heightId > 0 ? res.getDimensionPixelSize(heightId) : 0};
    }
}
