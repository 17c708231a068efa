/*
 * Static status-bar helpers for dark icons, color and height. setLightStatusBar probes up to three
 * routes for dark icons: a reflective window method, reflective layout fields, and system UI
 * visibility flags. It remembers the first route that works in currentMode, which later calls and
 * applyDarkStatusBarMode reuse. setWindowStatusBarColor picks a translucent, transparent or
 * colored status bar by ROM and API level and, from Android P, sets the cutout mode once the decor
 * view is attached. getStatusBarHeight reads the height by reflection and caches it, with a
 * fallback; all of this state is static and shared across the process.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */
public class StatusBarHelper {

    /**
     * 默认状态栏高度(dp)
     */
    private static final int DEFAULT_HEIGHT_DP = 25;
    /**
     * Flyme
     */
    private static final int MODE_FLYME = 1;
    /**
     * MIUI
     */
    private static final int MODE_MIUI = 2;
    /**
     * Android 6.0+
     */
    private static final int MODE_MARSHMALLOW = 3;
    /**
     * 默认
     */
    private static final int MODE_DEFAULT = 0;

    /**
     * 当前状态栏模式
     */
    private static int currentMode;
    /**
     * 状态栏高度
     */
    private static int cachedStatusBarHeight = -1;
    /**
     * 缓存的系统 View 常量值
     */
    private static Integer cachedNotchHeight;

    /**
     * 自定义高度比例，-1 表示使用默认高度
     */
    public static float customHeightRatio = -1.0f;
    public static float customWidthRatio = -1.0f;

