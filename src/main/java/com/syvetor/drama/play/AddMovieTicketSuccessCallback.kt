/*
 * Runs once the movie-ticket success dialog is handed in, nesting three asynchronous lookups: user
 * statistics, the new-user red-pocket check, and the withdraw check. All work happens in the
 * innermost callback. It decides whether this counts as a first add and whether a test group
 * matches. It then wires the dialog's permission and result callbacks, posts an award event,
 * tracks and shows the dialog, and may show the balance view. Last, it asks the presenter to check
 * the unlock-success ad.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.CallbackDialog
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.UserProfileData

/**
 * Invoked as a function with the dialog; the runnable passed in is forwarded to both dialog
 * callbacks.
 */
class AddMovieTicketSuccessCallback(
    private val movieTicketBalanceBean: UserProfileData,
    private val textValue: String,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : (CallbackDialog) -> Unit {
    override fun invoke(successMovieTicketDramaDialog: CallbackDialog) {
        DataCenter.getInstance().loadUserStatistics { userStatisticalData ->
            UserUtil.needShowNewUserRedPocket{ _, withdrawGuideTest->
                DataCenter.getInstance().checkBalanceCanWithdraw { canWithdraw ->
                    var firstAdd = false
                    // firstAdd needs all three to hold: at most one ticket added so far, a
                    // withdrawable balance, and the isCode3 check on withdrawGuideTest. For
                    // example, totalAddTicketTimes = 2 leaves it false whatever the other checks
                    // return.
                    if (userStatisticalData.totalAddTicketTimes <= 1 && canWithdraw) {
                        if (UserUtil.isCode3(withdrawGuideTest)) {
                            firstAdd = true
                            // This mutates the shared bean that is later set as the dialog
                            // listener and passed to the balance view, so they see the flag.
                            movieTicketBalanceBean.dailyRewardAvailable = true
                        }
                    }
                    // Only one test-group check applies, picked by what the text contains
                    val testGroupMatched =
                        if (DataCenter.getInstance().containsVersionTag(textValue)) {
                            // The episode index is read in each branch, and every branch also
                            // needs sessionToken to equal the same decoded constant.
                            val episodeIndex = DataCenter.getInstance().getEpisodeIndex()
                            (UserUtil.isCode5(episodeIndex) || UserUtil.isCode7(episodeIndex)
                                    || UserUtil.isCode9(episodeIndex) || UserUtil.isCode11(episodeIndex)
                                    || UserUtil.isCode12(episodeIndex)
                                    ) && movieTicketBalanceBean.sessionToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else if (DataCenter.getInstance().containsText(textValue)) {
                            val episodeIndex = DataCenter.getInstance().getEpisodeIndex()
                            UserUtil.isCode2001(episodeIndex)
                                    && movieTicketBalanceBean.sessionToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            val episodeIndex = DataCenter.getInstance().getEpisodeIndex()
                            (UserUtil.isCode1102(episodeIndex) || UserUtil.isCode1104(episodeIndex)
                                    ) && movieTicketBalanceBean.sessionToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                    // The bean is set as the listener before show() is called, so the dialog has
                    // it from the start.
                    successMovieTicketDramaDialog.listener = movieTicketBalanceBean
                    val regionMatched =
                        UserGroupTestManager.getInstance().isRegionMatched()

                    // The permission and result callbacks each get their own BooleanRef seeded
                    // with firstAdd. A change made through one ref is therefore not seen by the
                    // other callback.
                    successMovieTicketDramaDialog.permissionCallback = (
                        DramaPlayActivityAddMovieTicketSuccessLambda1(
                            activity,
                            regionMatched,
                            Ref.BooleanRef().apply { element = firstAdd },
                            episode,
                            movieTicketBalanceBean,
                            successMovieTicketDramaDialogRunnable)
                    )


                    // The result callback receives the same inputs as the permission callback, in
                    // a different argument order.
                    successMovieTicketDramaDialog.resultCallback = (
                        DramaPlayActivityAddMovieTicketSuccessLambda2(
                            Ref.BooleanRef().apply { element = firstAdd },
                            activity,
                            regionMatched,
                            episode,
                            movieTicketBalanceBean,
                            successMovieTicketDramaDialogRunnable)
                    )

                    // The award event with code 0 is posted before the dialog is shown.
                    EventBus.getDefault().post(AwardResultEvent(0))
                    // The tracked popup label is one of two decoded constants, picked by
                    // regionMatched.
                    SensorsDramaTracker.trackPopupClick(
                        activity.dramaItem, activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        if (regionMatched) StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )

                    //弹窗展示
                    successMovieTicketDramaDialog.show()

                    // firstAdd takes precedence over the test-group result. A first add with
                    // testGroupMatched also true still takes only this branch and shows the
                    // balance view with the flAni anchor.
                    if (firstAdd) {
                        activity.dramaBalanceView
                            .show(activity.flAni, null, null, movieTicketBalanceBean)
                        SensorsTracker2.reportPopupShow(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), activity.dramaItem
                        )
                    } else if (testGroupMatched) {
                        // Here the balance view appears only if the token matches again. The popup
                        // report below runs either way.
                        if (movieTicketBalanceBean.sessionToken == StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        ) {
                            val ticketBalanceBean = movieTicketBalanceBean
                            activity.dramaBalanceView
                                .show(activity.flAni, null, null, ticketBalanceBean)
                        }
                        SensorsTracker2.reportPopupShow(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), activity.dramaItem
                        )
                    } else {
                        // With neither a first add nor a group match, only the popup show is
                        // reported and no balance view appears.
                        SensorsTracker2.reportPopupShow(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), activity.dramaItem
                        )
                    }
                    (activity.presenter as DramaPlayPresenter).checkShowUnLockSuccessAd()
                }
            }
        }
    }
}
