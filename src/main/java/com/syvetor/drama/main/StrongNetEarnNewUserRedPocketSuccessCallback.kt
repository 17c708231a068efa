package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.FloatWindowVisibilityEvent
import unnamed.Function2Callback
import unnamed.HandlerUtil
import unnamed.SensorsTracker2
import unnamed.StringDecoder

/**
 * Sets up the callbacks of the fragment's new-user red pocket success dialog and
 * shows the dialog through the main service.
 *
 * Captures the enclosing `DramaMainFragment` and [isCanWithdraw]; the `dramaItem` and
 * `from` values are passed into `invoke`.
 */
class StrongNetEarnNewUserRedPocketSuccessCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean,
) : Function2Callback<DramaItem2, String, Unit> {

    override fun invoke(dramaItem: DramaItem2, from: String) {
        fragment.newUserRedPocketSuccessDialog.permissionCallback = Function2Callback { _, _ ->
            UserUtil.isWithdrawGuideTestGroup(StrongNetPopupTrackCallback(dramaItem))
        }
        fragment.newUserRedPocketSuccessDialog.resultCallback = Function2Callback { redPocketRect, expRect ->
            StrongNetRewardCallback(isCanWithdraw, dramaItem, fragment, from).invoke(redPocketRect, expRect)
        }

        ComponentManager.getInstance().getMainService().runAction {
            // Reports the popup exposure only for users in the test group.
            UserUtil.isWithdrawGuideTestGroup(object : Callback2<Boolean, Unit> {
                override fun invoke(flag: Boolean) {
                    if (flag) {
                        SensorsTracker2.reportPopupShow(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaItem,
                        )
                    }
                }
            })
            fragment.newUserRedPocketSuccessDialog.show()
            HandlerUtil.postDelayed({
                EventBus.getDefault().post(
                    FloatWindowVisibilityEvent(),
                )
            }, 300L)
        }
    }
}
