/*
 * Keeps a process-wide counter and a "reported" flag, both loaded from MMKV storage when the
 * single instance is first built and written back when they change. increment bumps the count
 * atomically and persists it, while report sends one tracking event through EventTracker unless
 * the flag is already set. Before the request, report raises the flag only in memory, so a call
 * made while a request is outstanding finds it set and sends nothing. setSent persists the flag
 * once the request succeeds, and onReportError clears it again in memory on failure so a later
 * call can retry. Most methods wrap their work in a millisecond timer that prints only past a
 * fixed limit.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionCounter {
    /**
     * Storage key under which increment writes the count, decoded once at class load.
     */
    private static final String countKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Storage key under which setSent writes the flag, decoded once at class load.
     */
    private static final String sentKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the single instance, on
     * the first call to getInstance, which is thread-safe without locking.
     */
    public static class InstanceHolder {
        private static final SessionCounter instance = new SessionCounter();

        private InstanceHolder() {}

        public static SessionCounter getInstance() {
            long startTime = System.currentTimeMillis();
            SessionCounter result = instance;
            long endTime = System.currentTimeMillis();
            long timeConsumEstimating = endTime - startTime;
            if (timeConsumEstimating > 1711959456087L) {
                System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * In-memory copies of the stored values; the atomics let several threads update them without
     * locks.
     */
    private final AtomicLong count = new AtomicLong(0);
    private final AtomicBoolean sent = new AtomicBoolean(false);

    /**
     * Delegates to the holder, so the instance is created lazily on first use.
     */
    public static SessionCounter getInstance() {
        long startTime = System.currentTimeMillis();
        SessionCounter result = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456087L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取计数。
     *
     * @return 计数。
     */
    public long getCount() {
        long startTime = System.currentTimeMillis();
        // Logs the count before reading it for return; the two reads are separate, so a concurrent
        // increment can make the logged and returned values differ.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        long result = count.get();
        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456087L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 是否已经上报。
     *
     * @return 如果已经上报返回 true，否则返回 false。
     */
    public boolean isSent() {
        long startTime = System.currentTimeMillis();
        boolean result = sent.get();
        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456087L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Private, so only the holder creates the instance; it seeds both fields from storage, using 0
     * and false when nothing has been stored yet.
     */
    private SessionCounter() {
        MMKV storage = StorageUtils.openStorage(StringDecoder.decode(new byte[]{},new byte[]{}));
        count.set(storage.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
        sent.set(storage.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * 计数加一并持久化到本地存储。
     */
    public void increment() {
        long startTime = System.currentTimeMillis();
        // incrementAndGet returns the new value: if the count was 4, it becomes 5, and 5 is what
        // gets persisted and logged, so concurrent callers each write a distinct value.
        long currentCount =  count.incrementAndGet();
        StorageUtils.openStorage(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(countKey, currentCount);
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount);
        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456087L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报。
     */
    public void report() {
        long startTime = System.currentTimeMillis();
        // Checks the same singleton this method runs on; when the flag is already true, nothing is
        // sent and only the timing check runs.
        if (!SessionCounter.getInstance().isSent()) {
            // 请求发出前先标记为已上报，请求失败时再恢复。
            sent.set(true);
            JSONObject params = new JSONObject();
            try {
                // The event payload holds a single boolean field set to true.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                EventTracker.getInstance().sendWithCallback(params,
                        response -> {
                            long timeStart = System.currentTimeMillis();
                            // On success the flag is persisted, so after a restart the constructor
                            // loads true and report stays silent.
                            SessionCounter.getInstance().setSent(true);
                            long timeConsumEstimating = System.currentTimeMillis() - timeStart;
                            if (timeConsumEstimating > 1711959456087L) {
                                System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }, error -> onReportError(error));
            } catch (JSONException e) {
                // A JSONException from put is rethrown unchecked after the timing check, so
                // callers of report see a RuntimeException.
                RuntimeException exception = new RuntimeException(e);
                long endTime = System.currentTimeMillis();
                long timeConsumEstimating = endTime - startTime;
                if (timeConsumEstimating > 1711959456087L) {
                    System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
        }
        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456087L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Clears only the in-memory flag and leaves storage untouched, so a later report call can
        // send again.
        sent.set(false);
        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456087L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置上报状态，并持久化到本地存储。
     *
     * @param sent 是否已上报。
     */
    public void setSent(boolean sent) {
        long startTime = System.currentTimeMillis();

        // Updates memory first and storage second, so isSent reflects the new value even before
        // the write completes.
        this.sent.set(sent);
        StorageUtils.openStorage(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(sentKey, sent);
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456087L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
