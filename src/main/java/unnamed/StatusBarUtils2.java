/*
 * Controls Android status bar appearance and measures the bar's height. The height methods route
 * through resolveStatusBarHeight, which fills one static cache by trying reflection, then a
 * resource identifier lookup, then a 36 dp default. The style methods branch on API level: 21 and
 * up get transparent layout flags plus a bar color, 23 and up may also get dark icons via
 * setLightStatusBarIcons, and 19–20 fall back to the translucent flag, with SystemBarTintManager
 * tinting in applyStatusBarStyle. Once the cache holds a positive value it is returned for the
 * rest of the process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 状态栏辅助工具类
 * <p>
 * 提供对状态栏透明化、高度获取、视图适配、样式设置等操作的支持
 */
public class StatusBarUtils2 {

    /**
     * 默认状态栏高度（dp），当无法通过系统资源获取时使用
     */
    private static final int defaultHeightDp = 36;

    /**
     * 缓存的状态栏高度值（px），避免重复查询系统资源
     */
    private static int cachedStatusBarHeight;

    /**
     * 设置当前 Window 为透明状态栏模式
     * <p>
     * 使页面内容延伸到状态栏下方，API 19 以下则改为全屏
     *
     * @param window 当前 Activity 的 Window 对象
     */
    public static void setTranslucentWindow(Window window) {
        long startTime = System.currentTimeMillis();
        // Below API 19 there is no translucent status flag, so the bar is hidden with full screen
        // instead; passing the same value as flag and mask sets that bit and leaves the other
        // window flags untouched.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456633L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取状态栏高度（px）
     * <p>
     * 仅在 Android 4.4（API 19）及以上版本有效，低版本返回 0
     *
     * @param resources Resources 实例，通常来自 Context 或 Activity
     * @return 状态栏高度（像素），不支持时返回 0
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int height = 0;
        // Below API 19 this returns 0 without calling the resolver, so the shared cache is not
        // filled on that path.
        if (Build.VERSION.SDK_INT >= 19) {
            height = resolveStatusBarHeight(resources);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456633L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * 获取默认状态栏高度（px）
     *
     * @return 默认高度（像素）
     */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        // The pixel result depends on the density applied by DensityUtil, and it is not cached
        // here; resolveStatusBarHeight stores it only after the other lookups fail.
        int height = DensityUtil.dpToPx(defaultHeightDp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456632L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * 调整目标视图的高度，使其自动匹配状态栏高度
     * <p>
     * 常用于将某个视图作为状态栏占位元素，实现沉浸式效果
     *
     * @param context 上下文对象
     * @param view    需要适配状态栏高度的目标视图
     */
    public static void fitViewToStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The height is resolved, and the cache filled, even when the view has no layout
            // params yet. In that case the view itself is left unchanged.
            int height = resolveStatusBarHeight(context.getResources());
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456633L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过系统资源尝试获取原生状态栏高度
     *
     * @param resources Resources 实例
     * @return 状态栏高度（像素），失败返回 -1
     */
    private static int getSystemStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = -1;
        int resId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when no resource matches, so result stays -1. The caller treats
        // any value of 0 or below as a failed lookup and moves to the next fallback.
        if (resId > 0) {
            result = resources.getDimensionPixelSize(resId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456633L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置透明状态栏及其图标样式
     * <p>
     * primary 为 false 时启用深色状态栏图标（API 23 及以上），
     * 更低版本则使用半透明黑色作为状态栏背景
     *
     * @param activity  当前页面 Activity，为 null 时不做处理
     * @param primary   false 表示使用深色图标样式
     */
    public static void setStatusBarTintEnabled(Activity activity, boolean primary) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456632L ) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Example: primary = true gives normal icons and a fully transparent bar on every level
        // from 21 up. primary = false gives dark icons on API 23+, and a 0x33000000 bar below 23,
        // which is black at alpha 0x33 (51 of 255, about 20%), so light icons stay visible.
        boolean isLightStatusBar = !primary;
        // Color 0 is fully transparent black, the same as Color.TRANSPARENT, and is used only on
        // API 23+.
        int statusBarColor = 0;
        applyStatusBarStyle(activity, isLightStatusBar, statusBarColor, isLightStatusBar ? 0x33000000 : 0x00000000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456632L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析并计算状态栏高度（带缓存）
     *
     * @param resources Resources 实例
     * @return 状态栏高度（px）
     */
    public static int resolveStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        // A null Resources skips the cache entirely: the default height is returned but not
        // stored, so a later call with real resources still tries the system lookups.
        if (resources == null)
        {
            result = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456633L ) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // The test is <= 0 rather than == 0, so a -1 left by a failed identifier lookup also
        // counts as no value yet.
        if (cachedStatusBarHeight <= 0)
        {
            try
            {
                // 通过反射读取系统内部的状态栏高度资源 ID
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // newInstance needs an accessible no-argument constructor. Any failure here, such
                // as a missing class or field or a value that does not parse, is caught below and
                // leaves the cache at its previous value.
                Object obj = clazz.newInstance();
                Object height = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(obj);
                // The field value is turned into text and parsed as an int resource ID, then
                // converted to pixels by the supplied Resources.
                cachedStatusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(height.toString()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (cachedStatusBarHeight <= 0)
        {
            // Trace: if reflection throws, the cache stays 0 and this lookup runs. If it returns
            // -1, the default branch below stores the dp-based height.
            cachedStatusBarHeight = getSystemStatusBarHeight(resources);
        }

        if (cachedStatusBarHeight <= 0)
        {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }

        // After the first positive result, every call returns this value regardless of the
        // Resources passed, including ones from a later configuration.
        result = cachedStatusBarHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456633L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将状态栏设置为完全透明
     *
     * @param activity 当前 Activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null)
        {
            Window window = activity.getWindow();
            if (window != null)
            {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 21)
                {
                    // On API 21+ the translucent flag must be cleared and
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for setStatusBarColor to take
                    // effect. The layout flags let content draw under the bar.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                else if (sdkInt >= 19)
                {
                    // API 19–20 can only make the bar translucent; below 19 this method changes
                    // nothing.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456632L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将状态栏图标设为深色（适用于浅色状态栏背景）
     * <p>
     * 仅 Android 6.0（API 23）及以上可用
     *
     * @param activity 当前 Activity
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        // On API 23+ the activity must be non-null, since it is dereferenced without a check.
        if (Build.VERSION.SDK_INT >= 23)
        {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // OR-ing keeps the existing visibility bits, such as the layout flags
            // applyStatusBarStyle set earlier, and adds only the dark-icon bit.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456633L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用状态栏外观样式（颜色 + 图标模式）
     *
     * @param activity         当前 Activity
     * @param lightStatusBar   是否使用深色图标（浅色状态栏模式，API >= 23）
     * @param statusBarColor   状态栏颜色（API >= 23）
     * @param cupcakeModeColor 低于 API 23 时使用的状态栏颜色
     */
    public static void applyStatusBarStyle(@NonNull Activity activity, boolean lightStatusBar, int statusBarColor, int cupcakeModeColor) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This call replaces all visibility bits, so the dark-icon bit added later by
            // setLightStatusBarIcons must come after it. In the opposite order, the icon bit would
            // be wiped out.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (sdkInt >= 23) {
                window.setStatusBarColor(statusBarColor);
                if (lightStatusBar)
                {
                    setLightStatusBarIcons(activity);
                }
            } else {
                // API 21–22 cannot darken icons, so the caller's cupcakeModeColor is used instead;
                // setStatusBarTintEnabled passes a translucent black here to give light icons
                // contrast.
                window.setStatusBarColor(cupcakeModeColor);
            }
        } else if (sdkInt >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any exception while tinting is swallowed, leaving the bar translucent with only the
            // flag set above.
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(cupcakeModeColor);
            } catch (Exception e) {
                // 着色失败时忽略，保持半透明状态栏
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456633L ) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
