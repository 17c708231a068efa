/*
 * Click handler for the only link of createSingleLinkText: a tap calls
 * DramaRouterPath.openFirstPage(), and only after that call returns reports the tap for analytics.
 */
package com.syvetor.drama.util

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RouteLinkSpanB : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // 点击回调
        DramaRouterPath.openFirstPage()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
