package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader2 extends PlatformConfig , ContentListener {
    public static final class ContentLoaderImpl extends PlatformConfig.DefaultPlatformConfig implements ContentLoader2 {

        @Override
        public void showContent(Activity activity, CacheConfig cacheConfig, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711959461574L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
