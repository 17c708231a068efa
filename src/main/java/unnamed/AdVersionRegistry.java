/*
 * Maps decoded slot-key strings to AdVersion constants and turns a slot key into a TargetInfo
 * holding a code and a name. getTarget builds that info from AdapterManager.getSourceInfo and
 * keeps it in targetCache, preloadAll fills that cache for every registered key, and buildTarget
 * builds a fresh, uncached info from AdSettings.PLATFORM_ID and the enum name. Both maps are
 * static and shared by all callers. Each method reads the clock on entry and before each return,
 * and prints the elapsed milliseconds plus a decoded suffix only when the difference exceeds a
 * fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {

    public static final String platformKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String platformKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled once by the static block below; since this is a HashMap, two entries whose keys
     * decode to the same string keep only the later put.
     */
    public static final Map<String, AdVersion> versions = new HashMap<>();
    /**
     * Written only by getTarget, and only for keys present in versions whose source config is
     * non-null, so every stored value is non-null.
     */
    public static final Map<String, TargetInfo> targetCache = new HashMap<>();

    static {
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TopOn);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Bingomobi);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.OPPO);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.VIVO);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        versions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }

    /**
     * 预热：初始化缓存
     */
    public static void preloadAll() {
        long t0 = System.currentTimeMillis();
        // Iterates in HashMap order and discards the returned info; each call warms targetCache,
        // and keys with no source config stay uncached.
        for (String slot : versions.keySet()) {
            getTarget(slot);
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456049L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 根据 slotKey 返回目标信息（带缓存）
     */
    public static TargetInfo getTarget(String slotKey) {
        long t0 = System.currentTimeMillis();
        AdVersion v = versions.get(slotKey);
        // An unregistered key returns null before the cache or AdapterManager is consulted, which
        // keeps non-registered keys out of targetCache.
        if (v == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1711959456049L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // A hit returns the stored instance, so all callers share one mutable TargetInfo per slot
        // key.
        if (targetCache.containsKey(slotKey)) {
            TargetInfo info = targetCache.get(slotKey);
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1711959456049L) System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return info;
        }

        ClassRegistration cfg = AdapterManager.getSourceInfo(slotKey);
        // A null config is not cached, so every later call for this key queries AdapterManager
        // again until it returns a config.
        if (cfg == null) {
            long t4 = System.currentTimeMillis();
            if (t4 - t0 > 1711959456049L) System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        TargetInfo ti = new TargetInfo();
        // Copies sourceCode and sourceTag from the config at build time; later changes to the
        // config are not reflected in the cached info.
        ti.targetCode = cfg.sourceCode;
        ti.targetName = cfg.sourceTag;

        targetCache.put(slotKey, ti);
        long t5 = System.currentTimeMillis();
        if (t5 - t0 > 1711959456049L) System.out.println((t5 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ti;
    }

    /**
     * 根据 AdVersion 构建目标信息；未知 slotKey 返回空对象
     */
    @NonNull
    public static TargetInfo buildTarget(String slotKey) {
        long t0 = System.currentTimeMillis();
        // Always returns a new object. For an unregistered key, targetCode keeps the int default 0
        // and targetName stays null.
        TargetInfo ti = new TargetInfo();
        AdVersion v = versions.get(slotKey);
        if (v == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1711959456049L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ti;
        }
        ti.targetCode = AdSettings.PLATFORM_ID;
        // name() is the enum constant's declared identifier, so targetName always matches an
        // AdVersion constant name exactly.
        ti.targetName = v.name();
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1711959456049L) System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ti;
    }

    /**
     * Mutable holder with public fields; the getters only return the fields, wrapped in the same
     * timing check.
     */
    public static final class TargetInfo {
        public int targetCode;
        public String targetName;

        public String getTargetName() {
            long t0 = System.currentTimeMillis();
            String v = targetName;
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1711959456049L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return v;
        }

        public int getTargetCode() {
            long t0 = System.currentTimeMillis();
            int i = targetCode;
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1711959456049L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return i;
        }
    }
}
