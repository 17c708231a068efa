/*
 * Turns an optional exception and message into a short toast, and reports whether the exception
 * was a Volley network error. showErrorMessage does all the work. showError and showException only
 * narrow their argument and pass a null message, so for them the text comes from the exception
 * type or the fallback. The toast is shown at once on the main thread and is posted there from any
 * other thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.StarbabaServerError;

/**
 * Description: 错误提示
 */
public class ErrorToast {

    /**
     * 提示错误信息
     *
     * @param context   上下文
     * @param exception 错误异常
     * @param message   错误信息
     */
    public static boolean showErrorMessage(final Context context, Exception exception, String message) {
        //如果上下文为空
        if (context == null) {
            // With no context nothing is shown and false is returned, even for a Volley error.
            return false;
        }

        boolean handledException = false;

        if (exception != null && (exception instanceof VolleyError)) {

            // StarbabaServerError is tested first, so its own message is used instead of a fixed
            // text; every other VolleyError gets one fixed text per subtype, and the caller's
            // message is dropped.
            if (exception instanceof StarbabaServerError) {
                message = exception.getMessage();
            } else if (exception instanceof TimeoutError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof ServerError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof ParseError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof NetworkError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof AuthFailureError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            handledException = true;
        }
        // Covers a null or whitespace-only message, including a StarbabaServerError without a
        // message, so the toast is never blank.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        }


        //在主Looper内吐司
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // message is reassigned above, so the Runnable needs this effectively final copy.
            final String finalMessage = message;
            HandlerUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtil.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return handledException;
    }

    public static boolean showError(Context context, Object obj) {
        Exception ex = null;
        // Anything that is not an Exception, such as a plain string, becomes null, so only the
        // fallback text shows and false is returned.
        if (obj != null && (obj instanceof Exception)) {
            ex = (Exception) obj;
        }

        return showErrorMessage(context, ex, null);
    }

    public static boolean showException(Context context, Exception ex) {
        return showErrorMessage(context, ex, null);
    }
}
