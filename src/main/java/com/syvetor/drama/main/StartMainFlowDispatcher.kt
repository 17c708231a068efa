/*
 * Chooses the start of the main page flow from a user code. Codes matched by UserUtil's checks and
 * the literal codes 1001, 1003 and 1004 each pass a different StartMainFlowCallback to
 * needShowNewUserRedPocket. Code 1005 handles the answer inline with a loading view, a new-user
 * interstitial ad, the red-packet dialog and further ad loads. Any other code shows the default
 * page. The UserUtil checks run before the when, so a code they match never reaches the literal
 * branches.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.HandlerUtil
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.AppStrings

class StartMainFlowDispatcher(private val presenter: DramaMainPresenter, private val activity: Activity) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Codes 1002 and 1105 lead to the same callback; the nested checks below do not change
        // which one is used.
        if (UserUtil.isCode1002(p1) || UserUtil.isCode1105(p1)) {
            if (UserUtil.isCode1002(p1)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (UserUtil.isCode1105(p1)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            UserUtil.needShowNewUserRedPocket(StartMainFlowCallback1(presenter))
        } else if (UserUtil.isCode1101(p1) || UserUtil.isCode1102(p1) || UserUtil.isCode1103(p1) || UserUtil.isCode1104(p1)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            UserUtil.needShowNewUserRedPocket(StartMainFlowCallback2(presenter))
        } else {
            // Unlike the checks above, these branches compare p1 with literal values.
            when (p1) {
                1001 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.needShowNewUserRedPocket(StartMainFlowCallback3(presenter, activity))
                }

                1003 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.needShowNewUserRedPocket(StartMainFlowCallback4(presenter))
                }

                // The StartMainFlowCallback5 used here takes the activity, like the one for 1001.
                1004 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.needShowNewUserRedPocket(StartMainFlowCallback5(presenter, activity))
                }

                1005 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The second argument is ignored. When b is false, this branch does nothing at
                    // all: no default page and no dialog.
                    UserUtil.needShowNewUserRedPocket { b, _ ->
                        if (b) {//需要展示转圈
                            val mainDelegate = ComponentManager.getInstance().getMainService()
                            // The steps run as a task of the main service. shownAtMs records when
                            // the loading view was shown.
                            mainDelegate.runTask {
                                presenter.view?.showNewUserRedPocketLoadingView()
                                presenter.shownAtMs = System.currentTimeMillis()
                                // The loading view is cleared by the success and failure results
                                // below and by the timer callback. The second lambda shows the
                                // dialog but leaves the loading view in place.
                                presenter.loadAndShowNewUserInnerScreenAd(
                                    activity,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    { success: Boolean ->
                                        if (success) {
                                            presenter.view?.dismissNewUserRedPocketLoadingView()
                                            presenter.loadAndShowAd(
                                                activity,
                                                AppStrings.resolveTestLabel()
                                            )
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            ACompareLoadCenter.getInstance().preload(
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                activity
                                            )
                                            ACompareLoadCenter.getInstance().preload(
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                activity
                                            )
                                        } else {
                                            presenter.view?.dismissNewUserRedPocketLoadingView()
                                            presenter.view?.showNewUserRedPocketDialog(true)
                                            presenter.loadAndShowAd(
                                                activity,
                                                AppStrings.resolveTestLabel(),
                                                true
                                            )
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            ACompareLoadCenter.getInstance().preload(
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                activity
                                            )
                                            ACompareLoadCenter.getInstance().preload(
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                activity
                                            )
                                        }
                                    },
                                    {
                                        presenter.view?.showNewUserRedPocketDialog(true)
                                        // After showing the dialog, checkRedPocketAndShow runs 200
                                        // ms later on the handler.
                                        HandlerUtil.postDelayed({
                                            presenter.checkRedPocketAndShow()
                                        }, 200)
                                    })
                                // The timer starts right after the load request, in the same task.
                                // Its callback ends the tracked session, then repeats the failure
                                // path's steps.
                                presenter.startNewUserInnerScreenAdTimber {
                                    SensorsTracker2.reportSessionEnd()
                                    presenter.view?.dismissNewUserRedPocketLoadingView()
                                    presenter.view?.showNewUserRedPocketDialog(true)
                                    presenter.loadAndShowAd(
                                        activity,
                                        AppStrings.resolveTestLabel(),
                                        true
                                    )
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ACompareLoadCenter.getInstance().preload(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        activity
                                    )
                                    ACompareLoadCenter.getInstance().preload(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        activity
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Any code not matched above, including codes outside every listed value,
                    // falls through to here.
                    presenter.showDefaultPage()
                }

            }
        }
    }

}
