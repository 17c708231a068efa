/*
 * Holds per-platform app credentials (key, secure key, partner and id) in a lazily created
 * singleton backed by an MMKV store. The constructor loads a JSON map from MMKV into memory once.
 * The four getters read only that in-memory map, and update swaps the map and writes it back as
 * JSON. Each getter falls back to the caller's default when the entry or its field is missing or
 * empty.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

public final class PlatformKeyStore {

    /**
     * volatile makes a fully constructed instance visible to threads that skip the lock in
     * getInstance.
     */
    private static volatile PlatformKeyStore instance;
    private final MMKV mmkv;
    /**
     * May be null; each getter checks for that and then returns its default.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    private PlatformKeyStore() {
        mmkv = KeyValueStore.getInstance().getMmkv(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The saved JSON is read only here, at construction; later changes to the map come only
        // through update.
        String json = mmkv.getString(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Gson's TypeToken only supplies the generic Type, so fastjson builds ContentPlatformKey
        // values for the map instead of untyped objects.
        platformKeys = JSON.parseObject(json,
            new TypeToken<Map<String, ContentPlatformKey>>() {
            }.getType());
    }

    public static PlatformKeyStore getInstance() {
        long vmPtr = System.currentTimeMillis();
                // The outer check skips locking once the instance exists, and the inner check
                // stops two racing threads from each building a store.
                if (instance == null) {
                    synchronized (PlatformKeyStore.class) {
                        if (instance == null) {
                            instance = new PlatformKeyStore();
                        }
                    }
                }
        PlatformKeyStore ret = instance;
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461566L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * 根据平台获取AppKey
     */
    public String getAppKey(@ContentPlatform String platform, @ContentPlatformType String contentType,
                            String defaultValue) {
        long vmPtr = System.currentTimeMillis();
                // The map key is platform and contentType joined with no separator, e.g. platform
                // "p" and type "1" look up "p1", so entries must be stored under that exact
                // concatenation.
                ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentType);
        // TextUtils.isEmpty treats both null and "" as missing, so an entry with a blank appKey
        // still yields defaultValue.
        if (key != null && !TextUtils.isEmpty(key.appKey)) {
            String ret = key.appKey;
            long vmPtr2 = System.currentTimeMillis() - vmPtr;
            if (vmPtr2 > 1711959461566L) {
                System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return ret;

        }
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461566L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return defaultValue;

    }

    /**
     * 根据平台获取AppSecureKey
     */
    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String contentType,
                                  String defaultValue) {
        long vmPtr = System.currentTimeMillis();
                ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentType);
        // Same lookup and fallback rule as getAppKey, applied to appSecureKey.
        if (key != null && !TextUtils.isEmpty(key.appSecureKey)) {
            String ret = key.appSecureKey;
            long vmPtr2 = System.currentTimeMillis() - vmPtr;
            if (vmPtr2 > 1711959461566L) {
                System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return ret;

        }
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461566L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return defaultValue;

    }

    /**
     * 根据平台获取AppPartner
     */
    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String contentType,
                                String defaultValue) {
        long vmPtr = System.currentTimeMillis();
                ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentType);
        // A missing entry, or a null or empty appPartner, returns defaultValue.
        if (key != null && !TextUtils.isEmpty(key.appPartner)) {
            String ret = key.appPartner;
            long vmPtr2 = System.currentTimeMillis() - vmPtr;
            if (vmPtr2 > 1711959461566L) {
                System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return ret;

        }
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461566L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return defaultValue;

    }

    /**
     * 根据平台获取AppId
     */
    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String contentType,
                           String defaultValue) {
        long vmPtr = System.currentTimeMillis();
                ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentType);
        if (key != null && !TextUtils.isEmpty(key.appId)) {
            String ret = key.appId;
            long vmPtr2 = System.currentTimeMillis() - vmPtr;
            if (vmPtr2 > 1711959461566L) {
                System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return ret;

        }
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461566L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return defaultValue;

    }

    /**
     * Replaces the whole in-memory map instead of merging, so platforms absent from spaces
     * disappear from lookups; passing null makes every getter return its default.
     */
    public void update(Map<String, ContentPlatformKey> spaces) {
        long vmPtr = System.currentTimeMillis();
                platformKeys = spaces;
        // The map field is assigned before this write, so lookups use the new values even if
        // persisting throws.
        mmkv.putString(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(spaces));

        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461566L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
