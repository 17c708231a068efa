/*
 * Click handler for the first link of createDualLinkText: a tap calls
 * DramaRouterPath.openFirstPage(), then passes the clicked view to the analytics auto-track
 * helper.
 */
package com.syvetor.drama.util

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RouteLinkSpanC : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        DramaRouterPath.openFirstPage()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
