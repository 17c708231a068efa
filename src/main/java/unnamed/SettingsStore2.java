/*
 * Lazily created singleton that reads and writes one string under a fixed key in PropertyStore's
 * shared instance, passing an empty string as the read fallback.
 */
package unnamed;

public class SettingsStore2 {

    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile SettingsStore2 instance;

    private SettingsStore2() {

    }

    /**
     * Double-checked locking on the volatile field creates at most one instance across threads.
     */
    public static SettingsStore2 getInstance() {
        if (instance == null) {
            synchronized (SettingsStore2.class) {
                if (instance == null) {
                    instance = new SettingsStore2();
                }
            }
        }

        return instance;
    }

    public String getValue() {
        return PropertyStore.getInstance().getProperty(cacheKey, "");
    }

    public void setValue(String value) {
        PropertyStore.getInstance().putProperty(cacheKey, value);
    }
}
