/*
 * When invoked with true, waits for the user to be ready, shows a loading view, stamps the start
 * time on the presenter, requests the new-user inner screen ad and starts a timer. The red pocket
 * dialog is shown on three paths: the first ad callback reports false, the second ad callback
 * fires, or the timer callback runs. The loading view is dismissed on the first and third paths.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.SensorsTracker2
import unnamed.StringDecoder

class StartMainFlowCallback3(
    val presenter: DramaMainPresenter,
    val activity: Activity
) : Function2<Boolean, Int, Unit> {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            ComponentManager.getInstance()
                .mainService.onUserReady {
                    // 在请求到数据前，做loading效果
                    presenter.view?.showNewUserRedPocketLoadingView()
                    // The stamp is set before the ad request starts, so the presenter holds the
                    // moment the loading view appeared.
                    presenter.shownAtMs = System.currentTimeMillis()
                    presenter.loadAndShowNewUserInnerScreenAd(
                        activity,
                        StringDecoder.decode(
                            byteArrayOf(), 
                            byteArrayOf()
                        ),
                        {
                            // A false result removes the loading view and shows the dialog, while
                            // true only removes the loading view.
                            if (!it) {
                                presenter.view?.dismissNewUserRedPocketLoadingView()
                                presenter.view?.showNewUserRedPocketDialog(true)
                            } else {
                                presenter.view?.dismissNewUserRedPocketLoadingView()
                            }
                        },
                        {
                            presenter.view?.showNewUserRedPocketDialog(true)
                        }
                    )

                    presenter.startNewUserInnerScreenAdTimber(
                        {
                            // The timer path also reports the session end before it clears the
                            // loading view and shows the dialog.
                            SensorsTracker2.reportSessionEnd()
                            presenter.view?.dismissNewUserRedPocketLoadingView()
                            presenter.view?.showNewUserRedPocketDialog(true)
                        }
                    )
                }
        }
    }

    }
