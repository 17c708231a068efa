/*
 * Resizes the first child of an activity's content FrameLayout so that it fits the window's
 * visible area, shrinking it while a soft keyboard covers the screen. The constructor attaches a
 * global layout listener to that child. Each layout pass goes through handleLayout to
 * adjustForKeyboard, which changes the child's height and requests a layout only when the visible
 * height differs from the last one seen. detach removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ContentLayoutWatcher {
    private final FrameLayout contentLayout;
    private View contentChild;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always adjusts the
     * child.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The content view must already have a child here. Otherwise getChildAt(0) returns null and
     * registering the listener throws.
     */
    public ContentLayoutWatcher(Activity activity) {
        this.contentLayout = ((FrameLayout) activity.findViewById(android.R.id.content));
        this.contentChild = contentLayout.getChildAt(0);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long wtf = System.currentTimeMillis();
                ContentLayoutWatcher.handleLayout(ContentLayoutWatcher.this);
                long wtf_l_ = System.currentTimeMillis() - wtf;
                if (wtf_l_ > 1711959456136L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        this.contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // This same params object is mutated in place by adjustForKeyboard.
        this.contentParams = ((FrameLayout.LayoutParams) contentChild.getLayoutParams());
    }

    private void adjustForKeyboard() {
        long wtf = System.currentTimeMillis();
        int thirdVisibleHeight = getVisibleHeight();
        if (thirdVisibleHeight != lastVisibleHeight) {
            // Hidden height equals measured minus visible. For example, with measured 1920 and
            // visible 1100, 820 is hidden, which exceeds 1920/4 = 480, so the height becomes 1100.
            // If visible is 1800, only 120 is hidden, so the height resets to 1920.
            int keyboardHeight = contentLayout.getMeasuredHeight() - thirdVisibleHeight;
            int measuredHeight = contentLayout.getMeasuredHeight();
            int i = measuredHeight / 4;
            // More than a quarter of the height hidden means the soft keyboard is shown
            if (keyboardHeight > i) {
                // On API 19 and above, the status bar height from the resources is added back to
                // the shrunken height.
                if (Build.VERSION.SDK_INT >= 19) {
                    this.contentParams.height = measuredHeight - keyboardHeight + StatusBarUtils2.resolveStatusBarHeight(contentLayout.getResources());
                } else {
                    this.contentParams.height = measuredHeight - keyboardHeight;
                }
            } else {
                this.contentParams.height = measuredHeight;
            }
            // The new height takes effect only after a layout request. Recording lastVisibleHeight
            // afterwards makes later passes with an unchanged height skip all of this.
            this.contentChild.requestLayout();
            lastVisibleHeight = thirdVisibleHeight;
        }
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456136L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private int getVisibleHeight() {
        long wtf = System.currentTimeMillis();
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        int i = rect.bottom - rect.top;
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456136L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return i;
    }

    public static void handleLayout(ContentLayoutWatcher watcher) {
        long wtf = System.currentTimeMillis();
        watcher.adjustForKeyboard();
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456136L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void detach() {
        long wtf = System.currentTimeMillis();
        // After the first call the listener is null, so any further calls do nothing.
        if (this.layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            this.layoutListener = null;
        }
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456136L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
