/*
 * Declares a content loader that joins platform configuration, content info loading and content
 * listening, and adds an on/off check. The nested ContentLoaderImpl is a fallback: it reports
 * itself disabled and only logs a message when asked to show content or load info.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader extends PlatformConfig, ContentLoadInfo, ContentListener {

    boolean isEnabled();

    /**
     * Takes the PlatformConfig behaviour from DefaultPlatformConfig and overrides the remaining
     * methods with bodies that only log.
     */
    public static final class ContentLoaderImpl extends PlatformConfig.DefaultPlatformConfig implements ContentLoader {

        @Override
        public void showContent(Activity activity, CacheConfig cacheConfig, ContentConfig config) {
            long start = System.currentTimeMillis();
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959461573L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean isEnabled() {
            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959461573L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Reports disabled unconditionally.
            return false;
        }

        @Override
        public void loadInfo(Context context, Banner banner, ContentConfig config) {
            long start = System.currentTimeMillis();
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959461573L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
