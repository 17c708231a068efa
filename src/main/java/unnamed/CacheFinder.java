/*
 * A lazily created singleton that maps a URL to a file by joining the URL's path to the given
 * directory, returning it only when it exists as a regular file.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Finds the file for a URL's path in a directory of web resources given beforehand.
 */
public class CacheFinder {
    /**
     * Volatile, so the double-checked locking below publishes the instance to other threads.
     */
    private static volatile CacheFinder instance;

    public static CacheFinder getInstance() {
        if (instance == null) {
            synchronized (CacheFinder.class) {
                if (instance == null) {
                    instance = new CacheFinder();
                }
            }
        }
        return instance;
    }

    /**
     * Query and fragment are dropped: a URL with path /a/b.js and a query gives dir/a/b.js; a null
     * dir or empty path gives null.
     */
    public File findFile(File dir, String url) {
        String path = Uri.parse(url).getPath();
        if (dir == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(dir, path);
        return file.isFile() ? file : null;
    }
}
