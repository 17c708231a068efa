/*
 * Keeps a running count of shown ads, their summed eCPM and a derived ARPU, persists them as JSON
 * in an MMKV store and reports ARPU changes to a callback. requestLoad feeds a loader's ad id and
 * eCPM into trackRevenue. trackRevenue stops once a day has passed since the timestamp from
 * UserService; otherwise it hands the raw price to AdRevenueTracker, whose converted BigDecimal
 * arrives in recordRevenue. The constructor restores the counters from storage, and recordRevenue
 * updates them and writes them back under a write lock, so the three values change together.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker2 implements AdPriceListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards currentAdShowCount, accumulativeEcpm and lastArpu inside recordRevenue; only the
     * write side of the lock is used.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int currentAdShowCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal lastArpu;

    public AdRevenueTracker2() {
        String json = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // Missing or empty JSON leaves the fields unset, so the checks below start both totals at
        // zero, with the count left at 0.
        if (!TextUtils.isEmpty(json)) {
            RevenueState state = JSON.parseObject(json, RevenueState.class);
            if (state != null) {
                currentAdShowCount = state.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(state.accumulativeEcpm);
                lastArpu = new BigDecimal(state.accumulativeArpu);
            }
        }
        if (accumulativeEcpm == null) accumulativeEcpm = new BigDecimal(0);
        if (lastArpu == null) lastArpu = new BigDecimal(0);
    }

    private void recordRevenue(String adId, UserService userService, AdPriceListener.Callback2 listener, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAdShowCount);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());
            currentAdShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAdShowCount);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU = accumulated eCPM * 100 / 1000, rounded up to 3 decimals
            BigDecimal arpu = accumulativeEcpm
                    .multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            // Worked example: an accumulated eCPM of 12.3456 times 100 is 1234.56, divided by 1000
            // that is 1.23456, and rounding UP to 3 places gives 1.235.
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // With no UserService no report is sent, but the totals below are still updated and
            // saved.
            if (userService != null) {
                long installTimestamp = userService.getCacheExpiry();
                // This is the same 86,400,000 ms (24 hour) window as in trackRevenue, checked
                // again against the current time when this method runs.
                if (System.currentTimeMillis() - installTimestamp <= 86400000L) {
                    // compareTo ignores scale, so a restored 0 and a fresh 0.000 count as equal
                    // and do not trigger a report, as equals would.
                    if (arpu.compareTo(lastArpu) != 0) {
                        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onResult(arpu.toString());
                        }
                    }
                } else {
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // lastArpu is replaced even when no report went out, so the next comparison is made
            // against this call's value.
            lastArpu = arpu;
            String data = RevenueState.serialize(currentAdShowCount, accumulativeEcpm.toString(), lastArpu.toString());
            storage.encode(statsKey, data);
        } finally {
            // Unlocking in finally keeps the lock from staying held if logging, the callback or
            // storage throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456120L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void trackRevenue(String adId, double rawPrice, AdPriceListener.Callback2 listener) {
        long startTime = System.currentTimeMillis();
        UserService userService = ModuleRegistry2.getModule(UserService.class);
        if (userService != null) {
            long installTimestamp = userService.getCacheExpiry();
            // Only track within the first day after install
            if (System.currentTimeMillis() - installTimestamp > 86400000L) {
                // Past the window the ad is neither counted nor saved; a missing UserService skips
                // this check, and tracking continues.
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456120L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The raw double price goes to AdRevenueTracker for conversion, and its callback supplies
        // the BigDecimal eCPM that recordRevenue adds to the total.
        AdRevenueTracker.getInstance().toDecimalAndNotify(rawPrice, ecpm -> recordRevenue(adId, userService, listener, ecpm));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456120L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void register(AdPriceListener.Callback2 listener) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456120L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestLoad(AdLoader loader, AdPriceListener.Callback2 listener) {
        long startTime = System.currentTimeMillis();
        // loader must be non-null; its getEcpm value is the raw price that trackRevenue converts.
        trackRevenue(loader.getAdId(), loader.getEcpm(), listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456120L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getKey() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456120L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * JSON shape of the persisted state; the amounts are kept as BigDecimal strings, so the
     * constructor rebuilds them without going through double.
     */
    public static class RevenueState {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        /**
         * The stored key is accumulativeARPU rather than the Java field name; changing it breaks
         * reading of data saved under the old key.
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private RevenueState() {}

        /**
         * Builds a state object from the given values and returns fastjson's JSON string for it,
         * which recordRevenue stores under statsKey.
         */
        public static String serialize(int count, String ecpm, String arpu) {
            long startTime = System.currentTimeMillis();
            RevenueState state = new RevenueState();
            state.currentAdShowCount = count;
            state.accumulativeEcpm = ecpm;
            state.accumulativeArpu = arpu;
            String result = JSON.toJSONString(state);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456119L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
