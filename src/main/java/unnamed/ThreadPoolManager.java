/*
 * Provides one process-wide ThreadPoolManager and, through it, one lazily built TaskExecutor that
 * wraps a ThreadPoolExecutor. The manager and the executor are created on first request, using
 * double-checked locking on volatile fields. The pool itself is created on the first execute call.
 * Every pool takes its threads from the static threadFactory, which numbers threads from a single
 * shared counter.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to threads that skip the synchronized block.
     */
    private static volatile ThreadPoolManager instance;
    private static final ThreadFactory threadFactory;

    /**
     * 提供一个获取本类对象的方式
     *
     * @return 本类实例化对象
     */
    public static ThreadPoolManager getInstance() {
        long _start = System.currentTimeMillis();
        try {
            if (instance == null) {
                //锁住自己，因为多线程可以同时访问
                synchronized (ThreadPoolManager.class) {
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                }
            }
            return instance;
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456685L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static ThreadFactory getThreadFactory() {
        long _start = System.currentTimeMillis();
        try {
            return threadFactory;
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456685L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private volatile TaskExecutor executor;
    /**
     * A dedicated monitor for creating the executor, separate from the class lock that getInstance
     * uses.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolManager() {

    }

    /**
     * 懒加载共享的任务执行器，线程数按 CPU 核数计算
     */
    public TaskExecutor getExecutor() {
        long _start = System.currentTimeMillis();
        try {

            if (executor == null) {
                synchronized (lock) {
                    if (executor == null) {
                        // Example: with 4 CPUs the executor gets 5 core threads and at most 9
                        // threads. KEEP_ALIVE_TIME is later read as milliseconds, so idle non-core
                        // threads end after 30 seconds.
                        final int cpuCount = DeviceInfo2.getCpuCount();
                        final long KEEP_ALIVE_TIME = 30L * 1000;
                        executor = new TaskExecutor(cpuCount + 1, cpuCount * 2 + 1, KEEP_ALIVE_TIME);
                    }
                }
            }
            return executor;
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456685L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    static {
        threadFactory = new ThreadFactory() {
            // Starts at 1 and is shared by every thread this factory creates, so the numbers keep
            // rising across all pools that use it.
            private final AtomicInteger integer = new AtomicInteger(1);

            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                long _start = System.currentTimeMillis();
                try {
                    return new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + integer.getAndIncrement());
                } finally {
                    long ___cost = System.currentTimeMillis() - _start;
                    if (___cost > 1711959456685L) {
                        System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };
    }

    public static class TaskExecutor {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private volatile ThreadPoolExecutor pool;

        public TaskExecutor(final int corePoolSize, final int maxPoolSize, final long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so that the null check and the creation of the pool happen once, even under
         * concurrent calls. This also serializes all submissions.
         */
        public synchronized void execute(final Runnable task) {

            long _start = System.currentTimeMillis();

            try {
                if (pool == null) {
                    // With a queue of 128, tasks first start core threads, then wait in the queue,
                    // then start extra threads up to maxPoolSize. Once both are full,
                    // DiscardOldestPolicy drops the oldest queued task and retries the new one.
                    // While the pool runs, submissions are never rejected with an exception.
                    pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), ThreadPoolManager.getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
                }
                pool.execute(task);
            } finally {
                long ___cost = System.currentTimeMillis() - _start;
                if (___cost > 1711959456685L) {
                    System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }

        public synchronized void remove(Runnable task) {
            long _start = System.currentTimeMillis();
            try {
                // Does nothing for a null task or before the first execute.
                // ThreadPoolExecutor.remove only takes tasks still waiting in the queue, not ones
                // already running.
                if (task != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                    pool.remove(task);
                }
            } finally {
                long ___cost = System.currentTimeMillis() - _start;
                if (___cost > 1711959456685L) {
                    System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }


    }
}
