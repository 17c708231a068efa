/*
 * Keeps one process-wide registry of ad platform loaders and tracks which platforms are enabled.
 * Building the instance through getInstance calls registerAdapter for a fixed series of platforms.
 * Each platform goes ahead only when its config values are non-empty. buildAdapter makes each
 * loader from the static sourceInfos registrations and falls back to a DefaultAdSlot placeholder
 * when none can be made. After that, startAdapters, startAdapter and refreshAdapter start loading
 * on stored loaders, and loadConfigs adds more platforms from the cached source id configs.
 * registerSourceInfo must run before construction or loadConfigs, or buildAdapter finds no class
 * for a platform.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdapterManager {

    /**
     * Set by the first getInstance call; getExistingInstance throws while it is still null.
     */
    private static AdapterManager instance;

    /**
     * 适配器名称列表
     */
    private final String[] adapterNames = new String[]{
    };

    /**
     * 适配器实例映射
     */
    private Map<String, BaseAdLoader2> adapters;
    /**
     * Read by loadConfigs to choose createAdapter over registerAdapter, and by createAdapter to
     * find the class to instantiate.
     */
    private static final Map<String, Class<? extends BaseAdLoader2>> adapterClasses = new HashMap<>();
    /**
     * Static registrations keyed by sourceName, filled by registerSourceInfo and read by
     * buildAdapter through getSourceInfo; a later registration with the same name replaces the
     * earlier one.
     */
    private static final Map<String, ClassRegistration> sourceInfos = new HashMap<>();
    /**
     * Holds upper-cased platform names; loadConfigs skips a config entry whose map key is already
     * in this set, comparing the key as given.
     */
    private Set<String> enabledIds;

    /**
     * 是否已经初始化广告平台相关的数据
     */
    private boolean initialized = false;

    /**
     * Supplies the per-platform values that initAdapters passes to registerAdapter.
     */
    private AppConfig2 config;

    /**
     * Private, so it is reached only through getInstance, and it builds every adapter at once, so
     * the config must be fully usable at that point.
     */
    private AdapterManager(AppConfig2 config) {
        this.config = config;
        // Must exist before initAdapters runs, because registerAdapter adds to it.
        enabledIds = new HashSet<>();
        initAdapters();
    }

    /**
     * Returns false without touching adapters when any param is empty, e.g. (p, "id", "") stops at
     * the first check. It also returns false when buildAdapter fell back to a DefaultAdSlot, which
     * still stays in adapters under platform. Otherwise platform is marked enabled after
     * checkVersion, which in test mode can throw instead of returning.
     */
    private boolean registerAdapter(String platform, String... params) {
        long myLong = System.currentTimeMillis();
        boolean flag = false;

        // 1. 校验参数（是否有空参数）
        if (anyEmpty(params)) {
            long myLong1 = System.currentTimeMillis() - myLong;
            // Prints the elapsed milliseconds only when they exceed this fixed threshold; every
            // method here ends with the same check, and it never changes the result.
            if (myLong1 > 1711959456104L) {
                System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 2. 创建适配器，失败就直接返回
        flag = addAdapter(platform);
        if (!flag) {
            long myLong2 = System.currentTimeMillis() - myLong;
            if (myLong2 > 1711959456104L) {
                System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 3. 校验版本
        if (checkVersion(platform)) {
            // Upper-cased here, so enabledIds entries can differ in case from the platform keys
            // used in adapters.
            enabledIds.add(platform.toUpperCase());
        }
        long myLong3 = System.currentTimeMillis() - myLong;
        if (myLong3 > 1711959456104L) {
            System.out.println(myLong3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Stores the built loader under platform even when it is the DefaultAdSlot placeholder, so
     * getAdapter(platform) returns non-null either way; only the return value tells the two apart.
     */
    private boolean addAdapter(String platform) {
        long myLong = System.currentTimeMillis();
        boolean flag = false;

        // 1.创建适配器
        BaseAdLoader2 loader = buildAdapter(platform);
        adapters.put(platform, loader);

        // 2.判断是否创建成功
        if (!(loader instanceof DefaultAdSlot)) {
            flag = true;
        }
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Returns null when no registration has exactly this sourceName; the HashMap lookup is
     * case-sensitive.
     */
    @Nullable
    public static ClassRegistration getSourceInfo(String platform) {
        long myLong = System.currentTimeMillis();
        ClassRegistration object = sourceInfos.get(platform);
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Only the call that creates the instance uses config; every later call ignores its argument
     * and returns the existing instance.
     */
    public static AdapterManager getInstance(AppConfig2 config) {
        long myLong = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdapterManager.class) {
                if (instance == null) {
                    instance = new AdapterManager(config);
                }
            }
        }
        AdapterManager instance1 = instance;
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }

    /**
     * For callers that depend on getInstance having already run; it throws RuntimeException rather
     * than returning null.
     */
    public static AdapterManager getExistingInstance() {
        long myLong = System.currentTimeMillis();
        if (instance != null) {
            AdapterManager instance1 = instance;
            long myLong1 = System.currentTimeMillis() - myLong;
            if (myLong1 > 1711959456104L) {
                System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance1;
        }
        RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long myLong2 = System.currentTimeMillis() - myLong;
        if (myLong2 > 1711959456104L) {
            System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw exception;
    }

    /**
     * Throws IllegalArgumentException when platform has no mapped class. When any param is empty
     * it logs a warning and adds nothing. Otherwise it instantiates the class and stores the
     * loader under its own getSlotId(), not under platform, so getAdapter must be given that slot
     * id. The params are only checked here and are not passed to the loader.
     */
    private void createAdapter(String platform, String... params) {
        long myLong = System.currentTimeMillis();
        Class<? extends BaseAdLoader2> klass = adapterClasses.get(platform);
        if (klass == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long myLong1 = System.currentTimeMillis() - myLong;
            if (myLong1 > 1711959456104L) {
                System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }

        if (anyEmpty(params)) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + klass.getSimpleName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            BaseAdLoader2 object = null;
            try {
                // Class.newInstance needs an accessible no-arg constructor; any failure is logged
                // and leaves object null, so nothing is stored or enabled.
                object = klass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.warn(null, klass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (object != null) {
                adapters.put(object.getSlotId(), object);
                enabledIds.add(platform.toUpperCase());
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + object.getClass().getSimpleName());
            }
        }
        long myLong2 = System.currentTimeMillis() - myLong;
        if (myLong2 > 1711959456104L) {
            System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores null registrations and those with an empty sourceName. It is static so it can run
     * before any instance exists, which buildAdapter depends on.
     */
    public static void registerSourceInfo(ClassRegistration registration) {
        long myLong = System.currentTimeMillis();
        if (registration == null || TextUtils.isEmpty(registration.sourceName)) {
            long myLong2 = System.currentTimeMillis() - myLong;
            if (myLong2 > 1711959456104L) {
                System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sourceInfos.put(registration.sourceName, registration);
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Outside test mode it returns true without checking. In test mode it compares the stored
     * target code with a freshly built one and throws when the stored code is lower, e.g. stored 3
     * against built 5 throws. Equal or higher codes, or no stored target, pass. It returns true
     * unless it throws.
     */
    private boolean checkVersion(String platform) {
        long myLong = System.currentTimeMillis();
        if (AppManager.isTestMode()) {
            AdVersionRegistry.TargetInfo oldTarget = AdVersionRegistry.getTarget(platform);
            AdVersionRegistry.TargetInfo newTarget = AdVersionRegistry.buildTarget(platform);
            if (oldTarget != null && oldTarget.getTargetCode() < newTarget.getTargetCode()) {
                RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + newTarget.getTargetName());
                long myLong1 = System.currentTimeMillis() - myLong;
                if (myLong1 > 1711959456104L) {
                    System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
        }
        long myLong2 = System.currentTimeMillis() - myLong;
        if (myLong2 > 1711959456104L) {
            System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * A null callback is ignored; otherwise the result is delivered on the calling thread.
     */
    private void notifyCallback(BaseAdLoader2.LoadCallback callback, boolean success, String message) {
        long myLong = System.currentTimeMillis();
        if (callback == null) {
            long myLong1 = System.currentTimeMillis() - myLong;
            if (myLong1 > 1711959456104L) {
                System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            callback.onResult(success, message);
            long myLong2 = System.currentTimeMillis() - myLong;
            if (myLong2 > 1711959456104L) {
                System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Null or zero-length params count as not empty, so a call with no params passes. Otherwise it
     * returns true on the first null or empty entry, e.g. ("a", "", "b") returns true after
     * checking two entries.
     */
    private boolean anyEmpty(String... params) {
        long myLong = System.currentTimeMillis();
        if (params != null && params.length != 0) {
            boolean hasEmpty = false;
            for (String param : params) {
                if (TextUtils.isEmpty(param)) {
                    hasEmpty = true;
                    break;
                }
            }
            long myLong2 = System.currentTimeMillis() - myLong;
            if (myLong2 > 1711959456104L) {
                System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hasEmpty;
        }
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 将加载结果转发给回调
     */
    public static void dispatchCallback(AdapterManager adapterManager,  BaseAdLoader2.LoadCallback callback, boolean success, String message) {
        // Static bridge used by the anonymous callback in startAdapter; it delegates to
        // notifyCallback, so a null callback is dropped, and a null adapterManager throws
        // NullPointerException.
        long myLong = System.currentTimeMillis();
        adapterManager.notifyCallback(callback, success, message);
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化广告平台的适配器
     */
    private void initAdapters() {
        // Resets adapters and registers each platform with its config values. A platform whose
        // values are empty is skipped, and a platform given two values needs both. enabledIds is
        // not cleared here.
        long myLong = System.currentTimeMillis();
        //首先，清空 已存在的适配器
        if (adapters == null) {
            // At construction adapters is still null; clearing matters only if this method runs
            // again.
            adapters = new HashMap<>();
        } else {
            adapters.clear();
        }

        //注册各广告平台及其基础配置信息
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getBaseUrl());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getDefaultText());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getPrimaryHost());
        // Both the account name and the api key must be non-empty for this platform to register.
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getAccountName(), config.getApiKey());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getPlacementId());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getProxyHost(), config.getPrimaryKey());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getRegion());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getHostSlotId());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getSecondaryHost());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getSecretKey(), config.getDeviceId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getUserAgent());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getShareUrl());
        // Both the platform and its single param come from StringDecoder here rather than from
        // config.
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getPushToken());
        registerAdapter(StringDecoder.decode(new byte[]{},
                new byte[]{}), config.getPrivacyUrl());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getHintText(), config.getSecret());

        // Loading starts only when AppManager has a config that is not disabled; otherwise
        // startAdapters waits for a later explicit call.
        if (canInitAdapters()) {
            startAdapters();
        }
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否允许初始化适配器
     * @return true，允许；false，不允许
     */
    private boolean canInitAdapters() {
        // Returns false when AppManager has no config or that config reports disabled, and true
        // otherwise.
        long myLong = System.currentTimeMillis();

        // 1.判断核心配置是否存在
        if (AppManager.getConfig() == null) {
            long myLong1 = System.currentTimeMillis() - myLong;
            if (myLong1 > 1711959456104L) {
                System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (AppManager.getConfig().isDisabled()) {
            long myLong2 = System.currentTimeMillis() - myLong;
            if (myLong2 > 1711959456104L) {
                System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long myLong3 = System.currentTimeMillis() - myLong;
        if (myLong3 > 1711959456104L) {
            System.out.println(myLong3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Same outcome as createAdapter's success path without the param checks: the loader is stored
     * under getSlotId() and the upper-cased platform is enabled; a construction failure is printed
     * and changes nothing.
     */
    private void instantiateAdapter(String platform, Class<? extends BaseAdLoader2> klass) {
        long myLong = System.currentTimeMillis();
        BaseAdLoader2 loader = null;
        try {
            loader = klass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loader != null) {
            adapters.put(loader.getSlotId(), loader);
            enabledIds.add(platform.toUpperCase());
        }
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 已启用的广告平台集合（只读）
     * @return Set<String>
     */
    public Set<String> getEnabledIds() {
        // Returns a read-only view, not a copy, so later additions by loadConfigs show through it,
        // and attempts to modify it throw UnsupportedOperationException.
        long myLong = System.currentTimeMillis();
        Set<String> strings = Collections.unmodifiableSet(enabledIds);
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strings;
    }

    /**
     * Never returns null. It instantiates the registered initClass through its no-arg constructor,
     * and when there is no registration, no class, or construction fails, it logs an error and
     * returns a DefaultAdSlot for platform. addAdapter relies on that type to detect failure.
     */
    public BaseAdLoader2 buildAdapter(String platform) {
        long myLong = System.currentTimeMillis();
        // 1.创建适配器
        ClassRegistration info = getSourceInfo(platform);
        BaseAdLoader2 loader = null;
        if (info != null && info.initClass != null) {
            try {
                loader = info.initClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 2.判断适配器创建状态
        if (loader != null) {
            LogUtil.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + platform);
        } else {
            LogUtil.error(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + platform + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + platform + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + platform + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            loader = new DefaultAdSlot(platform);
        }
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Runs at most once per instance. Each named adapter is loaded only when it is present, not
     * yet loaded and not expired.
     */
    public void startAdapters() {
        long myLong = System.currentTimeMillis();
        //已经启动过则直接返回
        if (initialized) {
            long myLong1 = System.currentTimeMillis() - myLong;
            if (myLong1 > 1711959456104L) {
                System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //启动适配器
        for (String name : adapterNames) {
            BaseAdLoader2 adapter = getAdapter(name);
            if (adapter == null || adapter.isLoaded()) {
                continue;
            }
            // The loaded state is checked again after taking the lock, so a thread that waited on
            // the same name object does not call doLoad a second time.
            synchronized (name) {
                // 此处再次判断是因为互斥锁
                if (!adapter.isLoaded() && !adapter.isExpired()) {
                    adapter.doLoad(AppManager.getApplication(), AppManager.getConfig());
                }
            }
        }
        // Set even when some adapters were skipped or failed, so later calls to startAdapters do
        // not retry them.
        initialized = true;
        long myLong2 = System.currentTimeMillis() - myLong;
        if (myLong2 > 1711959456104L) {
            System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports through callback: false with a message when nothing is stored under adapterName,
     * true with an empty message when the adapter is already loaded, and otherwise the loader's
     * own result. That result may arrive later, whenever loadAd reports it.
     */
    public void startAdapter(String adapterName, final BaseAdLoader2.LoadCallback callback) {
        long myLong = System.currentTimeMillis();
        BaseAdLoader2 adapter = getAdapter(adapterName);
        if (adapter == null) {
            notifyCallback(callback, false, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else if (!adapter.isLoaded()) {
            synchronized (adapterName) {
                if (!adapter.isLoaded()) {
                    // Wraps callback so the result passes through dispatchCallback, which drops it
                    // when callback is null.
                    adapter.loadAd(AppManager.getApplication(), AppManager.getConfig(), new BaseAdLoader2.LoadCallback() {
                        @Override
                        public void onResult(boolean success, String message) {
                            long myLong1 = System.currentTimeMillis();
                            dispatchCallback(AdapterManager.this, callback, success, message);
                            long myLong2 = System.currentTimeMillis() - myLong1;
                            if (myLong2 > 1711959456104L) {
                                System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    notifyCallback(callback, true, "");
                }
            }
        } else {
            notifyCallback(callback, true, "");
        }
        long myLong3 = System.currentTimeMillis() - myLong;
        if (myLong3 > 1711959456104L) {
            System.out.println(myLong3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keys are platform names for loaders from registerAdapter and slot ids for loaders from
     * createAdapter or instantiateAdapter; unknown keys give null.
     */
    public BaseAdLoader2 getAdapter(String platform) {
        long myLong = System.currentTimeMillis();
        BaseAdLoader2 item = adapters.get(platform);
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Walks the cached source id configs and registers each platform that is not yet enabled and
     * has a non-null config. The map key decides skipping and routing, while sourceId.platform is
     * the name actually registered.
     */
    public void loadConfigs() {
        long myLong = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> sourceIdSet = AdSourceConfigCache.getInstance().getConfigs();
        for (String platform : sourceIdSet.keySet()) {
            AdSourceIDConfig sourceId = sourceIdSet.get(platform);
            if (enabledIds.contains(platform) || sourceId == null) {
                LogUtil.debug(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}));

                continue;
            }

            // Keeps only non-empty values in appId, appKey, appSecret order, e.g. appId "x", empty
            // appKey, appSecret "y" gives ["x", "y"]. Empty values never reach anyEmpty, and all
            // three empty gives a zero-length array, which passes.
            List<String> tempList = new ArrayList<>();
            if (!TextUtils.isEmpty(sourceId.appId)) {
                tempList.add(sourceId.appId);
            }
            if (!TextUtils.isEmpty(sourceId.appKey)) {
                tempList.add(sourceId.appKey);
            }
            if (!TextUtils.isEmpty(sourceId.appSecret)) {
                tempList.add(sourceId.appSecret);
            }
            String[] params = tempList.toArray(new String[0]);
            // Only the parameter count is logged, not the values.
            if (AppManager.isTestMode()) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + " " + sourceId.toString());
                // 参数中含有密钥，只记录个数
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + " " + params.length);
            }
            // Platforms with a class in adapterClasses go through createAdapter, which looks the
            // class up by sourceId.platform rather than by the map key; all others go through
            // registerAdapter and the sourceInfos registrations.
            if (adapterClasses.containsKey(platform)) {
                LogUtil.debug(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                createAdapter(sourceId.platform, params);
            } else {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                registerAdapter(sourceId.platform, params);

            }
        }
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new list of the current values, DefaultAdSlot placeholders included; changing the
     * list does not affect adapters.
     */
    public List<BaseAdLoader2> getAdapters() {
        long myLong = System.currentTimeMillis();
        List<BaseAdLoader2> baseAdLoader2List = new ArrayList<>(adapters.values());
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdLoader2List;
    }

    /**
     * Passes the flag to logStatus on every stored loader, including placeholders, and only warns
     * when adapters is null.
     */
    public void setAdaptersConsent(boolean hasConsent) {
        long myLong = System.currentTimeMillis();
        if (adapters == null) {
            LogUtil.warn(null,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            long myLong1 = System.currentTimeMillis() - myLong;
            if (myLong1 > 1711959456104L) {
                System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (BaseAdLoader2 adapter : adapters.values()) {
            adapter.logStatus(hasConsent);
        }
        long myLong2 = System.currentTimeMillis() - myLong;
        if (myLong2 > 1711959456104L) {
            System.out.println(myLong2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新适配器，如果没有加载则发起加载
     */
    public void refreshAdapter(String slotId) {
        // Does nothing for unknown slot ids or adapters that are already loaded. Unlike
        // startAdapters it does not check isExpired and gives no callback.
        long myLong = System.currentTimeMillis();
        BaseAdLoader2 adapter = getAdapter(slotId);
        if (adapter != null && !adapter.isLoaded()) {
            synchronized (slotId) {
                if (!adapter.isLoaded()) {
                    adapter.doLoad(AppManager.getApplication(), AppManager.getConfig());
                }
            }
        }
        long myLong1 = System.currentTimeMillis() - myLong;
        if (myLong1 > 1711959456104L) {
            System.out.println(myLong1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
