/*
 * Queues stat records on a single Handler, so that inserts, deletions, clearing and batch uploads
 * against the stat database run as handled messages instead of on the caller's thread. The public
 * methods only post messages. handleMessage sends each one to dispatch, which inserts a Stat,
 * deletes stats by keys parsed from a JSON object, clears the tables, or reads and removes every
 * stored stat in one Room transaction and hands them to StatBatchUploader. The class is also its
 * own Callable, so runInTransaction can run collectStats. A locked-database error is retried by
 * re-posting the message with its payload wrapped in Envelope, while full-disk and disk I/O errors
 * are printed and the message is dropped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Serves both as the handler's callback and as the Callable passed to runInTransaction, and both
 * roles use the same StatDatabaseManager database.
 */
public final class EventQueue implements Handler.Callback, Callable {
    /**
     * Message codes. dispatch switches on the same numbers: 101 clears, 102 deletes by keys, 103
     * counts and uploads, 104 inserts.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_SUBMIT = 104;
    private static final int MSG_PROCESS = 103;
    private final StatBatchUploader dao;
    private final EventListener2 callback;
    private final Handler handler;
    /**
     * Becomes true only after the invalidation runnable has been replaced. It stays false when
     * hooking fails, so the hook is tried again on the next message.
     */
    private volatile boolean invalidationHooked;

    public EventQueue(RequestListener2 listener, EventListener2 callback) {
        this.invalidationHooked = false;
        this.dao = new StatBatchUploader(listener);
        this.callback = callback;
        // Passes this object as the callback to StatsUtils.createHandler, and every public method
        // posts to this handler.
        this.handler = StatsUtils.createHandler(StringDecoder.decode(new byte[0], new byte[0]), this);
    }

