/*
 * Callback set for the content video page: each lifecycle point and outcome receives a key-value
 * data map, and onEvent also carries a numeric type and an event name.
 */
package unnamed;

import java.util.Map;

/**
 * 内容视频页的事件回调
 */
public interface Policy {
    void onStart(Map<String, Object> data);

    void onPause(Map<String, Object> data);

    void onResume(Map<String, Object> data);

    void onEvent(int type, String event, Map<String, Object> data);

    void onError(Map<String, Object> data);

    void onClose(Map<String, Object> data);

    void onFinish(Map<String, Object> data);

    void onCancel(Map<String, Object> data);

    void onSuccess(Map<String, Object> data);

    void onFailure(Map<String, Object> data);
}
