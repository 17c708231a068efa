/*
 * Opens MMKV stores whose IDs carry a per-process prefix, so stores opened from different
 * processes can be kept apart. The prefix is worked out once from the current process name and
 * cached in a static field. A process whose name lacks a given marker gets an empty prefix, so its
 * store IDs are the plain names. getStore calls initProcessSuffix first because the cached prefix
 * is null until that runs.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

/**
 * MMKV统一管理
 */
public class MmkvStore {
    /**
     * null means not yet computed and an empty string means no prefix. Concurrent first calls may
     * both compute it, which gives the same value.
     */
    private static String processPrefix = null;

    public static MMKV getStore(String name) {
        long ct = System.currentTimeMillis();
        initProcessSuffix();
        MMKV mmkv = MMKV.mmkvWithID(processPrefix + name);
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    private static void initProcessSuffix() {
        long ct = System.currentTimeMillis();
        if (processPrefix != null) {
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1711959456676L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        // Processes whose names lack the marker use the plain store names.
        if (!processName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            processPrefix = "";
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1711959456676L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // replaceAll treats its first argument as a regular expression, and a fixed suffix is
        // appended to the result.
        processPrefix = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
