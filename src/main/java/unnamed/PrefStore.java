package unnamed;

import com.blankj.utilcode.util.Utils;

/**
 * Reads of the app's common preferences without a context at hand.
 */
public final class PrefStore {

    private PrefStore() {
    }

    public static long getLong(String key) {
        return Prefs.getCommonPrefs(Utils.getApp()).getLong(key, 0L);
    }
}
