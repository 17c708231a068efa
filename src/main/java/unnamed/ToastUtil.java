/*
 * Shows short or long toasts built on the application context. The toast runs directly when called
 * on the main thread and is posted through HandlerUtil from any other thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts from any thread.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, false);
    }

    /** @param longDuration show for the long duration */
    public static void show(Context context, CharSequence text, boolean longDuration) {
        // A null context, or null or empty text, shows nothing and reports nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable task = () -> makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        // The toast is created inside the task, so off the main thread both creating and showing
        // it happen in the posted task rather than on the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HandlerUtil.post(task);
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
