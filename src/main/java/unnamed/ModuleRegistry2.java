/*
 * Keeps a registry of module classes by key and turns them into attached AdModule instances once.
 * Callers register classes with registerModule, then call initModules with the Application.
 * initModules instantiates each class, attaches the application and stores the instance under the
 * same key. getModule then looks instances up by canonical class name. Both maps are static, so
 * the registry is shared across the whole process.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

// 模块注册器
public class ModuleRegistry2 {
    /**
     * Registered classes by key. A second registration with the same key replaces the first.
     */
    private static final Map<String, Class<?>> moduleClasses = new HashMap<>();
    private static final Map<String, AdModule> modules = new HashMap<>();
    
    public static void registerModule(String key, Class<?> moduleClass) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        moduleClasses.put(key, moduleClass);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456670L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static void initModules(Application application) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // If any instance is stored, later calls return at once, so classes registered after a
        // successful init are never instantiated. If every instantiation failed, the map stays
        // empty and the next call retries all of them.
        if (!modules.isEmpty()) {
            if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456670L) {
                System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, Class<?>> e : moduleClasses.entrySet()) {
            String key = e.getKey();
            Class<?> value = e.getValue();
            
            AdModule module = null;
            try {
                // Needs an accessible no-argument constructor. A class that is not an AdModule
                // fails the cast, which the same catch takes, so it is logged and skipped.
                module = (AdModule) value.newInstance();
            } catch (Exception ex) {
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            if (module != null) {
                module.attachApplication(application);
                modules.put(key, module);
            }
        }
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456670L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Nullable
    public static <T extends AdModule> T getModule(Class<T> clz) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        T module;
        
        // The lookup key is the canonical name of clz, so a module is found only if it was
        // registered under exactly that string.
        Object obj = modules.get(clz.getCanonicalName());
        if (obj != null) {
            //noinspection unchecked
            module = (T) obj;
        } else {
            module = null;
        }
        
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456670L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return module;
    }
}
