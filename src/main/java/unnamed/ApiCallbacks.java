package unnamed;

import org.json.JSONObject;

/**
 * The module that hands out the invite token (redeem code) of the user: whether one is stored, how long until the
 * next request may go out, requesting one and the stored one. {@link AdManagerBridge} is it, backed by {@link AdConfigStore}.
 */
public interface ApiCallbacks extends AdModule {

    /** Whether a token is stored. */
    boolean isAdReady();

    /** Seconds until the next token request may go out. */
    long getCachedValue();

    /** Requests a token for the referrer; the answer goes to the listener. */
    void addListener(String referrer, AdListener listener);

    /** Requests a token by the two fields; the answer goes to the listener. */
    void addNamedListener(String first, String second, AdListener listener);

    /** The stored token ("" when none). */
    String getVersion();

    /** The answer of a token request: success, the server's code and message, and its data. */
    interface AdListener {
        void onResult(boolean success, String code, String message, JSONObject data);
    }
}
