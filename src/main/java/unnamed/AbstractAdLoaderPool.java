/*
 * Keeps a bounded set of ad loaders for one channel and implements the Channel operations for
 * adding, removing, sizing and limiting it, with a read-write lock around most access to the set.
 * addLoader compares the current count with limit, passes the loader's requestBid to
 * HandlerUtils.runOnMain, inserts the loader under the write lock and logs either outcome through
 * recordEvent. remove drops an equal loader, or else the first loader with the same source type
 * and position id. The limit field starts at zero, so addLoader refuses every loader until
 * setLimit raises it.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractAdLoaderPool implements Channel {
    /**
     * Upper bound that addLoader checks with count >= limit, so with limit 3 and three loaders
     * held, the next add is refused.
     */
    public int limit;
    /**
     * remove, size and addLoader take the lock around access to this set; count reads it without
     * any lock, and removeMatching runs inside the write lock that remove holds.
     */
    public Set<AdLoader> loaders = new HashSet<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Log tag for recordEvent, built once from the first loader seen while it is empty and then
     * reused for every later loader.
     */
    public String cacheKey;

    /**
     * Fallback for remove when Set.remove finds no equal element, so a different instance for the
     * same source type and position id is still dropped; it stops after the first match.
     */
    private void removeMatching(AdLoader loader){
        long l = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader next = iterator.next();
            if (next.getSourceType().equals(loader.getSourceType())
                    && next.getPositionId()
                    .equals(loader
                            .getPositionId())) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // calling loaders.remove during the loop would raise.
                iterator.remove();
                break;
            }
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1711959456084L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain size read with no lock taken, unlike size; addLoader uses it for its limit check.
     */
    public int count() {
        long l = System.currentTimeMillis();
        int size = loaders.size();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1711959456084L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    @Override
    public void remove(AdLoader loader, boolean isCacheLoader) {
        long l = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // 移除loader对象
            if (!loaders.remove(loader)) {
                removeMatching(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1711959456084L){
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void recordEvent(AdLoader adLoader, String msg) {
        long l = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and zero-length strings, so the key is rebuilt
        // until it holds at least one character.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adLoader.getAdId();
        }
        LogUtil.debug(cacheKey, msg);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1711959456084L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLimit(int limit) {
        long l = System.currentTimeMillis();
        this.limit = limit;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1711959456084L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int size() {
        long l = System.currentTimeMillis();
        // The read lock lets several size calls run together while excluding writers inside remove
        // and addLoader.
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1711959456084L){
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean addLoader(AdLoader loader) {
        long l = System.currentTimeMillis();
        // This pre-insert count is the one logged on both paths, so a successful add into a pool
        // of two reports 2, not 3.
        int count = count();
        if (count >= limit) {
            // 达到上限停止继续加载
            recordEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1711959456084L){
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The bid request is handed to HandlerUtils.runOnMain before the loader is inserted.
        HandlerUtils.runOnMain(loader::requestBid);
        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1711959456084L){
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();

        // Reports the same pieces as the rejection path: channel name, pre-insert count, limit and
        // position id.
        recordEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{})
                + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1711959456084L){
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
