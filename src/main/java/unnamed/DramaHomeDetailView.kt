/*
 * Receives the categories loaded for the home category list, one DramaItem per category.
 */
package unnamed

/** 短剧首页分类列表 */
interface DramaHomeDetailView {

    fun allDramaListByHeatTypeCallback(dramaList: List<DramaItem>)
}
