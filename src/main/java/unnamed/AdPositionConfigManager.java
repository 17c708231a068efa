/*
 * Loads ad-position configuration and related ad settings through AdConfigApi and hands the
 * results to caller callbacks. For a position request, a locally allowed preset config is used
 * directly; otherwise a network request runs. Success goes through fetchPositionConfig, and
 * failure goes through handleLoadError, which may fall back to a stored or default config. Both
 * paths meet in dispatchResult, which rejects empty configs and copies position-level fields onto
 * each item of the ad and bid lists before notifying the request's source. Successful configs are
 * then saved persistently or kept only in memory, depending on shouldRequestNetwork.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPositionConfigManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed manager.
     */
    private static volatile AdPositionConfigManager instance;

    private final Context appContext;
    private final BottomAdPoolConfigLoader helper;
    /**
     * Every network request in this class goes through this loader; responses and errors come back
     * through the lambdas and callbacks passed to it.
     */
    private final AdConfigApi remoteLoader;

    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * on to a shorter-lived context.
     */
    private AdPositionConfigManager(Context context) {
        appContext = context.getApplicationContext();
        remoteLoader = new AdConfigApi(appContext);
        helper = new BottomAdPoolConfigLoader();
    }

    /**
     * Entry point for one position: results and errors are reported to request.getSource(), if it
     * is set, and are never returned to the caller.
     */
    public void loadPositionConfig(final Settings2 request) {
        final RequestCallbacks.SuccessCallback<PositionConfigBean> successCallback = new RequestCallbacks.SuccessCallback<PositionConfigBean>() {

            @Override
            public void onSuccess(PositionConfigBean positionConfig) {
                fetchPositionConfig(request,positionConfig);
            }

        };
        final RequestCallbacks.ErrorCallback errorCallback = new RequestCallbacks.ErrorCallback() {

            @Override
            public void onError(VolleyError e) {
                handleLoadError(request,e);
            }

        };

        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        PositionConfigHolder configHolder = AdConfigManager.getInstance().checkAdAllowed(request.getName(), request.isEnabled());
        PositionConfigBean localConfig;

        // A preset config is used only when AdConfigManager both allows the position and supplies
        // a config; in that case no network request is made at all.
        if (configHolder.enabled && (localConfig = configHolder.getPositionConfig()) != null) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            localConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This flag makes shouldRequestNetwork return false later, so a preset config is only
            // cached in memory and is never saved persistently.
            localConfig.setUsePresetCache(true);
            successCallback.onSuccess(localConfig);
        } else {
            remoteLoader.requestPositionConfig(request, successCallback, errorCallback);
        }

    }

    /**
     * Both a missing data array and a network error are reported as onFailure(null), so the caller
     * cannot tell these two cases apart.
     */
    public void loadAdProdIdMappings(final BidCallback<List<AdProdID2PosAdIDBean>> callback) {
        remoteLoader.postDefaultRequest(response -> {
            JSONArray dataArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dataArray == null) {
                callback.onFailure(null);
            } else {
                List<AdProdID2PosAdIDBean> dataList = JSON.parseArray(dataArray.toString(), AdProdID2PosAdIDBean.class);
                callback.onSuccess(dataList);
            }
        }, error -> callback.onFailure(null));
    }

    /**
     * Parsing is delegated to parseHighEcpmConfig; on a network error, the caller receives only
     * the error message.
     */
    public void loadHighEcpmConfig(final BidCallback<HighEcpmPositionConfigBean> callback) {
        remoteLoader.postWithOperationCount(response -> parseHighEcpmConfig(callback,response),
                error -> callback.onFailure(error.getMessage()));
    }

    public void loadPreLoad(final BidCallback<PreLoadBean> callback) {
        // The whole response object is parsed as the bean; onFailure is called only when parsing
        // gives null.
        remoteLoader.postEmptyRequest(response -> {
            PreLoadBean bean = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (bean != null) {
                callback.onSuccess(bean);
            } else {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> callback.onFailure(error.getMessage()));
    }

    /**
     * Handles a successful fetch; it also receives preset configs from loadPositionConfig.
     */
    private void fetchPositionConfig(Settings2 request,PositionConfigBean locaCacheConfig) {
        AdPositionCache.disablePosition(request.getName());

        PositionConfigBean cachedBean = null;
        if (locaCacheConfig != null) {
            // Marks the config as fetched rather than as a fallback; handleLoadError sets this
            // flag to true instead.
            locaCacheConfig.setLocalCacheConfig(false);
            // When the fetched config asks for the previous strategy, a stored config for the same
            // position replaces it, but only if one exists.
            if (locaCacheConfig.isUsePreStg()) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getName());
                cachedBean = AdPositionCache.loadPositionConfig(request.getName());
                if (cachedBean != null) {
                    if (AppManager.isTestMode()) {
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                + JSON.toJSONString(cachedBean));
                    }
                    cachedBean.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        dispatchResult(request, new AdLoadListener2() {

            @Override
            public void onSuccess(PositionConfigBean config) {
                if (config != null) {
                    // Despite its name, isValidBean returns shouldRequestNetwork; when that is
                    // true the config is saved persistently, otherwise it is only kept in memory.
                    if (isValidBean(AdPositionConfigManager.this, request, config)) {
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdPositionCache.savePositionConfig(request.getName(), config);
                    } else {
                        AdPositionCache.cacheMemoryPositionConfig(request.getName(), config);
                    }
                }
                // The source is told after the caching step, so a caller that reloads from the
                // cache on success sees the new config.
                if (request.getSource() != null) {
                    request.getSource().onSuccess(config);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (request.getSource() != null) {
                    request.getSource().onError(code, errorMessage);
                }
            }

        }, cachedBean != null ? cachedBean : locaCacheConfig);
    }

    /**
     * Fallback order: the stored config, then the AdConfigManager default for index 0. There is no
     * fallback on a connection failure, or when the request carries scores.
     */
    private void handleLoadError(Settings2 request,VolleyError e) {
        PositionConfigBean bean = null;

        if (!(e instanceof NoConnectionError)) {
            if (!request.hasScores()) {
                bean = AdPositionCache.loadPositionConfig(request.getName());
                if (bean == null) {
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getClass()
                            .getSimpleName());
                    bean = AdConfigManager.getInstance().getAd(request.getName(), 0)
                            .getPositionConfig();
                    if (bean == null) {
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        }

        Pair<Integer, String> ret = describeError(e);
        // A fallback config is flagged as local, and its reason records the error code and
        // description, for example a timeout gives code 500.
        if (bean != null) {
            bean.setLocalCacheConfig(true);
            bean.setUseLocalStgReason(ret.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret.second);
            // dispatchResult tolerates a null source, so the memory cache is still filled even
            // when nobody listens.
            dispatchResult(request, request.getSource(), bean);
            AdPositionCache.cacheMemoryPositionConfig(request.getName(), bean);
        } else {
            if (request.getSource() != null) {
                request.getSource().onError(ret.first, ret.second);
            }
        }
    }

    private void parseHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> callback,JSONObject response) {
        HighEcpmPositionConfigBean config = JSON.parseObject(response.toString(),
                HighEcpmPositionConfigBean.class);
        if (config != null) {
            // All four pool lists are prepared the same way; a null list is skipped, and a null
            // config still reaches onSuccess as null.
            prepareBeans(config.poolConfigs);
            prepareBeans(config.errorPoolConfigs);
            prepareBeans(config.bottomAdPoolConfigs);
            prepareBeans(config.errorBottomAdPoolConfigs);
        }

        callback.onSuccess(config);
    }

    /**
     * The strategy report happens before the null-source check, so it runs even when there is no
     * listener.
     */
    private void dispatchResult(Settings2 request, AdLoadListener2 source, PositionConfigBean bean) {
        if (bean != null && bean.isAlgStrategy()) {
            SessionCounter.getInstance().report();
        }

        if (source == null) {
            return;
        }
        // An empty config is reported as error code -1 instead of success.
        if (bean == null || bean.isEmpty()) {
            source.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // An empty IP is replaced by the app key before item fields are copied, so every item
        // receives the filled value.
        if (TextUtils.isEmpty(bean.getIp())) {
            bean.setIp(AdConfigManager2.getInstance().getAppKey());
        }
        fillItemFields(request.getLabel(), request.getName(), bean, bean.getAdConfig());
        fillItemFields(request.getLabel(), request.getName(), bean, bean.getBidConfigs());
        source.onSuccess(bean);
    }

    /**
     * Types are checked in this order and the first match wins. The default code is -500 with
     * class name and message; YGServerError uses its own code, TimeoutError gives 500,
     * NoConnectionError keeps -500 with a replaced description, and other unmatched types give -1.
     */
    private Pair<Integer, String> describeError(VolleyError error) {
        String describe = error.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        int ret = -500;
        if (error instanceof YGServerError) {
            describe = StringDecoder.decode(new byte[]{}, new byte[]{}) + describe;
            ret = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StackTraceElement[] stes = error.getStackTrace();
            // For a ParseError, every stack frame is appended to the description, each after a
            // separator.
            for (StackTraceElement ste : stes) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(ste.toString());
            }
            describe = describe + sb.toString();
        } else if (error instanceof TimeoutError) {
            ret = 500;
            describe = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (error instanceof NoConnectionError) {
            describe = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            ret = -1;
        }
        return new Pair<Integer, String>(ret, describe);
    }

    /**
     * Returns false when any of three things holds: the previous strategy is requested, a bid
     * strategy has null or empty scores, or a preset cache is used. For example, a bid-strategy
     * config with an empty scores list gives false. Only the first two cases are logged.
     */
    private boolean shouldRequestNetwork(Settings2 request, PositionConfigBean config) {
        boolean result = true;
        boolean bidScoreMissing = config.isBidStrategy() && (request.getScores() == null
                || request.getScores().size() == 0);
        boolean usePreStg = config.isUsePreStg();
        boolean usePresetCache = config.isUsePresetCache();
        if (usePreStg || bidScoreMissing || usePresetCache) {
            result = false;
        }

        if (LogUtil.isEnabled() && !result) {
            if (usePreStg) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (bidScoreMissing) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * Static wrapper that only delegates to shouldRequestNetwork on the given manager.
     */
    public static boolean isValidBean(AdPositionConfigManager manager, Settings2 request, PositionConfigBean config) {
        return manager.shouldRequestNetwork(request, config);
    }

    /**
     * Overwrites these fields on every item from the parent bean, with the label and position ID
     * taken from the arguments; a null list does nothing.
     */
    private void fillItemFields(String label, String posId, PositionConfigBean bean, ArrayList<PositionConfigBean.PositionConfigItem> beans) {
        if (beans == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : beans) {
            item.setVAdPosId(bean.getVAdPosId());
            item.setVadPosName(bean.getVadPosName());
            item.setAdProductID(label);
            item.setAdPositionID(posId);
            item.setStgId(bean.getStgId());
            item.setStgName(bean.getStgName());
            item.setCrowdId(bean.getCrowdId());
            item.setModuleId(bean.getModuleId());
            item.setModuleName(bean.getModuleName());
            item.setCpAdPosId(bean.getCpAdPosId());
            item.setAdPosName(bean.getAdPosName());
            item.setAdPositionType(bean.getAdPositionType());
            item.setAdPositionTypeName(bean.getAdPositionTypeName());
            // The item's show count maximum comes from the bean's show limit.
            item.setMaxShowCount(bean.getShowLimit());
            item.setEcpmLimit(bean.getEcpmLimit());
            item.setMuted(bean.getMuted());
            item.setIp(bean.getIp());
            item.setAutoStrategyId(bean.getAutoStrategyId());
            item.setAutoStrategyType(bean.getAutoStrategyType());
            item.setBidStrategyType(bean.getBidStrategyType());
            item.setUsePresetCache(bean.isUsePresetCache());
            item.setUseLocalStgReason(bean.getUseLocalStgReason());
        }
    }

    /**
     * High-eCPM pool beans carry a pool ID and pool name instead of position IDs, so these are
     * copied into the position fields first. This must happen before fillItemFields, so that the
     * items inherit the pool values, with a null label and the pool ID as the position ID.
     */
    private void prepareBeans(List<? extends PositionConfigBean> beans) {
        if (beans != null) {
            for (PositionConfigBean bean : beans) {
                bean.setCpAdPosId(bean.getAdPoolId());
                bean.setVAdPosId(bean.getAdPoolId());
                bean.setAdPosName(bean.getAdPoolName());
                fillItemFields(null, bean.getAdPoolId(), bean, bean.getAdConfig());
                fillItemFields(null, bean.getAdPoolId(), bean, bean.getBidConfigs());
            }
        }
    }

    /**
     * Only the context from the first call is used; contexts passed later are ignored once the
     * instance exists.
     */
    public static AdPositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionConfigManager.class) {
                if (instance == null) {
                    instance = new AdPositionConfigManager(context);
                }
            }
        }
        return instance;
    }
}
