/*
 * Finds an ad provider for one key through AdapterManager and starts its load only after checking
 * the context, the config, the provider's type and a minimum version. Callers set the source and
 * minimum version with the chainable setters, then call load, then poll isReady. The loaded flag
 * becomes true only when load passes every check. handleResult clears it when a result has an
 * empty provider name. isReady needs both the flag and the provider's own isLoaded. Each method
 * wraps its work in the same elapsed-time print.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ProviderLoader {
    private String source; // 来源，用于日志输出
    private final String key; // 广告源的key
    /**
     * Starting at Integer.MIN_VALUE means any target code passes the version check in load until
     * setMinVersion is called.
     */
    private int minVersion = Integer.MIN_VALUE; // 允许的最低版本，低于该版本时不加载
    private boolean loaded; // 是否已通过检查并开始加载

    private BaseAdLoader2 provider; // provider 实例

    public ProviderLoader(String key) {
        this.key = key;
        loaded = false;
    }

    // 广告就绪了
    public boolean isReady() {
        long t1 = System.currentTimeMillis();
        // The provider is null before load runs or after a failed lookup, and loaded is false
        // after handleResult reports an error, so either case makes the ad not ready.
        boolean result  = loaded && provider != null && provider.isLoaded();
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959461585L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    public ProviderLoader setSource(String source) {
        long t1 = System.currentTimeMillis();
        this.source = source;
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959461584L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return this;
    }

    public void handleResult(String provider, String error) {
        long t1 = System.currentTimeMillis();
        // Only a null or empty provider name counts as a failure; a non-empty name leaves loaded
        // unchanged and the error text is not logged.
        if (TextUtils.isEmpty(provider)) {
            Logger2.logMessage(error);
            loaded = false;
        }
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959461585L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    public void load(Context context) {
        long t1 = System.currentTimeMillis();
        // A null context returns with no log, while a null config logs the key before returning.
        AppConfig2 config = AppManager.getConfig();
        if (context == null) {
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959461584L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return;
        }
        if (config == null) {
            Logger2.logMessage(StringDecoder.decode(new byte[] { }, new byte[] { }) + key + StringDecoder.decode(new byte[] { }, new byte[] { }));
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959461584L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return;
        }
        // Runs on each load call that gets past the null checks, before the adapter lookup.
        AdSourceConfigCache.loadConfigs(context);
        // 根据 key 获取对应的加载类
        provider = AdapterManager.getInstance(config).getAdapter(key);
        // The field is overwritten just above, so a failed lookup also drops any provider from an
        // earlier call and isReady then returns false.
        if (provider == null) {
            Logger2.logMessage(StringDecoder.decode(new byte[] { }, new byte[] { }) + key + StringDecoder.decode(new byte[] { }, new byte[] { }));
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959461585L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return;
        }
        // Providers of these two types are rejected; like the other early returns, this leaves
        // loaded at whatever value it had before.
        if (provider instanceof ReportingHook || provider instanceof DefaultAdSlot) {
            Logger2.logMessage(StringDecoder.decode(new byte[] { }, new byte[] { }) + key + StringDecoder.decode(new byte[] { }, new byte[] { }));
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959461585L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return;
        }
        // 版本低于允许的最低版本时不加载
        AdVersionRegistry.TargetInfo info = AdVersionRegistry.getTarget(key);
        // A missing version entry skips this check; with minVersion 5 and a target code of 3,
        // loading stops and the log includes the source.
        if (info != null && info.getTargetCode() < minVersion) {
            Logger2.logMessage(StringDecoder.decode(new byte[] { }, new byte[] { }) + key + StringDecoder.decode(new byte[] { }, new byte[] { }) + source);
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959461585L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return;
        }
        // The flag is set before the isLoaded check, so a provider that has already loaded reports
        // ready without calling doLoad again.
        loaded = true;
        // 已经加载完成了，就不要再次加载了
        if (provider.isLoaded()) {
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959461585L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return;
        }
        provider.doLoad(context, config);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959461585L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    /**
     * Returns this so it can be chained with setSource before load.
     */
    public ProviderLoader setMinVersion(int code) {
        long t1 = System.currentTimeMillis();
        minVersion = code;
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959461584L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return this;
    }

}
