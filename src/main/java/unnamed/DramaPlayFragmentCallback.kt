/*
 * Outcomes of a drama detail request for the play page: the item, which is null when none came,
 * the built widget, and a listener the page supplies per item.
 */
package unnamed

/** 穿山甲短剧播放页：剧集详情请求结果 */
interface DramaPlayFragmentCallback {

    fun requestDramaDetailResult(dramaItem: DramaItem2?)

    fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem2): DramaDetailListener

    fun requestDramaDetailResultDpWidget(gzDPWidget: DPWidget)

    /** 点了返回：关闭播放页 */
    fun closeOnClick()
}
