// Stand-in for com.bytedance.sdk.dp.IDPQuizHandler (Pangle content SDK): the app's quiz view on draw videos.
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface IDPQuizHandler {
    interface Callback {
        void onAnswer(int index);
    }

    View createView(ViewGroup parent);

    void onBindView(View view, List<String> options, int rightAnswer, int position, Callback callback,
                    Map<String, Object> map);

    void onStatus(int status, Map<String, Object> map);

    void onPreload(Map<String, Object> map);

    void onClick(Map<String, Object> map);

    void onExpose(Map<String, Object> map);

    void onRelease();
}
