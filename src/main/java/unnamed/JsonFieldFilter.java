/*
 * Decides which properties of a given ReportBean type fastjson writes during serialization. The
 * constructor collects the @JSONField names declared on that class. apply then keeps every
 * property of objects outside the type and drops names placed in the excluded set; when any
 * annotated name exists, it keeps only those names. The excluded set starts empty and is filled
 * through the live set that getExcludedNames returns.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {

    /**
     * Filled once in the constructor and never cleared; it holds each annotation's name attribute,
     * not the Java field name.
     */
    private final Set<String> annotatedNames = new HashSet<>();

    private final Set<String> excludedNames = new HashSet<>();

    private final Class<?> targetClass;

    /**
     * 构造函数，传入要处理的类
     * @param clazz 需要过滤的类
     */
    public JsonFieldFilter(Class<? extends ReportBean> clazz) {
        this.targetClass = clazz;
        // getDeclaredFields covers only fields declared on clazz itself, so annotations on fields
        // inherited from a superclass are not collected.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                annotatedNames.add(jsonField.name());
            }
        }
    }

    /**
     * 过滤逻辑
     * @param serializer 序列化器
     * @param object 当前对象
     * @param name 字段名
     * @return 是否保留该字段
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        long method_enter = System.currentTimeMillis();
        // 如果对象为 null，直接保留
        if (object == null) {
            long method_exit = System.currentTimeMillis();
            long current = method_exit - method_enter;
            if (current > 1711959456088L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 如果指定了目标类，只处理该类或其子类
        if (targetClass != null && !targetClass.isInstance(object)) {
            long method_exit = System.currentTimeMillis();
            long current = method_exit - method_enter;
            if (current > 1711959456088L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 检查是否在排除列表中
        if (excludedNames.contains(name)) {
            long method_exit = System.currentTimeMillis();
            long current = method_exit - method_enter;
            if (current > 1711959456088L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 如果存在带有 @JSONField 注解的字段，仅保留带注解的字段
        if (!annotatedNames.isEmpty() && !annotatedNames.contains(name)) {
            long method_exit = System.currentTimeMillis();
            long current = method_exit - method_enter;
            if (current > 1711959456088L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 默认保留
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456088L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取排除字段集合
     * @return 排除字段集合
     */
    public Set<String> getExcludedNames() {
        long method_enter = System.currentTimeMillis();
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456088L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The returned set is the filter's own, so names added to it affect later apply calls.
        return excludedNames;
    }

    /**
     * 获取带注解的字段集合
     * @return 带注解的字段集合
     */
    public Set<String> getAnnotatedNames() {
        long method_enter = System.currentTimeMillis();
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456088L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return annotatedNames;
    }

    /**
     * 获取目标类
     * @return 目标类
     */
    public Class<?> getTargetClass() {
        long method_enter = System.currentTimeMillis();
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456088L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetClass;
    }
}
