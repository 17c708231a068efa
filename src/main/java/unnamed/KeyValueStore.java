package unnamed;

import com.blankj.utilcode.util.Utils;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * The app's MMKV stores, by name (per process, see MmkvStore).
 */
public final class KeyValueStore {

    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private volatile boolean initialized;

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    /** Opens MMKV in the app's files dir; the stores work from here on. */
    public synchronized void init() {
        if (!initialized) {
            Application app = Utils.getApp();
            if (app != null) {
                MMKV.initialize(app);
                initialized = true;
            }
        }
    }

    public MMKV getMmkv(String name) {
        init();
        return MmkvStore.getStore(name);
    }

    public MMKV getMMKV(String name) {
        return getMmkv(name);
    }

    public MMKV getStore(String name) {
        return getMmkv(name);
    }
}
