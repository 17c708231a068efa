/*
 * Shows text through one shared Toast that is created on first use and then reused, so each
 * message goes through the same Toast object. Both show methods post their work to the main thread
 * through HandlerUtils. There they create the toast under a class lock if it is missing, then set
 * the text and show it. On API level 25 every toast made here is passed to ToastHook before use.
 * makeText and makeTextFromResource build separate toasts that are not shared.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {

    /**
     * Shared toast, read and written only through getToast and setToast; it is built from the
     * application context, not the caller's.
     */
    private static Toast toast;

    public static void showToast(final Context context, final String text) {
        long start = System.currentTimeMillis();
        // Posted so the toast is created and shown on the main thread, whichever thread calls
        // showToast.
        HandlerUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        try {
                            if (getToast() == null) {
                                // The application context keeps this long-lived static toast from
                                // holding an Activity. The duration is fixed when the toast is
                                // created, so LENGTH_LONG stays for every later message that
                                // reuses it.
                                setToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastHook.hookHandler(getToast());
                                }
                            }
                        } catch (Throwable e) {
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1711959456686L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw e;
                        }
                    }
                }
                // Each call replaces the text on the shared toast before showing it again.
                getToast().setText(text);
                getToast().show();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456686L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456686L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument so a caller can assign and use the toast in one step.
     */
    public static Toast setToast(Toast toast) {
        long start = System.currentTimeMillis();
        ToastUtils2.toast = toast;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456686L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * The duration flag only counts when this call is the one that creates the shared toast;
     * otherwise the earlier duration stays. For example, showToast followed by
     * showToastWithDuration(context, text, false) still shows a long toast.
     */
    public static void showToastWithDuration(final Context context, final String text, final boolean longDuration) {
        long start = System.currentTimeMillis();
        HandlerUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        try {
                            if (getToast() == null) {
                                setToast(Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastHook.hookHandler(getToast());
                                }
                            }
                        } catch (Throwable e) {
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1711959456686L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw e;
                        }
                    }
                }
                getToast().setText(text);
                getToast().show();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456686L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456686L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new toast on each call, separate from the shared one; the caller must call show on
     * it.
     */
    public static Toast makeText (Context context, CharSequence text, int duration) {
        long start = System.currentTimeMillis();
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == 25) {
            ToastHook.hookHandler(toast);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456686L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }


    public static Toast makeTextFromResource(Context context, @StringRes int resId, int duration) {
        long start = System.currentTimeMillis();
        // Resolves resId through Resources.getText, which keeps any styling in the text, then
        // delegates to makeText, so the API level 25 handling applies here too.
        Toast toast = makeText(context, context.getResources().getText(resId), duration);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456686L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * Reads the field once into a local, so the value returned is the one read even if setToast
     * runs in between.
     */
    public static Toast getToast() {
        long start = System.currentTimeMillis();
        Toast localToast = toast;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456686L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localToast;
    }
}
