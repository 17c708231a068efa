package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.ZeroArgFunction

/**
 * Action of the weak-network new-user red pocket success view: reports the click,
 * navigates on and dismisses the view.
 */
class WeakNetEarnRedPocketSuccessAction1(
    private val fragment: DramaMainFragment,
    private val view: NewUserRedPocketSuccessView
) : ZeroArgFunction<Unit> {
    override fun invoke() {
        SensorsTracker2.reportPopupClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            null
        )
        fragment.needShowNewUserTip = true
        DramaRouterPath.jumpToWithDrawGuide(fragment.activity, true)
        this.view.stopAll()
        fragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
    }
}
