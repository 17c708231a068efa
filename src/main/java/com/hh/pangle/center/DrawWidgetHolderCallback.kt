package com.hh.pangle.center

import com.bytedance.sdk.dp.IDPWidget
import unnamed.QuizDrawWidgetHandler

/**
 * 持有构建好的 draw 控件，随其 Fragment 交给业务层
 */
internal class DrawWidgetHolderCallback(val widget: IDPWidget) : QuizDrawWidgetHandler.Callback
