/*
 * Static front for scheduling Runnables: each method forwards directly to HandlerUtils, choosing
 * delayed or immediate and main thread or background. All threading and queuing behaviour comes
 * from HandlerUtils.
 */
package unnamed;

/**
 * 在主线程或后台运行任务
 */
public final class TaskDispatcher {

    /**
     * 延时运行一个异步任务
     *
     * @param runnable 要运行的任务
     * @param delay    延迟的时间
     */
    public static void runAfterDelay(Runnable runnable, long delay) {
        long currentTimeMillis = System.currentTimeMillis();
        // delay is passed straight through; its unit and meaning are whatever
        // postDelayedOnBackground expects.
        HandlerUtils.postDelayedOnBackground(runnable, delay);
        // Named delay1 because delay is already the parameter name.
        long delay1 = System.currentTimeMillis() - currentTimeMillis;
        if (delay1 > 1711959461585L) {
            System.out.println(delay1 + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    /**
     * 延时运行一个主线程任务
     *
     * @param runnable 要运行的任务
     * @param delay    延迟的时间
     */
    public static void runAfterDelayOnMain(Runnable runnable, long delay) {
        long currentTimeMillis = System.currentTimeMillis();
        // Main-thread counterpart of runAfterDelay, with the delay forwarded unchanged.
        HandlerUtils.postDelayedOnMain(runnable, delay);
        long delay1 = System.currentTimeMillis() - currentTimeMillis;
        if (delay1 > 1711959461585L) {
            System.out.println(delay1 + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    /**
     * 立即运行一个主线程任务
     *
     * @param runnable 要运行的任务
     */
    public static void runOnMain(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds no delay; whether the task runs inline when already on the main thread is decided
        // by HandlerUtils.runOnMain.
        HandlerUtils.runOnMain(runnable);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959461585L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    /**
     * 在后台运行异步任务
     *
     * @param runnable 要运行的任务
     */
    public static void runInBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Background counterpart of runOnMain, with no delay added.
        HandlerUtils.runTask(runnable);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959461585L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }
}
