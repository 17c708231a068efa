/*
 * Reads the app's version name from PackageManager and splits it into numeric parts, caching each
 * part in a static field. Every part getter goes through getVersionName, and getVersionKey joins
 * the major and minor parts.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersion {
    private static String versionName;
    /**
     * -1 means not yet parsed; a version name with too few parts leaves the field at -1, so
     * parsing repeats on each call.
     */
    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static int patchVersion = -1;
    private static String versionKey;

    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String splits[] = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (splits.length >= 2) {
                // For a name that splits into 2, 5 and 1, this stores 5; a non-numeric part makes
                // Integer.parseInt throw NumberFormatException to the caller.
                minorVersion = Integer.parseInt(splits[1]);
            }
        }
        return minorVersion;
    }

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String splits[] = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (splits.length >= 3) {
                patchVersion = Integer.parseInt(splits[2]);
            }
        }
        return patchVersion;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String splits[] = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (splits.length != 0) {
                majorVersion = Integer.parseInt(splits[0]);
            }
        }
        return majorVersion;
    }

    public static String getVersionKey(Context context) {
        // Rebuilt while null or empty; for major 2 and minor 5 the key is 2, then the decoded
        // separator, then 5.
        if (versionKey == null || versionKey.equals("")) {
            versionKey = getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinorVersion(context);
        }
        return versionKey;
    }

    public static String getVersionName(Context context) {
        // A failed lookup leaves versionName null, so the next call tries PackageManager again;
        // meanwhile callers get an empty string.
        if (versionName == null) {
            PackageManager pm = context.getPackageManager();
            try {
                versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (versionName == null) {
            return "";
        }
        return versionName;
    }
}
