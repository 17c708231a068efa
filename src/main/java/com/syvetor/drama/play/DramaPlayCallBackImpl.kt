/*
 * Implements the play screen's MovieTicketCallback by turning player events into activity state,
 * view visibility, EventBus posts and DataCenter queries. Lock and unlock events toggle the lock
 * icon and set activity.onVideoStatus to 0 or 1, which onResumeCheck later reads to choose its
 * branch. Ad, ticket and lottery checks go to DataCenter with the small callback classes of this
 * package. The companion shows the drama-over dialog and wires its close and open actions.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.DramaItem2
import unnamed.SensorsTracker2
import unnamed.StringDecoder

internal class DramaPlayCallBackImpl(private val activity: DramaPlayActivity) :
  DramaPlayActivity.MovieTicketCallback {
  override fun onDramaOver(item: DramaItem2) {
    // OnDramaOverCallback receives the user mode together with the finished item and decides what
    // follows.
    DataCenter.getInstance().getUserMode(OnDramaOverCallback(item, activity))
  }

  override fun onDramaChanged(dramaItem: DramaItem2) {
    activity.dramaItem = dramaItem
  }

  override fun onEpisodeUnlocked(index: Int) {
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
    activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
    // Status 1 marks the episode as playable; onResumeCheck relies on this value.
    activity.onVideoStatus = 1
    val dramaIndexByCache = DataCenter.getInstance().getDramaIndexByCache()
    val statisticalData = dramaIndexByCache?.userStatisticalData
    // A drama view is reported only when cached statistics exist and show no viewed episodes; for
    // example, totalViewEpisode 0 reports and 3 does not.
    val needReport =
      dramaIndexByCache != null && statisticalData != null && statisticalData.totalViewEpisode == 0
    if (needReport) {
      SensorsTracker2.reportDramaView(activity.dramaItem)
    }
  }

  override fun onEpisodeReady(index: Int) {
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
    activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
    activity.onVideoStatus = 1
  }

  override fun onEpisodeLocked(index: Int) {
    activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
    // Status 0 marks the episode as locked, so a later onResumeCheck posts the close event.
    activity.onVideoStatus = 0
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
  }

  override fun closeOnClick() {
    activity.onBackPressed()
  }

  override fun onVideoPaused() {
    activity.pauseScanRedPacked()
  }

  override fun onVideoResumed() {
    activity.resumeScanRedPacked()
  }

  override fun showAdIfNeeded(episode: DramaItem2.Episode) {
    DataCenter.getInstance().checkAdAward(ShowAdIfNeededCallback(activity, episode))
  }

  override fun onResumeCheck() {
    // 0 posts the close event; 1 posts AwardResultEvent with state 0 and calls the presenter's
    // showAOnPause; any other value does nothing.
    when (activity.onVideoStatus) {
      0 -> postCloseEvent()
      1 -> {
        EventBus.getDefault().post(AwardResultEvent(state = 0))
        (activity.getPresenter() as DramaPlayPresenter).showAOnPause(activity)
      }

      else -> {

      }
    }
  }

  override fun onLotteryCheck(index: Int) {
    // ViewDramaFinishEntryCallback ignores the lottery check's result values and always starts the
    // new-user red pocket check for this index.
    DataCenter.getInstance().checkLotteryAndLevelWithdraw(ViewDramaFinishEntryCallback(activity, index))
  }

  override fun onPlaybackResumed() {
    activity.resumeScanRedPacked()
  }

  override fun checkUseMovieTicket(episode: DramaItem2.Episode) {
    // This uses the same checkAdAward query as showAdIfNeeded, but its callback pauses scanning
    // and checks tickets instead of loading.
    DataCenter.getInstance().checkAdAward(CheckUseMovieTicketCallback(activity, episode))
  }

  companion object {
    /**
     * AwardResultEvent(1) is the close signal, shared by onResumeCheck and the dialog's close
     * action.
     */
    private fun postCloseEvent() {
      EventBus.getDefault().post(AwardResultEvent(1))
    }

    fun showDramaOver(activity: DramaPlayActivity) {
      showDramaOverDialog(activity)
    }

    private fun showDramaOverDialog(activity: DramaPlayActivity) {
      EventBus.getDefault().post(AwardResultEvent(0))
      // Both runnables are reassigned on the activity's dialog each time it is shown, replacing
      // any earlier ones.
      activity.dramaOverDramaDialog.closeRunnable = Runnable {
        postCloseEvent()
      }
      activity.dramaOverDramaDialog.openRunnable = Runnable {
        openDramaCenterAndFinish(activity)
      }
      activity.dramaOverDramaDialog.show()
    }

    /**
     * Navigates through ARouter with one string extra, then finishes the play activity.
     */
    private fun openDramaCenterAndFinish(activity: DramaPlayActivity) {
      ARouter.getInstance()
        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        .withString(
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        .navigation()
      activity.finish()
    }
  }

}
