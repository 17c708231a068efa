package unnamed;

/** Hears the session config AppSession fetched (or a failure code in maxRetries). */
public interface ConfigListener {
    void onConfig(SessionConfig config);
}
