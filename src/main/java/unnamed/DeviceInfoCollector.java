/*
 * Assembles JSON payloads describing the app build, device, network and identifiers for requests,
 * and builds the query strings, signed URLs and header wrappers that go with them. buildDeviceInfo
 * either fills a fresh object on every call or, when setCacheEnabled(true) has been called, hands
 * off to buildCachedDeviceInfo. The cached path keeps one static JSONObject plus a converted
 * device id, and refreshes only the per-request entries on each call. Most query builders take
 * their id either from getStoredDeviceId or from getVendorPrefix. The isCold flag is written as 1
 * when false and 0 when true.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the cache switch, cached JSON and converted id are shared
 * process-wide by every caller.
 */
public class DeviceInfoCollector {

    /**
     * needDeviceId only matters together with needVendorInfo, so (true, false) gives the same
     * entries as (false, false). With a null context the returned object is empty.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean needDeviceId, boolean needVendorInfo) {
        if (cacheEnabled) {
            return buildCachedDeviceInfo(context, needDeviceId, needVendorInfo);
        }
        // Elapsed-time measurement start; the difference is folded into the string s after the try
        // block.
        long start = SystemClock.elapsedRealtime();
        JSONObject dataJsonObject = new JSONObject();
        if (context != null) {
            try {
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        getAppVersionCode());
                // The plain device id entry is written only when both flags are true, for example
                // from buildDeviceInfoFull(ctx, true).
                if (needDeviceId && needVendorInfo) {
                    dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            getDeviceId(context));
                }
                if (needVendorInfo) {
                    // If the provider's convertDeviceId throws, the catch writes the unconverted
                    // id instead, so this entry exists whenever needVendorInfo is true.
                    try {
                        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                ComponentManager.Companion.getInstance().getDeviceIdProvider().convertDeviceId(getDeviceId(context)));
                    } catch (Exception e) {
                        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                getDeviceId(context));
                    }
                }

                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                // Version code and name are read for the calling package, separate from
                // getAppVersionCode, which comes from configuration.
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AppUtils2.getVersionCode(context, context.getPackageName()));
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AppUtils2.getVersionName(context, context.getPackageName()));
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ChannelManager.getChannel(context));
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ComponentManager.Companion.getInstance().getParamProvider().getParamValue());
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Build.VERSION.SDK_INT);
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Build.VERSION.RELEASE);
                // Four entries are always filled with -1.
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRD_ID);
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getHardwareInfo());
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getRomInfo());
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenResolution(context));

                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getVendorValue());
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));//网络类型

                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getChannel(context));

                // The OAID and CDID entries are added only when the provider returns a bean and
                // that field is non-null. The OAID value itself goes through getOaid2, so the
                // feature switch and the debug override still apply to it.
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        //获取OAID
                        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceUtils.getInstance().getResourceInfo(AppManager.getApplication().getResources()));
                // One timestamp feeds both the timestamp entry and the token below, so the server
                // can recompute the token from the payload.
                long timestamp = System.currentTimeMillis();
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                StringBuilder c = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                c.append(ConfigKeys.PRD_ID);
                c.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (needVendorInfo) {
                    c.append(getDeviceId(context));
                }
                c.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                c.append(timestamp);
                c.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                c.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String clientToken = Md5Utils2.md5Text(c.toString()).toLowerCase();
                dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clientToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s = (StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - start));
        return dataJsonObject;
    }

    /**
     * Always asks for vendor info, so the converted id and token id part are included.
     * needDeviceId then decides only the plain id entry.
     */
    public static JSONObject buildDeviceInfoFull(Context context, boolean needDeviceId) {
        return buildDeviceInfo(context, needDeviceId, true);
    }

    /**
     * Resolves to buildDeviceInfo(context, false, true): vendor info and converted id, but no
     * plain device id entry.
     */
    public static JSONObject buildBasicDeviceInfo(Context context) {
        return buildDeviceInfoFull(context, false);
    }

    /**
     * Nests the device info under a single decoded key. needDeviceId is always false here, so the
     * plain id entry is never present.
     */
    public static JSONObject wrapDeviceInfo(Context context, boolean needVendorInfo) {
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context, false, needVendorInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJsonObject;
    }

    public static JSONObject buildWrappedDeviceInfo(Context context) {
        return wrapDeviceInfo(context, true);
    }

