package unnamed

import android.view.ViewGroup

/**
 * 播放页余额/观影券浮层
 */
interface BalanceCallback {

    /** 展示余额、观影券增加的动画：从 startFrom 飞入，结束后飞向 moveOutTo */
    fun show(container: ViewGroup?, startFrom: IntArray?, moveOutTo: IntArray?, userProfileData: UserProfileData)

    /** 重新拉取并显示余额 */
    fun refresh()

    fun onHidden()

    fun setRefreshing(refreshing: Boolean)

    /** @return true 表示浮层处理了返回键 */
    fun onBackPressed(): Boolean
}
