/*
 * Outcomes the play page's presenter delivers: whether a movie ticket can pay for an episode,
 * ticket results that carry the source code from and often the episode, an award with its count,
 * and which red-packet config to apply. The user profile passed to canUserMovieTicket may be null.
 */
package unnamed

import android.app.Activity

/**
 * 短剧播放页：presenter 把解锁、观影券、红包等结果交给页面
 */
interface IDramaPlayView {

    fun getActivity(): Activity

    /** 展示暂停广告 */
    fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String)

    fun canUserMovieTicket(episode: DramaItem2.Episode, mUserProfile: UserProfileData?)

    fun canNotUserMovieTicket(episode: DramaItem2.Episode)

    fun receiveAward1Success(count: Int, result: AwardBean)

    fun addMovieTicketSuccess(balanceBean: UserProfileData, from: Int, episode: DramaItem2.Episode)

    fun addMovieTicketError(message: String, from: Int, episode: DramaItem2.Episode)

    fun addMovieTicketByOverSuccess(result: UserProfileData, from: Int)

    fun applyProgressRedpackBean(progressRedpack: ProgressRedpack)

    fun applyRadarRedpackBean(radarRedpack: RadarRedPacketConfig)
}
