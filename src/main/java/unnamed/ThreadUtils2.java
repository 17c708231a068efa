/*
 * Static pass-throughs to HandlerUtil. postDelayed, runDelayed and runInUiThreadDelayed all make
 * the same call, so they behave identically.
 */
package unnamed;

/**
 * The drama module's name for HandlerUtil's main/worker dispatch.
 */
public final class ThreadUtils2 {

    private ThreadUtils2() {
    }

    /**
     * post and runInUiThread reach different HandlerUtil methods, post and runOnUiThread, so they
     * are not interchangeable here.
     */
    public static void post(Runnable task) {
        HandlerUtil.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        HandlerUtil.postDelayed(task, delayMs);
    }

    public static void runDelayed(Runnable task, long delayMs) {
        HandlerUtil.postDelayed(task, delayMs);
    }

    public static void runInUiThreadDelayed(Runnable task, long delayMs) {
        HandlerUtil.postDelayed(task, delayMs);
    }

    public static void removeCallbacks(Runnable task) {
        HandlerUtil.removeCallbacks(task);
    }

    public static void runInUiThread(Runnable task) {
        HandlerUtil.runOnUiThread(task);
    }

    public static void runInBackground(Runnable task) {
        HandlerUtil.runInBackground(task);
    }

    /**
     * The flag goes to HandlerUtil's two-argument runInBackground, and its effect is decided
     * there.
     */
    public static void runInWorkThread(Runnable task, boolean inlineOffMain) {
        HandlerUtil.runInBackground(task, inlineOffMain);
    }
}
