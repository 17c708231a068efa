/*
 * Builds device and app metadata as JSON for request payloads, and returns strings chosen by the
 * configured mode. Many public methods read AppConfig5 from ModuleRegistry2, either directly or
 * through getSdkSettings. buildDeviceInfo gathers identifiers (encrypted with CipherUtils), config
 * values and Build fields into one object. addDeviceInfo nests that object under a key in the
 * caller's data, and wrapInObject then wraps the result one level further. Every method reads
 * System.currentTimeMillis on entry and, before returning, prints the elapsed milliseconds only
 * when they exceed a fixed threshold. The class holds no mutable state of its own; shared state
 * lives in the registered modules.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. Both mode constants equal 0, so testing getMode() against LEGACY_TYPE is
 * the same test as testing it against DEFAULT_TYPE.
 */
public class DeviceInfo3 {

    /**
     * 旧模式值
     *
     * @deprecated 已忽略
     */
    @Deprecated
    public static final int LEGACY_TYPE = 0;

    /**
     * 默认模式值
     **/
    public static final int DEFAULT_TYPE = 0;

    /**
     * 根据配置模式返回对应的字符串
     */
    public static String getDeviceId() {
        // Start time for the elapsed-time check at the end of the method; the same pattern repeats
        // in every method of this class.
        final long l = System.currentTimeMillis();
        String result;
        // Fetched once so all mode tests read one config instance, though getMode() is still
        // called again for each comparison. If the registry returns null, the first getMode() call
        // throws NullPointerException.
        AppConfig5 appConfig11 = getSdkSettings();
        // LEGACY_TYPE is 0, so mode 0 takes this branch. Modes 2 and 3 have their own branches,
        // and any other value, for example 1 or -1, falls through to the final else.
        if (appConfig11.getMode() == LEGACY_TYPE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 2) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 3) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Elapsed milliseconds since entry. The message below is printed only when this exceeds
        // the fixed threshold, and the returned value is the same either way.
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据配置模式返回对应的字符串
     */
    public static String getCarrierName() {
        final long l = System.currentTimeMillis();
        String result;
        AppConfig5 appConfig11 = getSdkSettings();
        // Same dispatch as getDeviceId: mode 0 takes the first branch, 2 and 3 their own, and
        // every other value the last.
        if (appConfig11.getMode() == LEGACY_TYPE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 2) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 3) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据配置模式返回对应的字符串
     */
    public static String getSimOperator() {
        final long l = System.currentTimeMillis();
        String result;
        AppConfig5 appConfig11 = getSdkSettings();
        // Mode dispatch identical to the other string getters; only the decoded results differ per
        // method.
        if (appConfig11.getMode() == LEGACY_TYPE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 2) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 3) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取缓存设备号，为空时获取设备唯一编号
     *
     * @param context 上下文
     * @return 缓存设备号
     * @see DeviceInfo2#getUniqueId(Context)
     */
    public static String getCachedDeviceId(Context context) {
        final long l = System.currentTimeMillis();
        // A stored device id from config takes priority. DeviceInfo2.getUniqueId is consulted only
        // when TextUtils.isEmpty reports it null or of zero length, so a stored empty id also
        // triggers the fallback.
        String deviceId = ModuleRegistry2.getModule(AppConfig5.class).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo2.getUniqueId(context);
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * 构建设备信息
     *
     * @param context 上下文
     * @return 设备信息JSON
     */
    public static JSONObject buildDeviceInfo(Context context) {
        final long l = System.currentTimeMillis();
        JSONObject deviceInfo = new JSONObject();

        final AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
        final UserService userService = ModuleRegistry2.getModule(UserService.class);
        // With a null context every step is skipped and an empty JSONObject is returned, never
        // null.
        if (context != null) {
            try {
                String deviceId;
                // When useFixedDeviceId() is true, a decoded constant becomes the device id, and
                // neither the stored id nor the unique-id lookup is used.
                if (appConfig.useFixedDeviceId()) {
                    deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    deviceId = appConfig.getDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo2.getUniqueId(context);
                    }
                }
                // The id fields have their own try, so a failure in encrypt or Convert.toUid loses
                // only the entries not yet put, and building continues with the IMEI.
                try {
                    String encryptDeviceId = "";
                    // An empty id is not passed to encrypt or toUid; its key is still added, with
                    // an empty string as the value.
                    if (!TextUtils.isEmpty(deviceId)) {
                        encryptDeviceId = CipherUtils.encrypt(deviceId);
                    }
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptDeviceId);
                    String uidDeviceId = "";
                    if (!TextUtils.isEmpty(deviceId)) {
                        uidDeviceId = Convert.toUid(deviceId);
                    }
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uidDeviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The IMEI is handled the same way: encrypted when present, otherwise stored
                    // as an empty string, with failures confined to this entry.
                    String imei = DeviceInfo2.getImei(context);
                    String imeiHash = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imeiHash = CipherUtils.encrypt(imei);
                    }
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imeiHash);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The puts from here to the install source share the outer try. The first
                // exception stops all later puts, but entries already added remain in the returned
                // object.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getProductId());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getChannel());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getSubChannel());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getSdkVersionName());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getSDKVersionCode());
                // The version name here comes from AppUtils3 for this context's own package,
                // separately from the configured app version name and code on the next two lines.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionName(context, context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getAppVersionName());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getAppVersionCode());

                try {
                    // Unlike the device id and IMEI, the idfa key is added only when a non-empty
                    // value exists; an empty idfa leaves the key out entirely.
                    String idfa = appConfig.getIdfa();
                    if (!TextUtils.isEmpty(idfa)) {
                        idfa = CipherUtils.encrypt(idfa);
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), idfa);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String simOperator = appConfig.getSimOperator();
                // The SIM operator is URL-encoded with a charset name from the decoder. If that
                // charset is unsupported, the UnsupportedEncodingException is caught below and
                // ends the remaining puts.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(simOperator) ? "" : URLEncoder.encode(simOperator, StringDecoder.decode(new byte[]{}, new byte[]{})));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // The ext param is optional and omitted when empty. getExtParam() is read twice,
                // once for the test and once for the value.
                if (!TextUtils.isEmpty(appConfig.getExtParam())) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getExtParam());
                }
                // The user id is added only when a UserService module is registered and it returns
                // non-null user info.
                if (userService != null) {
                    UserInfo userInfo = userService.getUserInfo();
                    if (userInfo != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getInstallSource());
            } catch (JSONException e3) {
                e3.printStackTrace();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceInfo;
    }

    /**
     * 向数据中追加设备信息并封装
     *
     * @param data    待追加设备信息的JSON数据
     * @param context 上下文
     * @return 封装后的JSON数据
     */
    public static JSONObject addDeviceInfo(JSONObject data, Context context) {
        final long l = System.currentTimeMillis();
        try {
            // buildDeviceInfo never returns null, so the nested value is an object. If put throws,
            // data is wrapped without the device info.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // data is changed in place and then wrapped, so the caller's object becomes the inner
        // value of the returned one. For example, {a:1} becomes {K1:{a:1, K2:{device info}}}, with
        // both keys produced by the decoder.
        final JSONObject result = wrapInObject(data);
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据配置模式返回对应的字符串
     */
    public static String getChannelId() {
        final long l = System.currentTimeMillis();
        String result;
        AppConfig5 appConfig11 = getSdkSettings();
        // Mode dispatch as in getDeviceId; values other than 0, 2 and 3 reach the final branch.
        if (appConfig11.getMode() == LEGACY_TYPE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 2) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 3) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 取出数据中的子对象
     *
     * @param data JSON数据，可为空
     * @return 子对象，不存在时为空
     */
    @Nullable
    public static JSONObject optChildObject(JSONObject data) {
        final long l = System.currentTimeMillis();
        // Null data, a missing key and a value that is not a JSONObject all yield null, because
        // optJSONObject returns null instead of throwing.
        final JSONObject result = data == null ? null : data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据配置模式返回对应的字符串
     */
    public static String getAppVersion() {
        final long l = System.currentTimeMillis();
        String result;
        AppConfig5 appConfig11 = getSdkSettings();
        // Mode dispatch as in getDeviceId, with the result chosen per mode.
        if (appConfig11.getMode() == LEGACY_TYPE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 2) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 3) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 拼接参数并追加时间戳
     *
     * @param productId 产品编号
     * @param channelId 通道编号
     * @param deviceId  设备编号
     * @return 拼接结果
     */
    public static String buildSignedToken(String productId, String channelId, String deviceId) {
        final long l = System.currentTimeMillis();
        StringBuilder ret = new StringBuilder();
        // The three arguments are appended with nothing between them; StringBuilder appends a null
        // argument as the text "null".
        ret.append(productId);
        ret.append(channelId);
        ret.append(deviceId);

        // Chooses one of two decoded strings to append, depending on whether another decoded
        // string already occurs in the concatenated arguments.
        if (ret.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            ret.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            ret.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        ret.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A fresh timestamp is appended last, so two calls with equal arguments give different
        // results unless they fall in the same millisecond. For example, "p", "c" and "d" give
        // "pcd", then the chosen string, a fixed decoded string and the current millis.
        ret.append(System.currentTimeMillis());
        final String ret2 = ret.toString();
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret2;
    }

    /**
     * 根据配置模式返回对应的字符串
     */
    public static String getConnectionType() {
        final long l = System.currentTimeMillis();
        String result;
        AppConfig5 appConfig11 = getSdkSettings();
        // Mode dispatch as in getDeviceId; mode 1 takes the final else branch like any other
        // unlisted value.
        if (appConfig11.getMode() == LEGACY_TYPE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 2) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 3) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据配置模式返回对应的字符串
     */
    public static String getIpAddress() {
        final long l = System.currentTimeMillis();
        String result;
        AppConfig5 appConfig11 = getSdkSettings();
        // Mode dispatch as in getDeviceId. The result depends only on the mode and not on any
        // network lookup in this method.
        if (appConfig11.getMode() == LEGACY_TYPE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 2) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (appConfig11.getMode() == 3) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取AppConfig
     *
     * @return AppConfig
     */
    private static AppConfig5 getSdkSettings() {
        final long l = System.currentTimeMillis();
        // Shared lookup used by the mode getters; it returns whatever the registry holds, with no
        // caching in this class.
        AppConfig5 result = ModuleRegistry2.getModule(AppConfig5.class);
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 封装到JSON对象，失败时返回原对象
     *
     * @param proxy 待封装的对象
     * @return JSON对象
     */
    public static JSONObject wrapInObject(JSONObject proxy) {
        final long l = System.currentTimeMillis();
        JSONObject ret = new JSONObject();
        try {
            // On success the wrapper replaces proxy. If put throws, proxy keeps its input value
            // and the input object itself is returned unwrapped. A null proxy gives an empty
            // wrapper, because put with a null value stores nothing.
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), proxy);
            proxy = ret;
        } catch (Exception ignor) {
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return proxy;
    }

    /**
     * 将JSON数组封装到JSON对象
     *
     * @param proxy 待封装的数组
     * @return JSON对象
     */
    public static JSONObject wrapArray(JSONArray proxy) {
        final long l = System.currentTimeMillis();
        JSONObject ret = new JSONObject();
        try {
            // Unlike wrapInObject, the new wrapper is returned even when put fails, so the result
            // is never null but may be empty.
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), proxy);
        } catch (Exception ignor) {
        }
        final long t = System.currentTimeMillis() - l;
        if (t > 1711959456657L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
