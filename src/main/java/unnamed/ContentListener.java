/*
 * A one-method callback that opens the content page, given an Activity and both configs.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 打开内容视频页
 */
public interface ContentListener {
    void showContent(Activity activity, CacheConfig cacheConfig, ContentConfig config);
}
