/*
 * Reads a field reflectively from an explicitly given class. getDeclaredField sees only fields
 * declared on that exact class, so passing a superclass is how a private inherited field is
 * reached.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * 反射取字段：从给定的类（可以是对象的父类）上按名字取出对象的字段值。
 */
public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /** 取 {@code owner} 在类 {@code type} 上声明的字段 {@code name} 的值；对象为空时返回 null。 */
    public static Object getField(Object owner, Class<?> type, String name) {
        if (owner == null || type == null) {
            return null;
        }
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A missing field or denied access is rethrown unchecked, so callers need no
            // checked-exception handling but must pass a name that exists on that class.
            throw new IllegalStateException(e);
        }
    }
}
