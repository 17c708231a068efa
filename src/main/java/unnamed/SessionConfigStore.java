/*
 * Process-wide holder of one SessionConfig. The field is volatile, so a config set on one thread
 * is visible to other threads.
 */
package unnamed;

/** Keeps the latest session config that AppSession applied. */
public class SessionConfigStore {
    private static final SessionConfigStore INSTANCE = new SessionConfigStore();

    private volatile SessionConfig config;

    private SessionConfigStore() {
    }

    public static SessionConfigStore getInstance() {
        return INSTANCE;
    }

    public void setConfig(SessionConfig config) {
        this.config = config;
    }
}
