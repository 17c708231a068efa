/*
 * Tracks packages whose ad was clicked until they are installed or their click record expires,
 * then reports the installs. A map from package name to ClickRecord is restored from MMKV at
 * construction and written back as JSON through TaskExecutor2. track adds an entry through
 * addPending, and scheduleCheck posts checkInstalled on a single HandlerThread worker. Each check
 * drops expired entries, reports and drops installed ones, saves the map, and schedules itself
 * again 60 seconds later while entries remain. addPending, checkInstalled and persist all
 * synchronize on the tracker, so the map is never changed while it is being serialized.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 待安装应用跟踪器
 * 单例模式 - 持久化保存待安装应用列表，在工作线程中定期检查安装状态，已安装的应用触发上报
 * (Pending install application tracker)
 * Singleton - keeps a persisted list of pending packages, rechecks them on a worker thread
 * and reports the ones that got installed
 */
public class PendingInstallTracker {
    
    /**
     * Tag passed to every LogUtil.info call in the tracker.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String secondaryTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Key under which persist writes the serialized pending map.
     */
    private static final String storeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 待安装应用集合，按包名索引
    private final Map<String, ClickRecord> pending;
    /**
     * Created by the first scheduleCheck and never replaced, so every check runs on one looper
     * thread; stays null until scheduleCheck first runs.
     */
    private DelayedWorkThread worker;
    /**
     * Holds the serialized pending map, so entries survive a process restart.
     */
    private final MMKV store;

