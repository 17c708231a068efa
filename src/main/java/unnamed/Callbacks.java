package unnamed;


/**
 * Loads a remote switch config (RequestConfig) and tells whether it is on; the nested types are the
 * callbacks of the config and event requests.
 */
public interface Callbacks {

    /** Whether the loaded switch is on. */
    interface Result {
        void onResult(boolean result);
    }

    interface ResultListener extends Result {
    }

    /** Whether the config check passed. */
    interface StatsCallback {
        void onComplete(boolean success);
    }

    interface ResponseListener<T> extends Callbacks2.SuccessCallback<T> {
    }

    interface ErrorListener extends Callbacks2.ErrorCallback {
    }

    void loadConfig(RequestConfig config, Result result);

    /** Checks a session config: the same load, its answer handed to a StatsCallback. */
    default void verify(RequestConfig config, StatsCallback callback) {
        loadConfig(config, callback::onComplete);
    }
}
