/*
 * Runs Runnables on one process-wide cached thread pool, which starts threads as needed and reuses
 * idle ones. The single instance lives in a nested holder class, so it and its pool are created on
 * the first getInstance call, and JVM class initialization makes that creation thread-safe. submit
 * is a static shortcut that reaches the pool through getInstance and execute.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor2 {

    /**
     * A cached pool ends threads that stay idle for sixty seconds, so an unused pool holds no
     * threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Private, so the holder's instance is the only one.
     */
    private TaskExecutor2() {
    }

    public static class InstanceHolder {

        private static final TaskExecutor2 INSTANCE = new TaskExecutor2();

        private InstanceHolder() {
        }

        public static TaskExecutor2 getInstance() {
            long l1 = System.currentTimeMillis();

            TaskExecutor2 result = INSTANCE;

            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1711959456684L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

    }

    public static TaskExecutor2 getInstance() {
        long l1 = System.currentTimeMillis();

        TaskExecutor2 result = InstanceHolder.getInstance();

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456684L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns without waiting for the task; an exception thrown by the task stays on its pool
     * thread and does not reach the caller.
     */
    public static void submit(Runnable task) {
        long l1 = System.currentTimeMillis();

        getInstance().execute(task);

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456684L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable task) {
        long l1 = System.currentTimeMillis();

        executor.execute(task);

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456684L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
