/*
 * Keeps one process-wide set of enabled log categories and answers whether a given tag should be
 * logged. The set starts as a copy of a fixed default set built in a static block. disableLogs
 * resets the set to the defaults and then removes the categories passed in, so each call replaces
 * the effect of earlier ones. isLoggable matches by substring: a tag passes when it contains the
 * value of any enabled category.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志管理
 */
public class LogManager {

    /**
     * Only the constructor and disableLogs change this set, and isLoggable reads it.
     */
    private final Set<LogConfigE> enabledLogs = new HashSet<>();

    /**
     * SingletonHolder is a separate class initialized on first use, by which time this static
     * block has already run, so the constructor's copy of this set is never empty.
     */
    private static final Set<LogConfigE> defaultLogs = new HashSet<>();

    static {
        defaultLogs.add(LogConfigE.USER_TAG);
        defaultLogs.add(LogConfigE.AD_LOAD);
        defaultLogs.add(LogConfigE.AUTO_AD_LOAD);
        defaultLogs.add(LogConfigE.HIGH_ECPM);
        defaultLogs.add(LogConfigE.AD_SOURCE);
        defaultLogs.add(LogConfigE.AD_STATIST_LOG);
        defaultLogs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        defaultLogs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        defaultLogs.add(LogConfigE.NET_REQUEST);
        defaultLogs.add(LogConfigE.INNER_SENSORS_DATA);

        defaultLogs.add(LogConfigE.WIND_CONTROL);
        defaultLogs.add(LogConfigE.BEHAVIOR);
        defaultLogs.add(LogConfigE.PUSH);

        defaultLogs.add(LogConfigE.AD_LOADER_INTERCEPT);
        defaultLogs.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultLogs.add(LogConfigE.AD_CACHE_POOL);
    }

    public static LogManager getInstance() {
        long startTime = System.currentTimeMillis();
        LogManager instance = LogManager.SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959456652L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }


    /**
     * 将 logsDisabledByDefault 之外的默认日志全部打开
     *
     * @param logsDisabledByDefault 默认禁用的 log，如果是 null 等同于全部启用
     */
    public void disableLogs(LogConfigE[] logsDisabledByDefault) {
        long startTime = System.currentTimeMillis();
        // Clearing first brings back categories that an earlier call disabled. For example,
        // disabling PUSH and then calling again with only BEHAVIOR enables PUSH again.
        enabledLogs.clear();
        // 先启用默认的，再过滤
        enabledLogs.addAll(defaultLogs);
        if (logsDisabledByDefault != null) {
            for (LogConfigE config : logsDisabledByDefault) {
                enabledLogs.remove(config);
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959456652L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        // A null tag is never loggable, whatever is enabled.
        if (tag == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > (1711959456652L)) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Returns true at the first enabled category whose value appears anywhere in the tag, so a
        // tag holding several values needs only one of them enabled.
        for (LogConfigE it : enabledLogs) {
            if (tag.contains(it.getValue())) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > (1711959456652L)) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959456652L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static class SingletonHolder {
        /**
         * Created eagerly when SingletonHolder is initialized, which the JVM does once, under its
         * class-initialization lock, on the first getInstance call.
         */
        private static final LogManager INSTANCE = new LogManager();

        private SingletonHolder() {}

        /**
         * Returns the singleton instance.
         */
        public static LogManager getInstance() {
            long startTime = System.currentTimeMillis();
            LogManager instance = INSTANCE;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > (1711959456652L)) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Private, so the only instance comes from SingletonHolder; it starts with every default
     * enabled, the same state that disableLogs(null) produces.
     */
    private LogManager() {
        enabledLogs.addAll(defaultLogs);
    }
}
