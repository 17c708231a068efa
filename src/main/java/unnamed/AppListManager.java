/*
 * Keeps a persisted list of package names and reports the first of them installed on the device.
 * The lazily created singleton reads the list once from SharedPrefs, splitting a single stored
 * string. updatePackageNames replaces it and rewrites the joined string only when the contents
 * differ. findInstalledPackage scans it in order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class AppListManager {
    private static volatile AppListManager instance;
    private SharedPrefs preferences;
    /**
     * Null until a non-empty stored value is loaded or a list is set; when loaded it comes from
     * Arrays.asList, so it is fixed-size.
     */
    private List<String> packageNames;

    public AppListManager() {
        preferences = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String packageNamesString = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(packageNamesString)) {
            // String.split drops trailing empty strings, but empty entries between two separators
            // are kept.
            packageNames = Arrays.asList(packageNamesString.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static AppListManager getInstance() {
        long start = System.currentTimeMillis();
        // Double-checked locking; the volatile field makes an instance built inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (AppListManager.class) {
                try {
                    if (instance == null) {
                        instance = new AppListManager();
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1711959456146L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456146L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns true only when the list changed and was written out. Equal sizes plus every old name
     * found in the new list counts as the same, so order is ignored: [a,b] to [b,a] returns false
     * and writes nothing. Duplicates are not counted either, so [a,a] to [a,b] also counts as the
     * same.
     */
    public boolean updatePackageNames(List<String> packageNames) {
        long start = System.currentTimeMillis();
        int oldSize = (this.packageNames != null ? this.packageNames.size() : 0);
        int newSize = (packageNames != null ? packageNames.size() : 0);
        boolean same = (oldSize == newSize);
        // Two null or empty lists count as the same, so nothing is written.
        if (same && oldSize > 0) {
            for (String name : this.packageNames) {
                // Reset for each old name; stays false when no new name matches, which ends the
                // scan early.
                same = false;
                for (String newName : packageNames) {
                    // Entries of the new list must not be null.
                    if (newName.equals(name)) {
                        same = true;
                        break;
                    }
                }
                if (!same) {
                    break;
                }
            }
        }
        // The field takes the caller's list itself even when nothing is stored, so later changes
        // the caller makes to that list show up here.
        this.packageNames = packageNames;
        if (!same) {
            // A null or empty list stores an empty string, which the constructor treats as no list
            // at all.
            StringBuffer buffer = new StringBuffer();
            if (packageNames != null) {
                for (String name : packageNames) {
                    if (buffer.length() > 0) {
                        buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    buffer.append(name);
                }
            }
            preferences.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), buffer.toString());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456147L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !same;
    }

    /**
     * Returns the first name, in list order, that AppUtils3 reports as installed; null when none
     * is, or when the list is null or empty.
     */
    public String findInstalledPackage() {
        long start = System.currentTimeMillis();
        if (packageNames != null && packageNames.size() > 0) {
            for (String pkg : packageNames) {
                if (AppUtils3.isPackageInstalled(AppManager.getApplication(), pkg)) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1711959456146L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return pkg;
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456146L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456146L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
