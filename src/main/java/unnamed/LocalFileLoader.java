/*
 * Opens the cached body of a URL straight from an OkHttp cache directory. It returns null for a
 * null directory, an unparsable URL or a missing entry.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.HttpUrl;

/**
 * Reads a URL's body from the web cache's OkHttp cache directory.
 */
public class LocalFileLoader {

    public static InputStream load(File cacheDir, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (cacheDir == null || httpUrl == null) {
            return null;
        }
        // OkHttp's disk cache keeps an entry's body in the file named by Cache.key (the URL's MD5
        // hex) plus ".1". The caller must close the stream.
        File body = new File(cacheDir, Cache.key(httpUrl) + ".1");
        try {
            return new FileInputStream(body);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
