/*
 * run registers this object with EventBus and navigates to a decoded ARouter route.
 * eventInnerBuyDone then dismisses the unlock dialog, unregisters, and reloads DataCenter with an
 * InnerBuyDoneCallback.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.DramaItem2
import unnamed.InnerBuyCloseEvent
import unnamed.StringDecoder

class UnlockDialogRunnable(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) :  Runnable {

    @Subscribe
    fun eventInnerBuyDone(updateAlipayEvent: InnerBuyCloseEvent) {
        activity.unlockDramaDialog.callDismiss()
        // Unregistering first stops a later InnerBuyCloseEvent from dismissing and reloading a
        // second time.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(
            this
        )
        DataCenter.instance.loadIfNeeded(InnerBuyDoneCallback(activity, unLockEpisode))
    }

    override fun run() {
        // The check avoids registering twice if run is called again before the close event
        // arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            .navigation(activity)
    }
}
