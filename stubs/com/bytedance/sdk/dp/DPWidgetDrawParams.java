// Stand-in for com.bytedance.sdk.dp.DPWidgetDrawParams (Pangle content SDK): settings of a draw (short video) page.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    boolean enableRefresh = true;
    int progressBarStyle;
    boolean hideClose = true;
    View.OnClickListener closeListener;
    IDPQuizHandler quizHandler;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams enableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int style) {
        progressBarStyle = style;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams quizHandler(IDPQuizHandler handler) {
        quizHandler = handler;
        return this;
    }
}
