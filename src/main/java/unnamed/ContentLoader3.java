/*
 * Combines PlatformConfig and ContentLauncher into one contract; its nested implementation's
 * launch ignores all three arguments and only logs one decoded message.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader3 extends PlatformConfig, ContentLauncher {

    final class ContentLoaderImpl
            extends PlatformConfig.DefaultPlatformConfig
            implements ContentLoader3 {

        @Override
        public void launch(Activity activity, RouteRequest routeRequest, ContentConfig contentConfig) {
            // The log call is timed, and the elapsed milliseconds are printed only past a fixed
            // threshold.
            long startTime = System.currentTimeMillis();
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1711959461574L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
