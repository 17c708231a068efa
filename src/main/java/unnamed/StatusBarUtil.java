/*
 * Sets an Activity's status-bar colour, translucency and light-icon flag, choosing window APIs by
 * SDK level (19, 21, 23). It also sizes and offsets views by the status-bar height. A single
 * static field caches that height in pixels: getStatusBarHeight fills it lazily through
 * initStatusBarHeight, and the layout helpers read it only through getStatusBarHeight. Once
 * positive, the cache is never recomputed, so every activity shares it. Each method except
 * getStatusBarHeight does nothing on a null Activity, and isLightStatusBar then returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class StatusBarUtil {


    /**
     * Pixels; stays 0 until initStatusBarHeight finds a positive value.
     */
    private static int statusBarHeight;

    /**
     * Replaces the top padding with the status-bar height rather than adding to it, keeping the
     * other three sides; a null view's exception is caught and printed.
     */
    public static void applyTopPadding(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = statusBarHeight;
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On 23+ the bar gets transparentColor and, if asked, light icons; on 21–22 it gets
     * colorCompat and lightStatusBar is not applied; on 19–20 it is made translucent and tinted
     * with colorCompat; below 19 nothing changes.
     */
    public static void setStatusBarTheme(Activity activity, boolean lightStatusBar, int transparentColor, int colorCompat) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (sdkInt >= 21) {
            // drop translucent status, lay out behind the status bar and draw its background
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            if (sdkInt >= 23) {
                window.setStatusBarColor(transparentColor);
                if (lightStatusBar) {
                    setLightStatusBar(activity);
                }
                return;
            } else {
                window.setStatusBarColor(colorCompat);
                return;
            }
        } else if (sdkInt >= 19) {
            // translucent status bar with a tint view behind it
            window.addFlags(67108864);
            // Any exception from StatusBarCompat is dropped silently here, whereas
            // setStatusBarColorCompat prints it.
            try {
                StatusBarCompat statusBarCompat = new StatusBarCompat(activity);
                statusBarCompat.setLightMode(true);
                statusBarCompat.setStatusBarColor(colorCompat);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * On 21+ colours the window's bar directly; on 19–20 goes through a StatusBarCompat tint with
     * light mode on; below 19 it is a no-op.
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (activity == null) {
            return;
        }
        if (sdkInt >= 19) {
            if (sdkInt >= 21) {
                activity.getWindow().setStatusBarColor(color);
                return;
            }
            try {
                StatusBarCompat statusBarCompat = new StatusBarCompat(activity);
                statusBarCompat.setLightMode(true);
                statusBarCompat.setStatusBarColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes a status-bar top margin on the first child of the view with that fixed id. The height
     * is subtracted only when the margin is at least that large, so it never goes negative: with
     * height 63, a margin of 100 becomes 37, while a margin of 40 stays 40.
     */
    public static void resetContentTopMargin(Activity activity) {
        if (activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(16908290);
        // No ViewGroup or no first child means there is nothing to adjust, so it returns quietly.
        if (!(contentView instanceof ViewGroup)) {
            return;
        }
        View childAt = ((ViewGroup) contentView).getChildAt(0);
        if (childAt == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
        if (layoutParams != null && layoutParams.topMargin >= statusBarHeight) {
            layoutParams.topMargin -= statusBarHeight;
            childAt.setLayoutParams(layoutParams);
        }
    }

    /**
     * Gives the view exactly the status-bar height by passing an extra offset of 0.
     */
    public static void setHeightWithStatusBar(Activity activity, View view) {
        setHeightWithStatusBarOffset(activity, view, 0);
    }

    /**
     * ORs the flag in, so every other system-UI visibility bit is kept; no effect below API 23.
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
    }

    /**
     * Sets the top margin in place on the view's current params; a null view or params that are
     * not MarginLayoutParams raise an exception that is caught and printed.
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setMarginTopWithStatusBar(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // -8193 is the two's-complement of ~8192, so the AND clears only the light-status-bar
            // bit and leaves all other bits set as they were.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        }
    }

    /**
     * On 21+ uses the same flag sequence as setStatusBarTheme, then colour 0, which is fully
     * transparent ARGB; on 19–20 it only turns StatusBarCompat light mode off.
     */
    public static void setTransparentStatusBar(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (activity == null) {
            return;
        }
        if (sdkInt >= 19) {
            if (sdkInt >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(67108864);
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(0);
                return;
            }
            try {
                new StatusBarCompat(activity).setLightMode(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works only while the cache is 0 or less. It first takes the top edge of the decor view's
     * visible display frame, and a top of 0 or less sends it to the resource fallback.
     */
    public static void initStatusBarHeight(Activity activity) {
        if (activity == null) {
            return;
        }
        int currentHeight = statusBarHeight;
        if (currentHeight <= 0) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                // fall back to the system dimension resource
                Resources resources = activity.getResources();
                // The dimension's id is looked up by name, type and package through getIdentifier,
                // then read as whole pixels.
                statusBarHeight = resources.getDimensionPixelSize(
                        resources.getIdentifier(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(
                                new byte[]{}, new byte[]{})));
            }
        }
    }

    /**
     * Height becomes cached height plus extraHeight, e.g. 63 + 56 = 119 px, replacing whatever
     * height the params held; a null view or null params is caught and printed.
     */
    public static void setHeightWithStatusBarOffset(Activity activity, View view, int extraHeight) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight + extraHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only on 23+ with bit 8192 set; e.g. visibility 1280 | 8192 = 9472 gives true, plain
     * 1280 gives false.
     */
    public static boolean isLightStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= 23 && (activity.getWindow().getDecorView().getSystemUiVisibility() & 8192) == 8192;
    }

    /**
     * Overwrites the first content child's top margin with the height instead of adding, so
     * calling it twice still leaves one height; resetContentTopMargin is its counterpart.
     */
    public static void setContentMarginTop(Activity activity) {
        if (activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(16908290);
        if (!(contentView instanceof ViewGroup)) {
            return;
        }
        View childAt = ((ViewGroup) contentView).getChildAt(0);
        if (childAt == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        childAt.setLayoutParams(layoutParams);
    }

    /**
     * With a null activity and an empty cache, this returns 0 because initStatusBarHeight returns
     * early.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }
}
