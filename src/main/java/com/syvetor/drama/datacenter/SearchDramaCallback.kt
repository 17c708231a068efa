/*
 * Keeps the drama items whose title contains a given name and passes the collected matches to a
 * listener on the UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.ThreadUtils2

class SearchDramaCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaItem2>,
    private val callback: (List<DramaItem2>?) -> Unit
) : Callback2<List<DramaItem2>, Unit> {
    public override operator fun invoke(list: List<DramaItem2>) {
        for (dramaItem in list) {
            if (dramaItem.dramaInfo != null) {
                // Matching is a case-sensitive substring test, and matches are appended to the
                // supplied list without clearing it.
                if (dramaItem.dramaInfo.title.contains(dramaName)) {
                    dramaItemResult.add(dramaItem)
                }
            }
        }
        ThreadUtils2.runInUiThread({
            callback.invoke(dramaItemResult)
        })
    }
}
