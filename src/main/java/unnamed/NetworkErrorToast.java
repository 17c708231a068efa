/*
 * Turns a failed network request into a short Toast and tells the caller whether the failure was a
 * Volley error. All the logic lives in showErrorToast; the other two entry points pass a null
 * message, and the Object variant first narrows its argument to an Exception or null. A Volley
 * error's own text replaces the caller's message, and a blank result falls back to the generic
 * network-error string. When called off the main thread, the Toast is posted to the main thread.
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
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

/**
 * description:統一处理网络错误的Toast
 */
public class NetworkErrorToast {

    /**
     * 网络请求出错时，统一提示逻辑。
     *
     * @param context        context
     * @param exception      异常
     * @param errorMsgString 错误信息
     * @return 是否为Volley网络错误
     */
    public static boolean showErrorToast(Context context, Exception exception, String errorMsgString) {
        long j = System.currentTimeMillis();
        // A null context shows nothing and returns false, even when the exception is a
        // VolleyError.
        if (context == null) {
            j = System.currentTimeMillis() - j;
            if(j > 1711959456655L) {
                System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        boolean isNetworkErrorCode = false;
        // For any VolleyError the passed message is discarded. YGServerError is tested first so
        // its own message is used; timeout, server and parse errors get specific strings, and
        // network, auth and all other Volley errors get the generic one.
        if (exception != null && exception instanceof VolleyError) {
            isNetworkErrorCode = true;
            if (exception instanceof YGServerError) {
                // getMessage may be null or blank; the check below then substitutes the generic
                // string.
                errorMsgString = ((YGServerError) exception).getMessage();
            } else if (exception instanceof TimeoutError) {
                errorMsgString = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (exception instanceof ServerError) {
                errorMsgString = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (exception instanceof ParseError) {
                errorMsgString = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (exception instanceof NetworkError) {
                errorMsgString = context.getString(R.string.yg_sdk_net_work_error);
            } else if (exception instanceof AuthFailureError) {
                errorMsgString = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                errorMsgString = context.getString(R.string.yg_sdk_net_work_error);
            }
        }

        // Covers a null caller message, a non-Volley exception with no text passed, and
        // whitespace-only text; for example "  " trims to empty and becomes the generic string.
        if (errorMsgString == null || TextUtils.isEmpty(errorMsgString.trim())) {
            errorMsgString = context.getString(R.string.yg_sdk_net_work_error);
        }
        // Toast.makeText needs a Looper thread, so off the main thread the message is copied into
        // a final local and posted through HandlerUtils.runOnMain.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, errorMsgString, Toast.LENGTH_SHORT).show();
        } else {
            final String finalErrorMsgString = errorMsgString;
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long j2 = System.currentTimeMillis();
                    if (context != null) {
                        Toast.makeText(context, finalErrorMsgString, Toast.LENGTH_SHORT).show();
                    }
                    j2 = System.currentTimeMillis() - j2;
                    if(j2 > 1711959456655L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456655L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // True only for VolleyError instances; the Toast may still be pending on the main thread
        // when this returns.
        return isNetworkErrorCode;
    }

    /**
     * 网络请求出错时，统一提示逻辑。
     *
     * @param context   context
     * @param exception 异常
     * @return 是否为Volley网络错误
     */
    public static boolean showErrorToastForException(Context context, Exception exception) {
        long j = System.currentTimeMillis();
        // With a null message, any non-Volley exception shows the generic network-error string.
        boolean ret = showErrorToast(context, exception, null);
        j = System.currentTimeMillis() - j;
        if(j > 1711959456655L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    /**
     * 网络请求出错时，统一提示逻辑。
     *
     * @param context   context
     * @param exception 异常对象，非Exception时按无异常处理
     * @return 是否为Volley网络错误
     */
    public static boolean showErrorToastForObject(Context context, Object exception) {
        long j = System.currentTimeMillis();
        Exception e = null;
        // Anything that is not an Exception, such as a String, is treated as no exception, so the
        // generic string is shown and false is returned.
        if (exception != null && exception instanceof Exception) {
            e = (Exception) exception;
        }
        boolean ret = showErrorToast(context, e, null);
        j = System.currentTimeMillis() - j;
        if(j > 1711959456655L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }
}
