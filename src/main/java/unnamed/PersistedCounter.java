/*
 * Counts ad loads whose loader reports a bidding type of 4 or 6 and persists the running total to
 * an MMKV store. The count is read from the store when the object is created, defaulting to 0.
 * Each matching requestLoad call increments the count under a write lock, passes the new value as
 * a string to the callback, and writes it back to the store.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistedCounter implements AdPriceListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Field initializers run in order, so store is assigned before this read.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public int getKey() {

        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959456122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Fixed key reported to the AdPriceListener interface.
        return 5;
    }

    @Override
    public void register(Callback2 callback) {

        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestLoad(AdLoader loader, Callback2 callback) {

        long startTime = System.currentTimeMillis();
        if (loader == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;

        }
        int source = loader.getBiddingType();
        // Any other bidding type leaves the count and callback untouched.
        if (source != 6 && source != 4) {
            return;
        }

        // 使用写锁保证线程安全
        lock.writeLock().lock();

        // The increment, callback and write all happen under the same write lock, so concurrent
        // calls each get a distinct value, for example 3 and then 4.
        try {
            // 更新计数器并持久化
            count++;

            String adId = loader.getAdId();
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

            // 回调当前计数
            callback.onResult(String.valueOf(count));
            // If the callback throws, the in-memory count stays incremented but is not written,
            // and the finally block still releases the lock.
            store.encode(COUNT_KEY, count);
        } finally {
            // 释放写锁
            lock.writeLock().unlock();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
