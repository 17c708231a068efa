/*
 * Declares a reporting contract: event and error reports, plus an int-valued check for a key and
 * slot with two flags.
 */
package unnamed;

public interface StrategyReporter {
    static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void reportEvent(String category, String action, String label, int value, String extra);

    void reportError(String tag, String method, String error);

    int check(String key, String slot, String type, boolean isDirect, boolean isConfigRequest);
}
