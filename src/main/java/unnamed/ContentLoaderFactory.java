/*
 * Declares the plugin factory a content module uses to create content ad instances. It also
 * supplies DefaultContentLoaderFactory, a no-op fallback whose createLoader returns an empty
 * ContentFactory and whose loadInfo only logs.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容模块 创建广告的插件工厂接口
 *
 */
public interface ContentLoaderFactory extends PlatformConfig, ContentLoadInfo {

    /**
     * 创建一个内容合作方的 广告实例
     *
     * @param context      上下文
     * @param parent       父广告合作方
     * @param contentParam 广告配置相关参数
     * @return 合作方广告实例
     */
    ContentFactory createLoader(Context context, Banner parent, ContentConfig contentParam);

    /**
     * 默认的 内容广告工厂
     */
    final class DefaultContentLoaderFactory extends PlatformConfig.DefaultPlatformConfig implements ContentLoaderFactory {
        @Override
        public ContentFactory createLoader(Context context, Banner parent, ContentConfig contentParam) {
            long _start = System.currentTimeMillis();
            try {
                // Creates a fresh EmptyContentFactory on every call. Context, parent and
                // contentParam are never read, so nulls are accepted.
                return new ContentFactory.EmptyContentFactory();
            } finally {
                // Elapsed milliseconds are printed only when they exceed a fixed threshold.
                long ___cost = System.currentTimeMillis() - _start;
                if (___cost > 1711959461572L) {
                    System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public void loadInfo(Context context, Banner parent, ContentConfig contentParam) {
            long _start = System.currentTimeMillis();
            try {
                // No loading happens here; the fixed log message is the only effect.
                Logger2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                long ___cost = System.currentTimeMillis() - _start;
                if (___cost > 1711959461572L) {
                    System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }


}
