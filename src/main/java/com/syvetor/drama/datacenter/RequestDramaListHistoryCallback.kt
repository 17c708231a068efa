/*
 * Matches stored viewing records against a fetched drama list and delivers the result on the main
 * thread. Records are walked in their stored order. Each fetched item that matches a record takes
 * that record's progress fields and is collected, up to eight items.
 */
package com.syvetor.drama.datacenter

import java.util.ArrayList
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.HandlerUtil

class RequestDramaListHistoryCallback(
    private val thisRun: DataCenter,
    private val callback: (List<DramaItem2>) -> Unit
) : Callback2<List<DramaItem2>, Unit> {
    /**
     * The matching runs inside HandlerUtil.execute, and only the final delivery is posted to the
     * main thread.
     */
    override fun invoke(result2: List<DramaItem2>) {
        HandlerUtil.execute {
            val copy: MutableList<DramaItem2> = ArrayList()
            // If there are no records, the loop is skipped and an empty list is still delivered.
            DataCenter.getTags(thisRun)?.let { records ->
                for (record in records) {
                    DataCenter.findItem(
                        thisRun,
                        record.id,
                        result2
                    )?.let {
                        // The stored last-viewed episode sets both the drama's current episode and
                        // the item's own lastViewNo.
                        val lastViewNo = record.lastViewNo
                        it.dramaInfo!!.current = lastViewNo
                        it.lastViewNo = lastViewNo
                        it.lastViewTime = record.lastViewTime
                        it.unlockEpisodes = record.unLockEpisodes
                        it.finishedEpisodes = record.finishEpisodes
                        it.viewOrder = record.viewOrder
                        copy.add(it)
                    }
                    // keep at most 8 history entries
                    if (copy.size >= 8) {
                        break
                    }
                }
            }
            // The list follows record order, not the order of result2.
            HandlerUtil.runOnMainThread { callback.invoke(copy) }
        }
    }
}
