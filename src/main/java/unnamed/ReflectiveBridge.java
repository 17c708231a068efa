/*
 * Reaches classes named by decoded strings through reflection, so this code has no compile-time
 * link to them. invokeStringMethod gets an instance from a static no-argument method and calls a
 * method taking two Strings on it; readIntConfig and readStringConfig are thin wrappers around it.
 * startWithActivity builds an instance from the activity and calls a no-argument method on it.
 * initWithApplication gets an instance and passes it the Application. getLogConfigs calls a static
 * method that returns LogConfigE[]. Every reflective failure is caught and printed, so callers get
 * -1, null or nothing instead of an exception.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectiveBridge {

    public static int readIntConfig() {
        long t1 = System.currentTimeMillis();
        try {
            String isDebug = invokeStringMethod(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }));
            if (isDebug != null) {
                // A value such as "42" gives 42; a non-numeric value throws NumberFormatException,
                // which the catch below turns into the -1 result.
                int value = Integer.parseInt(isDebug);
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1711959456145L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456145L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        // Reached for a null result or any exception, so a stored "-1" cannot be told apart from a
        // failed lookup.
        return -1;
    }

    public static void startWithActivity(Activity activity) {
        long t1 = System.currentTimeMillis();
        try {
            Class<?> cl = Class.forName(StringDecoder.decode(new byte[] { }, new byte[] { }));
            // The class must declare a constructor that takes exactly an Activity; a missing class
            // or constructor is caught and nothing runs.
            Constructor<?> con = cl.getDeclaredConstructor(Activity.class);
            Object manager = con.newInstance(activity);
            // setAccessible lets a non-public no-argument method be called on the new instance.
            Method init = cl.getDeclaredMethod(StringDecoder.decode(new byte[] { }, new byte[] { }));
            init.setAccessible(true);
            init.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456145L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    public static String readStringConfig() {
        long t1 = System.currentTimeMillis();
        // Passes null as the second argument, so the target method receives a null key.
        String result = invokeStringMethod(StringDecoder.decode(new byte[] { }, new byte[] { }), null);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456145L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    public static LogConfigE[] getLogConfigs() {
        long t1 = System.currentTimeMillis();
        try {
            Class<?> cl = Class.forName(StringDecoder.decode(new byte[] { }, new byte[] { }));
            Method declaredMethod = cl.getDeclaredMethod(StringDecoder.decode(new byte[] { }, new byte[] { }));
            declaredMethod.setAccessible(true);
            // Invoked with a null receiver because the method is static; a result that is not a
            // LogConfigE[] throws ClassCastException, which is caught and gives null.
            LogConfigE[] mmkvLogConfigs = (LogConfigE[]) declaredMethod.invoke(null);
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959456145L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return mmkvLogConfigs;
        } catch (Exception e) {
            e.printStackTrace();
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959456145L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return null;
        }
    }

    public static void initWithApplication(Application application) {
        long t1 = System.currentTimeMillis();
        try {
            Class<?> cl = Class.forName(StringDecoder.decode(new byte[] { }, new byte[] { }));
            // The static no-argument method supplies the instance that the init call below runs
            // on.
            Method getInstance = cl.getDeclaredMethod(StringDecoder.decode(new byte[] { }, new byte[] { }));
            getInstance.setAccessible(true);
            Object manager = getInstance.invoke(null);
            // The init method must take exactly one Application parameter, or the lookup throws
            // and is caught.
            Method init = cl.getDeclaredMethod(StringDecoder.decode(new byte[] { }, new byte[] { }), Application.class);
            init.setAccessible(true);
            init.invoke(manager, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456145L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    private static String invokeStringMethod(String name, String key) {
        long t1 = System.currentTimeMillis();
        try {
            Class<?> cl = Class.forName(StringDecoder.decode(new byte[] { }, new byte[] { }));
            Object manager = cl.getDeclaredMethod(StringDecoder.decode(new byte[] { }, new byte[] { })).invoke(null);
            Method method = cl.getDeclaredMethod(StringDecoder.decode(new byte[] { }, new byte[] { }), String.class, String.class);
            method.setAccessible(true);
            // A result that is not a String throws ClassCastException, which is caught and gives
            // null, the same as a missing class or method.
            String result = (String) method.invoke(manager, name, key);
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959456145L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1711959456145L) {
                System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return null;
        }
    }

}
