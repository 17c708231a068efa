/*
 * Window helpers for drawing full screen. On API 28 and up, the window is set to lay out into the
 * short-edge display cutout. On API 26 or 27, when the brand and a value read by a reflected
 * static lookup both match decoded strings, a Window method found by name is called with layout
 * flag bits. The status bar height comes from DeviceUtils2 and is stored in a static field after
 * the first lookup.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * android窗口功能类
 */

public class WindowUtils {
    /**
     * Bit values for the reflected call: 1 << 9 is 512, 1 << 8 is 256 and 1 << 10 is 1024.
     */
    public static final int FLAG_LAYOUT_STABLE_STATUS = 1 << 9;
    public static final int FLAG_LAYOUT_HIDE_NAV = 1 << 8;
    public static final int FLAG_LAYOUT_FULLSCREEN = 1 << 10;

    private static int cachedCutoutHeight = -1;

    public static void applyFullscreenFlags(Window window) {
        applyLegacyWindowFlags(window);
    }

    public static void applyLegacyWindowFlags(Window window) {
        int apiVersion = Build.VERSION.SDK_INT;
        boolean brand = Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // All three checks must pass; on any other API level or brand nothing happens.
        if ((apiVersion == 26 || apiVersion == 27) && brand &&
                getReflectedString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
            try {
                Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                // Passes 768, the OR of bits 9 and 8; FLAG_LAYOUT_FULLSCREEN is not included, and
                // any reflection failure is printed and ignored.
                method.invoke(window, FLAG_LAYOUT_STABLE_STATUS | FLAG_LAYOUT_HIDE_NAV);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyLegacyFlagsFor(Activity activity) {
        applyLegacyWindowFlags(activity.getWindow());
    }

    public static int getStatusBarHeight(Activity activity) {
        if (null == activity) {
            return 0;
        }
        // -1 means not yet measured; after the first measurement every later call, from any
        // activity, gets that same value, while a null activity returns 0 without storing
        // anything.
        if (cachedCutoutHeight == -1) {
            cachedCutoutHeight = DeviceUtils2.getCutoutHeight(activity);
        }
        return cachedCutoutHeight;
    }

    public static void applyCutoutMode(Activity activity) {
        applyCutoutWindow(activity.getWindow());
    }

    public static void applyCutoutWindow(Window window) {
        int apiVersion = Build.VERSION.SDK_INT;
        // layoutInDisplayCutoutMode exists only from API 28, and setAttributes must be called for
        // the changed params to take effect.
        if (apiVersion >= 28) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
    }

    public static boolean hasNotch(Activity activity) {
        return DeviceUtils2.hasNotchScreen(activity);
    }

    public static void applyFullscreen(Activity activity) {
        // Sets the cutout mode first, then applies the older flags.
        applyCutoutMode(activity);
        applyLegacyFlagsFor(activity);
    }

    /** Calls a static (String, String) method found by reflection; returns the default value on failure. */
    private static String getReflectedString(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // The method is static, so the receiver argument is ignored and passing the Class
            // object has no effect.
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
