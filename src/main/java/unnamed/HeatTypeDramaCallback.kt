/*
 * Forwards the loaded category list, one DramaItem per heat type, to
 * DramaWebInterface.heatTypeListResult, along with the count and the dsbridge completion handler
 * captured at construction.
 */
package unnamed

import com.syvetor.drama.web.DramaWebInterface
import wendu.dsbridge.CompletionHandler

/** 按热度分类的剧集列表取到后回给网页（每类最多 [popularityType] 部） */
class HeatTypeDramaCallback(
    private val popularityType: Int,
    private val completionHandler: CompletionHandler<*>
) : Callback2<@JvmSuppressWildcards List<DramaItem>, Unit> {
    override fun invoke(p1: List<DramaItem>) {
        DramaWebInterface.heatTypeListResult(popularityType, completionHandler, p1)
    }
}
