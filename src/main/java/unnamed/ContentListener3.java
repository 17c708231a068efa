/*
 * Receives either a request id with its loaded items, or an error message.
 */
package unnamed;

import java.util.List;

/**
 * 内容列表加载回调
 */
public interface ContentListener3 {
    void onLoadedContent(String requestId, List<ContentInfo> list);

    void onLoadedContentError(String message);
}
