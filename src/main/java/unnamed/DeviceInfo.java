/*
 * Collects device, network and app details through static helpers that read Android system
 * services, package info, the default locale and network interfaces. Many helpers catch failures
 * and return a default such as an empty string, 0, false or null instead of throwing. Two pieces
 * of state are shared statically: a channel kept from the first non-empty setChannel call, and a
 * large-screen flag computed once. getMacAddress depends on getLocalIpAddress to pick the
 * interface it reads.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * True on API level 19 and above.
     */
    public static final boolean SUPPORTS_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Shared static value; it stays replaceable while empty, so a call passing null or an empty
     * string does not lock it.
     */
    private static String channel;
    /**
     * Marks that largeScreen holds an answer; checkLargeScreen sets it before computing.
     */
    private static boolean largeScreenChecked;
    private static boolean largeScreen;

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                // Only NoSuchFieldError is caught; other exceptions from the service lookup reach
                // the caller. True only when an active network exists and reports connected.
                ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mgr != null) {
                    NetworkInfo activeNetInfo = mgr.getActiveNetworkInfo();
                    if (activeNetInfo != null && activeNetInfo.isConnected()) {
                        result = true;
                    }
                }
            } catch (NoSuchFieldError e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }

    public static String getChannel(Context context) {
        // The context is not read; an unset or empty channel yields an empty string rather than
        // null.
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        return channel;
    }

    // Only the first non-empty channel is kept
    public static void setChannel(String channel) {
        if (TextUtils.isEmpty(DeviceInfo.channel)) {
            DeviceInfo.channel = channel;
        }
    }

    public static String getVersionName(Context context) {
        // Stays empty when the package lookup fails; the versionName from PackageInfo may itself
        // be null and is returned as is.
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // 0 is returned when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getDeviceId(Context context) {
        // Exceptions from the lookup or the cast are not caught here and reach the caller.
        return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}))).getDeviceId();
    }

    public static String getPhoneNumber(Context context) {
        // Empty when context is null; otherwise whatever getLine1Number returns, which may be
        // null.
        String phoneNumber = "";
        if (context != null) {
            phoneNumber = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}))).getLine1Number();
        }
        return phoneNumber;
    }

    public static String getSimOperator(Context ctx) {
        // Starts from a decoded default that is kept when context is null or any Throwable occurs.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (ctx != null) {
                result = ((TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}))).getSimOperator();
            }
        } catch (Throwable e) {
        }
        return result;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // Width and height in pixels joined by a decoded separator, e.g. 1080, the separator, then
        // 1920.
        return dm.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
    }

    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mgr != null) {
                    NetworkInfo info = mgr.getActiveNetworkInfo();
                    // Type 1 is ConnectivityManager.TYPE_WIFI, so a connected mobile network gives
                    // false.
                    if (info != null && info.isConnected() && info.getType() == 1) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getAndroidId(Context context) {
        // Null for a null context; otherwise the secure setting named by the decoded key.
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    public static String getCountryCode(Context context) {
        Locale l = Locale.getDefault();
        String c = null;
        try {
            TelephonyManager tn = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tn != null) {
                c = tn.getSimCountryIso();
                // A non-empty SIM ISO code is combined with the lowercased default-locale language
                // through a decoded format string.
                if (c != null && !c.equals("")) {
                    c = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Object[]{l.getLanguage().toLowerCase(), c.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        // Without a usable SIM code, the default locale's lowercased language and country, e.g. en
        // and us, are formatted through a decoded format string instead.
        if (c == null || c.equals("")) {
            c = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Object[]{l.getLanguage().toLowerCase(), l.getCountry().toLowerCase()});
        }
        if (c == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return c;
    }

    public static String getSimCountry(Context context) {
        String c = null;
        try {
            TelephonyManager tn = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tn != null) {
                c = tn.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // A missing or empty SIM code falls back to the lowercased default-locale country; a SIM
        // code is returned without case change.
        if (c == null || c.equals("")) {
            return Locale.getDefault().getCountry().toLowerCase();
        }
        return c;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // The result is computed once and cached
    public static boolean checkLargeScreen(Context context) {
        if (largeScreenChecked) {
            return largeScreen;
        } else {
            // The flag is set first, so if isLargeScreen throws, later calls return false without
            // retrying.
            largeScreenChecked = true;
            largeScreen = isLargeScreen(context);
            return largeScreen;
        }
    }

    // First non-loopback address of any interface whose host address lacks the filtered text
    public static InetAddress getLocalIpAddress() {
        InetAddress ipaddress = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = ((NetworkInterface) en.nextElement()).getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress temp = (InetAddress) enumIpAddr.nextElement();
                    // The inner break ends the address scan and the check below ends the interface
                    // scan, so the first match wins; null means no match or a SocketException.
                    if (!temp.isLoopbackAddress() && temp.getHostAddress().indexOf(StringDecoder.decode(new byte[]{},
                            new byte[]{})) == -1) {
                        ipaddress = temp;
                        break;
                    }
                }
                if (ipaddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipaddress;
    }

    public static String getMacAddress() {
        try {
            // Any failure, including no local address or no hardware address, returns null.
            byte[] addr = NetworkInterface.getByInetAddress(getLocalIpAddress()).getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            int i = 0;
            while (i < addr.length) {
                if (i != 0) {
                    buf.append(':');
                }
                // Each byte is masked with 255 so negative bytes become 0 to 255, e.g. -1 gives ff
                // and 10 gives a, padded to 0a; parts are colon-joined and uppercased, giving
                // 0A:FF.
                String s = Integer.toHexString(addr[i] & 255);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                buf.append(s);
                i += 1;
            }
            return buf.toString().toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getNetworkType(Context context) {
        String result = "";
        try {
            NetworkInfo ni = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .getActiveNetworkInfo();
            // No active network gives an empty string; a lookup exception leaves result empty as
            // well.
            if (ni == null) {
                return "";
            }
            // Type 1 is TYPE_WIFI and 0 is TYPE_MOBILE; mobile subtypes are grouped as the case
            // comments list, and any other network type gets its own decoded label.
            if (ni.getType() == 1) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (ni.getType() == 0) {
                switch (ni.getSubtype()) {
                    // GPRS, EDGE, CDMA, 1xRTT, iDEN
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // UMTS, EVDO, HSDPA, HSUPA, HSPA, EVDO_B, EHRPD, HSPAP
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // LTE
                    case 13:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Covers subtype 0 and any subtype not listed above, such as values above 15.
                    default:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isLargeScreen(Context context) {
        // Masks screenLayout with SCREENLAYOUT_SIZE_MASK (15); sizes 3 and 4 are LARGE and XLARGE,
        // so small and normal screens give false.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

}
