/*
 * Holds two static helpers: one conditionally appends a suffix to a URL string, the other loads a
 * drawable resource and sizes its bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceHelper {
    public static String ensureSuffix(String url) {
        // The suffix is added only when the first marker is present and neither of the other two
        // is; otherwise the URL is returned unchanged. The URL must be non-null.
        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return url;
    }

    public static Drawable getDrawableWithBounds(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Resource drawables start with empty bounds, so they are set to the intrinsic size; a
        // drawable with no intrinsic size reports -1.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

}
