/*
 * Groups the inputs of one image-loading request into a single immutable object. Its fields are
 * the URL, the target ImageAware, the ImageSize, the DisplayImageOptions, the loading and progress
 * listeners, a ReentrantLock and a token string.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.concurrent.locks.ReentrantLock;

public final class RequestParams {

    public final String url;
    public final ImageAware session;
    public final ImageSize config;
    /**
     * Holds the request's DisplayImageOptions; the loading listener is kept in callback and the
     * progress listener in handler.
     */
    public final DisplayImageOptions listener;
    public final ImageLoadingListener callback;
    public final ImageLoadingProgressListener handler;
    public final ReentrantLock lock;
    public final String token;

    /**
     * The token comes fourth here, between config and listener, although it is the last field
     * declared; positional callers must follow this parameter order.
     */
    public RequestParams(String url, ImageAware session, ImageSize config,
                         String token, DisplayImageOptions listener, ImageLoadingListener callback, ImageLoadingProgressListener handler,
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
