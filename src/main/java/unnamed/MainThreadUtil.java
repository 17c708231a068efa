package unnamed;

/**
 * Delayed main-thread work, through HandlerUtil.
 */
public final class MainThreadUtil {

    private MainThreadUtil() {
    }

    public static void runDelayed(Runnable task, long delayMs) {
        HandlerUtil.postDelayed(task, delayMs);
    }
}
