/*
 * Handles a successful award claim. It clears the cached new-user flag and posts the red packet
 * price report through the component thread helper. It then either hands the award to the
 * presenter's view or, for a quiet claim, posts a float window visibility event on EventBus after
 * 300 ms.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AwardBean
import unnamed.FloatWindowVisibilityEvent
import unnamed.HandlerUtil
import unnamed.SensorsTracker2

internal class ReceiveAwardLambda(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter,
) : (AwardBean) -> Unit {

    override fun invoke(award: AwardBean) {
        // The flag is cleared for both quiet and visible claims.
        UserUtil.setCachedNewUserFlag(false)
        ComponentManager.getInstance().threadHelper.post {
            SensorsTracker2.reportRedpacketPrice(award.redPacketPrice)
        }
        if (!quiet) {
            // When the view is null, a visible claim has no further effect.
            presenter.view?.receiveAward(true, award)
        } else {
            //隐式领取成功，刷新悬浮窗
            HandlerUtil.runDelayed({
                EventBus.getDefault().post(FloatWindowVisibilityEvent())
            }, 300)
        }
    }
}
