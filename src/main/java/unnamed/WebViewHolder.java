/*
 * Holds a WebView and its callback through weak references next to a strong Context, so the holder
 * by itself does not keep the view or the listener alive. The getters return null once a referent
 * is collected or after release. Release clears both references, drops the context and sets
 * destroyed.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {
    private static final String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
    public WeakReference<WebView> webViewRef;
    public WeakReference<WebViewCallback> listenerRef;
    /**
     * Held strongly, unlike the view and listener, until release nulls it.
     */
    public Context context;
    /**
     * Set only by release and never reset; nothing in this class reads it.
     */
    public boolean destroyed = false;

    public WebViewHolder(Context context, WebView webView, WebViewCallback listener) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Callers must handle null, which comes back after release or once the listener has been
     * garbage-collected.
     */
    public WebViewCallback getListener() {
        long j = System.currentTimeMillis();
        WebViewCallback listener = null;
        if (listenerRef != null) {
            listener = listenerRef.get();
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456643L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public WebView getWebView() {
        long j = System.currentTimeMillis();
        WebView wv = null;
        if (webViewRef != null) {
            wv = webViewRef.get();
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456643L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return wv;
    }

    /**
     * A second call finds both references already null, so it only sets the flag and the context
     * again.
     */
    public void release() {
        long j = System.currentTimeMillis();
        this.destroyed = true;
        if (this.webViewRef != null) {
            this.webViewRef.clear();
            this.webViewRef = null;
        }
        if (this.listenerRef != null) {
            this.listenerRef.clear();
            this.listenerRef = null;
        }
        this.context = null;
        j = System.currentTimeMillis() - j;
        if(j > 1711959456643L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
