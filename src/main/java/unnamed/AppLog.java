package unnamed;

/**
 * Verbose request logging, through LogUtil.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void verbose(String tag, String message) {
        LogUtil.verbose(tag, message);
    }
}