    /**
     * 判断当前机型是否支持该深色模式设置方式
     * @return 是否支持当前手机型号
     */
    private static boolean isDarkModeSupported() {
        // Gates only the first probe in setLightStatusBar: true when RomUtils2 reports a version
        // marker below Android M, or when any of the four listed ROM type checks holds.
        return (RomUtils2.hasVersionMarker()
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
            RomUtils2.isRomTypeTwo() ||
            RomUtils2.isRomTypeFive() ||
            RomUtils2.isRomTypeFour() ||
            RomUtils2.isRomTypeOne();
    }

    /**
     * 判断是否为全屏
     * @param activity activity
     * @return 是否为全屏
     */
    public static boolean isFullScreen(Activity activity) {
        // Checks only the window's FLAG_FULLSCREEN, not system UI visibility flags; a null
        // activity lands in the catch and yields false.
        boolean isFullScreen = false;
        try {
            WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
            if ((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                isFullScreen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFullScreen;
    }

    /**
     * 沉浸式
     * @param activity activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        setWindowTransparent(activity.getWindow());
    }


    /**
     * 设置自定义高度比例
     *
     * @param ratio 比例
     */
    public static void setCustomHeightRatio(float ratio) {
        // Read only by the height fallback in loadStatusBarHeight, and that height is cached, so
        // this must be set before the first getStatusBarHeight call to have any effect.
        customHeightRatio = ratio;
    }


    // 取消状态栏深色图标模式
    public static boolean applyDarkStatusBarMode(Activity activity) {
        // Calls the route remembered by setLightStatusBar with isDark false to remove dark icons.
        // If none was recorded, currentMode is MODE_DEFAULT and true is returned without changing
        // anything.
        if (activity == null) {
            return false;
        }
        if (currentMode == MODE_DEFAULT) {
            return true;
        } else if (currentMode == MODE_FLYME) {
            return setFlymeStatusBarDarkMode(activity.getWindow(), false);
        } else if (currentMode == MODE_MIUI) {
            return setMiuiStatusBarDarkMode(activity.getWindow(), false);
        } else if (currentMode == MODE_MARSHMALLOW) {
            return setMarshmallowStatusBarDarkMode(activity.getWindow(), false);
        }
        return true;
    }

    /**
     * 设置浅色状态栏
     *
     * @param activity activity
     * @return 是否成功
     */
    public static boolean setLightStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        // A matching model is refused before any probe, and currentMode stays untouched.
        if (RomUtils2.isModelMatch()) {
            return false;
        }
        // Once a route is recorded it is reapplied directly instead of probing again.
        if (currentMode != MODE_DEFAULT) {
            return applyDarkModeByType(activity, currentMode);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Probe order: the reflective window method (only where isDarkModeSupported holds),
            // then the layout-field route, then on Android M and later the visibility-flag route,
            // which always reports success. Between KitKat and M with both earlier routes failing,
            // false is returned and currentMode stays MODE_DEFAULT, so the next call probes again.
            if (isDarkModeSupported() && setFlymeStatusBarDarkMode(activity.getWindow(), true)) {
                currentMode = MODE_FLYME;
                return true;
            } else if (setMiuiStatusBarDarkMode(activity.getWindow(), true)) {
                currentMode = MODE_MIUI;
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setMarshmallowStatusBarDarkMode(activity.getWindow(), true);
                currentMode = MODE_MARSHMALLOW;
                return true;
            }
        }
        return false;
    }

    /**
     * 应用对应类型的深色模式
     *
     * @param activity activity
     * @param type     类型
     */

    private static boolean applyDarkModeByType(Activity activity, int type) {
        // Always enables dark icons; the disabling counterpart is applyDarkStatusBarMode.
        if (type == MODE_FLYME) {
            return setFlymeStatusBarDarkMode(activity.getWindow(), true);
        }
        if (type == MODE_MIUI) {
            return setMiuiStatusBarDarkMode(activity.getWindow(), true);
        }
        if (type == MODE_MARSHMALLOW) {
            return setMarshmallowStatusBarDarkMode(activity.getWindow(), true);
        }
        return false;
    }

    /**
     * Looks up a class and an int field by name, then invokes a two-int method on the window's
     * runtime class: (value, value) when isDark, (0, value) otherwise. Any reflection failure is
     * swallowed and gives false, which lets setLightStatusBar fall through to its next route.
     */
    public static boolean setFlymeStatusBarDarkMode(Window window, boolean isDark) {
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int value = layoutParams.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(layoutParams);
                Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class);
                if (isDark) {
                    method.invoke(window, value, value);
                } else {
                    method.invoke(window, 0, value);
                }
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * 设置MIUI深色模式
     *
     * @param window window
     * @param isDark 是否为深色 true 表示黑色字体 UI
     * @return 返回是否成功
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean isDark) {
        boolean result = false;
        if (window != null) {
            // The visibility-flag route runs first and unconditionally, so even when the
            // reflective part below fails and false is returned, the decor view's flags have
            // already changed.
            setMarshmallowStatusBarDarkMode(window, isDark);
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                Field darkModeFlag = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Field extraFlagField = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                darkModeFlag.setAccessible(true);
                extraFlagField.setAccessible(true);
                // The flag is read with a null receiver, so it must be a static field, while the
                // extra flags are read from this window's params. Example: extra flags 0b0100 with
                // flag 0b0001 become 0b0101 when dark and stay 0b0100 when not.
                int darkModeValue = darkModeFlag.getInt(null);
                int currentVisibility = extraFlagField.getInt(params);
                if (isDark) {

                    extraFlagField.setInt(params, currentVisibility | darkModeValue);
                } else {
                    extraFlagField.setInt(params, currentVisibility & ~darkModeValue);
                }

                // Changes to the params object take effect only once handed back through
                // setAttributes.
                window.setAttributes(params);

                result = true;
            } catch (Exception ignored) {

            }
        }
        return result;
    }

    /**
     * 获取系统 View 常量值
     *
     * @return 常量值，获取失败时为 null
     */
    public static Integer getCachedSystemValue(Context context) {
        // Only a non-null result is cached, so a device with no match rescans the shared libraries
        // on every call.
        if (cachedNotchHeight != null) {
            return cachedNotchHeight;
        }
        String systemValue = null;
        String[] libraryNames = context.getPackageManager().getSystemSharedLibraryNames();
        // The loop has no break, so when several libraries match, the last one decides which field
        // name is used.
        for (String libraryName : libraryNames) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(libraryName)) {
                systemValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (libraryName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                systemValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        if (systemValue != null) {
            try {
                // The chosen name must be a public int field on View, read statically; a missing
                // field throws and leaves the cache null.
                Field field = View.class.getField(systemValue);
                if (field != null && field.getType() == Integer.TYPE) {
                    //field的类型是 int
                    cachedNotchHeight = field.getInt(null);
                }
            } catch (Exception ignored) {

            }
        }
        return cachedNotchHeight;
    }

    /**
     * 设置状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setWindowStatusBarColor(Window window, @ColorInt int color) {
        // Returns before touching the window when isImmersiveSupported is false, so neither color
        // nor cutout is applied.
        if (!isImmersiveSupported()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //9.0+
            applyCutoutWhenAttached(window);
        }

        // Below Lollipop, when neither ROM condition holds, no branch runs and the window is left
        // as it is.
        if (RomUtils2.isOldVersionEight() || (RomUtils2.hasSystemVersion() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            // In this branch the color argument is not used; the status bar only becomes
            // translucent.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            //布局延伸到状态栏下方
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // setSystemUiVisibility replaces the whole flag set, dropping any
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR set earlier by setLightStatusBar, so dark icons must
            // be applied after the color.
            window.getDecorView()
                .setSystemUiVisibility(flag);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                is版本()) {
                //设置状态栏颜色
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //由窗口绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // Here the requested color is ignored and the bar is left transparent over content
                // laid out beneath it.
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //设置状态栏颜色
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //由窗口绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(color);
            }
        }
    }

    /**
     * 设置半透明状态栏
     *
     * @param window 窗口
     */
    public static void setWindowTransparent(Window window) {
        // 25% 不透明度的黑色
        setWindowStatusBarColor(window, 0x40000000);
    }

    /**
     * 设置窗口状态栏颜色
     *
     * @param color 颜色
     */
    public static void setActivityStatusBarColor(Activity activity, @ColorInt int color) {
        // The activity must be non-null, since its window is read directly.
        Window window = activity.getWindow();
        setWindowStatusBarColor(window, color);
    }

    /**
     * 设置深色
     *
     * @param window window
     * @param isDark 是否深色
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean setMarshmallowStatusBarDarkMode(Window window, boolean isDark) {
        // Passes SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark and SYSTEM_UI_FLAG_LAYOUT_STABLE
        // otherwise, merged with flags the decor view already has. Because the light flag is not
        // among those preserved, the false case clears it; the method returns true in every case.
        window.getDecorView()
            .setSystemUiVisibility(buildSystemUiFlags(window, isDark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        // Where RomUtils2 reports a version marker, the reflective window route is also applied
        // with the same isDark.
        if (RomUtils2.hasVersionMarker()) {
            setFlymeStatusBarDarkMode(window, isDark);
        }
        return true;
    }

    /**
     * 保留窗口当前已设置的部分 SystemUi 标志
     *
     * @param window        window
     * @param systemUiFlags 基础标志
     * @return 合并后的标志
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static int buildSystemUiFlags(Window window, int systemUiFlags) {
        // Each call copies one flag from the decor view's current visibility; LAYOUT_STABLE and
        // the light status bar flag are not among them.
        systemUiFlags = addFlagIfPresent(window, systemUiFlags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        systemUiFlags = addFlagIfPresent(window, systemUiFlags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        systemUiFlags = addFlagIfPresent(window, systemUiFlags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        systemUiFlags = addFlagIfPresent(window, systemUiFlags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        systemUiFlags = addFlagIfPresent(window, systemUiFlags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        systemUiFlags = addFlagIfPresent(window, systemUiFlags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return systemUiFlags;
    }

    /**
     * Adds flag only when all of its bits are already set on the decor view. Example: if the decor
     * has FULLSCREEN, a base of LIGHT_STATUS_BAR becomes LIGHT_STATUS_BAR | FULLSCREEN.
     */
    public static int addFlagIfPresent(Window window, int systemUiFlags, int flag) {
        int windowSystemUiVisibility = window.getDecorView()
            .getSystemUiVisibility();
        if ((windowSystemUiVisibility & flag) == flag) {
            systemUiFlags |= flag;
        }
        return systemUiFlags;
    }

    /**
     * 设置自定义宽度比例
     *
     * @param ratio ratio
     */
    public static void setCustomWidthRatio(float ratio) {
        customWidthRatio = ratio;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // -1 marks not yet loaded; after a load the value normally differs from -1, so the first
        // context's result is reused for every later context.
        if (cachedStatusBarHeight == -1) {
            loadStatusBarHeight(context);
        }
        return cachedStatusBarHeight;
    }

    /**
     * @return 是否将状态栏颜色设为透明
     */
    public static boolean is版本() {
        // True unless either RomUtils2 model check matches; on Android M and later a true result
        // makes setWindowStatusBarColor ignore its color and go transparent.
        return !RomUtils2.isModelMarked() && !RomUtils2.isModelMatch();
    }

    /**
     * 设置Android 9.0及以后的cutout效果
     *
     * @param window window
     */
    public static void applyCutoutToWindow(final Window window, View view) {
        // Public entry used by the attach listener in applyCutoutWhenAttached.
        setShortEdgesCutoutMode(window, view);
    }

    /**
     * 设置Android 9.0及以后cutout模式为shortEdges,即内容延伸至刘海区域
     *
     * @param window window
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void setShortEdgesCutoutMode(final Window window, View view) {
        // Root window insets are only available once the view is attached, which is why the caller
        // waits for attachment; the mode changes only when the display reports a cutout.
        if (view.getRootWindowInsets() != null &&
            view.getRootWindowInsets()
                .getDisplayCutout() != null) {
            WindowManager.LayoutParams layoutParam = window.getAttributes();
            layoutParam.layoutInDisplayCutoutMode = 1;
            window.setAttributes(layoutParam);
        }
    }

    /**
     * 在 DecorView 附加到窗口后设置 cutout 模式
     *
     * @param window window
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void applyCutoutWhenAttached(final Window window) {
        View decorView = window.getDecorView();
        if (decorView != null) {
            // An attached decor view is handled at once; otherwise the work is deferred to the
            // first attach.
            if (ViewCompat.isAttachedToWindow(decorView)) {
                setShortEdgesCutoutMode(window, decorView);
            } else {
                decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        // Removing itself first makes the listener one-shot, so later
                        // reattachments do not apply the mode again.
                        view.removeOnAttachStateChangeListener(this);
                        StatusBarHelper.applyCutoutToWindow(window, view);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
            }
        }
    }

    /**
     * 判断是否设置沉浸式
     *
     * @return 判断结果
     */
    private static boolean isImmersiveSupported() {
        // Example: with RomUtils2.isBrandMatch true, API 25 gives false and API 26 gives true;
        // below KitKat the result is always false.
        int currentApiVersion = Build.VERSION.SDK_INT;
        return currentApiVersion >= Build.VERSION_CODES.KITKAT &&
            !(RomUtils2.isBrandMatch() && currentApiVersion < Build.VERSION_CODES.O);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     */
    private static void loadStatusBarHeight(Context context) {
        // Instantiates a class looked up by name and reads a field holding a resource id, then
        // resolves that id to a pixel size.
        Class<?> c = null;
        Field field = null;
        Object obj = null;
        try {
            c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj = c.newInstance();
            // Special devices try an alternate field first; if it is missing, the standard field
            // below is used.
            if (RomUtils2.isSpecialDevice()) {
                try {
                    field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (field == null) {
                field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Any failure above only prints, leaving cachedStatusBarHeight unchanged for the checks
        // below.
        if (field != null && obj != null) {
            try {
                int id = Integer.parseInt(field.get(obj)
                    .toString());
                cachedStatusBarHeight = context.getResources()
                    .getDimensionPixelSize(id);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        //高度超过默认值时置为0
        if (RomUtils2.isTablet(context) &&
            cachedStatusBarHeight > DensityUtil.dpToPx(DEFAULT_HEIGHT_DP)) {
            // Tablets whose height exceeds DEFAULT_HEIGHT_DP passed through dpToPx get 0 and
            // return before the fallback.
            cachedStatusBarHeight = 0;
            return;
        }
        //获取失败时使用默认高度
        if (cachedStatusBarHeight <= 0) {
            // The exact -1 comparison is the unset sentinel of customHeightRatio.
            if (customHeightRatio == -1) {
                cachedStatusBarHeight = DensityUtil.dpToPx(DEFAULT_HEIGHT_DP);
            } else {
                // This path skips dpToPx, so the ratio acts as pixels per dp: 3.0 gives 3 * 25 +
                // 0.5 = 75.5, truncated to 75.
                cachedStatusBarHeight = (int) (customHeightRatio * DEFAULT_HEIGHT_DP + 0.5f);
            }
        }
    }
}
