/*
 * Builds and hands out Volley request queues that use an HTTP stack and a disk cache under the
 * app's cache directory, plus a shared thread pool. createQueue sends response delivery through
 * serialExecutor, which runs tasks one after another on that pool. getDefaultQueue and
 * getSharedQueue each lazily create one queue under the class lock and reuse it afterwards. The
 * methods time themselves and print the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class QueueProvider {
    /**
     * Holds the queue for getDefaultQueue; it stays null until the first call.
     */
    private static RequestQueue cappedQueue = null;
    private static final int KEEP_ALIVE = 1;
    private QueueProvider(){

    }
    /**
     * Creates a request queue with a disk cache in the cache dir and starts it.
     *
     * @param context A {@link Context} to use for locating the cache dir.
     * @param threadPoolSize the thread pool size passed to the queue.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue createQueue(Context context, int threadPoolSize) {
                long start = System.currentTimeMillis();
                File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})); {
                    HurlStack stack = new HurlStack();
                    BasicNetwork network = new BasicNetwork(stack);
                    // ExecutorDelivery posts responses and errors to serialExecutor rather than
                    // the main thread, so this queue's callbacks run one at a time on pool
                    // threads.
                    RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize, new ExecutorDelivery(QueueProvider.serialExecutor));
                    // start() launches Volley's cache and network dispatchers; without it the
                    // queue would never process requests.
                    queue.start();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return queue;
        }
    }

    /**
     * how many CPU cores this device has.
     **/
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The amount of threads in the core pool.
     **/
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * The maximum amount of threads in the total pool.
     **/
    private static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

    /**
     * The thread factory, which allows custom-names threads to be created by the pool.
     **/
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1 and is incremented atomically, because the pool may create threads from
        // several submitting threads at once.
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable runnable) {
                    long start = System.currentTimeMillis();
                    
                    {
                        // Each name is the decoded prefix followed by 1, 2, 3 and so on, in
                        // creation order.
                        Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1711959456657L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return thread;
        }
    }
    };

    /**
     * The work queue backing the thread pool.
     **/
    private static final BlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<Runnable>(128);

    /**
     * Runs submitted tasks one at a time on the thread pool.
     **/
    public static final Executor serialExecutor = new SerialExecutor();

    /**
     * The thread pool.
     **/
    private static final Executor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, poolQueue, threadFactory);

    /**
     * Thread pool size used for the shared queue.
     **/
    private static int defaultPoolSize = 3;

    /**
     * Keeps submitted tasks in a FIFO deque and hands only one at a time to the shared pool, so
     * tasks run in submission order and never overlap, even on different pool threads.
     */
    public static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> pending = new ArrayDeque<Runnable>();
        /**
         * Holds the wrapper currently on the pool, or null when idle; execute checks for null to
         * decide whether to start the chain.
         */
        public Runnable active;

        private SerialExecutor() {}

        @Override
        public synchronized void execute(final Runnable command) {
                    long start = System.currentTimeMillis();
                    
                    // The wrapper calls scheduleNext in a finally block, so the next task still
                    // starts when this one throws; otherwise one failure would stall every later
                    // task.
                    pending.offer(new Runnable() {
                        @Override
                        public void run() {
                long taskStart = System.currentTimeMillis();
                try {
                    command.run();
                } finally {
                    scheduleNext();
                                                            long taskElapsed = System.currentTimeMillis() - taskStart;
                if (taskElapsed > 1711959456657L) System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
                    });
                    
                    // A task is started here only when nothing is running; otherwise the running
                    // wrapper's finally block pulls this one in later.
                    if ( active == null) {
                        scheduleNext();
                    }
                                                            long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public synchronized void scheduleNext() {
                    long start = System.currentTimeMillis();
                    
                    // Polling sets active to the next wrapper, or to null when the deque is empty,
                    // which lets the next execute call restart the chain.
                    if (( active = pending.poll()) != null) {
                       // The pool is looked up only when a task is scheduled, after class
                       // initialization has set threadPool, although serialExecutor is declared
                       // first.
                       getThreadPool().execute(active);
                    }
                                                            long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the queue for getDefaultQueue with Volley's default delivery, which posts results to
     * the main thread.
     */
    private static RequestQueue createDefaultQueue(Context context) {
                long start = System.currentTimeMillis();
                {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheObj = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The dispatcher count is MAX_POOL_SIZE clamped to 4..6: one core gives max(3,4)=4, two
        // cores give 5, four cores give min(9,6)=6.
        RequestQueue cachedRequestQueue = new RequestQueue(new DiskBasedCache(cacheObj), network, Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        cachedRequestQueue.start();
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cachedRequestQueue;
        
        }
    }

    /**
     * Holds the queue for getSharedQueue, not getDefaultQueue; it is null until first created.
     */
    private static RequestQueue defaultQueue = null;
    /**
     * Get the default queue, creating and starting it on first use.
     *
     * @param context the context used to locate the cache dir when the queue is created.
     * @return the default capped queue.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
                long start = System.currentTimeMillis();
                
                // The method is synchronized on the class, so concurrent first calls create only
                // one queue; the context matters only on that first call.
                if (cappedQueue == null) {
            cappedQueue = createDefaultQueue(context);
        }
        
                                        long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cappedQueue;
        }

    /**
     * Keeps its own queue, built by createQueue with defaultPoolSize (3) threads and serial
     * delivery, so it returns a different instance from getDefaultQueue.
     */
    public static synchronized RequestQueue getSharedQueue(Context context) {
                long start = System.currentTimeMillis();
        if (defaultQueue == null) {
            defaultQueue = createQueue(context, defaultPoolSize);
        }
        
                                        long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return defaultQueue;
        }

    public static Executor getThreadPool() {
        long start = System.currentTimeMillis();
        // The pool keeps CPU count + 1 core threads and adds threads up to 2 × CPU count + 1 only
        // once its 128-slot queue is full; for example, 4 cores give 5 and 9.
        Executor queue =  QueueProvider.threadPool;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
        }


    /**
     * Deletes the marker file in the given directory if it exists, otherwise creates it.
     */
    private static void toggleMarkerFile(final File cacheDir) {
                // The toggle runs inside the task given to HandlerUtils.runTask, not in this
                // method's own body.
                long start = System.currentTimeMillis();
                final Runnable run = () -> {
                    long taskStart = System.currentTimeMillis();
                    
                    File markerFile = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An existing marker is deleted and a missing one created, so each run flips whether
            // it is present.
            if (markerFile.exists()) {
                markerFile.delete();
            } else {
                try {
                    markerFile.createNewFile();
                } catch (IOException e) {
                    // A failed create is only printed, and the marker stays absent, so the next
                    // run tries to create it again.
                    e.printStackTrace();
                }
            }
                                        long taskElapsed = System.currentTimeMillis() - taskStart;
                if (taskElapsed > 1711959456658L) System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        
        HandlerUtils.runTask(run);
        
                                        long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456658L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}
