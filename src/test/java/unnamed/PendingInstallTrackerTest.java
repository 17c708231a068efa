/*
 * Follows one package through PendingInstallTracker. Tracking an ad whose nickname holds the
 * package writes it into MMKV storage. Installing that package in Robolectric's package manager
 * and calling checkNow then removes it. The tracker may write after track or checkNow returns, so
 * each storage check polls through waitFor.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pending-install tracker keeps the package of a clicked download ad on disk until the app is installed,
 * then reports it and drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingInstallTrackerTest {

    private static final String PACKAGE = "com.example.downloaded.game";

    @Test
    public void installedAppLeavesThePendingList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app, AppConfig2.createConfig().setEnabled(true).build());
        AdPositionConfig ad = new AdPositionConfig();
        // The nickname carries the package name; the stored list is later searched for this exact
        // string.
        ad.setNickname(PACKAGE);

        PendingInstallTracker.getInstance().track(AdCacheItem.of(ad));
        MMKV store = StorageUtils.openStorage("");
        assertTrue(waitFor(() -> stored(store).contains(PACKAGE)));

        PackageInfo installed = new PackageInfo();
        installed.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(installed);
        PendingInstallTracker.getInstance().checkNow();

        assertTrue(waitFor(() -> !stored(store).contains(PACKAGE)));
        assertFalse(stored(store).contains(PACKAGE));
    }

    private static String stored(MMKV store) {
        // decodeString returns null when nothing is stored. The null becomes an empty string so
        // the callers' contains checks read false instead of throwing.
        String json = store.decodeString("");
        return json == null ? "" : json;
    }

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 tries 50 ms apart, about 5 seconds in all. It returns true at the first
        // success and false if the condition never holds.
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
