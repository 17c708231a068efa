package unnamed;

import android.app.Application;

/**
 * Keeps track of the app's starts: how many there were and when the last and the first one were, in the
 * common preferences, and logs each start.
 */
public class StartupTracker {

    static final String KEY_COUNT = "startup_count";
    static final String KEY_FIRST_TIME = "startup_first_time";
    static final String KEY_LAST_TIME = "startup_last_time";

    public void track() {
        Application app = AppManager.getApplication();
        if (app == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Prefs prefs = Prefs.getCommonPrefs(app);
        int count = prefs.getInt(KEY_COUNT, 0) + 1;
        prefs.putInt(KEY_COUNT, count).putLong(KEY_LAST_TIME, now);
        if (prefs.getLong(KEY_FIRST_TIME, 0L) == 0L) {
            prefs.putLong(KEY_FIRST_TIME, now);
        }
        prefs.apply();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(count));
    }
}
