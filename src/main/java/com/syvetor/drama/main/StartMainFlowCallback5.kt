/*
 * When invoked with true, waits for the user to be ready, shows the second loading view, stamps
 * shownAtMs, requests the new-user inner screen ad and starts a timer. The new-user tip is shown
 * when the first ad callback reports false, when the second ad callback fires, or when the timer
 * callback runs. The second loading view is dismissed on the first and third paths.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.SensorsTracker2
import unnamed.StringDecoder

class StartMainFlowCallback5(
    val presenter: DramaMainPresenter,
    val activity: Activity
) : Function2<Boolean, Int, Unit> {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            ComponentManager.getInstance()
                .mainService.onUserReady {
                    // 在请求到数据前，做loading效果
                    presenter.view?.showNewUserRedPocketLoadingView2()
                    // The stamp is set before the ad request starts, so the presenter holds the
                    // moment loading view 2 appeared.
                    presenter.shownAtMs = System.currentTimeMillis()
                    presenter.loadAndShowNewUserInnerScreenAd(
                        activity,
                        StringDecoder.decode(
                            byteArrayOf(), 
                            byteArrayOf()
                        ),
                        {
                            // A false result dismisses loading view 2 and shows the tip; true only
                            // dismisses it.
                            if (!it) {
                                presenter.view?.dismissNewUserRedPocketLoadingView2()
                                presenter.view?.showNewUserTip(true)
                            } else {
                                presenter.view?.dismissNewUserRedPocketLoadingView2()
                            }
                        },
                        {
                            presenter.view?.showNewUserTip(true)
                        }
                    )
                    // The timer callback reports the session end, dismisses loading view 2 and
                    // shows the tip, independent of the ad callbacks.
                    presenter.startNewUserInnerScreenAdTimber(
                        {
                            SensorsTracker2.reportSessionEnd()
                            presenter.view?.dismissNewUserRedPocketLoadingView2()
                            presenter.view?.showNewUserTip(true)
                        }
                    )
                }
        }
    }

    }
