/*
 * Looks up a class and a static accessor by names that StringDecoder produces, then calls a second
 * no-argument method on the returned instance and hands back its Boolean result. Any exception,
 * null instance or non-Boolean result ends in false.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectiveFlagChecker {
    public static boolean checkReflectiveFlag() {
        try {
            // Below API 21 no reflection is attempted and the answer is false.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method instanceGetter = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceGetter == null) return false;
            Object invoke = instanceGetter.invoke(null);
            if (invoke == null) {
                return false;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (declaredMethod == null) return false;
            Object invoke2 = declaredMethod.invoke(invoke);
            // A null or non-Boolean return falls through to the final false.
            if (invoke2 instanceof Boolean) return (boolean) invoke2;
        } catch (Throwable throwable) {
            // Failures are swallowed; the stack trace is printed only in debug builds.
            if (DebugConfig.isDebug()) {
                throwable.printStackTrace();
            }
        }
        return false;
    }
}
