/*
 * Reads a field reflectively, even a private one, and turns every failure into a null result.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */
public class ReflectUtil {

    /**
     * 通过反射获取字段值
     * @param obj 获取值所在对象
     * @param clazz 字段所在类
     * @param name 字段名
     * @return 字段值，失败时返回null
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String name) {
        long startTime = System.currentTimeMillis();
        if (clazz == null) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456364L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            // A null class returns null before any lookup.
            return null;
        }
        Object value;
        try {
            // getDeclaredField sees only fields declared on clazz itself, not inherited ones.
            // setAccessible allows reading private fields, and obj may be null for a static field.
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(obj);
        } catch (Throwable e) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456364L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            // Any Throwable, such as a missing field or a wrong object type, yields null. A null
            // result therefore cannot tell a failure from a field holding null.
            return null;
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return value;
    }
}
