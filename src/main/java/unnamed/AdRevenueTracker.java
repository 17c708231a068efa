/*
 * Tracks ad impressions for the current day. Each load event passed to requestLoad carries an
 * eCPM, which is converted to BigDecimal, added to a daily running total under a write lock, and
 * turned into an ARPU figure. The tracker is a lazily created singleton whose constructor restores
 * the count, total, ARPU and last show date from a JSON snapshot in MMKV, and sets the two
 * decimals to zero when nothing is restored. When the stored date no longer matches today's
 * formatted date, the counters restart from zero before the new impression is added. After each
 * recorded impression the whole state is written back as one JSON snapshot, and the caller's
 * callback may receive the new ARPU as a string.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益追踪器（单例模式）
 * 功能：
 * 1. 监听广告加载事件，累计广告展示次数
 * 2. 通过广告返回的eCPM累计收益
 * 3. 通过累计eCPM计算ARPU
 * 4. ARPU变化时回调通知
 * 5. 展示次数、累计eCPM和ARPU存入MMKV
 */
public class AdRevenueTracker implements AdPriceListener {
    /** 日志标签 */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    
    /** MMKV存储的key */
    private static final String KEY_DAILY_TOTAL = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * MMKV key for a date string that isFirstShowToday writes only while the key is empty and
     * otherwise only reads.
     */
    private static final String KEY_SHOW_DATE = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Key under which recordShow stores the JSON snapshot after every impression.
     */
    private static final String KEY_SNAPSHOT = StringDecoder.decode(new byte[]{},new byte[]{});

