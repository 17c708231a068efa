/*
 * Process-wide singleton that keeps one boolean toggle in the settings Prefs under a decoded key.
 * isEnabled reads the value with a default of false, so it returns false until setEnabled has
 * stored something. setEnabled writes through commit2 and returns its result.
 */
package unnamed;

public class PreferenceStore implements ToggleSetting {

    public static PreferenceStore getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean isEnabled() {
        return Prefs.getSettingsPrefs(SystemUtils.getAppContext())
                .getBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean newValue) {
        Prefs pref = Prefs.getSettingsPrefs(SystemUtils.getAppContext());
        pref.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), newValue);
        return pref.commit2();
    }

    /**
     * The JVM initializes InstanceHolder only once, on the first getInstance call, so exactly one
     * PreferenceStore is created without explicit locking.
     */
    public static class InstanceHolder {
        private static final PreferenceStore INSTANCE = new PreferenceStore();

        private InstanceHolder() {
        }

        public static PreferenceStore getInstance() {
            return INSTANCE;
        }
    }
}
