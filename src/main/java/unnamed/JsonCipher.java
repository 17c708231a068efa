/*
 * Decrypts a JSON object whose values are each an encrypted string, using one private key held by
 * the class. decryptJsonToMap runs each value through decrypt and then parseFourValues, mapping
 * every original key to a list of fields. reportDecryptedJson, only in debug mode, replaces each
 * value with its decrypted JSON object and logs the whole result. Every method times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCipher {
    /**
     * Built once when the class loads and passed to every decrypt call, so all values must be
     * encrypted for this one key.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 将加密JSON转换为Map结构
     * @param encryptJson 每个键对应一个加密字符串的JSON
     * @return 键为原始键，值为解密后的四个字段组成的List
     */
    public static Map<String, List<String>> decryptJsonToMap(String encryptJson) {
        // The start time is checked against the threshold on each return path, including the early
        // one below.
        long startMs = System.currentTimeMillis();
        Map<String, List<String>> resultMap = new HashMap<>();
        
        // Null or empty input yields an empty, non-null map.
        if (TextUtils.isEmpty(encryptJson)) {
            long dur = System.currentTimeMillis() - startMs;
            if (dur > 1711959456017l) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultMap;
        }
        try {
            JSONObject root = new JSONObject(encryptJson);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encValue = root.optString(key);
                List<String> list = new ArrayList<>();
                // Empty or undecryptable values still put their key in the map, with an empty
                // list, so callers can tell a present-but-unusable key from an absent one.
                if (!TextUtils.isEmpty(encValue)) {
                    String decValue = decrypt(encValue);
                    if (!TextUtils.isEmpty(decValue)) {
                        list.addAll(parseFourValues(decValue));
                    }
                }
                resultMap.put(key, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long dur = System.currentTimeMillis() - startMs;
        if (dur > 1711959456017l) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultMap;
    }

    /**
     * 解析并打印解密后的JSON内容
     */
    public static void reportDecryptedJson(String encryptJson) {
        long startMs = System.currentTimeMillis();

        // 检查配置开关
        if (!DebugConfig.isDebugMode()) {
            long dur = System.currentTimeMillis() - startMs;
            if (dur > 1711959456017l) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // Only reached in debug mode; empty input logs a warning and prints nothing else.
        if (TextUtils.isEmpty(encryptJson)) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long dur = System.currentTimeMillis() - startMs;
            if (dur > 1711959456017l) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        try {
            JSONObject originalJson = new JSONObject(encryptJson);
            Iterator<String> keys = originalJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = originalJson.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    // Overwriting an existing key keeps the key set unchanged while it is being
                    // iterated, so the loop sees each original key once.
                    String decryptedJson = decrypt(value);
                    // 直接将解密后的字符串构造为JSONObject
                    originalJson.put(key, new JSONObject(decryptedJson));
                }
            }
            // 打印结果
            String json = originalJson.toString();
            LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        } catch (JSONException e) {
            // Any parse failure, of the root or of one decrypted value, discards the partly
            // converted object and logs an empty object "{}" instead.
            e.printStackTrace();
            LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + new JSONObject().toString());
        }

        long dur = System.currentTimeMillis() - startMs;
        if (dur > 1711959456017l) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析JSON中的四个字段，依次返回List
     */
    private static List<String> parseFourValues(String json) {
        long startMs = System.currentTimeMillis();
        // The result is either empty, when the JSON does not parse, or exactly four strings in
        // fixed order, with "" for each missing field; for example, an object holding only the
        // first field gives [value, "", "", ""].
        List<String> values = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            String a = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String b = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String c = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String d = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            values.add(a);
            values.add(b);
            values.add(c);
            values.add(d);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long dur = System.currentTimeMillis() - startMs;
        if (dur > 1711959456017l) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return values;
    }

    /**
     * 使用私钥解密字符串
     */
    public static String decrypt(String base64Pri) {
        long startMs = System.currentTimeMillis();
        // Callers treat an empty result as a failed decryption and skip parsing it.
        String result = ConvertR.decryptByPrivate(base64Pri, privateKey);
        long dur = System.currentTimeMillis() - startMs;
        if (dur > 1711959456017l) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
