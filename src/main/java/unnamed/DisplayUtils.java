/*
 * Static helpers for Android screen measurement, dp/sp/px conversion, window fullscreen flags and
 * assorted device queries (system settings, locale, installed packages, network, external
 * storage). Most height helpers start from getScreenSize, which takes display metrics and
 * overwrites them with reflective and real-size readings. They then correct the result by
 * orientation, SDK level, RomUtils2 brand or manufacturer checks, and status or navigation bar
 * sizes. Two pieces of state are shared: displayDensity, read from system resources when the class
 * loads, and cachedTvFeature, filled on the first hasLeanbackFeature call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class DisplayUtils {

    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Secure setting name read by isAdbEnabled, which isNavigationBarHidden consults for
     * dual-brand devices.
     */
    private static final String secureAdbKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Secure setting read by isSecureSettingOff; getAdjustedHeight subtracts the navigation bar
     * only while this setting is nonzero.
     */
    private static final String secureSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Global setting read by isNavigationBarEnabled, which decides whether getRealScreenHeight
     * adds the status bar height.
     */
    private static final String navBarGlobalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Density of the system resources, fixed at class load. Only dipToPxSimple and pxToDpFloat use
     * it; dpToPx and its siblings read the density of the Context they are given.
     */
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Stays null until hasLeanbackFeature first runs, then keeps that answer for the life of the
     * process. Two concurrent first calls may each query the PackageManager, and both store the
     * same value.
     */
    private static Boolean cachedTvFeature = null;

    /**
     * Returns a two-element array in pixels: index 0 is width and index 1 is height.
     */
    public static int[] getScreenSize(Context context) {
        return getRawScreenSize(context);
    }

    public static int getRealScreenHeight(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        int height = metrics.heightPixels;
        // When the manufacturer matches and the nav-bar setting is nonzero, getStatusBarHeight is
        // added. That helper yields -1 if its resource is missing, so the result is then one pixel
        // below the metrics height rather than above it.
        return RomUtils2.isManufacturerMatch() && isNavigationBarEnabled(context) ? height + getStatusBarHeight(context) : height;
    }

    /**
     * Measures along index 1 of getScreenSize via getAdjustedScreenHeight, whereas
     * getActivityScreenHeight goes through getAdjustedHeight, which starts from index 0.
     */
    public static int getActivityContentHeight(Activity paramActivity) {
        boolean bool = DeviceUtils2.hasNavigationBar(paramActivity);
        return getAdjustedScreenHeight(paramActivity, bool);
    }

    public static int getActivityScreenHeight(Activity paramActivity) {
        boolean bool = DeviceUtils2.hasNavigationBar(paramActivity);
        return getAdjustedHeight(paramActivity, bool);
    }

    /**
     * The view decides whether a navigation bar is present; the measurement itself uses the view's
     * Context.
     */
    public static int getViewContentHeight(View paramView) {
        Context localContext = paramView.getContext();
        boolean bool = DeviceUtils2.hasNavigationBar(paramView);
        return getAdjustedScreenHeight(localContext, bool);
    }

    public static int getViewRealScreenHeight(View paramView) {
        Context localContext = paramView.getContext();
        boolean bool = DeviceUtils2.hasNavigationBar(paramView);
        return getAdjustedHeight(localContext, bool);
    }

    public static DisplayMetrics getDisplayMetrics2(Context paramContext) {
        Resources localResources = paramContext.getResources();
        return localResources.getDisplayMetrics();
    }

    /**
     * Removes both flags that setFullscreen adds, leaving the window's other flags untouched.
     */
    public static void clearFullscreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void setFullscreen(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean isFullscreenWindow(Activity activity) {
        int flag = activity.getWindow().getAttributes().flags;
        return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Any Context that is not an Activity counts as not fullscreen, because there is no window to
     * inspect.
     */
    public static boolean isNotFullscreen(Context context) {
        return !(context instanceof Activity)
                || (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static int getScreenWidth(Context paramContext) {
        Resources localResources = paramContext.getResources();
        return localResources.getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds half up by adding 0.5 before truncating, e.g. 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28 px. Negative inputs round toward zero instead, since the cast truncates: -10 gives -27.
     */
    public static int dipToPxSimple(int paramInt) {
        float f = paramInt * displayDensity + 0.5F;
        return (int) f;
    }

    /**
     * Takes a float pixel value but returns whole dp, rounded the same way as dipToPxSimple.
     */
    public static int pxToDpFloat(float paramFloat) {
        float f = paramFloat / displayDensity + 0.5F;
        return (int) f;
    }

    public static float getDensity(Context paramContext) {
        Resources localResources = paramContext.getResources();
        DisplayMetrics localDisplayMetrics = localResources.getDisplayMetrics();
        return localDisplayMetrics.density;
    }

    public static float getScaledDensity(Context paramContext) {
        Resources localResources = paramContext.getResources();
        DisplayMetrics localDisplayMetrics = localResources.getDisplayMetrics();
        return localDisplayMetrics.scaledDensity;
    }

    /**
     * Same half-up rounding, done in double, with the density of the given Context rather than the
     * system one.
     */
    public static int dpToPx(Context context, int value) {
        float density = getDensity(context);
        return (int) (value * density + 0.5D);
    }

    public static int pxToDp(Context context, int value) {
        float density = getDensity(context);
        return (int) (value / density + 0.5D);
    }

    /**
     * scaledDensity already includes the user's font scale, e.g. 14 sp at 3.3 gives 46.2 + 0.5 =
     * 46.7, truncated to 46 px.
     */
    public static int spToPx(Context context, int spValue) {
        float scaledDensity = getScaledDensity(context);
        return (int) (spValue * scaledDensity + 0.5D);
    }

    public static int pxToSp(Context context, int pxValue) {
        float scaledDensity = getScaledDensity(context);
        return (int) (pxValue / scaledDensity + 0.5D);
    }

    private static int[] getRawScreenSize(Context paramContext) {
        int[] arrayOfInt = new int[2];
        // The system service name is decoded at run time, and the cast assumes the returned
        // service is a WindowManager.
        WindowManager localWindowManager = (WindowManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display localDisplay = localWindowManager.getDefaultDisplay();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        // The metrics values are the fallback if both reflective steps below fail.
        localDisplay.getMetrics(localDisplayMetrics);
        int j = localDisplayMetrics.widthPixels;
        int i = localDisplayMetrics.heightPixels;
        try {
            // Two no-arg Display methods are invoked by reflection. If either lookup or invocation
            // throws, the catch leaves the width and height as they were at that point.
            j = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(localDisplay);
            i = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(localDisplay);
        } catch (Exception localException1) {
            // keep the metrics values when the reflective lookup fails
        }
        // On API 17 and above, getRealSize fills the point, and then a reflective call taking a
        // Point fills it again. If that reflective call throws, the assignments are skipped, so
        // the earlier values stay even though getRealSize succeeded.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point localPoint = new Point();
                localDisplay.getRealSize(localPoint);
                Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(localDisplay, localPoint);
                j = localPoint.x;
                i = localPoint.y;
            } catch (Exception localException5) {
                // keep the previous values when the real size is unavailable
            }
        }
        arrayOfInt[0] = j;
        arrayOfInt[1] = i;
        return arrayOfInt;
    }

    private static int getAdjustedScreenHeight(Context context, boolean paramBoolean) {
        int[] screenSize = getScreenSize(context);
        int result = screenSize[1];
        Configuration localConfiguration = context.getResources().getConfiguration();
        boolean bool = localConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT;
        // The height is returned unchanged unless all four hold: no navigation bar, portrait,
        // brand match, and SDK below O. Only then are two status bars removed, e.g. 1920 - 2 × 72
        // = 1776.
        return paramBoolean || !bool || !RomUtils2.isBrandMatch() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? result : result - StatusBarHelper.getStatusBarHeight(context) * 2;
    }

    public static int getAdjustedHeight(Context context, boolean paramBoolean) {
        int[] screenSize = getScreenSize(context);
        // Starts from index 0 (the width) of getScreenSize, then applies landscape-specific
        // corrections.
        int result = screenSize[0];
        Configuration localConfiguration = context.getResources().getConfiguration();
        boolean bool = localConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!paramBoolean) {
            // Without a navigation bar, two status bar heights are subtracted only in landscape on
            // a matching brand below O.
            return bool && RomUtils2.isBrandMatch() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? result - StatusBarHelper.getStatusBarHeight(context) * 2 : result;
        }
        // With a navigation bar, it subtracts element 1 of DeviceUtils2.getNavigationBarSize, only
        // in landscape on a matching manufacturer while the secure setting is nonzero.
        return bool && RomUtils2.isManufacturerMatch() && !isSecureSettingOff(context) ? result - DeviceUtils2.getNavigationBarSize(context)[1] : result;
    }

    // Calls a static accessor by reflection and reads a boolean from the returned object
    private static boolean getReflectedFlag() {
        boolean result = false;
        try {
            Class<?> localClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method localMethod = localClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localMethod.setAccessible(true);
            // A null receiver works only if the accessor is static. The object it returns is the
            // target of the second reflective call.
            Object localObject2 = localMethod.invoke(null);
            localMethod = localObject2.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localMethod.setAccessible(true);
            result = (Boolean) localMethod.invoke(localObject2);
        } catch (Exception localException1) {
            // Any failure, including a null object or a non-Boolean return, is printed and leaves
            // the result false.
            localException1.printStackTrace();
        }
        return result;
    }

    public static int getActionBarHeight(Context paramContext) {
        int result = 0;
        TypedValue localTypedValue = new TypedValue();
        Resources.Theme localTheme = paramContext.getTheme();
        // If the theme does not define actionBarSize, 0 is returned. Otherwise the complex
        // dimension is converted with the Context's display metrics.
        if (localTheme.resolveAttribute(android.R.attr.actionBarSize, localTypedValue, true)) {
            int i = TypedValue.complexToDimensionPixelSize(localTypedValue.data, paramContext.getResources().getDisplayMetrics());
            result = i;
        }
        return result;
    }

    private static int getStatusBarHeight(Context paramContext) {
        Resources localResources = paramContext.getResources();
        String str1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getIdentifier returns 0 when no such resource exists, which this method reports as -1 so
        // that callers can tell "missing" from a real height.
        int k = localResources.getIdentifier(str1, str2, str3);
        if (k > 0) {
            Resources localResources1 = paramContext.getResources();
            return localResources1.getDimensionPixelSize(k);
        }
        return -1;
    }

    public static int getNavigationBarHeight(Context context) {
        // Devices with a permanent menu key or a back key report 0.
        if (!hasNoNavigationKeys(context)) return 0;
        int statusBarHeight = getStatusBarHeight(context);
        // Uses the status-bar resource when it is found. Otherwise it falls back to the full
        // height minus getRealScreenHeight, e.g. 2340 - 2200 = 140.
        return statusBarHeight < 0 ? getScreenSize(context)[1] - getRealScreenHeight(context) : statusBarHeight;
    }

    public static boolean hasNoNavigationKeys(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    public static final boolean hasLeanbackFeature(Context context) {
        if (cachedTvFeature == null) {
            PackageManager localPackageManager = context.getPackageManager();
            boolean bool1 = localPackageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean bool2 = localPackageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // True if either of the two decoded system features is present; the result is cached
            // after the first call.
            cachedTvFeature = bool1 || bool2;
        }
        return cachedTvFeature;
    }

    public static String getLocaleTag(Context paramContext) {
        Resources localResources = paramContext.getResources();
        Configuration localConfiguration = localResources.getConfiguration();
        int k = Build.VERSION.SDK_INT;
        int m = 24;
        Locale localLocale;
        // API 24 and above reads the first locale of the configured list; older levels read the
        // deprecated single locale field.
        if (k >= m) {
            localLocale = localConfiguration.getLocales().get(0);
        } else {
            localLocale = localConfiguration.locale;
        }
        String str1 = localLocale.getLanguage();
        String localObject3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String localObject2 = localLocale.getCountry();
        // Language, decoded separator and country are joined as they are, so an empty country
        // leaves the tag ending in the separator.
        return str1 + localObject3 + localObject2;
    }

    public static boolean isSpecificCountry(Context paramContext) {
        Resources localResources = paramContext.getResources();
        Configuration localConfiguration = localResources.getConfiguration();
        int k = Build.VERSION.SDK_INT;
        int m = 24;
        Locale localLocale;
        if (k >= m) {
            localLocale = localConfiguration.getLocales().get(0);
        } else {
            localLocale = localConfiguration.locale;
        }
        String str = localLocale.getCountry();
        String localObject = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The country code is compared case-insensitively with a decoded code; an empty country
        // never matches a non-empty code.
        return str.equalsIgnoreCase(localObject);
    }

    public static int getStatusBarHeightCompat(Context context) {
        int statusBarHeightCompat = 0;
        // Matching manufacturers use a resource lookup. Everyone else goes through a reflective
        // field read, and both paths leave 0 when no positive id is found.
        if (RomUtils2.isManufacturerMatch()) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            String defType = StringDecoder.decode(new byte[]{}, new byte[]{});
            String defPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
            int statusBarHeight = context.getResources().getIdentifier(name, defType, defPackage);
            if (statusBarHeight > 0) {
                statusBarHeightCompat = context.getResources().getDimensionPixelSize(statusBarHeight);
            }
        } else {
            try {
                // Reads the dimension resource id from a field of a class looked up by name
                Class<?> localClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Requires a public no-arg constructor, and the field is read from that fresh
                // instance.
                Object localObject2 = localClass.newInstance();
                Field localField = localClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object fieldValue = localField.get(localObject2);
                // Parsing the field's toString covers an Integer value. Any exception, including
                // NumberFormatException or a missing class, is printed and the result stays 0.
                int i = Integer.parseInt(fieldValue.toString());
                if (i > 0) {
                    statusBarHeightCompat = context.getResources().getDimensionPixelSize(i);
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        return statusBarHeightCompat;
    }

    public static boolean hasMenuKey(Context paramContext) {
        int k = Build.VERSION.SDK_INT;
        int m = 11;
        // Levels below 11 always report a menu key, 11 to 13 never do, and 14 and above ask
        // ViewConfiguration.
        if (k < m)
            return true;
        int n = Build.VERSION.SDK_INT;
        int i = 14;
        if (n >= i) {
            ViewConfiguration localViewConfiguration = ViewConfiguration.get(paramContext);
            return localViewConfiguration.hasPermanentMenuKey();
        }
        return false;
    }

    public static boolean isNavigationBarHidden(Context context) {
        if (!getReflectedFlag())
            return false;
        // Once the reflected flag is true, the answer is true except on dual-brand matches, where
        // it follows isAdbEnabled.
        return RomUtils2.isBrandDualMatch() ? isAdbEnabled(context) : true;
    }

    public static boolean isNavigationBarEnabled(Context paramContext) {
        ContentResolver localContentResolver = paramContext.getContentResolver();
        // A missing setting reads as the default 0, so the navigation bar counts as disabled.
        int m = Settings.Global.getInt(localContentResolver, navBarGlobalKey, 0);
        if (m != 0)
            return true;
        return false;
    }

    public static boolean isSecureSettingOff(Context context) {
        // A missing setting counts as off.
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKey, 0) == 0;
    }

    /**
     * TargetApi only silences lint; Settings.Global exists from API 17 on, so callers must check
     * the SDK level themselves.
     */
    @TargetApi(17)
    public static boolean isGlobalSettingOff(Context paramContext) {
        ContentResolver localContentResolver = paramContext.getContentResolver();
        int m = Settings.Global.getInt(localContentResolver, globalSettingKey, 0);
        if (m == 0)
            return true;
        return false;
    }

    public static boolean isAdbEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureAdbKey, 0) != 0;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @SuppressLint(value = {"MissingPermission"})
    public static boolean isNetworkAvailable(Context context) {
        // Any active network, even one without internet access, counts as available. Reading it
        // needs the network-state permission that the lint suppression hides.
        return ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo() != null;
    }

    public static boolean isPackageInstalled(Context paramContext, String paramString) {
        try {
            PackageManager localPackageManager = paramContext.getPackageManager();
            // Flags 0 fetch only basic package info. An unknown package throws
            // NameNotFoundException, which is reported as not installed.
            PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramString, 0);
            return localPackageInfo != null;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            return false;
        }
    }

    public static boolean isExternalStorageMounted() {
        // The decoded constant is the receiver of equals, so a null storage state yields false
        // rather than throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
    }
}
