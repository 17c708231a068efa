/*
 * Maps the withdraw-count code from PreloadMain to the next preload step for the activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

class PreloadTypeCheck(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(typeValue: Int) {
        // These four checks run before the table, so any code they accept goes to step 1, which
        // also receives the code itself.
        if (UserUtil.isCode1101(typeValue) || UserUtil.isCode1102(typeValue) ||
            UserUtil.isCode1103(typeValue) || UserUtil.isCode1104(typeValue)) {
            UserUtil.isNewUser(PreLoadDramaAStep1(activity, typeValue))
        } else {
            when (typeValue) {
                // 1001 and 1004 share step 2. Any code not accepted above and not listed here goes
                // to PreloadOnDefault through the new-user check.
                1001, 1004 -> UserUtil.needShowNewUserRedPocket(PreLoadDramaAStep2(activity))
                1002 -> UserUtil.needShowNewUserRedPocket(PreLoadDramaAStep3(activity))
                1003 -> UserUtil.needShowNewUserRedPocket(PreLoadDramaAStep4(activity))
                1005 -> UserUtil.needShowNewUserRedPocket(PreLoadDramaAStep5(activity))
                else -> UserUtil.isNewUser(PreloadOnDefault(activity))
            }
        }
    }
}
