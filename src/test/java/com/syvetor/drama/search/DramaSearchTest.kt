/*
 * Signs in through the shared server-answer helper, then drives the search presenter and reads
 * what it hands back through the result callback. Both the search and the history reload answer
 * later, so each check waits for its condition.
 */
package com.syvetor.drama.search

import com.syvetor.drama.DramaServerAnswers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.DramaItem2
import unnamed.SearchResultCallback

/** Search finds the stand-in dramas whose title holds the keyword and keeps the searched words. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [DramaServerAnswers.OWN_SANDBOX])
class DramaSearchTest {

    /**
     * Keeps only the search result and the record list; the other callbacks are ignored. A null
     * field means that answer has not come yet.
     */
    private class Results : SearchResultCallback {
        var found: List<DramaItem2>? = null
        var records: List<String>? = null
        override fun allSeeDramaListCallback(list: List<DramaItem2>) {}
        override fun guestYouLikeDramaListCallback(list: List<DramaItem2>) {}
        override fun searchDramaResultCallback(list: List<DramaItem2>) { found = list }
        override fun searchDramaTipCallback(list: List<DramaItem2>) {}
        override fun searchRecordListCallback(list: List<String>) { records = list }
    }

    @Test
    fun keywordFindsItsDramasAndTheSearchIsKeptInTheHistory() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject())
        val results = Results()
        val presenter = DramaSearchPresenter(results)

        presenter.searchDramaResult("drama C", "")
        DramaServerAnswers.waitFor { results.found != null }
        assertEquals(listOf(7001003L), results.found!!.map { it.dramaInfo.id })

        presenter.saveSearchRecords(listOf("drama C"))
        // Reloads the history on every poll, because the save may land after a single load. The
        // condition is met once the records hold exactly the one saved word.
        DramaServerAnswers.waitFor {
            presenter.loadSearchRecords()
            results.records == listOf("drama C")
        }
    }
}
