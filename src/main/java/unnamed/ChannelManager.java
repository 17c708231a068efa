/*
 * Resolves the app's distribution channel as a numeric string and caches it in a static field for
 * later calls. getChannel tries ApkChannelReader first. If that gives nothing, it scans the
 * installed APK's zip entries for a name with a known prefix and takes the second
 * separator-delimited segment. A non-numeric result is replaced from PropertyStore in debug
 * builds, and an empty result falls back to the default id. A separate path stores an int channel
 * id in the default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManager {
    /**
     * Cache of the resolved channel; once non-empty, getChannel returns it without re-reading,
     * including the default id string when that was the fallback.
     */
    public static String channel;

    private static final String channelPrefKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
   

    /**
     * Fallback id used both when saveChannelId receives -1 and when getChannel ends with an empty
     * channel.
     */
    private static int defaultChannelId = ConfigKeys.CONFIG_INT_02;

    /**
     * 只保存明文int，-1 时保存默认渠道号
     */
    public static void saveChannelId(Context context, int channelId) {
        // -1 acts as a sentinel for no channel, so the default id is stored instead of -1 itself.
        if (channelId == -1) {
            putChannelPref(context, defaultChannelId);
        } else {
            putChannelPref(context, channelId);
        }
    }

    public static String getChannel(Context context) {
        //如果已经获取内存值直接返回
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        //否则优先从ChannelReader读取
        channel = ApkChannelReader.readApkChannel(context);
        if (TextUtils.isEmpty(channel)) {
            //如果为空从Apk入口提取
            if (apkChannelEntry == null) {
                // The scan runs at most once per process here, because scanApkForChannel always
                // leaves apkChannelEntry non-null (empty when nothing matched), so the split below
                // never sees null.
                scanApkForChannel(context);
            }
            // String.split treats the decoded separator as a regular expression; the channel is
            // segment index 1, so an entry without the separator yields one segment and leaves
            // channel empty.
            String[] split = apkChannelEntry.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }
        }

        //判断是否是数字
        try {
            // Only a parse check, the value is discarded: "12a" throws NumberFormatException and
            // goes to the fallback, while "0123" passes and is returned unchanged.
            Integer.parseInt(channel);
        } catch (Exception e) {
            //异常时调试包从PropertyStore读取替换
            if (DebugConfig.isDebug()) {
                channel = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
            }
            // In release builds a non-numeric but non-empty channel passes this check and is
            // returned as-is; only an empty result becomes the default id.
            if (TextUtils.isEmpty(channel)) {
                channel = String.valueOf(defaultChannelId);
            }
        }
        return channel;
    }

    private static void putChannelPref(Context context, int channelId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(channelPrefKey, channelId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a write failure is not reported to the caller.
        editor.apply();
    }

    private static int loadChannelId(Context context) {
        // Returns defaultChannelId when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelPrefKey, defaultChannelId);
    }

    /**
     * APK中记录渠道号的条目名（分割后第二段为渠道）
     */
    private static String apkChannelEntry;

    /**
     * 遍历APK中的条目，记录以前缀开头的条目名；未找到时记为空串
     */
    private static synchronized void scanApkForChannel(Context context) {
        // sourceDir is the path of the installed base APK, which is opened below as an ordinary
        // zip archive.
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix  = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile apkFile = null;
        try {
            apkFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // An entry containing this marker aborts the scan by throwing; the exception is
                // caught below, so a prefix match already recorded is kept and later entries are
                // never examined.
                if (name.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else if (name.startsWith(prefix)) {
                    // There is no break, so when several entries match the prefix the last one in
                    // zip order wins.
                    apkChannelEntry = name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Marks the scan as done even after an I/O error or the abort, which keeps getChannel
            // from rescanning or splitting null.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }
}
