/*
 * Updates the activity's movie-ticket label from an Int count i and optional balance data. It
 * first writes the current episode's index, then may overwrite that text using the balance data's
 * unlockedEpisodes list. The list is shown either as a first-last range or as every entry in
 * order.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.UserProfileData

class CanUserMovieTicket1Lambda1Lambda1(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode,
    private val addMovieTicketSuccessMovieTicketBalanceBean: UserProfileData?
) : Callback2<Int, Unit> {

    override fun invoke(i: Int) {
        // This episode-index text is always set first; the later branches replace it only when the
        // balance data lists more than one unlocked episode.
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
            .setText(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + this.episode.index + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        val balanceBean = this.addMovieTicketSuccessMovieTicketBalanceBean
        if (balanceBean != null) {
            val list: List<Int?>? = balanceBean.unlockedEpisodes
            // Null balance data, a null list, or a list with zero or one entries leaves the
            // episode-index text in place.
            if (list != null && list.size > 1) {
                val integer = balanceBean.unlockedEpisodes.get(0)
                val intValue = balanceBean.unlockedEpisodes
                    .get(balanceBean.unlockedEpisodes.size - 1)
                // Only the first and last entries are compared: for [3, 4, 5] with i of 3, 5 - 3
                // equals 3 - 1, so the label shows the range 3-5 and returns.
                if (intValue - integer == i - 1) {
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
                        .setText(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + integer + "-" + intValue + StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    return
                }
                // Otherwise the string form of every entry is appended in list order and placed
                // between the decoded prefix and suffix.
                val iterable: Iterable<Int?> = balanceBean.unlockedEpisodes
                var s = ""
                val iterator: Iterator<Int?> = iterable.iterator()
                while (iterator.hasNext()) {
                    val integer2 = iterator.next()
                    if (s != "") {
                        s += ""
                    }
                    s += integer2
                }
                activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
                    .setText(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + s + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
            }
        }
    }
}
