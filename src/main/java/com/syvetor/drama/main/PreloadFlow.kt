/*
 * Branches on the integer only and ignores the flag: type 2 passes PreloadFlowCheck to the
 * red-pocket check, any other type passes PreloadFlowRetry to the new-user check.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

class PreloadFlow(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(show: Boolean, typeValue: Int) {
        if (typeValue == 2) {
            UserUtil.needShowNewUserRedPocket(PreloadFlowCheck(activity))
        } else {
            UserUtil.isNewUser(PreloadFlowRetry(activity))
        }
    }
}
