package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** What the device info report takes from the app's resources: the language they resolve for. */
public final class ResourceUtils {

    private static final ResourceUtils INSTANCE = new ResourceUtils();

    private ResourceUtils() {
    }

    public static ResourceUtils getInstance() {
        return INSTANCE;
    }

    public String getResourceInfo(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
        return locale.toLanguageTag();
    }
}
