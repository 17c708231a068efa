package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class RequestParams {

    public final String url;
    public final Session session;
    public final Config config;
    public final DisplayOptions listener;
    public final LoadTarget callback;
    public final Handler handler;
    public final ReentrantLock lock;
    public final String token;

    public RequestParams(String url, Session session, Config config,
                         String token, DisplayOptions listener, LoadTarget callback, Handler handler,
                         ReentrantLock lock) {
        this.url = url;
        this.session = session;
        this.config = config;
        this.listener = listener;
        this.callback = callback;
        this.handler = handler;
        this.lock = lock;
        this.token = token;
    }
}
