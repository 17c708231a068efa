/*
 * Holds a TextView weakly so the view can be garbage collected while this holder lives, and
 * returns it through getView.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements ViewProvider {
    /**
     * Stays null when the constructor got a null view.
     */
    private WeakReference<TextView> viewRef;
    
    public TextViewHolder(TextView view) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }
    
    public TextView getView() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        WeakReference<TextView> textViewWeakReference = viewRef;
        // Returns null both when no view was given and when the view has already been collected,
        // so callers must check.
        TextView returnObject = textViewWeakReference == null ? null : textViewWeakReference.get();
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456201L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
}
