/*
 * Routes the main flow's result into one of four new-user paths on the presenter. It can mark the
 * user as no longer new, start the new-user red pocket ad sequence on the main service, ask
 * UserUtil whether to show the new-user tip, or hide that tip. The ad sequence gives
 * RedPocketLoadCallback, RedPocketDialogAction and RedPocketErrorAction to the presenter, which
 * decides when each one is invoked.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil

/**
 * 处理主流程回调
 */
class MainFlowCallback(
    private val mPresenter: DramaMainPresenter,
    private val mActivity: Activity
) : (Boolean, Int) -> Unit {
    /**
     * The order of the branches decides the outcome. Code 1 is tested before codes 5, 6 and 8, and
     * all of these need isSuccess, but code 7 is tested even when isSuccess is false. For example,
     * isSuccess=false with code 7 goes to the isNewUser check, while isSuccess=false with code 1
     * falls through to the last branch and hides the tip.
     */
    override fun invoke(isSuccess: Boolean, statusCode: Int) {
        unnamed.StringDecoder.decode("abb46da68e74cd88ff645421c7f6ef3298c17aa1b1da33b8627b4042e5ba82c2", "70eb213f975f8c46")
        val msg = unnamed.StringDecoder.decode("ee2542334c56654c26c9747ad40fa7808bdf0fa87b68358e958df8a6b226e34f", "c0b2eae790ec3517") + statusCode
        if (isSuccess && UserUtil.isCode1(statusCode)) {
            // Clears the cached new-user flag and tells the presenter to skip the red pocket, so
            // this status ends the new-user flow.
            UserUtil.setCachedNewUserFlag(false)
            mPresenter.setSkipNewUserRedPocket(true)
        } else if (isSuccess && (UserUtil.isCode5(statusCode) || UserUtil.isCode6(statusCode) || UserUtil.isCode8(statusCode))) {
            unnamed.StringDecoder.decode("af3c383e8073099c1cbce4f8b8b9e4cb9e0515280ef099f9b502001288c6af17", "f36cf6f099e6d186")
            unnamed.StringDecoder.decode("2f9779e9bb7180e927c0ab0942e8ed7a", "d0f6d5ce4eb8eecb")
            val mainService = ComponentManager.holder.get().mainService
            // Inside the task, the loading view is shown and the start time is stored in shownAtMs
            // before the ad request. The timer with the error action is started only after the
            // load call.
            mainService.runTask {
                mPresenter.view?.showNewUserRedPocketLoadingView()
                val startTime = System.currentTimeMillis()
                mPresenter.shownAtMs = startTime
                mPresenter.loadAndShowNewUserInnerScreenAd(
                    mActivity,
                    unnamed.StringDecoder.decode("5d7e66fa188fbb15341974c3efda5e6dd0f225f8f2c66ac3ea82c575f0137ad5", "ad67482beaee6b77"),
                    RedPocketLoadCallback(mPresenter, mActivity),
                    RedPocketDialogAction(mPresenter)
                )
                mPresenter.startNewUserInnerScreenAdTimber(RedPocketErrorAction(mPresenter, mActivity))
            }
        } else if (UserUtil.isCode7(statusCode)) {
            unnamed.StringDecoder.decode("f3d5874d0ec33b30e350f5bdc837c1f5e6bb5dcddab40bc0ad08772122810c50", "9552d98ff59fcbee")
            unnamed.StringDecoder.decode("ea7e1e54bd08c723d2d94df1a28e0f9a5dbb8f47e89a5d71893eb8d33a1fd1bb", "86c7be98cf4fafc0")
            // UserUtil.isNewUser reports its answer through NewUserTipCallback, which shows the
            // tip only on true.
            NewUserTipCallback(mPresenter).let { UserUtil.isNewUser(it) }
        } else {
            // Any other combination of result and status hides the new-user tip.
            mPresenter.view?.showNewUserTip(false)
        }
    }
}
