/*
 * Uses reflection to replace the Handler inside a Toast's internal object with a DelegatingHandler
 * that wraps the original. A static block looks up two private fields once. hookHandler reads the
 * inner object from a toast, reads its handler and writes the wrapper back in its place. Each call
 * wraps whatever handler is current, so hooking the same toast twice wraps the wrapper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHook extends Toast {

    /**
     * Field on Toast that holds the internal object.
     */
    private static Field toastTnField;
    /**
     * Field declared on that internal object's type that holds the Handler.
     */
    private static Field handlerField;

    static {
        // If either lookup fails, the exception is swallowed and the fields stay null. hookHandler
        // then throws a NullPointerException inside its try, which is printed, and the toast is
        // left unchanged.
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            toastTnField.setAccessible(true);
            // getDeclaredField does not search superclasses, so the handler field must be declared
            // directly on the first field's declared type.
            handlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    /**
     * 构造函数
     *
     * @param context Context
     */
    public ToastHook(Context context) {
        // Only forwards the context to Toast. Instances are not hooked here; hookHandler has to be
        // called separately.
        super(context);
    }

    /**
     * 用 DelegatingHandler 包装 Toast 内部的 Handler
     */
    public static void hookHandler(Toast toast) {
        long t_1, t_2;
        t_1 = System.currentTimeMillis();
        try {
            Object obj = toastTnField.get(toast);
            // The cast assumes the field holds a Handler. A ClassCastException is caught below
            // like any other failure, and nothing is written back.
            Handler handler = (Handler) handlerField.get(obj);
            handlerField.set(obj, new DelegatingHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        t_2 = System.currentTimeMillis();
        if ((t_2 - t_1) > 1711959456685L)
            System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
