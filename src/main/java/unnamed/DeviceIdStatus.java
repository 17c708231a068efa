package unnamed;

/** Keeps whether the last device-id query (DeviceIdManager) found a valid id, across starts. */
public final class DeviceIdStatus {
    private static final String PREFS = "device_id_status";
    private static final String KEY_VALID = "valid";

    private DeviceIdStatus() {
    }

    public static void update(boolean valid) {
        new SharedPrefs(AppManager.getApplication(), PREFS).setBoolean(KEY_VALID, valid);
    }
}
