/*
 * Reads channel data stored inside the running app's own installed APK. Every public entry point
 * first resolves the APK path from the context's ApplicationInfo.sourceDir through getSourceDir.
 * It then hands a File for that path to ChannelParser, asking for either a ChannelInfo or the full
 * key-value map. readApkValue and readApkChannel build on readApkData, and readApkMapValue builds
 * on readApkMap, so a missing path or a null parser result becomes null, or the caller's default,
 * at each level. The class keeps no state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 读取 apk 中数据
 */
public final class ApkChannelReader {

    /**
     * Private so the class is used only through its static methods.
     */
    private ApkChannelReader() {

    }

    /**
     * 读取 apk 中的渠道信息
     * @param context context
     * @return 渠道信息，读取失败返回 null
     */
    @Nullable
    public static ChannelInfo readApkData(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty path ends the call with null before any file is opened; this covers a
        // missing ApplicationInfo or an exception while reading it.
        String apkPath = getSourceDir(context);
        if(TextUtils.isEmpty(apkPath)) {
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959458438L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }

            return null;
        }
        // Parsing is delegated entirely, and a null from ChannelParser is returned as is;
        // readApkValue treats that null as a failed read.
        ChannelInfo result = ChannelParser.readChannelInfo(new File(apkPath));
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959458438L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    /**
     * 获取 apk sourceDir（用于读取渠道等信息）
     * @param context 上下文
     * @return apk 路径
     */
    @Nullable
    private static String getSourceDir(@NonNull Context context) {
        // Starts from null so that any failure below leaves the caller with a null path rather
        // than an exception.
        long currentTimeMillis = System.currentTimeMillis();
        String sourceDir = null;
        // Any Throwable from getApplicationInfo is swallowed here, which keeps the public readers
        // free of exceptions at this step.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if(applicationInfo != null) {
                sourceDir = applicationInfo.sourceDir;
            }
        } catch (Throwable ignore) {
            // ignore
        }
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959458438L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return sourceDir;
    }

    /**
     * 读取解析 apk 整个渠道区域的 KV 结构数据（全部 Key-Value）
     *
     * @param context context
     * @return Apk Map 结构信息
     */
    @Nullable
    public static Map<String, String> readApkMap(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same path rule as readApkData, but the whole key-value area is returned, so callers can
        // look up keys other than the channel.
        String apkPath = getSourceDir(context);
        if(TextUtils.isEmpty(apkPath)) {
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959458438L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }

            return null;
        }
        Map<String, String> result = ChannelParser.readChannelMap(new File(apkPath));
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959458438L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    /**
     * 读取 apk 渠道信息中的渠道值，渠道信息读取失败时返回 defaultValue
     *
     * @param context      context
     * @param defaultValue fallback value
     * @return 渠道值或 defaultValue
     */
    @Nullable
    public static String readApkValue(@NonNull Context context, @NonNull String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reuses readApkData, so the path lookup and parsing rules are the same as there.
        ChannelInfo apkData = readApkData(context);
        if (apkData == null) {
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959458438L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }

            // Only a null ChannelInfo triggers the fallback. A ChannelInfo whose getChannel()
            // returns null is passed through, so the result can be null even when defaultValue is
            // not.
            return defaultValue;
        }
        String result = apkData.getChannel();
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959458438L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    /**
     * 读取 apk 渠道信息中的渠道值
     *
     * @param context context
     * @return channel
     */
    @Nullable
    public static String readApkChannel(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passing null as the default means a failed read yields null rather than a fallback
        // string.
        String result = readApkValue(context, null);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959458438L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    /**
     * 读取解析 apk 整个渠道区域的 KV 结构数据（全部 Key-Value）并根据指定的 key 值进行数据获取
     * 如果渠道区域读取失败则返回 null
     *
     * @param context context
     * @param key     meta k-v key
     * @return value
     */
    @Nullable
    public static String readApkMapValue(@NonNull Context context, @NonNull String key) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> map = readApkMap(context);
        if (map == null) {
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959458438L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }

            return null;
        }
        // Map.get gives null both for an absent key and for a failed read, so callers cannot tell
        // those cases apart.
        String result = map.get(key);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959458438L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }
}