    /** 读写锁，保证线程安全 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    
    /** 日期格式化工具 */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}), Locale.getDefault());
    
    /** MMKV存储实例 */
    private final MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{},new byte[]{}));

    /**
     * Impressions counted since the last day reset; restored from the snapshot and zeroed when a
     * new day is detected.
     */
    private int showCount = 0;
    /**
     * Formatted date of the last recorded impression. It is null or empty until an impression
     * happens or a snapshot supplies it, and in that state isSameDay reports a new day.
     */
    private String lastShowDate;
    /**
     * Holds the last computed ARPU at scale 3, not an eCPM. recordShow compares it with the new
     * ARPU to decide whether to notify, and getTotalRevenue returns it.
     */
    private BigDecimal lastEcpm;
    /**
     * Sum of the raw eCPM values recorded today; it is never null once the constructor has
     * finished.
     */
    private BigDecimal dailyTotal;
    
        /**
     * 广告收益数据快照（用于存储到MMKV）
     */
    public static class RevenueSnapshot {
        /**
         * The JSON names fix the stored keys independently of the Java field names. cacheDayARPU
         * actually carries the formatted date of the last show, not an ARPU value.
         */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private RevenueSnapshot() {}
        
        /**
         * Serialises already formatted strings with fastjson. For example, (2, "12.34", "1.234",
         * date) yields an object with currentAdShowCount 2 and the three strings under their
         * annotated names.
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            RevenueSnapshot result = new RevenueSnapshot();
            result.currentAdShowCount = currentAdShowCount;
            result.accumulativeEcpm = accumulativeEcpm;
            result.accumulativeArpu = accumulativeArpu;
            result.cacheDayArpu = cacheDayArpu;

            String jsonString = JSON.toJSONString(result);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959456117L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return jsonString;
        }
    }
    
    /**
     * The core update. Everything from the day check to the MMKV write runs under the write lock,
     * so count, total, ARPU and date change together. Because every use of the shared
     * SimpleDateFormat happens inside this locked section, one thread uses it at a time.
     */
    private void recordShow(String adLabel, AdPriceListener.Callback2 callback, BigDecimal adEcpmDecimal) {
        long startTime = System.currentTimeMillis();
        // 加写锁，保证线程安全
        lock.writeLock().lock();
        try {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adLabel);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adEcpmDecimal);

            // A null or empty lastShowDate, as on a first run with no snapshot, also counts as a
            // new day, so the reset runs then as well.
            if (!isSameDay(lastShowDate)) {
                // 如果不是同一天（新一天的第一次展示），则重置展示次数、累计eCPM和ARPU

                showCount = 0;
                dailyTotal = new BigDecimal(0);/// 新的一天，重置总收益为0
                lastEcpm = new BigDecimal(0);/// 重置ARPU为0
            }

            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + showCount);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + dailyTotal.toString());

            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) +lastEcpm.toString());

            // 正常处理广告展示（无论是否是新的一天的第一次展示，都要处理）
            showCount++;

            // The raw eCPM is summed without scaling; for example, 5.2 followed by 7.14 gives
            // 12.34.
            dailyTotal = dailyTotal.add(adEcpmDecimal);

            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + showCount);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + dailyTotal.toString());
            
            // 计算ARPU = 累计eCPM * 100 / 1000，保留3位小数并向上取整
            
            BigDecimal arpuValue = dailyTotal
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // With dailyTotal 12.34: 12.34 × 100 = 1234.00, and dividing by 1000 at scale 3 gives
            // 1.234. With a total of 0.0125 the exact quotient 0.00125 rounds away from zero to
            // 0.002.
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + arpuValue.toString());

            // The callback can fire only when isFirstShowToday reports true and the ARPU differs
            // from the previous value. compareTo ignores scale, so after a reset the value 0 and
            // an ARPU of 0.000 count as equal and nothing is sent.
            if (isFirstShowToday()) {
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (arpuValue.compareTo(lastEcpm) != 0) {
                    LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Other threads calling recordShow wait until this callback returns. The same
                    // thread may call back in, because ReentrantReadWriteLock allows the holder to
                    // take the write lock again.
                    if (callback != null) {
                        callback.onResult(arpuValue.toString());// ARPU变化时回调（在写锁内执行）
                    }
                }
            } else {
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            // 更新当前值
            lastEcpm = arpuValue;// 缓存本地，方便下次判断是否变化
            // The date is stamped only after the reset check, so the next call compares today
            // against the day of this impression.
            lastShowDate = dateFormat.format(System.currentTimeMillis());

            // 写入MMKV
            String json = RevenueSnapshot.toJson(showCount, dailyTotal.toString(), lastEcpm.toString(), lastShowDate);

            // The write happens before the lock is released, so two concurrent impressions cannot
            // store their snapshots in the opposite order to their updates.
            store.putString(KEY_SNAPSHOT, json);
        } finally {
            // 释放写锁
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959456118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    
    /**
     * 获取实例（基于InstanceHolder延迟初始化）
     */
    public static AdRevenueTracker getInstance() {
        long startTime = System.currentTimeMillis();
        AdRevenueTracker result = InstanceHolder.get();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
    
    /**
     * Called from requestLoad. It converts the double and runs recordShow synchronously on the
     * calling thread through the DecimalConsumer lambda.
     */
    private void submitEcpm(String adLabel, double adEcpm, AdPriceListener.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        toDecimalAndNotify(adEcpm, adEcpmDecimal -> recordShow(adLabel, callback,adEcpmDecimal));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * 将double转换为BigDecimal并回调
     */
    public void toDecimalAndNotify(double value, DecimalConsumer consumer) {
        long startTime = System.currentTimeMillis();
        // valueOf goes through Double.toString, so 5.2 becomes exactly 5.2 rather than the long
        // binary expansion that new BigDecimal(5.2) would produce.
        BigDecimal decimal = BigDecimal.valueOf(value);
        consumer.accept(decimal);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * BigDecimal消费者接口
     */
    public interface DecimalConsumer {
        void accept(BigDecimal value);
    }
    
    // ======================== 新一天和本地缓存数据相关 ========================
    
    /**
     * 检查是否是同一天
     */
    private boolean isSameDay(String lastShowDate) {
        // Both sides are rendered by the same formatter with the default locale, so a day ends at
        // midnight in the device's default time zone as SimpleDateFormat applies it.
        long startTime = System.currentTimeMillis();
        // 如果lastShowDate为空，认为不是同一天
        if (TextUtils.isEmpty(lastShowDate)) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959456118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        String cachedDate = dateFormat.format(System.currentTimeMillis());
        boolean result = lastShowDate.equals(cachedDate);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Reads a date key separate from lastShowDate. When that key is empty, it stores today's date
     * and returns true; otherwise it returns true only when the stored date equals today. The key
     * is written only in the empty case.
     */
    private boolean isFirstShowToday() {
        long startTime = System.currentTimeMillis();
        String cachedShowDate = store.getString(KEY_SHOW_DATE, null);
        if (TextUtils.isEmpty(cachedShowDate)) {
            store.putString(KEY_SHOW_DATE, dateFormat.format(System.currentTimeMillis()));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959456118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        boolean result = cachedShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 获取当前累计ARPU
     */
    public BigDecimal getTotalRevenue() {
        long startTime = System.currentTimeMillis();
        // Returns the last ARPU computed by recordShow, or the restored or zero value if no
        // impression has been recorded since construction.
        BigDecimal result = lastEcpm;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
    
    @Override
    public void register(AdPriceListener.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 监听广告加载事件，获取广告实例和广告价格信息
     */
    @Override
    public void requestLoad(AdLoader loader,  AdPriceListener.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // A null loader is ignored: nothing is counted or stored, and the callback is not invoked.
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959456118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // The ad id is used only in debug output, while the eCPM feeds the daily total and the
        // ARPU.
        String adLabel = loader.getAdId();
        double adEcpm = loader.getEcpm();
        submitEcpm(adLabel,adEcpm,callback);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    @Override
    public int getKey() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 10;/// 权重为10
    }

    // ======================== 私有构造函数 ========================
    
    private AdRevenueTracker() {

        // Runs once, when InstanceHolder creates the instance. With no stored string, showCount
        // stays 0 and lastShowDate stays null, so the first recordShow treats it as a new day.
        String snapshotJson = store.getString(StringDecoder.decode(new byte[]{},new byte[]{}), null);
        if (! TextUtils.isEmpty(snapshotJson)) {
            RevenueSnapshot snapshot = JSON.parseObject(snapshotJson, RevenueSnapshot.class);
            if (snapshot!=null) {
                showCount = snapshot.currentAdShowCount;
                dailyTotal = new BigDecimal(snapshot.accumulativeEcpm);
                lastEcpm = new BigDecimal(snapshot.accumulativeArpu);
                lastShowDate = snapshot.cacheDayArpu;
            }
        }

        // These defaults let recordShow add to and compare the decimals without null checks.
        if (dailyTotal == null) dailyTotal = new BigDecimal(0);
        if (lastEcpm == null) lastEcpm = new BigDecimal(0);
    }
    
    // ======================== 内部类 ========================
    
    /**
     * 单例持有者（用于实现线程安全的延迟初始化）
     * 静态内部类在首次访问时才加载，由JVM类加载机制保证线程安全。
     */
    public static class InstanceHolder {
        /**
         * Because the instance is created when the holder class is initialised, the MMKV read in
         * the constructor runs on whichever thread first calls getInstance.
         */
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

        private InstanceHolder() {}

        public static AdRevenueTracker get() {
            long startTime = System.currentTimeMillis();
            AdRevenueTracker result = INSTANCE;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1711959456117L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
    }
}
