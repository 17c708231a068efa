/*
 * Creates a draw widget from the content SDK whose quiz views are built and driven by a
 * QuizDrawWidgetHandler. The SDK only knows IDPQuizHandler, so QuizHandlerWrapper forwards each
 * SDK call to the handler with the same arguments. The only exception is the answer callback,
 * which is adapted through a lambda.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPQuizHandler;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

/**
 * 构建穿山甲沉浸式小视频（draw）控件，答题组件交给业务层的 {@link QuizDrawWidgetHandler}
 */
public final class DrawWidgetFactory {

    /**
     * Each call builds a new widget and a new wrapper, so a reused handler serves every widget it
     * was given to.
     */
    public IDPWidget createDrawWidget(boolean enableRefresh, int progressBarStyle, QuizDrawWidgetHandler handler) {
        return DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .enableRefresh(enableRefresh)
                .progressBarStyle(progressBarStyle)
                .quizHandler(new QuizHandlerWrapper(handler)));
    }

    /**
     * Adapter from the SDK's quiz interface to QuizDrawWidgetHandler. Its only state is the
     * handler.
     */
    private static final class QuizHandlerWrapper implements IDPQuizHandler {
        private final QuizDrawWidgetHandler handler;

        QuizHandlerWrapper(QuizDrawWidgetHandler handler) {
            this.handler = handler;
        }

        @Override
        public View createView(ViewGroup parent) {
            return handler.createView(parent);
        }

        @Override
        public void onBindView(View view, List<String> options, int rightAnswer, int position, IDPQuizHandler.Callback callback, Map<String, Object> map) {
            // The lambda stands in for the SDK callback: it passes the chosen index on, and does
            // nothing when the SDK gave a null callback, so the handler never has to check.
            handler.onBindView(view, options, rightAnswer, position, index -> {
                if (callback != null) {
                    callback.onAnswer(index);
                }
            }, map);
        }

        @Override
        public void onStatus(int status, Map<String, Object> map) {
            handler.onStatus(status, map);
        }

        @Override
        public void onPreload(Map<String, Object> map) {
            handler.onPreload(map);
        }

        @Override
        public void onClick(Map<String, Object> map) {
            handler.onClick(map);
        }

        @Override
        public void onExpose(Map<String, Object> map) {
            handler.onExpose(map);
        }

        @Override
        public void onRelease() {
            handler.onRelease();
        }
    }
}
