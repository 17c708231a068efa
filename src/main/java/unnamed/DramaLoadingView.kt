/*
 * Contract for a page that shows and hides a loading state and reports where its drama list
 * starts.
 */
package unnamed

/** 带加载态的短剧首页 */
interface DramaLoadingView {

    /** 剧集列表顶部位置 */
    fun getDramaDataTop(): Int

    fun showLoading()

    fun hideLoading()
}
