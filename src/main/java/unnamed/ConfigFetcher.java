/*
 * Resolves an on/off flag held in the static cachedEnabled: fetchConfig fills it from cache
 * preferences when SettingsStore reports a setting, or else waits for it to be set, and loadConfig
 * reports it, falling back to the request config's default.
 */
package unnamed;

public class ConfigFetcher implements Callbacks {

    /**
     * Null until resolved; public and static, so it is shared by all instances and can be set from
     * outside this class.
     */
    public static Boolean cachedEnabled;

    public void fetchConfig() {

        if (!SettingsStore.getInstance().hasSetting()) {
            // 等待配置写入，最多重试20次
            for (int retryCount = 0; cachedEnabled == null && retryCount < 20; retryCount++) {
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount;
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop goes on to its next try.
                    e.printStackTrace();
                }
            }
        }else{
            // The preference is read only once; afterwards the cached value is reused.
            if(cachedEnabled == null){
                cachedEnabled = Prefs.getCachePrefs(SystemUtils.getAppContext()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedEnabled;
        }
    }

    @Override
    public void loadConfig(RequestConfig config, Result result) {
        fetchConfig();
        Boolean enabled = cachedEnabled;
        // Only an explicit true enables it; null after the wait, or false, falls back to
        // config.defaultEnabled.
        if (enabled != null && enabled) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            result.onResult(true);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.defaultEnabled;
            result.onResult(config.defaultEnabled);
        }
    }
}
