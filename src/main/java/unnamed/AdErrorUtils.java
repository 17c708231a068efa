/*
 * Converts exceptions and Volley errors into error objects the ad code can report, and picks
 * display text by the mode of the AppConfig5 module. convertException maps an Exception to a
 * YGServerError with a fixed negative code for each exception family, or to null for a cancelled
 * task. wrapVolleyError replaces null, no-connection and generic network errors with new
 * VolleyErrors whose messages come from string resources of the application context. Every method
 * measures its own run time with System.currentTimeMillis and prints it only above a fixed
 * threshold. The class keeps no state, and its throwing constructor leaves only the static methods
 * usable.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

public final class AdErrorUtils {

    /**
     * Private and throwing, so the class cannot be instantiated, not even through reflection.
     */
    private AdErrorUtils() {
        // 工具类
        throw new RuntimeException(AdErrorUtils.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将异常转换为VolleyError
     */
    @Nullable
    public static VolleyError convertException(Exception exception) {
        // Start of the elapsed-time measurement that is checked just before returning.
        long startMillis = System.currentTimeMillis();
        VolleyError volleyError;
        // A YGServerError already carries its own code, so it is passed through unchanged; the
        // cast holds because YGServerError is assigned to a VolleyError in every other branch.
        if (exception instanceof YGServerError) {
            volleyError = (VolleyError) exception;
        } else if (exception instanceof JSONException) {
            // A JSON parse failure gets code -11110002; each branch builds a fresh YGServerError,
            // so no error object is shared between calls.
            int errorCode = -11110002;
            YGServerError serverError = new YGServerError();
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            serverError.setErrorCode(errorCode);
            serverError.setMessage(errorMessage);
            volleyError = serverError;
        } else if (exception instanceof ConnectException) {
            int errorCode = -11110003;
            YGServerError serverError = new YGServerError();
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            serverError.setErrorCode(errorCode);
            serverError.setMessage(errorMessage);
            volleyError = serverError;
        } else if (exception instanceof SocketTimeoutException) {
            // SocketTimeoutException is not a SocketException, so a timeout reaches this branch
            // and gets -11110004.
            int errorCode = -11110004;
            YGServerError serverError = new YGServerError();
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            serverError.setErrorCode(errorCode);
            serverError.setMessage(errorMessage);
            volleyError = serverError;
        } else if (exception instanceof CancellationException) {
            // task canceled
            volleyError = null;
        } else if (exception instanceof UnknownHostException
                || exception instanceof UnknownServiceException
                || exception instanceof SocketException) {
            // 服务器无法连接
            int errorCode = -11110005;
            YGServerError serverError = new YGServerError();
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            serverError.setErrorCode(errorCode);
            serverError.setMessage(errorMessage);
            volleyError = serverError;
        } else {
            // Any other exception, and also a null argument because instanceof is false for null,
            // falls through to code -11110001.
            int errorCode = -11110001;
            YGServerError serverError = new YGServerError();
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            serverError.setErrorCode(errorCode);
            serverError.setMessage(errorMessage);
            volleyError = serverError;
        }
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold.
        if (duringMillis > 1711959461580L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volleyError;
    }

    /**
     * 按AB测试分组返回文案
     */
    public static String getAbTestText() {
        long startMillis = System.currentTimeMillis();
        // A mode of 0 selects the first text and any other mode the second; the mode is read on
        // every call and never cached here.
        String aa = ModuleRegistry2.getModule(AppConfig5.class)
                .getMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959461580L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aa;
    }

    /**
     * 按AB测试分组返回文案
     */
    public static String getSecondAbTestText() {
        long startMillis = System.currentTimeMillis();
        // Uses the same mode test as getAbTestText but chooses between its own pair of texts.
        String aa = ModuleRegistry2.getModule(AppConfig5.class)
                .getMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959461580L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aa;
    }

    /**
     * Never returns null: a null argument is replaced by the generic error message, and errors of
     * any other type, including YGServerError, come back as the same object.
     */
    @NonNull
    public static VolleyError wrapVolleyError(VolleyError error) {
        long startMillis = System.currentTimeMillis();
        // The context is fetched before the type checks, so the AppComponent module must be
        // registered even when the error is passed through unchanged.
        Context ctx = ModuleRegistry.getModule(AppComponent.class)
                .getApplicationContent();
        if (error == null) {
            error = new VolleyError(ctx.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(ctx.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            error = new VolleyError(ctx.getString(R.string.content_sdk_error_message_network_error));
        }
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959461580L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return error;
    }
}
