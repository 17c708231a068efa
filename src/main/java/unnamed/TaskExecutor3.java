/*
 * Runs submitted tasks on one background thread, one at a time in submission order. A shared
 * instance is created lazily by the nested holder class, which the JVM initializes once, on the
 * first use of getInstance. post is the static shortcut that submits to that shared instance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @description： 线程池
 */
public class TaskExecutor3 {
    
    /**
     * A single-thread executor owned by this instance. Because the constructor is public, each
     * extra instance creates its own separate worker.
     */
    private final ExecutorService executor;
    
    public static class InstanceHolder {
        
        /**
         * Created while InstanceHolder is initialized, which happens on first access. The shared
         * executor does not exist until a task is posted or getInstance is called.
         */
        private static final TaskExecutor3 INSTANCE = new TaskExecutor3();
        
        private InstanceHolder() {}
        
        public static TaskExecutor3 getInstance() {
            final long watchStartTimeMillis = System.currentTimeMillis();
            TaskExecutor3 taskExecutor3 = INSTANCE;
            if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456684L) {
                System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return taskExecutor3;
        }
        
    }
    
    public TaskExecutor3() {
        executor = Executors.newSingleThreadExecutor();
    }
    
    public static TaskExecutor3 getInstance() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        TaskExecutor3 taskExecutor3 = InstanceHolder.getInstance();
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456684L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return taskExecutor3;
    }
    
    public static void post(Runnable task) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        getInstance().execute(task);
        
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456684L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public void execute(Runnable task) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // Returns right away, and the task runs later on the worker thread. An exception the task
        // throws does not reach this caller.
        executor.execute(task);
        
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456684L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
}
