package unnamed;

import android.os.Looper;

/**
 * Main-thread and worker-thread dispatch for callers; the handlers and the worker pool are HandlerUtils'.
 */
public final class HandlerUtil {

    private HandlerUtil() {
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Posts the task to the main thread. */
    public static void post(Runnable task) {
        HandlerUtils.postToMain(task, true);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        HandlerUtils.postDelayedOnMain(task, delayMs);
    }

    public static void runDelayed(Runnable task, long delayMs) {
        postDelayed(task, delayMs);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMs) {
        postDelayed(task, delayMs);
    }

    public static void schedule(Runnable task, long delayMs) {
        postDelayed(task, delayMs);
    }

    public static void removeCallbacks(Runnable task) {
        HandlerUtils.removeMainCallbacks(task);
    }

    public static void cancel(Runnable task) {
        removeCallbacks(task);
    }

    public static void unschedule(Runnable task) {
        removeCallbacks(task);
    }

    /** Runs the task at once when already on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        HandlerUtils.postToMain(task, false);
    }

    /** @param post post the task even when already on the main thread */
    public static void runOnUiThread(Runnable task, boolean post) {
        HandlerUtils.postToMain(task, post);
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void runOnMainThread(Runnable task, boolean post) {
        runOnUiThread(task, post);
    }

    public static void runOnMain(Runnable task) {
        runOnUiThread(task);
    }

    public static void runOnMain(Runnable task, boolean post) {
        runOnUiThread(task, post);
    }

    public static void runUiTask(Runnable task) {
        runOnUiThread(task);
    }

    /** Always posts, so the task runs after the current main-thread work. */
    public static void runOnUIThreadDelay(Runnable task) {
        post(task);
    }

    /** Runs the task on the worker pool. */
    public static void runInBackground(Runnable task) {
        HandlerUtils.runTask(task);
    }

    /** @param inlineOffMain run at once when the caller is already off the main thread */
    public static void runInBackground(Runnable task, boolean inlineOffMain) {
        if (task != null && inlineOffMain && !isMainThread()) {
            task.run();
        } else {
            runInBackground(task);
        }
    }

    public static void runAsync(Runnable task) {
        runInBackground(task);
    }

    public static void runAsync(Runnable task, boolean inlineOffMain) {
        runInBackground(task, inlineOffMain);
    }

    public static void runTask(Runnable task) {
        runInBackground(task);
    }

    public static void runTask(Runnable task, boolean inlineOffMain) {
        runInBackground(task, inlineOffMain);
    }

    public static void runOnWorker(Runnable task) {
        runInBackground(task);
    }

    public static void execute(Runnable task) {
        runInBackground(task);
    }
}
