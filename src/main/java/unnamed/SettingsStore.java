/*
 * Keeps a mix of app settings in three persistent stores and one in-memory map, all behind a
 * lazily created singleton. The stores are the cache Prefs obtained with the app context, an MMKV
 * instance fetched by name from KeyValueStore, and PropertyStore for one integer kept as text.
 * Most Prefs writers call commit, while setSettingText calls neither commit nor apply and
 * setSettingCommit calls apply. isEnabledByConfig gives a ComponentManager override priority over
 * stored flags, and isActive combines it with hasSetting. setSwitchAndNotify persists a boolean
 * and may post a sticky EventBus event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置存储
 */
public class SettingsStore {

    /**
     * volatile makes sure a thread that sees a non-null instance also sees it fully constructed,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile SettingsStore instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    /**
     * Keys are decoded once when the class or the singleton is created, so each accessor that uses
     * these fields reads and writes the same entry.
     */
    private static final String CACHED_INT_KEY = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    private static final String COUNTER_KEY = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    private final String CACHED_BOOLEAN_KEY = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    private final String CACHED_FLAG_KEY = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    /**
     * Name of the MMKV instance that every MMKV-backed method here asks KeyValueStore for.
     */
    private static final String mmkvName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    /**
     * Values here live only in memory, so they are lost when the process ends and the cached
     * getters fall back to their defaults.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    /**
     * Returns 0 both when KeyValueStore gives no MMKV instance and when the counter was never
     * written.
     */
    public static long getCounter() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            return mmkv.decodeLong(COUNTER_KEY, 0L);
        }
        return 0L;
    }

    /**
     * Reads through getCounter, then stores one more, so a stored 4 becomes 5 and a missing
     * counter becomes 1; with no MMKV instance nothing is written.
     */
    public static void incrementCounter() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            long counter = getCounter();
            mmkv.encode(COUNTER_KEY, ++counter);
        }
    }

    public long getLong() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getLong(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), 0L);
    }

    /**
     * True only when the setting key exists in Prefs and isEnabledByConfig returns false;
     * getInstance() returns this same singleton.
     */
    public boolean isActive() {
        return getInstance().hasSetting() && !getInstance()
            .isEnabledByConfig();
    }

    /**
     * Uses the MMKV instance without a null check, so the named instance must be available before
     * this is called; the same holds for every other non-static MMKV method below.
     */
    public String readMmkvString() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        return mmkv.decodeString(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
    }

    public boolean getMmkvBoolean() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        return mmkv.getBoolean(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), false);
    }

    /**
     * Value is read back by getCachedInt and is not persisted.
     */
    public void cacheInt(int value) {
        cache.put(CACHED_INT_KEY, value);
    }

    /**
     * A non-null override from the ComponentManager config wins over anything stored, e.g. an
     * override of false returns false even if the stored flag is true.
     */
    public boolean isEnabledByConfig() {
        Boolean configValue = ComponentManager.ComponentManagerHolder
            .getInstance()
            .getConfig()
            .getEnabledOverride();
        if (configValue != null) {
            return configValue;
        }

        // Without an override, the stored boolean is used only while isFlagSet is true and
        // defaults to true when absent; otherwise the result is false.
        if (isFlagSet()) {
            final boolean result = Prefs.getCachePrefs(SystemUtils.getAppContext())
                .getBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), true);

            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

            final String message = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + result;

            return result;
        } else {
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

        }
        return false;
    }

    /**
     * A missing key reads as true, so the switch is on until something stores false.
     */
    public boolean isSwitchOn() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), true);
    }

    /**
     * Acts on a stored state string: when it is empty or absent it writes a value and commits,
     * when it equals one decoded value it writes a value and commits, and any other content is
     * left as it is.
     */
    public void initFirstRun() {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        String key = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String flag = prefs.getString(key, "");

        if (TextUtils.isEmpty(flag)) {
            prefs.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            // commit writes synchronously, so the new value is stored before the method returns.
            prefs.commit();

            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

        } else {
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(flag)) {
                prefs.putString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                prefs.commit();

                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                );

                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                );

            }
        }
    }

    public void setMmkvValue(String value) {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        mmkv.encode(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
    }

    /**
     * Commits before posting, so a subscriber that reads Prefs on the event sees the new value.
     */
    public void setSwitchAndNotify(boolean enabled) {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        prefs.putBoolean(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), enabled);
        prefs.commit();

        // Posted sticky, so a subscriber that registers later still receives the most recent
        // event; nothing is posted while isFlagSet is false.
        if (isFlagSet()) {
            SplashScreenSubscriber event = new SplashScreenSubscriber(enabled);
            EventBus.getDefault()
                .postSticky(event);
        }
    }

    public void saveMmkvText(String value) {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        mmkv.encode(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ),
            value);
    }

    /**
     * commit makes the write synchronous, as in the other setters that call it.
     */
    public void setStringSetting(String value) {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        prefs.putString(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
        prefs.commit();
    }

    public void setLongSetting(long value) {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        prefs.putLong(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
        prefs.commit();
    }

    /**
     * Returns -1 when nothing was cached, when null was stored, or when the cast fails; e.g. after
     * cacheInt(7) it returns 7, with nothing cached it returns -1.
     */
    public int getCachedInt() {
        if (cache.containsKey(CACHED_INT_KEY)) {
            Object obj = cache.get(CACHED_INT_KEY);
            if (obj != null) {
                try {
                    // Casting Object to int unboxes an Integer, so a value of another type throws
                    // ClassCastException, which the catch turns into -1.
                    return ((int) obj);
                } catch (Exception e) {
                    return -1;
                }
            }
        }

        return -1;
    }

    public void setMmkvBoolean(boolean value) {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        mmkv.encode(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
    }

    /**
     * Stored as decimal text, e.g. 12 becomes "12", which getConfigInt parses back.
     */
    public void setConfigInt(int value) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), String.valueOf(value));
    }

    /**
     * Writes without commit or apply, so when the value reaches storage depends on Prefs.
     */
    public void setSettingText(String text) {
        Prefs.getCachePrefs(SystemUtils.getAppContext())
            .putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), text);
    }

    public void setBooleanSetting(boolean value) {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        prefs.putBoolean(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
        prefs.commit();
    }

    public void enableFlag() {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        prefs.putBoolean(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), true);
        prefs.commit();
    }

    public boolean isNeverEnabled() {
        return false;
    }

    /**
     * True when no date is stored, when today's formatted date is empty, or when
     * daysBetween(today, stored) is greater than 55, e.g. 56 is expired and 55 is not.
     */
    public boolean isExpired() {
        String storedDate = Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), "");

        String date1 = DateUtils3.formatDate(new Date());
        String date2 = storedDate;
        if (TextUtils.isEmpty(date2) || TextUtils.isEmpty(date1) || DateUtils3
            .daysBetween(date1, date2) > 55) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when the key is absent; a null stored under the key would throw on unboxing,
     * so only non-null Booleans may be put there.
     */
    public boolean getCachedBoolean() {
        if (cache.containsKey(CACHED_BOOLEAN_KEY)) {
            boolean value = (Boolean) cache.get(CACHED_BOOLEAN_KEY);
            return value;
        }
        return false;
    }

    /**
     * Defaults to false and gates both the stored-value branch of isEnabledByConfig and the event
     * in setSwitchAndNotify.
     */
    public boolean isFlagSet() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), false);
    }

    /**
     * Same read pattern as isFlagSet, but a missing key reads as true.
     */
    public boolean isFlagOnDefault() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), true);
    }

    public void setIntSetting(int value) {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        prefs.putInt(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
        prefs.commit();
    }

    public void saveBooleanFlag(boolean value) {
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        prefs.putBoolean(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
        prefs.commit();
    }

    public String getStringSetting() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), "");

    }

    /**
     * Checks only that the key exists, whatever its value, so a stored false or empty string still
     * counts.
     */
    public boolean hasSetting() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .contains(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
    }

    /**
     * The null default lets callers tell a missing key apart from a stored string, which
     * getSettingText and getStringSetting cannot, since they return "".
     */
    @Nullable
    public String getStringOrNull() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getString(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                null);
    }

    public String getSettingText() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), "");
    }

    public int getIntSetting() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), 0);
    }

    public void setBooleanFlag(boolean enabled) {
        Prefs prefs = Prefs
            .getCachePrefs(SystemUtils.getAppContext());
        prefs.putBoolean(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), enabled);
        prefs.commit();
    }

    public void setFlag(boolean enabled) {
        Prefs prefs = Prefs
            .getCachePrefs(SystemUtils.getAppContext());
        prefs.putBoolean(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), enabled);
        prefs.commit();
    }

    /**
     * Defaults to true when nothing was cached; cacheBoolean writes this key, and the same
     * null-unboxing rule as getCachedBoolean applies.
     */
    public boolean getCachedFlag() {
        if (cache.containsKey(CACHED_FLAG_KEY)) {
            boolean value = (Boolean) cache.get(CACHED_FLAG_KEY);
            return value;
        }
        return true;
    }

    /**
     * Returns false only when the stored string equals one decoded value; any other stored
     * content, or the default used when the key is absent, gives true.
     */
    public boolean hasStoredValue() {
        String enabled = Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), "");
        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(enabled)) {

            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );

            return false;
        }

        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

        return true;
    }

    public String getMmkvText() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        return mmkv.decodeString(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
    }

    public boolean isFeatureOn() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getBoolean(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                false);
    }

    public void writeMmkvString(String value) {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        mmkv.encode(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), value);
    }

    public String readMmkvText() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        return mmkv.decodeString(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
    }

    public void cacheBoolean(boolean value) {
        cache.put(CACHED_FLAG_KEY, value);
    }

    public boolean isEnabledFlag() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), false);
    }

    /**
     * apply saves the value in memory at once and writes it to disk in the background, unlike the
     * commit used by most setters here.
     */
    public void setSettingCommit(String string) {
        Prefs prefs = Prefs
            .getCachePrefs(SystemUtils.getAppContext());
        prefs.putString(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), string);
        prefs.apply();
    }

    /**
     * Reads the property as text with a decoded default and parses it; text that is not a valid
     * int makes parseInt throw NumberFormatException.
     */
    public int getConfigInt() {
        int value = 0;
        value = Integer.parseInt(PropertyStore.getInstance().getProperty(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )));
        // A stored or default 0 is replaced by DEFAULT_LIMIT, e.g. after setConfigInt(0) this
        // returns DEFAULT_LIMIT, while after setConfigInt(12) it returns 12.
        if (value == 0) {
            value = ConfigKeys.DefaultValues.DEFAULT_LIMIT;
        }
        return value;
    }

    public boolean isFlagActive() {
        return Prefs.getCachePrefs(SystemUtils.getAppContext())
            .getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), false);
    }

    /**
     * Returns false for a null or empty device id; otherwise it tests the last character of the
     * id.
     */
    public static boolean isLastDigitEven(Context context) {
        String deviceId = DeviceInfoCollector.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            char lastChar = deviceId.charAt(deviceId.length() - 1);
            // The char is widened to its character code, so parity is that of the code and not of
            // a digit value; '4' is 52 and gives true, 'a' is 97 and gives false. For '0' to '9'
            // the result matches the digit's parity.
            return Integer.valueOf(lastChar) % 2 == 0;
        }
        return false;
    }
}