    /**
     * Runs once, during SingletonHolder's class initialization. It only restores entries and
     * schedules nothing; checkNow or track must run before restored entries are checked.
     */
    private PendingInstallTracker() {
        this.pending = new HashMap();
        this.store = StorageUtils.openStorage(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // A missing or empty value leaves the map empty, and so does a null parse result.
        String u = store.decodeString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(u)) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds ClickRecord
            // values rather than plain maps.
            Map<String, ClickRecord> map = GsonUtils.fromJson(u, new TypeToken<Map<String, ClickRecord>>() {
            }.getType());
            if (map != null) pending.putAll(map);
        }
    }

    /**
     * Hands the persist step to the task executor.
     */
    private void schedulePersist() {
        long start = System.currentTimeMillis();
        // The executor task calls persist, which needs the tracker's monitor. When checkInstalled
        // calls this while still holding the lock, the write waits until that check returns.
        TaskExecutor2.getInstance().execute(this::persist);
        // 耗时检查（阈值极大，实际不会输出）
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the whole map as a single value that replaces the previous one; synchronized so the
     * snapshot never overlaps a change from addPending or checkInstalled.
     */
    private synchronized void persist() {
        long start = System.currentTimeMillis();
        store.encode(storeKey, GsonUtils.toJson(pending));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder idiom: the JVM initializes this class once and thread-safely on first use, so the
     * tracker and its storage read are created on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final PendingInstallTracker INSTANCE = new PendingInstallTracker();

        private SingletonHolder() {}

        public static PendingInstallTracker getInstance() {
            long start = System.currentTimeMillis();
            PendingInstallTracker instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456018L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * 获取单例实例
     *
     * @return 待安装应用跟踪器实例
     */
    public static PendingInstallTracker getInstance() {
        long start = System.currentTimeMillis();
        // Delegates to the holder, so every caller gets the same instance.
        PendingInstallTracker instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 调度检查任务
     */
    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        // The worker and its handler are built only once; ensureStarted must run before any
        // schedule call because the handler is created there.
        if (worker == null) {
            worker = new DelayedWorkThread(() -> this.checkInstalled());
            DelayedWorkThread.ensureStarted(worker);
        }

        // With no entries nothing is posted, although the worker thread has still been started.
        if (!pending.isEmpty()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // postTask clears queued messages first, so a waiting 60-second recheck is replaced by
            // this immediate run.
            DelayedWorkThread.schedule(worker, 0L); // 立即执行
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查已安装应用
     */
    private synchronized void checkInstalled() {
        long start = System.currentTimeMillis();
        // Returning without rescheduling leaves the worker idle until scheduleCheck posts again.
        if (pending.isEmpty()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // 调试模式下输出待安装列表
        if (AppManager.isTestMode()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
        }

        // Removals are collected in pkg and applied after the loop, because removing through the
        // map during HashMap key iteration throws ConcurrentModificationException.
        Iterator<String> i = pending.keySet().iterator();

        List<String> pkg = new ArrayList();

        while (i.hasNext()) {
            // Each entry takes one of three paths: expired (dropped, no report), installed
            // (reported, dropped) or waiting (kept). Expiry is tested first, so an app installed
            // after its record expired is dropped without a report.
            String s = i.next();

            // 1. 检查是否超时
            if (pending.get(s).isExpired()) {
                // 记录已过期，清理记录
                LogUtil.info(logTag, s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                pkg.add(s);
                continue;
            }

            // 2. 检查应用是否已安装
            if (AppUtils.isAppInstalled(s)) {
                LogUtil.info(logTag, s + StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // 发送安装完成上报
                String t = pending.get(s).getAdId();
                // adId holds the JSON of the ad data saved by addPending. It is parsed back as
                // AdPositionConfig, setVisible3(true) is applied, and the result is sent. A null
                // adId skips the report, but the entry is still removed.
                if (t != null) {
                    AdPositionConfig config = GsonUtils.fromJson(t, AdPositionConfig.class);
                    config.setVisible3(true);
                    EventReporter5.sendExtendedReport(config);
                }

                // Installed entries are removed whether or not a report was sent.
                pkg.add(s);
                continue;
            }

            // 3. 未安装，继续等待
            LogUtil.info(logTag, s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 移除已处理的应用（已安装或超时）
        for (String s : pkg) {
            pending.remove(s);
        }
        // Saves on every run, even when nothing was removed.
        schedulePersist();

        // 如果还有待安装应用，60秒后再次检查
        if (!pending.isEmpty()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // The check reschedules itself: an entry that is never installed is rechecked every
            // 60000 ms until isExpired returns true.
            DelayedWorkThread.schedule(worker, 60000L); // 60秒延迟
        } else {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加待安装应用
     *
     * @param n 广告项
     */
    private synchronized void addPending(AdCacheItem n) {
        long start = System.currentTimeMillis();
        ClickRecord m = new ClickRecord();
        String s = n.getKey();
        // An app already installed at click time is neither tracked nor reported.
        if (AppUtils.isAppInstalled(s)) {
            LogUtil.info(logTag, s + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        m.setPackageName(s);
        // The click time comes from the item's timestamp, and the ad data is stored as JSON that
        // checkInstalled later parses as AdPositionConfig.
        m.setClickTime(n.getTimestamp());
        m.setAdId(GsonUtils.toJson(n.adData));
        // put replaces any record for the same package, so a repeat click overwrites its click
        // time and ad data.
        pending.put(s, m);
        // Called while holding the tracker's lock, so worker creation here cannot overlap a
        // running check.
        scheduleCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 触发检查工作
     */
    public void checkNow() {
        long start = System.currentTimeMillis();
        // When disabled, returns before the worker starts; saved entries stay in the map and in
        // storage.
        if (!AppManager.getConfig().isEnabled()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With no entries the worker is not created.
        if (pending.isEmpty()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduleCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 跟踪应用安装状态
     *
     * @param n 广告项
     */
    public void track(AdCacheItem n) {
        long start = System.currentTimeMillis();
        // The enabled check comes before the null check, so a disabled config logs even for a null
        // item.
        if (!AppManager.getConfig().isEnabled()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null item is ignored silently.
        if (n == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addPending(n);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 延迟执行任务线程
     */
    public static class DelayedWorkThread extends HandlerThread {
        /**
         * Bound to this thread's looper and null until startHandler, so postTask fails if it runs
         * first.
         */
        private Handler handler;
        /**
         * The single Runnable that every post runs; for the tracker it is checkInstalled.
         */
        private final Runnable task;

        public DelayedWorkThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            this.task = task;
        }

        /**
         * 调度延迟任务
         *
         * @param worker 工作线程
         * @param delay  延迟时间
         */
        public static void schedule(DelayedWorkThread worker, long delay) {
            long start = System.currentTimeMillis();
            // Delegates to postTask, which replaces whatever task is queued.
            worker.postTask(delay);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 启动线程
         */
        private void startHandler() {
            long start = System.currentTimeMillis();
            // HandlerThread.start may be called only once per thread, which holds because
            // scheduleCheck builds the worker a single time. getLooper then waits until the
            // thread's looper exists, so the handler works at once.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 提交任务（移除旧任务并延迟执行新任务）
         *
         * @param delay 延迟时间
         */
        private void postTask(long delay) {
            long start = System.currentTimeMillis();
            // 移除之前的任务
            handler.removeCallbacksAndMessages(null);
            // Queued messages are cleared first, so at most one run is pending: schedule(0) after
            // schedule(60000) leaves only the immediate run.
            handler.postDelayed(task, delay);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 启动工作线程
         *
         * @param worker 工作线程
         */
        public static void ensureStarted(DelayedWorkThread worker) {
            long start = System.currentTimeMillis();
            // Public entry that starts the thread and creates its handler.
            worker.startHandler();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456019L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
