/*
 * Tracks which InitConfig objects have been marked, in a shared insertion-ordered map keyed by
 * each config's equals and hashCode.
 */
package unnamed;

import com.bytedance.applog.InitConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InitConfigRegistry {

    public static final InitConfigRegistry INSTANCE = new InitConfigRegistry();

    public static final Map<InitConfig, Boolean> registeredConfigs = new LinkedHashMap<>();

    @JvmStatic
    @NotNull
    public static final Object markRegistered(@NotNull InitConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // The first call for a config stores TRUE and returns Unit.INSTANCE; later calls return
        // the stored Boolean instead, which is why the return type is Object.
        Boolean bool = registeredConfigs.get(config);
        if (bool == null) {
            registeredConfigs.put(config, Boolean.TRUE);
            return Unit.INSTANCE;
        }
        return bool;
    }

    @JvmStatic
    public static final boolean isRegistered(@NotNull InitConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        Boolean bool = registeredConfigs.get(config);
        // Configs that were never marked read as false.
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
