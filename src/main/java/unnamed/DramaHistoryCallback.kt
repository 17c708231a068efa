/*
 * Forwards a loaded watch history to DramaWebInterface.dramaHistoryResult, along with the count
 * and the dsbridge completion handler captured at construction.
 */
package unnamed

import com.syvetor.drama.web.DramaWebInterface
import wendu.dsbridge.CompletionHandler

/** 观看历史取到后回给网页（最多 [popularityType] 部） */
class DramaHistoryCallback(
    private val popularityType: Int,
    private val completionHandler: CompletionHandler<*>
) : Callback2<@JvmSuppressWildcards List<DramaItem2>, Unit> {
    override fun invoke(p1: List<DramaItem2>) {
        DramaWebInterface.dramaHistoryResult(popularityType, completionHandler, p1)
    }
}
