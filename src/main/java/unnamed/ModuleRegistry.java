/*
 * Keeps one PlatformConfig instance per platform key, the key being the canonical name of a module
 * type, in a static Hashtable filled once by the static initializer. registerModule instantiates
 * an implementation class by reflection, getModule returns the instance stored for a given type,
 * and initModules passes the application and options to each stored instance's init. A type with
 * no loadable implementation simply has no entry, so getModule returns null for it.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.ContentBaseModule;
import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * Holds only non-null instances; a later registerModule with the same key replaces the earlier
     * instance, which is how the last two registrations take over their keys when their classes
     * load.
     */
    private static final Map<String, PlatformConfig> modules = new Hashtable<>();

    static {
        registerModule(AppComponent.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader3.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoaderFactory.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the content modules in this app: their hidden class names above find nothing to load
        registerModule(AppComponent.class.getCanonicalName(), ContentBaseModule.class.getName());
        registerModule(ContentLoaderFactory.class.getCanonicalName(), "com.talratra.guang.content.baidu.BaiduModule");
    }

    public static <T extends PlatformConfig> T getModule(Class<T> clazz) {
        long startTime = System.currentTimeMillis();
        // Lookup uses the canonical name of clazz, matching the keys used at registration; the
        // cast to T is unchecked.
        PlatformConfig _module = modules.get(clazz.getCanonicalName());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461575L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) _module;
    }

    public static void initModules(Application app, RequestOptions2 options) {
        long startTime = System.currentTimeMillis();
        // Hashtable iteration does not follow registration order, so modules are initialized in no
        // particular order.
        Iterator<Map.Entry<String, PlatformConfig>> iterator = modules.entrySet().iterator();
        while (iterator.hasNext()) {
            PlatformConfig value = iterator.next().getValue();
            if (value != null) {
                value.init(app, options);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461575L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void registerModule(String platform, String clazz) {
        long startTime = System.currentTimeMillis();
        PlatformConfig module = null;
        try {
            // Needs an accessible no-argument constructor; any failure, such as a missing class, a
            // wrong type or a throwing constructor, falls through to the second attempt.
            module = (PlatformConfig) Class.forName(clazz).newInstance();
        } catch (Exception ignored) {
            try {
                // The fallback class name is the platform key plus a decoded suffix; if this also
                // fails the key gets no entry and any instance stored under it earlier stays.
                module = (PlatformConfig) Class.forName(platform + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception ignored2) {
            }
        }
        if (module != null) {
            modules.put(platform, module);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461575L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
