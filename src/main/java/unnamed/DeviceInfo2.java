/*
 * Static helpers that read device facts from Android system services, settings and package data.
 * Many return null, false or 0 rather than throwing when a context, service or permission is
 * missing. Two values are cached in volatile fields: the unique id, computed once under a class
 * lock, and the user agent. getUniqueId prefers the Android id and otherwise falls back to a
 * random UUID kept in SharedPreferences, so the fallback survives restarts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * Device facts that the ad requests and reports carry.
 */
public final class DeviceInfo2 {

    private static final String KEY_UNIQUE_ID = "unique_id";
    private static volatile String uniqueId;
    private static volatile String userAgent;

    private DeviceInfo2() {
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The Android id, or a random id kept in the preferences when the device has none. */
    public static String getUniqueId(Context context) {
        // A fast path without locking; the volatile read sees an id another thread has already
        // published.
        if (uniqueId != null) {
            return uniqueId;
        }
        // With no context and nothing cached, returns null and caches nothing.
        if (context == null) {
            return null;
        }
        synchronized (DeviceInfo2.class) {
            // Checked again inside the lock so two first callers cannot each create a different
            // random id.
            if (uniqueId == null) {
                String id = getAndroidId(context);
                if (TextUtils.isEmpty(id)) {
                    SharedPreferences prefs = context.getApplicationContext()
                            .getSharedPreferences(DeviceInfo2.class.getName(), Context.MODE_PRIVATE);
                    id = prefs.getString(KEY_UNIQUE_ID, null);
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        // apply writes in the background, but the id is cached in memory at once,
                        // so this process uses it before the write finishes.
                        prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
                    }
                }
                uniqueId = id;
            }
            return uniqueId;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException without the phone-state permission, gives
            // null.
            return tm != null ? tm.getDeviceId() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isSimCardReady() {
        Application app = Utils.getApp();
        if (app == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; absent, locked or unknown SIM states give false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static long getInstallTime(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime keeps the first install's time across updates. Any failure, a null
            // context included, gives 0.
            return info.firstInstallTime;
        } catch (Throwable e) {
            return 0L;
        }
    }

    /** Last known latitude and longitude, or null without a fix or permission. */
    @SuppressLint("MissingPermission")
    public static double[] getLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            // Asks only enabled providers, in the manager's order. The first cached fix found
            // wins, however old it is.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    // Returned as {latitude, longitude}.
                    return new double[]{location.getLatitude(), location.getLongitude()};
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static boolean isAdbEnabled(Context context) {
        // True when the global setting is positive, and a missing setting reads 0. Unlike most
        // getters here, a null context throws.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public static boolean isAdbEnabledSecure(Context context) {
        // The same check through the Settings.Secure name.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
    }

    /** The WebView's user agent, falling back to the HTTP agent. */
    public static String getUserAgent() {
        // Cached only on success. When WebView gives no agent, each call tries again and meanwhile
        // returns the http.agent property.
        if (userAgent == null) {
            Application app = Utils.getApp();
            try {
                userAgent = app != null ? WebSettings.getDefaultUserAgent(app) : null;
            } catch (Throwable ignored) {
            }
            if (userAgent == null) {
                return getHttpAgent();
            }
        }
        return userAgent;
    }

    public static String getHttpAgent() {
        return System.getProperty("http.agent");
    }

    public static String getHttpUserAgent() {
        return getHttpAgent();
    }

    public static int getCpuCount() {
        // The processors available to the JVM at this moment.
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean isManufacturerMatchAlt() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks only at the active network; a network that is connecting or absent gives false.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
