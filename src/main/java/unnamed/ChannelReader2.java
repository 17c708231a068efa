/*
 * Works out the app's distribution channel and caches it in a static field. ApkChannelReader is
 * tried first. If it gives nothing, the installed APK's zip entries are scanned once for a name
 * starting with a decoded prefix, that name is split by a decoded separator, and the second piece
 * is kept only if it parses as an int. An empty result is not cached, so later calls try again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader2 {
    /**
     * null means the APK has not been scanned yet; after the first scan it holds a value, so
     * getChannel never scans twice.
     */
    private static String channelEntry;
    private static final String entryPrefix =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the resolved channel. Only a non-empty value short-circuits getChannel.
     */
    public static String channel;

    // 在APK中查找以渠道前缀开头的条目名，未找到时记为空字符串
    private static synchronized void scanApkForChannel(Context context) {
        long current = System.currentTimeMillis();
        String filePath = context.getApplicationInfo().sourceDir;

        ZipFile zipfile = null;

        String myEntryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            zipfile = new ZipFile(filePath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(myEntryPrefix)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Set in finally so that getChannel can split it even after an IOException.
            if (channelEntry == null) {
                channelEntry = "";
            }
            long time = System.currentTimeMillis() - current;
            if (time > 1711959456135L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannel(Context context) {
        long current = System.currentTimeMillis();

        if (!TextUtils.isEmpty(channel)) {
            String finalChannel = channel;
            long time = System.currentTimeMillis() - current;
            if (time > 1711959456135L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return finalChannel;
        }

        channel = ApkChannelReader.readApkChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // The scan runs at most once; later calls reuse the stored entry name even if it was
            // empty.
            if (channelEntry == null) {
                scanApkForChannel(context);
            }
            String channelSplitString = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] split = channelEntry.split(channelSplitString);
            channel = "";
            // With fewer than two pieces the channel stays empty. When the name splits into, say,
            // three pieces, only the second is kept.
            if (split.length >= 2) {
                channel = split[1];
            }
            try {
                // A non-numeric piece such as "12a", or one outside int range such as
                // "99999999999", is replaced by an empty channel.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String last = channel;
        long time = System.currentTimeMillis() - current;
        if (time > 1711959456135L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return last;
    }
}
