package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLauncher {
    /**
     * 启动展示
     *
     * @param activity 上下文
     * @param request 路由请求
     * @param config  内容配置信息
     */
    void launch(Activity activity, RouteRequest request, ContentConfig config);
}
