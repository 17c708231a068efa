/*
 * Turns content-change notifications into calls on one listener that is set through setListener.
 * Changes that arrive without a Uri are dropped, and changes with a Uri are forwarded with their
 * selfChange flag.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class MediaObserver extends ContentObserver {

    /**
     * Holds one listener at a time, and each call to setListener replaces the one before it.
     */
    private OnUriChangeListener listener;

    public interface OnUriChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }

    public MediaObserver(Handler handler) {
        super(handler);
    }

    public void setListener(OnUriChangeListener listener) {
        long startTime = System.currentTimeMillis();

        this.listener = listener;

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime = System.currentTimeMillis();

        super.onChange(selfChange, uri);

        // Copying the field once means a setListener(null) made between the null check and the
        // call cannot cause a NullPointerException.
        OnUriChangeListener current = listener;
        // Dropping a null uri keeps the listener's Uri argument non-null.
        if (current != null && uri != null) {
            current.onUriChanged(selfChange, uri);
        }

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456161L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
}
