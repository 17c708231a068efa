/*
 * Rebuilds the episode lists of the requested dramas from a fetched item list and delivers the
 * enriched items. Each matched item with dramaInfo gets one episode per number 1..total, created
 * with flag true; numbers named in unlockEpisodes, plus 1..indexUnlock, replace them with
 * flag-false episodes, and numbers in finishedEpisodes are marked finished. The work runs inside
 * HandlerUtil.execute and the result reaches the success callback through
 * HandlerUtil.runOnMainThread. Ids with no match or no dramaInfo are left out.
 */
package com.syvetor.drama.datacenter

import java.util.ArrayList
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.HandlerUtil

class RequestDramaDetailCallback : Callback2<List<DramaItem2>, Unit> {
    private val dramaId: List<String>
    private val dataCenter: DataCenter
    private val successCallback: (List<DramaItem2>) -> Unit

    constructor(dramaId: List<String>,
                dataCenter: DataCenter,
                success: (List<DramaItem2>) -> Unit){
        this.dramaId = dramaId
        this.dataCenter = dataCenter
        this.successCallback = success
    }

    override fun invoke(result2: List<DramaItem2>) {
        HandlerUtil.execute {
            val copy = ArrayList<DramaItem2>()
            // Output follows the order of dramaId, not of result2.
            dramaId.forEach { cid ->
                val find = DataCenter.findItem(
                    dataCenter,
                    cid.toString(),
                    result2
                )
                if(find != null) {
                    val dramaInfo = find?.dramaInfo
                    if(dramaInfo != null) {
                        val total = dramaInfo.total
                        val episodes =
                            sortedSetOf<DramaItem2.Episode>()
                        // Example: total 5 yields episodes 1 through 5; total 0 or less yields
                        // none.
                        for (index in 0 until total){
                            episodes.add(DramaItem2.Episode.createEpisode(index + 1, true))
                        }
                        val unLockEpisodes =
                            sortedSetOf<DramaItem2.Episode>()


                        // Entries are either single numbers like "5" or inclusive ranges like
                        // "2-3"; a reversed range such as "5-3" adds nothing.
                        for (unlockedIndex in find.unlockEpisodes ?: emptyList()){
                            unlockedIndex.split("-").apply {
                                if(this.isNotEmpty()){
                                    // A non-numeric part throws NumberFormatException, which the
                                    // empty catch absorbs, so only that entry is skipped.
                                    try {
                                        if (this.size > 1) {
                                            var startIndex = this[0].toInt()
                                            val endIndex = this[1].toInt()
                                            if(startIndex <= endIndex) {
                                                for (index in startIndex .. endIndex) {
                                                    unLockEpisodes.add(
                                                        DramaItem2.Episode.createEpisode(
                                                            index,
                                                            false
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            unLockEpisodes.add(
                                                DramaItem2.Episode.createEpisode(
                                                    this[0].toInt(),
                                                    false
                                                )
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {

                                    }
                                }
                            }
                        }
                        val indexUnlock = find.indexUnlock
                        // Episodes 1 through indexUnlock are also unlocked; indexUnlock 0 or below
                        // adds none.
                        for (id in 1..indexUnlock){

                            unLockEpisodes.add(
                                DramaItem2.Episode.createEpisode(
                                    id,
                                    false
                                )


                            )

                        }

                        // 计算差值
                        episodes.removeAll(unLockEpisodes)

                        // Both sets are TreeSets, so removal and insertion go by Episode's
                        // compareTo; swapping works only if episodes with equal numbers compare
                        // equal. Example: total 5, unlockEpisodes ["2-3"], indexUnlock 1 leaves 4
                        // and 5 with flag true and 1, 2, 3 with flag false.
                        episodes.addAll(unLockEpisodes)

                        // An indexable copy is needed because finished marking addresses episodes
                        // by position.
                        val dataCopy = ArrayList<DramaItem2.Episode>()
                        dataCopy.addAll(episodes)

                        find.episodes = dataCopy

                        for (j in find.finishedEpisodes ?: emptyList()){
                            j.split("-").apply {
                                if(this.isNotEmpty()){
                                    try {
                                        if (this.size > 1) {
                                            var startIndex = this[0].toInt()
                                            val endIndex = this[1].toInt()
                                            if(startIndex <= endIndex) {
                                                for (index in startIndex .. endIndex) {
                                                    // Episode number n maps to position n - 1, true when
                                                    // numbers run from 1 in order; an out-of-range
                                                    // number throws and is caught, keeping marks already
                                                    // made.
                                                    find.episodes!![index - 1].finished = true
                                                }
                                            }
                                        } else {

                                            find.episodes!![this[0].toInt() - 1]
                                                .finished = true

                                        }
                                    }catch (e: java.lang.Exception){

                                    }
                                }
                            }

                        }
                        dataCenter.fillDramaDetail(find)
                        copy.add(find)
                    }
                }

            }
            // Delivered even when empty, e.g. when no requested id matched.
            HandlerUtil.runOnMainThread {
                successCallback.invoke(copy)
            }
        }
    }
}
