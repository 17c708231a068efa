// Stand-in for ren.yale.android.cachewebviewlib.config.CacheExtensionConfig (CacheWebView, not served): which
// file extensions a web view may cache.
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Decides by extension, ignoring case and one leading dot, whether a resource may be cached or is
 * a page; listed media never caches.
 */
public class CacheExtensionConfig {
    private static final Set<String> STATIC = new HashSet<>(Arrays.asList(
            "html", "htm", "js", "ico", "css", "png", "jpg", "jpeg", "gif", "bmp", "ttf", "woff", "woff2", "otf",
            "eot", "svg", "xml", "swf", "txt", "text", "conf", "webp"));
    private static final Set<String> NO_CACHE = new HashSet<>(Arrays.asList(
            "mp4", "mp3", "ogg", "avi", "wmv", "flv", "rmvb", "3gp"));
    private static final Set<String> HTML = new HashSet<>(Arrays.asList("html", "htm"));

    private final Set<String> statics = new HashSet<>(STATIC);
    private final Set<String> noCache = new HashSet<>(NO_CACHE);

    private static String clean(String extension) {
        if (extension == null) {
            return "";
        }
        String e = extension.trim().toLowerCase(Locale.ROOT);
        return e.startsWith(".") ? e.substring(1) : e;
    }

    /** A static resource, not media. */
    public boolean canCache(String extension) {
        String e = clean(extension);
        return !e.isEmpty() && !noCache.contains(e) && statics.contains(e);
    }

    /** A page rather than a resource. */
    public boolean isHtml(String extension) {
        return HTML.contains(clean(extension));
    }
}
