/*
 * Collects device, network, locale, screen and clipboard details for callers elsewhere, and sorts
 * devices into ROM and tablet categories. Each method is a static call that asks a system service,
 * Locale, TimeZone or RomUtils2. Most failures are caught and turned into an empty, null, false or
 * default result. Three caches are shared by all callers: deviceIdCache, internalDimenCache and
 * the -1 sentinel. getDeviceType's order of checks decides which ROM constant wins, and
 * isDeviceFlagOn and isPadDevice build on RomUtils2's checks.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * Values that getDeviceType can return; only 1, 2 and 3 are produced by the shown code.
     */
    public static final int DEVICE_TYPE_DEFAULT = 1; // 默认类型
    public static final int DEVICE_TYPE_ROM_ONE = 2; // ROM 类型一
    public static final int DEVICE_TYPE_ROM_TWO = 3; // ROM 类型二
    public static final int DEVICE_TYPE_FOUR = 4; // ROM 类型四
    public static final int DEVICE_TYPE_FIVE = 5; // ROM 类型五
    public static final int DEVICE_TYPE_SIX = 6; // ROM 类型六

    private static String defaultText = "";

    /**
     * 获取运营商
     */
    public static String getSimOperator(Context context) {
        // Fallback result for a null context or for any failure while reading the operator.
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context == null) {
            return operator;
        }
        // Catching Throwable covers a null service, where the cast yields null and the call
        // throws, and any error from the telephony call.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return telephonyManager.getSimOperator();
        } catch (Throwable throwable) {

        }
        return operator;
    }

    /**
     * Holds the first non-null id read; stays null while it cannot be read, so later calls retry.
     */
    private static String deviceIdCache;
    public static String getDeviceId(Context context) {
        // From Android Q, or when SettingsStore reports the setting, an empty string is returned
        // before the cache or permission is consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || SettingsStore.getInstance().hasSetting()) {
            return "";
        }

        if (deviceIdCache != null) {
            return deviceIdCache;
        }

        TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The id is read only when the service exists and the permission check passes; otherwise
        // the cached value, possibly null, is returned.
        if (telephoneManager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            deviceIdCache = telephoneManager.getDeviceId();
        }

        return deviceIdCache;
    }

    /**
     * Sets the view's height to the size from getInternalDimen; a view without layout params is
     * left unchanged.
     */
    public static void adjustViewHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height = getInternalDimen(context);
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null context
     * gives false.
     */
    public static boolean isNetworkConnected(Context cxt) {
        boolean result = false;
        if (cxt == null) {
            return result;
        }

        try {
            // The application context is used to look up the service, not the context passed in.
            ConnectivityManager connManager = (ConnectivityManager) cxt.getApplicationContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    result = networkInfo.isConnected();
                }
            }

        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Produces a two-part code from the default language plus the SIM country, falling back to the
     * locale's country. For example, language "en" with SIM ISO "US" formats "en" and "us".
     */
    public static String getCountryCode(Context context) {
        String countryCode = null;
        Locale defaultLocale = Locale.getDefault();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
                // An empty SIM ISO is left unformatted so the fallback below replaces it.
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            defaultLocale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable e) {

        }
        // Reached when telephony failed, was missing or gave no country; the default locale
        // supplies both parts.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    defaultLocale.getLanguage().toLowerCase(),
                    defaultLocale.getCountry().toLowerCase());
        }
        if (countryCode == null) countryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        return countryCode;
    }

    /**
     * Gives the default zone's short name (style 0 is TimeZone.SHORT) for standard time in the
     * default locale.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    /**
     * -1 marks "not yet resolved"; a failed lookup leaves it at -1, so the next call tries again.
     */
    private static int internalDimenCache = -1;

    public static int getInternalDimen(Context context) {
        if (internalDimenCache != -1) {
            return internalDimenCache;
        }

        try {
            // Reflection loads a class by name, creates an instance, reads a field as a resource
            // id, then converts that id to pixels.
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object object = clazz.newInstance();
            // The field value goes through toString and parseInt, so it must print as a plain
            // integer, or a NumberFormatException is caught below.
            int height = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(object).toString());
            internalDimenCache = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return internalDimenCache;
    }

    /**
     * The context argument is not used; the name comes from ComponentManager's current provider.
     */
    public static String getProviderName(Context context) {
        return ComponentManager.Companion.getInstance().getProvider().getProviderName();
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context mContext) {
        // The empty string is the result when there is no active network or when an exception is
        // caught.
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            int nType = info.getType();
            // Wi-Fi is checked first; mobile is then split by subtype, and every other connection
            // type gets a separate label.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    // 2G 网络
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // 3G 网络
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Any mobile subtype not listed above, including newer ones, lands here.
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    public static String getSimCountry(Context context) {
        String simCountry = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                // If getSimCountryIso returns null, toLowerCase throws; the catch below swallows
                // it, simCountry stays null and the locale fallback applies.
                simCountry = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {

        }

        // Covers a missing service, an exception and an empty ISO string alike.
        if (simCountry == null || simCountry.equals("")) {
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        }

        return simCountry;
    }

    /**
     * 按资源名获取尺寸，资源不存在时返回 0
     */
    public static int getDimenFromResource(Context context) {
        int height = 0;
          // getIdentifier returns 0 for a resource that does not exist, so this first lookup acts
          // as a presence check before getDimensionPixelSize, which would throw on an invalid id.
          int check = context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (check != 0) {
            int resId = context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            height = context.getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    public static void requestPermissionIfNeeded(Activity activity) {
        if (activity == null) {
            return;
        }

        // Runtime permission checks only exist from Android M; below it nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{}, 0);
        }

    }

    /**
     * Joins width and height with a separator; for example, 1080 by 2340 pixels gives "1080", the
     * separator, then "2340".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    /**
     * Calls a static two-argument String method found by reflection; the class object is passed as
     * the receiver, which a static invoke ignores. Any exception returns defaultValue.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getProp = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) getProp.invoke(clz, propName, defaultValue);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }


    /**
     * Returns null when the service lookup or getText throws, as well as when the clipboard holds
     * no text.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            text = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the deprecated Display.getWidth, which reports the default display's width in
        // pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * The warning is suppressed because the clipboard's setText is deprecated; a null context or
     * service throws to the caller.
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(text);
    }

    /**
     * True only for an active network that is connected and of type Wi-Fi; null context or any
     * exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnect = false;
        if (context == null) {
            return isWifiConnect;
        }

        try {
            ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if ( conMan != null) {
                NetworkInfo activeNetworkInfo = conMan.getActiveNetworkInfo();
                if (activeNetworkInfo != null
                        && activeNetworkInfo.isConnected()
                        && ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType()) {
                    isWifiConnect = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWifiConnect;
    }

    /**
     * 获取设备类型
     * @return 设备类型标识
     */
    public static int getDeviceType() {
        // Order matters: a device that matches both checks gets DEVICE_TYPE_ROM_ONE, because the
        // manufacturer check runs first.
        if (RomUtils2.isManufacturerMatch()) {
            return DEVICE_TYPE_ROM_ONE;
        }

        if (RomUtils2.isBrandOtherMatch()) {
            return DEVICE_TYPE_ROM_TWO;
        }

        return DEVICE_TYPE_DEFAULT;
    }

    /** Whether the device runs one of the ROMs {@link #getDeviceType()} tells apart (they show coloured small icons). */
    public static boolean isDeviceFlagOn() {
        return getDeviceType() != DEVICE_TYPE_DEFAULT;
    }

    /**
     * Short-circuit OR: returns true at the first RomUtils2 check that matches, and false only
     * when all seven fail.
     */
    public static boolean isPadDevice() {
        return RomUtils2.isBrandMarked()
                || RomUtils2.isBrandDualMatch()
                || RomUtils2.isSpecialDevice()
                || RomUtils2.isBrandOtherMatch()
                || RomUtils2.isModelMarked()
                || RomUtils2.isModelMatch()
                || RomUtils2.isManufacturerMatch();
    }
}
