/*
 * Takes a URL's file extension, lowercased, and maps it to a MIME type through MimeTypeMap; an
 * unknown extension gives null.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class UrlUtils {

    public static String getExtension(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null ? "" : extension.toLowerCase(Locale.ROOT);
    }

    public static String getMimeType(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(url));
    }
}
