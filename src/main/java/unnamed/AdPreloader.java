/*
 * Preloads selected ad loaders when a caller-supplied eCPM reaches a configured threshold. preload
 * guards itself with a shared static flag and resolves the threshold. It then asks
 * fetchRiskPlatforms to POST a request, and that request's listeners hand a platform list, or
 * null, to a callback. The callback turns the list into a lowercase-keyed map, runs filterLoaders
 * over four loader factories into one result map, and passes that map to loadLoaders. loadLoaders
 * starts loadAd only for loaders that isLoadable accepts. Once set, the flag is cleared on the
 * below-threshold return and at each exit of the callback, so it stays set while the request is
 * pending.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 预加载高价值广告工具类。
 * <p>
 * 功能流程：
 * 1. 检查是否正在预加载；
 * 2. 判断传入的 ecpm 是否达到预加载阈值；
 * 3. 获取风险平台参数；
 * 4. 筛选所有缓存中的广告加载器；
 * 5. 开始预加载筛选后的广告。
 * </p>
 */
public class AdPreloader {

    /**
     * 是否正在执行预加载，避免重复调用。
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * 执行广告预加载。
     *
     * @param context 当前上下文
     * @param ecpm    当前广告平台的 eCPM 值
     */
    public static void preload(Context context, double ecpm) {
        // Start time for the elapsed-time check repeated before each return in this class; the
        // elapsed value is printed only when it exceeds the fixed constant compared below.
        long st = System.currentTimeMillis();

        // A second call returns here while an earlier call is still waiting for its platform list,
        // because the flag is only cleared later, in the below-threshold branch or inside the
        // fetch callback.
        if (isLoading.get()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before any early return below, so each later exit path in this method or its
        // callback must clear it again, or every following preload call would be skipped.
        isLoading.set(true);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fallback used only when getStrategy returns null; a non-null strategy replaces it with
        // riskEcpm, even when that value is lower than 500.0.
        double threshold = 500.0;
        AdConfig4.RiskEcpmConfig config = AdConfigManager2.getInstance().getStrategy();
        if (config != null) {
            threshold = config.riskEcpm;
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold);
        }

        // The comparison is strict. With the default threshold, an ecpm of 480 returns here and
        // clears the flag, while an ecpm of exactly 500.0 continues to the fetch.
        if (ecpm < threshold) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold);
            isLoading.set(false);
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // This lambda runs from the request listeners, possibly after preload has already
        // returned, which is why the flag reset and the loading work live inside it.
        fetchRiskPlatforms(platforms -> {
            long st1 = System.currentTimeMillis();
            // A null list comes from the error listener, a null response, a null parse result, or
            // a null getRiskPlatforms value; an empty list is treated the same way.
            if (platforms == null || platforms.size() < 1) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                isLoading.set(false);
                long elapsed1 = System.currentTimeMillis() - st1;
                if (elapsed1 > 1711959456067L) {
                    System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Lowercased keys let filterLoaders match a loader's platform name without regard to
            // case.
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = buildPlatformMap(platforms);

            // The whole platform map is serialized with fastjson only in test mode, so this
            // logging costs nothing in normal runs.
            if (AppManager.isTestMode()) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(platformMap));
            }

            // One result map is shared by all four filter passes, in the order default, primary,
            // tertiary, secondary. An entry from a later pass replaces an earlier one with the
            // same key.
            ArrayMap<String, AdLoader> matchedLoaders = new ArrayMap<>();
            filterLoaders(AdLoaderPool.getDefaultFactory().getLoaderSets(), platformMap, matchedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(AdLoaderPool.getPrimaryFactory().getLoaderSets(), platformMap, matchedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(AdLoaderPool.getTertiaryFactory().getLoaderSets(), platformMap, matchedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(AdLoaderPool.getSecondaryFactory().getLoaderSets(), platformMap, matchedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Loading runs synchronously inside the callback, before the flag is cleared, so a new
            // preload call cannot start while these loads are being issued.
            loadLoaders(context, matchedLoaders);
            isLoading.set(false);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed1 = System.currentTimeMillis() - st1;
            if (elapsed1 > 1711959456067L) {
                System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1711959456067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求接口获取风险平台参数，带重试逻辑。
     *
     * @param callback 解析风险平台信息后的回调
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> callback) {
        long st = System.currentTimeMillis();

        // Environment 0 selects the first base URL and any other value selects the second. The
        // config must be registered, because getEnvironment is called on it directly.
        AppConfig5 config = ModuleRegistry2.getModule(AppConfig5.class);
        String baseUrl = (config.getEnvironment() == 0)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        // The final request URL comes from buildSignedToken, which combines the base URL with two
        // further decoded arguments.
        String url = DeviceInfo3.buildSignedToken(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        JsonApiRequest request = JsonApiRequest.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setListener(response -> {
                    long st1 = System.currentTimeMillis();
                    List<AbnormalParamResp.AbnormalParam> result = null;
                    if (response != null) {
                        if (AppManager.isTestMode()) {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                        }
                        AbnormalParamResp resp = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                        if (resp != null) {
                            result = resp.getRiskPlatforms();
                        }
                    }
                    // A null callback is tolerated, but then preload's flag would never be cleared
                    // for this request.
                    if (callback != null) {
                        callback.onChanged(result);
                    }
                    long elapsed1 = System.currentTimeMillis() - st1;
                    if (elapsed1 > 1711959456067L) {
                        System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long st1 = System.currentTimeMillis();
                    if (callback != null) {
                        callback.onChanged(null);
                    }
                    long elapsed1 = System.currentTimeMillis() - st1;
                    if (elapsed1 > 1711959456067L) {
                        System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new RequestRetryPolicy(15_000, 3, 1.0f))
                .build();

        request.send();

        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1711959456067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将风险平台列表转为 ArrayMap，key为平台名称小写。
     *
     * @param list 风险平台列表
     * @return 平台映射表
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap(List<AbnormalParamResp.AbnormalParam> list) {
        long st = System.currentTimeMillis();

        ArrayMap<String, AbnormalParamResp.AbnormalParam> map = new ArrayMap<>();
        // Duplicate names collapse to one key and the last entry wins. For example, "AbC" followed
        // by "abc" leaves only the second param. A null platform name throws NullPointerException
        // from toLowerCase.
        for (AbnormalParamResp.AbnormalParam param : list) {
            map.put(param.getPlatform().toLowerCase(), param);
        }

        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1711959456067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 根据广告加载器集合过滤符合条件的加载器。
     *
     * @param sourceLoaders 源加载器集合
     * @param platformMap   风险平台映射表
     * @param resultMap     结果集合（加载器名 -> 加载器）
     * @param from          来源标识，仅用于日志
     */
    private static void filterLoaders(Collection<? extends SortedSet<CachedLoader>> sourceLoaders,
                                      ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap,
                                      ArrayMap<String, AdLoader> resultMap,
                                      String from) {
        long st = System.currentTimeMillis();

        // A null or empty factory collection is only logged, with from naming the source, and adds
        // nothing to resultMap.
        if (sourceLoaders == null || sourceLoaders.isEmpty()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Null sets, null cached entries and entries without a loader are skipped silently instead
        // of failing the whole pass.
        for (SortedSet<CachedLoader> set : sourceLoaders) {
            if (set == null) continue;
            for (CachedLoader cached : set) {
                if (cached == null) continue;
                AdLoader loader = cached.loader;
                if (loader == null) continue;

                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}) + cached.toString());

                // A loader with no platform falls back to a fixed decoded name, so the lowercase
                // lookup below never runs on null.
                String platformName = (loader.getAdPlatform() != null)
                        ? loader.getAdPlatform()
                        : StringDecoder.decode(new byte[]{}, new byte[]{});

                if (!platformMap.containsKey(platformName.toLowerCase())) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformMap.keySet().toString());
                    continue;
                }

                AbnormalParamResp.AbnormalParam param = platformMap.get(platformName.toLowerCase());
                // containsKey passed above, but ArrayMap can hold a null value under a key, so
                // this second check is still needed before the param is used.
                if (param == null) continue;

                // An ad id passes when the param's id list contains the fixed decoded marker
                // string or the loader's own id. getAdIds must not return null.
                if (!param.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !param.getAdIds().contains(loader.getAdId())) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                    continue;
                }

                // -99 in the position-type list accepts every position type. For example, a list
                // of [-99] keeps a loader of any type, while [1, 3] keeps only types 1 and 3.
                if (!param.getAdPosTypes().contains(-99) && !param.getAdPosTypes().contains(loader.getAdPositionType())) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType());
                    continue;
                }

                // The loader's eCPM must be strictly above the param's. With a param eCPM of 300,
                // a loader at 300 is skipped and one at 301 continues.
                if (param.getEcpm() >= loader.getEcpm()) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + param.getEcpm());
                    continue;
                }

                // Bidding loaders, whether marked by the loader or the mode flag, are kept only
                // when the param sets includeBid.
                if (!param.isIncludeBid() && (loader.isBiddingLoader() || loader.isBiddingMode())) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                // An empty or null adKey falls back to the source name. Two loaders that share a
                // key leave only the last one in resultMap.
                String key = TextUtils.isEmpty(loader.adKey) ? loader.getSourceName() : loader.adKey;
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from + StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                // The cached entry is marked reserved as soon as it matches, before isLoadable
                // runs, so it stays marked even when loading is later refused or its map slot is
                // overwritten.
                cached.setReserved(true);
                resultMap.put(key, loader);
            }
        }

        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1711959456067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 逐个检查加载器，加载其中可加载的广告。
     *
     * @param context 上下文
     * @param loaders 加载器集合
     */
    private static void loadLoaders(Context context, ArrayMap<String, AdLoader> loaders) {
        long st = System.currentTimeMillis();

        if (loaders == null || loaders.isEmpty()) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each key is checked in turn. Null loaders and loaders rejected by isLoadable are skipped
        // without stopping the loop.
        for (String key : loaders.keySet()) {
            AdLoader loader = loaders.get(key);
            if (loader == null || !isLoadable(loader)) continue;
            loadAd(context, loader);
        }

        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1711959456067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使用 AdController 加载广告。
     *
     * @param context 上下文
     * @param loader  当前加载器
     */
    private static void loadAd(Context context, AdLoader loader) {
        long st = System.currentTimeMillis();

        // A null context ends the attempt quietly; preload passes its own context through, so a
        // null one disables every load here.
        if (context == null || loader == null) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new controller is built from the loader's source name alone; the controller already
        // attached to the loader is not reused for this load.
        ValueHolder holder = new ValueHolder(loader.getSourceName());
        AdController controller = new AdController(context, holder);
        // The load is triggered only through applyStateFlagsA on the new controller; nothing from
        // this call is returned or stored here.
        controller.applyStateFlagsA();

        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1711959456067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断加载器是否可加载。
     *
     * @param loader 加载器
     * @return 如果符合条件返回 true，否则返回 false
     */
    private static boolean isLoadable(AdLoader loader) {
        long st = System.currentTimeMillis();

        // Loaders without a controller are refused, since every check below reads controller
        // state.
        if (loader == null || loader.getAdController() == null) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        AdController controller = loader.getAdController();
        // The controller-state checks come first: high-eCPM mode, timeout and bottom-pool mode
        // each refuse the load.
        if (controller.isHighEcpmMode()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (controller.isTimedOut()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (controller.isBottomPoolMode()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Refused when the default factory returns a non-null loader for the controller's ad id.
        if (AdLoaderPool.getDefaultFactory().createDefaultLoader(controller.getAdId()) != null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The primary-factory lookup by count text is consulted only when the controller has no
        // listener binding or the binding is disabled; an enabled binding skips this check.
        if (!(controller.getListenerBinding() != null && controller.getListenerBinding().isEnabled())
                && AdLoaderPool.getPrimaryFactory().obtainLoader(controller.getCountText(), true) != null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Refused when the tertiary factory returns a loader for the controller's index text, slot
        // key and request id.
        if (AdLoaderPool.getTertiaryFactory().getLoader(controller.getIndexText(), controller.getSlotKey(), controller.getRequestId(), true) != null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Refused when the secondary factory finds a loader for the controller's ad-number text.
        if (AdLoaderPool.getSecondaryFactory().findLoader(controller.getAdNumberText()) != null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1711959456067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1711959456067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when the controller exists, none of its three state flags is set, and no
        // factory lookup above returned a loader.
        return true;
    }
}
