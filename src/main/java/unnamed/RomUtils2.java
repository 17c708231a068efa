/*
 * Reports traits of the device and its system build from Build fields and two system properties,
 * checks whether the app may draw overlays, and tells whether the screen is large. A static
 * initializer reads both properties once, first from a file under the system root directory (only
 * before Android O) and then through a reflectively found lookup method, storing them lowercased
 * in romProp and systemVersion. Most predicates compare those cached values or Build.BRAND and
 * Build.MODEL against decoded markers. isTablet caches its first answer for the life of the
 * process.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class RomUtils2 {

    private static final String romMarkerPrimary= StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String romMarkerSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String romMarkerTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String versionMarker = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Matched with contains against the lowercased Build.MODEL, so a marker holding uppercase
     * letters could never match; the same holds for modelMarkerAlt, brandMarker and versionMarker.
     */
    private static final String modelMarker = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String modelMarkerAlt = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String brandMarker = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Compared with Build.BOARD in boardMatches by exact, case-sensitive equality.
     */
    private static final String[] boardNames = {};
    /**
     * Set together by isTablet; the Context passed on the first call decides the cached result for
     * every later call.
     */
    private static boolean screenCheckDone = false;
    private static boolean cachedTablet = false;

    /**
     * Both are lowercased by readSystemProperty and stay null when neither source yields a value
     * or the reflective setup fails.
     */
    private static String romProp;
    private static String systemVersion;

    static{
        Properties properties = new Properties();
        // From Android O on the file is not read, properties stays empty and every key falls
        // through to the reflective lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                properties.load(fis);
            } catch (Exception e) {
                LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            } finally {
                // Runs even when opening the file threw, when fis is still null.
                CommonUtils.closeQuietly(fis);
            }
        }

        String[] keyList;
        // If the class or method cannot be found, both romProp and systemVersion stay null, so the
        // romProp checks, hasSystemVersion and hasVersionMarker all return false.
        try {
            keyList = new String[]{StringDecoder.decode(new byte[]{67,92,30,88,81,66,89,26,70,90,31,69,85,71,75,94,95,90,29,93,80,94,85}, new byte[]{}), StringDecoder.decode(new byte[]{67,92,30,87,77,94,92,80,29,87,88,64,64,89,89,78,30,93,87}, new byte[]{})};
            Class<?> spClz = Class.forName(StringDecoder.decode(new byte[]{80,93,84,71,87,94,84,26,92,64,31,96,73,70,76,82,93,100,65,92,65,86,66,65,81,82,67}, new byte[]{}));
            Method method = spClz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
            // The first key feeds romProp and the second feeds systemVersion.
            romProp = readSystemProperty(properties, method, keyList[0]);
            systemVersion = readSystemProperty(properties, method, keyList[1]);
        } catch (Exception e) {
            LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    /**
     * Initialized after the static block in source order, which is safe because that block never
     * reads it.
     */
    private static final String brandName = Build.BRAND.toLowerCase();
    public static boolean isRomTypeOne() {
        // The decoded literal is the receiver, so a null romProp gives false instead of throwing;
        // the other isRomType checks follow the same pattern.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProp);
    }

    public static boolean hasSystemVersion() {
        // Tests romProp, the first property read, not systemVersion.
        return !TextUtils.isEmpty(romProp);
    }

    public static boolean isManufacturerMatch() {
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandMarked() {
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isRomTypeTwo() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProp);
    }

    public static boolean canDrawOverlays(Context context) {

        // From KitKat on the answer comes from the app-ops check; on older releases it is a
        // single-bit test on the application flags, true only when that bit is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24 is the hidden AppOpsManager.OP_SYSTEM_ALERT_WINDOW
            return checkAppOpAllowed(context, 24);
        } else {
            try {
                int flags = context.getApplicationInfo().flags;
                return (flags & 0x8000000) == 0x8000000;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    public static boolean isModelMarked() {
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains(modelMarkerAlt);
    }

    public static boolean isRomTypeThree() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProp);
    }

    @TargetApi(value = Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOpAllowed(Context context, int op) {
        // Starts false, so any failure in the reflective call reports the operation as not
        // allowed.
        boolean isAllow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Class<? extends AppOpsManager> opsClass = opsManager.getClass();
                // Looks up a method with the signature (int op, int uid, String packageName) on
                // the runtime class of the service.
                Method method = opsClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, String.class);
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                int result = (Integer) method.invoke(opsManager, op, Binder.getCallingUid(), context.getPackageName());
                // Only MODE_ALLOWED counts; every other mode, such as MODE_IGNORED or
                // MODE_DEFAULT, yields false.
                isAllow = result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAllow;
    }

    public static boolean hasVersionMarker() {
        return !TextUtils.isEmpty(systemVersion) && systemVersion.contains(versionMarker);
    }

    public static boolean isRomTypeFour() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProp);
    }

    public static boolean isBrandMatch() {
        return brandName.contains(brandMarker);
    }

    public static boolean isModelMatch() {
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains(modelMarker);
    }

    public static boolean isRomTypeFive() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProp);
    }

    public static boolean isBrandDualMatch() {
        // True when the brand contains either of the two decoded substrings.
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandOtherMatch() {
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSpecialDevice() {

        // Gates both isOldVersion and isOldVersionEight, which return false whenever this is
        // false.
        return boardMatches(boardNames) || hasVersionMarker();

    }

    @Nullable
    private static String readSystemProperty(Properties properties, Method method, String key) {
        // A value from the file wins; the reflective lookup is tried only when the file gave
        // nothing, and its exceptions are swallowed so that null is returned.
        String ret = properties.getProperty(key);
        if (ret == null) {
            try {
                ret = (String) method.invoke(null, key);
            } catch (Exception ignore) {
            }
        }
        return ret != null ? ret.toLowerCase() : ret;
    }

    public static boolean isOldVersion() {
        // Starts true, so a missing version, no pattern match or a split that does not give
        // exactly three parts all leave the result true.
        boolean isOldVersion = true;
        if (systemVersion != null && !systemVersion.equals("")) {
            String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
            Pattern r = Pattern.compile(pattern);
            Matcher matcher = r.matcher(systemVersion);
            if (matcher.find()) {
                String version = matcher.group();
                if (version != null && !version.equals("")) {
                    String[] arr = version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (arr.length == 3) {
                        // A part that is not an integer makes parseInt throw
                        // NumberFormatException, which escapes this method.
                        int firstVer = Integer.parseInt(arr[0]);
                        // For example, parts 5, 2, 3 reach thirdVer 3 < 4 and give false, while 5,
                        // 2, 4 or 6, 0, 0 keep true; only versions from 5.2.4 upward stay true.
                        if (firstVer < 5) {
                            isOldVersion = false;
                        } else if (firstVer == 5) {
                            int secondVer = Integer.parseInt(arr[1]);
                            if (secondVer < 2) {
                                isOldVersion = false;
                            } else if (secondVer == 2) {
                                int thirdVer = Integer.parseInt(arr[2]);
                                if (thirdVer < 4) {
                                    isOldVersion = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isSpecialDevice() && isOldVersion;
    }

    private static boolean isLargeScreen(Context context) {

        // Masks out the size bits of screenLayout, so both LARGE and XLARGE count as large.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }

    private static boolean boardMatches(String[] names) {
        String current = Build.BOARD;
        // A null Build.BOARD matches nothing.
        if (current == null) {
            return false;
        } else {
            for (String name : names) {
                if (current.equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean isOldVersionEight() {
        // Starts false, unlike isOldVersion, so a missing or unmatched version is not treated as
        // old here.
        boolean isOldVersion = false;
        if (systemVersion != null && !systemVersion.equals("")) {
            String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
            Pattern r = Pattern.compile(pattern);
            Matcher matcher = r.matcher(systemVersion);
            if (matcher.find()) {
                String version = matcher.group();
                if (version != null && !version.equals("")) {
                    String[] arr = version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first part is read and any further parts are ignored; for example,
                    // a first part of 7 gives true and 8 gives false.
                    if (arr.length >= 1) {
                        int firstVer = Integer.parseInt(arr[0]);
                        if (firstVer < 8) {
                            isOldVersion = true;
                        }
                    }
                }
            }
        }
        return isSpecialDevice() && isOldVersion;
    }

    public static boolean isTablet(Context context) {

        // No lock guards the cache, so concurrent first calls may each compute the value, which
        // only matters if they pass different Contexts.
        if (screenCheckDone)
        {

            return cachedTablet;

        }

        cachedTablet = isLargeScreen(context);

        screenCheckDone = true;

        return cachedTablet;

    }

}
