/*
 * Detects soft keyboard height from how far a window's visible display frame falls short of the
 * screen bottom. attachSoftInputListener puts a global layout listener on the content view that
 * calls back only when the measured height changes, and stores it as a view tag so
 * unregisterSoftInputChangedListener can find and remove it. screenHeight and keyboardHeight are
 * static and shared by all windows: the first measurement fixes screenHeight, and any bottom
 * offset within the system dimension threshold becomes the baseline that later heights are reduced
 * by.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class KeyboardUtils2 {

    /**
     * Tag key for the stored layout listener; a second attach on the same window overwrites the
     * tag, so unregister removes only the latest listener.
     */
    private final static int softInputListenerKey = -8;

    private KeyboardUtils2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Set on the first getKeyboardHeight call and not recomputed afterwards.
     */
    private static int screenHeight;

    /**
     * Baseline bottom offset subtracted from later measurements; overwritten whenever the offset
     * falls within the threshold.
     */
    private static int keyboardHeight;

    /**
     * Register soft input changed listener.
     *
     * @param activity The activity.
     * @param listener The soft input changed listener.
     */
    public static void registerSoftInputChangedListener(@NonNull final Activity activity,
                                                        @NonNull final OnSoftInputChangedListener listener) {
        attachSoftInputListener(activity.getWindow(), listener);
    }

    // Returns 0 when the resource is not defined
    private static int getOptionalSystemDimension() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void attachSoftInputListener(@NonNull Window window,
                                               @NonNull OnSoftInputChangedListener listener) {
        int flags = window.getAttributes().flags;
        // Cleared before any measurement, because the height is derived from the visible display
        // frame.
        if ((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout contentView = window.findViewById(android.R.id.content);
        // One-element array so the anonymous listener can update the last seen height; seeding it
        // with the current height keeps an unchanged first layout pass from calling back.
        final int[] lastKeyboardHeight = new int[]{getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = getKeyboardHeight(window);
                if (lastKeyboardHeight[0] != h) {
                    listener.onSoftInputChanged(h);
                    lastKeyboardHeight[0] = h;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        contentView.setTag(softInputListenerKey, onGlobalLayoutListener);
    }

    /**
     * Return whether soft input is visible.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSoftInputVisible(@NonNull final Activity activity) {
        // Like every getKeyboardHeight call, this can also update the shared baseline.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }


    private static int getSystemDimension() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike getOptionalSystemDimension, the identifier is used without a zero check.
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getKeyboardHeight(@NonNull final Window window) {
        final View decorView = window.getDecorView();
        final Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        if (screenHeight == 0) {
            // Takes the larger of the decor view bottom and the visible frame bottom.
            screenHeight = Math.max(decorView.getBottom(), rect.bottom);
        }
        // Small bottom offsets are stored as the baseline and reported as no keyboard
        if (screenHeight - rect.bottom <= getOptionalSystemDimension() + getSystemDimension()) {
            keyboardHeight = screenHeight - rect.bottom;
            return 0;
        } else {
            // Example: screenHeight 2000 and a 120-pixel offset within the threshold set the
            // baseline to 120 and return 0; a later frame bottom of 1200 then gives 2000 - 1200 -
            // 120 = 680.
            return screenHeight - rect.bottom - keyboardHeight;
        }

    }

    /**
     * Unregister the soft input changed listener.
     *
     * @param window The window.
     */
    public static void unregisterSoftInputChangedListener(@NonNull final Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object tag = contentView.getTag(softInputListenerKey);
        // removeOnGlobalLayoutListener exists only from API 16, so older versions return without
        // removing; a missing content view or tag also returns silently.
        if (!(tag instanceof ViewTreeObserver.OnGlobalLayoutListener) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
