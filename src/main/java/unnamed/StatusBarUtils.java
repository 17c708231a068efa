/*
 * Sets the status bar background colour and the light or dark icon mode for an Activity or Window.
 * It prefers reflected Activity methods and falls back to window layout flags and decor view
 * system UI flags. The static block resolves two Activity methods, a LayoutParams field and a View
 * flag constant once; any that cannot be found stay null or zero, and the matching path is
 * skipped. The brightness of the requested colour decides which icon mode the fallback applies.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏颜色的工具类
 */
public class StatusBarUtils {

    /**
     * Activity method taking an int colour; when present, setStatusBarColor uses it and nothing
     * else.
     */
    private static Method statusBarColorMethod;
    /**
     * Activity method taking a boolean; when present, applyLightStatusBar uses it instead of the
     * window.
     */
    private static Method lightStatusBarMethod;
    /**
     * Int field of WindowManager.LayoutParams that setWindowLayoutFlags reads and writes
     * reflectively.
     */
    private static Field layoutFlagsField;

    static {
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // The constant comes from a static field, hence the null target; if the lookup fails
            // the flag stays 0 and setViewLightStatusFlag changes nothing.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏字体图标是否为深色
     *
     * @param activity 需要设置的activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        applyLightStatusBar(activity, dark, true);
    }

    /**
     * True when brightness is below limit; with limit 50, black (0) counts as dark and pure red
     * (75) does not.
     */
    public static boolean isDarkColor(int color, int limit) {
        int brightness = calculateBrightness(color);
        return brightness < limit;
    }

    /**
     * The weights sum to 128, so the shift by 7 divides by 128: white 0xFFFFFF gives 255, pure red
     * 0xFF0000 gives 255*38/128 = 75, and black gives 0.
     */
    public static int calculateBrightness(int color) {
        // 加权求亮度：(38 * R + 75 * G + 15 * B) / 128
        return (((color & 0xFF0000) >> 16) * 38 + ((color & 0x00FF00) >> 8) * 75 + (color & 0x0000FF) * 15) >> 7;
    }

    /**
     * 优先通过反射得到的Activity方法设置，否则按需设置到Window上
     */
    private static void applyLightStatusBar(Activity activity, boolean dark, boolean setWindowDecorView) {

        // The reflected method wins whenever it exists; the window is touched only when the method
        // is missing and the caller asked for it.
        if (lightStatusBarMethod != null) {
            try {
                lightStatusBarMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (setWindowDecorView) {
            setWindowLightStatusBar(activity.getWindow(), dark);
        }
    }

    /**
     * Set status bar background color
     *
     * @param activity    Target activity
     * @param statusColor Color of status background
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {

        // 设置状态栏背景色
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, statusColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // A brightness below 50 counts as dark, and that result is passed both as the mode and
            // as leave to fall back to the window, so for a bright colour without the reflected
            // method applyLightStatusBar applies nothing.
            boolean lightStatusBar = StatusBarUtils.isDarkColor(statusColor, 50);
            if (layoutFlagsField != null) {
                applyLightStatusBar(activity, lightStatusBar, lightStatusBar);
                // After the mode is set, the colour value itself goes to applyWindowLayoutFlags,
                // which writes it into the reflected flags field.
                StatusBarUtils.applyWindowLayoutFlags(activity.getWindow(), statusColor);
            } else {
                StatusBarUtils.setStatusBarLightMode(activity, lightStatusBar);
            }
        }
    }

    /**
     * 设置window的状态栏是否为黑色字体图标
     */
    public static void setWindowLightStatusBar(Window window, boolean lightStatusBar) {
        // Before M, the flag bits come from a LayoutParams field named by a decoded string and are
        // merged into that object's flags. From M on, the decor view's system UI flags change and
        // the reflected flags field is reset to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            applyFieldFlags(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), lightStatusBar);
        } else {
            View decor = window.getDecorView();
            if (decor != null) {
                setViewLightStatusFlag(decor, lightStatusBar);
                setWindowLayoutFlags(window, 0);
            }
        }
    }

    private static void setWindowLayoutFlags(Window window, int flags) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (layoutFlagsField != null) {
            try {
                int original = layoutFlagsField.getInt(attributes);
                // Writing the field and calling setAttributes only when the value differs avoids a
                // needless window attribute update.
                if (original != flags) {
                    layoutFlagsField.set(attributes, flags);
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyWindowLayoutFlags(Window window, int color) {
        try {
            setWindowLayoutFlags(window, color);
            // Lollipop MR1 and earlier skip the decor view step; later versions always set the
            // light flag there, whatever the colour.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                StatusBarUtils.setViewLightStatusFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared without an initializer, so the value stored by the static block above is kept.
     */
    private static int lightStatusBarFlag;

    private static boolean applyFieldFlags(WindowManager.LayoutParams attrs, String fieldName, boolean value) {
        try {
            Field filed = attrs.getClass().getDeclaredField(fieldName);
            filed.setAccessible(true);
            // The named field holds a bit mask. true ORs it into the flags field and false clears
            // those bits, e.g. flags 0b0100 with mask 0b0010 become 0b0110 or stay 0b0100. Returns
            // true only when the flags actually changed; lookup or access errors are printed and
            // yield false.
            int statusBarLightFlag = filed.getInt(attrs);
            Field layoutParamsFlags = attrs.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            layoutParamsFlags.setAccessible(true);
            int currentFlags = layoutParamsFlags.getInt(attrs);
            int flags = value ? currentFlags | statusBarLightFlag : currentFlags & ~statusBarLightFlag;
            if (currentFlags != flags) {
                layoutParamsFlags.setInt(attrs, flags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    private static void setViewLightStatusFlag(View view, boolean lightStatusBar) {
        final int flags = view.getSystemUiVisibility();
        final int newValue = (lightStatusBar ? flags | lightStatusBarFlag : flags & ~lightStatusBarFlag);
        // setSystemUiVisibility is called only when a bit actually changes.
        if (newValue != flags) {
            view.setSystemUiVisibility(newValue);
        }
    }

}
