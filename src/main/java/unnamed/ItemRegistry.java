package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app layer's numbered start-up checks (2 is the signature check): each check marks its item once it ran,
 * others ask whether an item ran, and a debug build shows on an activity which ones did not.
 */
public final class ItemRegistry {

    private static final int ITEM_COUNT = 3;
    private static final boolean[] acknowledged = new boolean[ITEM_COUNT];
    private static boolean dialogShown;

    private ItemRegistry() {
    }

    public static synchronized void acknowledgeItem(int item) {
        if (item >= 0 && item < ITEM_COUNT) {
            acknowledged[item] = true;
        }
    }

    public static synchronized boolean isItemEnabled(int item) {
        return item >= 0 && item < ITEM_COUNT && acknowledged[item];
    }

    /** In a debug build, once: lists the items that have not run yet. */
    public static void checkAndShowDialog(Activity activity) {
        if (!DebugConfig.isDebug() || activity == null || activity.isFinishing()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        synchronized (ItemRegistry.class) {
            if (dialogShown) {
                return;
            }
            for (int i = 0; i < ITEM_COUNT; i++) {
                if (!acknowledged[i]) {
                    missing.add(String.valueOf(i));
                }
            }
            if (missing.isEmpty()) {
                return;
            }
            dialogShown = true;
        }
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(String.join(",", missing))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
