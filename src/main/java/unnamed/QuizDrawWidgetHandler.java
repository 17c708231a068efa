/*
 * Contract for the quiz widget in immersive draw videos. createView builds the view, and
 * onBindView fills it with the options and the rightAnswer index. The chosen index goes back
 * through Callback2, and the remaining methods receive notices with a data map.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 沉浸式小视频（draw）中答题组件的处理者：创建、绑定并响应答题视图
 */
public interface QuizDrawWidgetHandler {

    View createView(ViewGroup parent);

    void onBindView(View view, List<String> options, int rightAnswer, int position, Callback2 callback, Map<String, Object> map);

    void onStatus(int status, Map<String, Object> map);

    void onPreload(Map<String, Object> map);

    void onClick(Map<String, Object> map);

    void onExpose(Map<String, Object> map);

    void onRelease();

    /**
     * 答题结果回传给 SDK
     */
    interface Callback2 {
        void onAnswer(int index);
    }

    /**
     * 构建好的 draw 控件，随 Fragment 一起交给业务层
     */
    interface Callback {
    }
}