    /**
     * Returns false on every path, and a null message returns before any database work. A
     * locked-database error re-posts a copy through retryLocked, because the Looper recycles the
     * original Message once this method returns.
     */
    @Override
    public boolean handleMessage(Message message) {
        long startTime = System.currentTimeMillis();
        if (message == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455690L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        // Tried on every message until it succeeds, and always before dispatch touches the
        // database.
        this.hookInvalidationTracker();
        try {
            this.dispatch(message);
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
        }
        catch (SQLiteDiskIOException ex2) {
            ex2.printStackTrace();
        }
        catch (SQLiteDatabaseLockedException ex3) {
            this.retryLocked(Message.obtain(message), ex3);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return false;
    }

    /**
     * Each case unwraps Envelope first, because a message re-posted by retryLocked carries its
     * original payload inside one.
     */
    private void dispatch(Message message) {
        long startTime = System.currentTimeMillis();
        Object obj = message.obj;
        switch (message.what) {
            case 103: {
                StatsUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]));
                // A first attempt carries the boxed Integer from processBatch, while a retry
                // carries it in Envelope.payload. The value is the minimum stored count needed
                // before anything is uploaded.
                final int int1 = (obj instanceof Envelope) ? (int)((Envelope)obj).payload : (int)obj;
                int n;
                try {
                    n = StatDatabaseManager.getStatDao().count();
                }
                catch (Exception e) {
                    // A failed count is treated as an empty table, which skips both the
                    // scheduleFlush call and the upload.
                    n = 0;
                    LogUtil.logException(StringDecoder.decode(new byte[0], new byte[0]), e);
                }
                // Runs whenever any rows are stored, whether or not this batch goes on to upload.
                if (this.callback != null && n != 0) {
                    this.callback.scheduleFlush(2);
                }
                // With a threshold of 10, seven stored rows are kept and twelve stored rows are
                // all uploaded. With a threshold of 0, any non-zero count uploads.
                if (n != 0 && n >= int1) {
                    // When the AppConfig5 module reports itself disabled, the rows stay stored and
                    // nothing is uploaded.
                    if (ModuleRegistry2.getModule(AppConfig5.class).isDisabled()) {
                        StatsUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]));
                        break;
                    }
                    try {
                        // Passing this as the Callable runs call(), and so collectStats, inside
                        // one transaction. By the time uploadStats receives the list, the rows
                        // have already been passed to deleteByKeys.
                        final List<Stat> list = StatDatabaseManager.getDatabase().runInTransaction((Callable<List<Stat>>)this);
                        this.dao.uploadStats(list);
                        StatsUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]) + list);
                        
                    }
                    catch (SQLiteFullException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            }
            case 101: {
                // Neither call is caught here, so a locked database reaches retryLocked from
                // handleMessage.
                StatDatabaseManager.getStatDao().deleteAll();
                StatDatabaseManager.getStatDao().clearAll();
                StatsUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]));
                break;
            }

            case 102: {
                // The payload comes from DeviceInfo3.optChildObject in upload(). A null or empty
                // key list deletes nothing.
                final List parseStringList = StatsUtils.parseStringList((obj instanceof Envelope) ? (JSONObject)((Envelope)obj).payload : (JSONObject)obj);
                if (parseStringList != null && !parseStringList.isEmpty()) {
                    // collectStats calls the same DAO method with sessionId values.
                    StatDatabaseManager.getStatDao().deleteByKeys(parseStringList);
                    StatsUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]) + parseStringList);
                }
                break;
            }
            case 104: {
                Stat st = null;
                if (obj instanceof Envelope) {
                    st = (Stat) ((Envelope) obj).payload;
                }else{
                    st = (Stat) obj;
                }
                try {
                    // A full disk drops only this stat and the log line still runs. A locked error
                    // propagates to handleMessage to be retried.
                    StatDatabaseManager.getStatDao().insert(st);
                } catch (SQLiteFullException e2) {
                    e2.printStackTrace();
                }
                StatsUtils.logMessage(StringDecoder.decode(new byte[0], new byte[0]) + st);
                break;
            }
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    /**
     * On the first lock failure the payload is wrapped with retried set to 1 and re-posted after
     * 3000 ms. retried is never changed after that, so each later lock failure takes the second
     * branch: it ends a transaction and re-posts after 5000 ms. An Envelope holding any other
     * value rethrows the exception.
     */
    private void retryLocked(final Message message, final SQLiteDatabaseLockedException ex) {
        long startTime = System.currentTimeMillis();
        final Object obj = message.obj;
        if (!(obj instanceof Envelope)) {
            // The enclosing class can call Envelope's private constructor.
            final Envelope envelope = new Envelope();
            envelope.retried = 1;
            envelope.payload = obj;
            message.obj = envelope;
            LogUtil.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            this.handler.sendMessageDelayed(message, 3000L);
        } else {
            if (((Envelope)obj).retried != 1) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                throw ex;
            }
            // Runs before the 5000 ms re-post.
            StatDatabaseManager.getDatabase().endTransaction();
            LogUtil.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            this.handler.sendMessageDelayed(message, 5000L);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reads a private field of Room's InvalidationTracker by reflection and casts it to Runnable.
     * It then swaps in a wrapper that runs the original and logs any Exception. A null field or
     * any reflection failure leaves the flag false.
     */
    private void hookInvalidationTracker() {
        long startTime = System.currentTimeMillis();
        if (this.invalidationHooked) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455690L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        try {
            final InvalidationTracker invalidationTracker = StatDatabaseManager.getDatabase().getInvalidationTracker();
            final Field declaredField = invalidationTracker.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
            declaredField.setAccessible(true);
            final Runnable runnable = (Runnable)declaredField.get(invalidationTracker);
            if (runnable == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
            // Wrap the tracker's runnable so its exceptions are logged instead of crashing
            declaredField.set(invalidationTracker, new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    try {
                        // The captured original runnable, called each time the wrapper runs.
                        runnable.run();
                    }
                    catch (Exception e) {
                        LogUtil.logException(StringDecoder.decode(new byte[0], new byte[0]), e);
                    }
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1711959455689L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            });
            // Set only after the replacement has succeeded.
            this.invalidationHooked = true;
        }
        catch (Exception e) {
            LogUtil.logException(StringDecoder.decode(new byte[0], new byte[0]), e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    /**
     * The tables are cleared later on the handler, not before this method returns.
     */
    public void flush() {
        long startTime = System.currentTimeMillis();
        final Message message = this.handler.obtainMessage(101);
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void upload(final JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The child object is extracted on the caller's thread, and dispatch casts it to
        // JSONObject.
        final Message message = this.handler.obtainMessage(102, DeviceInfo3.optChildObject(jsonObject));
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public void submit(final String s, final JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The Stat is built on the caller's thread, and only the insert is deferred.
        final Message message = this.handler.obtainMessage(104, StatsUtils.createStat(s, jsonObject));
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public void processBatch(final int n) {
        long startTime = System.currentTimeMillis();
        // n is boxed to Integer here and unboxed in dispatch as the upload threshold.
        final Message message = this.handler.obtainMessage(103, (Object)n);
        this.handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    public void processAll() {
        long startTime = System.currentTimeMillis();
        // A threshold of 0 uploads whenever at least one row is stored.
        this.processBatch(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
    
    /**
     * Calls clearAll, then reads every row. A failed read is logged and yields an empty list. Each
     * returned row's sessionId is passed to deleteByKeys before the list is returned. When reached
     * through call(), all of this runs inside runInTransaction.
     */
    public List<Stat> collectStats() throws Exception {
        long startTime = System.currentTimeMillis();
        StatDatabaseManager.getStatDao().clearAll();
        List<Stat> stats;
        try {
            stats = StatDatabaseManager.getStatDao().getAll();
        }
        catch (Exception e) {
            stats = new ArrayList<>();
            LogUtil.logException(StringDecoder.decode(new byte[0], new byte[0]), e);
        }
        final ArrayList<String> list = new ArrayList<String>();
        // An empty result returns early, so deleteByKeys is never called with an empty key list.
        if (stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455690L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return stats;
        }
        for (final Stat i : stats) {
            list.add(i.sessionId);
        }
        StatDatabaseManager.getStatDao().deleteByKeys(list);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return stats;
    }
    
    /**
     * Lets runInTransaction in dispatch run collectStats. Because the class implements raw
     * Callable, the list is returned as Object and cast back to List<Stat> at the call site.
     */
    @Override
    public Object call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> list = this.collectStats();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return list;
    }
    
    /**
     * Marks a message that already hit a lock failure, holding the original Integer, JSONObject or
     * Stat in payload and 1 in retried.
     */
    public static class Envelope
    {
        public Object payload;
        public int retried;

        /**
         * Only code inside EventQueue can create instances.
         */
        private Envelope() {}
    }
}
