/*
 * Reports either a ContentFactory with its channel names, or a failure message.
 */
package unnamed;

import java.util.List;

/**
 * 内容模块就绪回调：拿到内容工厂和频道列表，或失败
 */
public interface ContentLoadListener {
    void onLoaded(ContentFactory factory, List<String> channels);

    void onLoadedError(String message);
}
