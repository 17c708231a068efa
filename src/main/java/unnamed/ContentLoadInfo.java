/*
 * A single entry point that starts loading news content for a Banner under a ContentConfig.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 加载资讯内容，结果经 {@link Banner#getDecoration()} 回调
 */
public interface ContentLoadInfo {
    void loadInfo(Context context, Banner banner, ContentConfig config);
}