    /**
     * Release builds return the ConfigKeys constant; debug builds return the override held in
     * SettingsStore.
     */
    public static int getAppVersionCode() {
        if (!DebugConfig.isDebug()) {
            return ConfigKeys.APP_VERSION_CODE;
        } else {
            return SettingsStore.getInstance().getConfigInt();
        }
    }

    /**
     * Returns an empty string while the SettingsStore feature switch is off. In debug builds a
     * non-empty stored property wins over the real device id.
     */
    public static String getDeviceId(Context context) {
        if (!SettingsStore.getInstance().isFeatureOn()) {
            return "";
        }
        if (DebugConfig.isDebug()) {
            String devId = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(devId)) {
                return devId;
            }
        }
        return DeviceInfo.getDeviceId(context);
    }

    /**
     * Same switch and debug-override order as getDeviceId. Otherwise the value comes from a fresh
     * getMdidInfo call, not from a bean the caller already holds.
     */
    public static String getOaid2(Context context) {
        if (!SettingsStore.getInstance().isFeatureOn()) {
            return "";
        }
        if (DebugConfig.isDebug()) {
            String oaid = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
        }
        return ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo().getOaid();
    }

    /**
     * Converted device id kept by the cached path; conversion runs only while this is null or
     * empty.
     */
    private static String cachedDeviceId;

    /**
     * Adds a decoded parameter plus the current millis only when the URL lacks the decoded marker,
     * so repeated calls don't stack timestamps. A null URL is returned as null.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url += StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * When true, buildDeviceInfo delegates to buildCachedDeviceInfo.
     */
    private static boolean cacheEnabled;

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * Passes the debug flag as isCold. In release builds getStoredDeviceId therefore returns
     * ConfigKeys.DEFAULT_ID, and the result depends only on how that compares with the decoded
     * constant.
     */
    public static boolean isDeviceIdMissing() {
        return getStoredDeviceId(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isDeviceIdAbsent() {
        return getStoredDeviceId(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isDeviceIdUnset() {
        return getStoredDeviceId(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Setting it to "" makes the next cached build call convertDeviceId again, because
     * TextUtils.isEmpty treats "" as empty.
     */
    public static void clearCachedDeviceId() {
        cachedDeviceId = "";
    }

    /**
     * The vendor prefix, not a device id, goes into buildQuery's deviceId slot, so it leads the
     * resulting string.
     */
    public static String buildQueryWithVendorPrefix(int luckMoney, String timestamp, boolean isCold) {
        return buildQuery(luckMoney, timestamp, getVendorPrefix(isCold), isCold);
    }

    /**
     * Layout is deviceId + suffix + timestamp + separator + coldFlag + separator + "0" + separator
     * + current millis. For example isCold=false puts 1 in the flag slot and isCold=true puts 0.
     */
    public static String buildFlagQuery(String deviceId, String timestamp, String suffix, boolean isCold) {
        return deviceId + suffix + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!isCold ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Uses the stored id for the given isCold, so isCold=false always leads with
     * ConfigKeys.DEFAULT_ID.
     */
    public static String buildFlagQueryWithStoredId(String timestamp, String suffix, boolean isCold) {
        return buildFlagQuery(getStoredDeviceId(isCold), timestamp, suffix, isCold);
    }

    public static String buildQueryWithStoredId(int luckMoney, String timestamp, boolean isCold) {
        return buildQuery(luckMoney, timestamp, getStoredDeviceId(isCold), isCold);
    }

    /**
     * Returns the same decoded constant for either value of isCold.
     */
    public static String getFixedPrefix(boolean isCold) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildQueryWithFixedPrefix(int luckMoney, String timestamp, boolean isCold) {
        return buildQuery(luckMoney, timestamp, getFixedPrefix(isCold), isCold);
    }

    /**
     * Only the isCold branch reads SettingsStore2. A stored value equal to one decoded constant is
     * swapped for a second decoded constant, and the result is returned only if non-empty. Every
     * other case falls back to ConfigKeys.DEFAULT_ID.
     */
    public static String getFilteredStoredId(boolean isCold) {
        if (isCold) {
            String cachedValue = SettingsStore2.getInstance().getValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cachedValue)) {
                cachedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!cachedValue.isEmpty()) {
                return cachedValue;
            }
        }
        return ConfigKeys.DEFAULT_ID;
    }

    public static String getVendorValue() {
        return ComponentManager.Companion.getInstance().getParamProvider().getVendorValue();
    }

    /**
     * The contains checks run in order, so a stored value matching more than one pattern takes the
     * earliest branch. No match, an empty value or isCold=false all return DEFAULT_VENDOR_PREFIX.
     */
    public static String getVendorPrefix(boolean isCold) {
        if (isCold) {
            String vendor = SettingsStore2.getInstance().getValue();
            if (!vendor.isEmpty()) {
                if (vendor.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (vendor.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (vendor.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return ConfigKeys.DEFAULT_VENDOR_PREFIX;
    }

    /**
     * Like buildQuery, but the id comes from getStoredDeviceId with the debug flag, and luckMoney
     * sits between decoded separators ahead of the millis.
     */
    public static String buildDebugQuery(int luckMoney, String timestamp) {
        return getStoredDeviceId(DebugConfig.isDebug()) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + luckMoney + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Starts from buildBasicDeviceInfo and, if a decoded key exists, stores an AES-encrypted copy
     * of one entry and removes another. encrypt runs before put, so a throwing encrypt leaves raw
     * unchanged.
     */
    public static JSONObject buildEncryptedDeviceInfo(Context context) {
        JSONObject raw = buildBasicDeviceInfo(context);
        try {
            if (raw.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                raw.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(raw.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                raw.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // 加密失败时按原样返回
        }
        return raw;
    }

    /**
     * The root holds a constant 0, the cold flag (0 when cold, 1 otherwise) and headObject. On any
     * exception the unwrapped headObject is returned, so callers can receive either shape.
     */
    public static JSONObject wrapHeader(JSONObject headObject, boolean isCold) {
        JSONObject rootObject = new JSONObject();
        try {
            rootObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            rootObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isCold ? 0 : 1);
            rootObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), headObject);
        } catch (Exception e) {
            e.printStackTrace();
            // 组装失败时返回原对象
            return headObject;
        }
        return rootObject;
    }

    /**
     * isCold=false always yields ConfigKeys.DEFAULT_ID. isCold=true yields the SettingsStore2
     * value, or a decoded fallback when that value is empty.
     */
    public static String getStoredDeviceId(boolean isCold) {
        String result = ConfigKeys.DEFAULT_ID;
        if (isCold) {
            String cached = SettingsStore2.getInstance().getValue();
            if (!cached.isEmpty()) {
                result = cached;
            } else {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return result;
    }

    /**
     * 服务地址 + 接口路径 + 签名查询参数：签名为 md5(路径 + 时间戳 + 密钥)。
     */
    public static String buildSignedString(String baseUrl, String path, String secret, boolean isCold) {
        // Example: path "/a", timestamp 1000 and secret "s" hash "/a1000s". The same timestamp is
        // then written into the query so the server can recompute the sign.
        long timestamp = System.currentTimeMillis();
        String sign = Md5Utils2.md5Text(path + timestamp + secret).toLowerCase();
        return baseUrl + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (!isCold ? 1 : 0);
    }

    /** 存下的服务地址 + 接口路径 + 以应用 id 签名的查询参数 */
    public static String buildSignedStringWithId(String path, String appId, boolean isCold) {
        // The stored id for isCold is what fills the baseUrl argument, and appId serves as the
        // signing secret.
        return buildSignedString(getStoredDeviceId(isCold), path, appId, isCold);
    }

    /** 请求体包上公共头（冷启动标记） */
    public static JSONObject wrapResponse(JSONObject body, boolean isCold) {
        // Same result as calling wrapHeader directly.
        return wrapHeader(body, isCold);
    }

    /**
     * Direct property lookup with a null default, so it can return null. Unlike getDeviceId, it
     * applies no feature switch and no debug check.
     */
    public static String readStoredDeviceId() {
        String devId = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        return devId;
    }

    /**
     * Shared cached payload, created on the first cached build with a non-null context and then
     * updated in place under the class lock.
     */
    private static JSONObject cachedDeviceJson;

    /**
     * Synchronized on the class because every caller mutates the one static cachedDeviceJson.
     */
    public static synchronized JSONObject buildCachedDeviceInfo(Context context, boolean needDeviceId, boolean needVendorInfo) {
        long start = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // 尝试获取缓存的JSON对象
                if (cachedDeviceJson == null) {
                    cachedDeviceJson = new JSONObject();
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppVersionCode());
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            AppUtils2.getVersionCode(context, context.getPackageName()));
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            AppUtils2.getVersionName(context, context.getPackageName()));
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ChannelManager.getChannel(context));
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Build.VERSION.SDK_INT);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Build.VERSION.RELEASE);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ConfigKeys.PRD_ID);
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            DeviceInfoUtils.getHardwareInfo());
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            DeviceInfoUtils.getRomInfo());
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            DeviceInfo.getScreenResolution(context));
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Build.MANUFACTURER);
                }

                // Dropping this entry before the conditional put below keeps an earlier call's
                // value from surviving a call with different flags.
                cachedDeviceJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (needDeviceId && needVendorInfo) {
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            getDeviceId(context));
                }
                cachedDeviceJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // getDeviceId runs on every call, but conversion runs only once, until
                // clearCachedDeviceId resets the converted value. A call made while the raw id is
                // empty leaves cachedDeviceId empty, so a later call can still convert.
                if (needVendorInfo) {
                    String devId = getDeviceId(context); // 在这里获取最新的deviceId
                    // 当cachedDeviceId为空且从getDeviceId(context)获取的devId不为空时, 进行转换
                    if (TextUtils.isEmpty(cachedDeviceId) && !TextUtils.isEmpty(devId)) {
                        cachedDeviceId = ComponentManager.Companion.getInstance().getDeviceIdProvider().convertDeviceId(devId);
                    }
                    try {
                        // 优先使用转换后的cachedDeviceId
                        cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedDeviceId);
                    } catch (Exception e) {
                        // 写入失败时使用原始的devId
                        cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), devId);
                    }
                }

                // The param value is fetched only while the cached entry is missing or empty, so
                // once set it persists for the cache's lifetime.
                if (TextUtils.isEmpty(cachedDeviceJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getParamProvider().getParamValue());
                }

                if (TextUtils.isEmpty(cachedDeviceJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getVendorValue());
                }

                // From here down, entries are refreshed on every call; each remove clears the
                // earlier value before the new one is written.
                cachedDeviceJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 每次都更新的字段
                cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));//网络类型
                cachedDeviceJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getChannel(context));

                // As in buildDeviceInfo, OAID and CDID are written only for non-null bean fields.
                // Without a bean they keep whatever earlier calls stored.
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }

                cachedDeviceJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceUtils.getInstance().getResourceInfo(AppManager.getApplication().getResources()));

                long timestamp = System.currentTimeMillis();
                cachedDeviceJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // Token input is decoded prefix + PRD_ID + separator, the current device id when
                // needVendorInfo is true, then separator + timestamp + suffix. It has one trailing
                // decoded part fewer than buildDeviceInfo's token.
                StringBuilder clientTokenBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        ConfigKeys.PRD_ID + StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (needVendorInfo) {
                    clientTokenBuilder.append(getDeviceId(context)); // 在这里获取最新的deviceId用于md5计算
                }

                clientTokenBuilder
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(timestamp)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String clientToken = Md5Utils2.md5Text(clientTokenBuilder.toString()).toLowerCase();
                cachedDeviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clientToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long end = SystemClock.elapsedRealtime();
        JSONObject dataJsonObject;
        try {
            // 返回缓存对象的副本
            dataJsonObject = new JSONObject(cachedDeviceJson.toString());
        } catch (JSONException e) {
            return cachedDeviceJson;
        }
        long result = end - start;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s = (StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        return dataJsonObject;
    }

    /**
     * isCold=false gives ConfigKeys.DEFAULT_ID + postfix.
     */
    public static String prependDeviceId(String postfix, boolean isCold) {
        String devId = getStoredDeviceId(isCold);
        String result = devId + postfix;
        return result;
    }

    /**
     * Layout is deviceId + postfix + two separators + priorityFlags + separator + coldFlag +
     * separator + "0" + separator + millis. For example priorityFlags=3 with isCold=true puts 3
     * and then 0 in their slots.
     */
    public static String buildQuery(int priorityFlags, String postfix, String deviceId, boolean isCold) {
        String result = deviceId + postfix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityFlags
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!isCold ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
        return result;
    }

    /**
     * Same shape as wrapHeader, built on SafeJsonObject; on any exception the unwrapped dataObject
     * comes back.
     */
    public static SafeJsonObject wrapSafeHeader(SafeJsonObject dataObject, boolean isCold) {
        SafeJsonObject rootObject = new SafeJsonObject();
        try {
            rootObject.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            rootObject.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), isCold ? 0 : 1);
            rootObject.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), dataObject);
        } catch (Exception e) {
            e.printStackTrace();
            // 组装失败时返回原对象
            return dataObject;
        }
        return rootObject;
    }

    private static StringBuilder scratchBuilder;
}
