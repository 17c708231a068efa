/*
 * The presenter drives the new-user red-packet dialog by starting, pausing and resuming its open
 * timer. Before acting, it can ask newUserRedPocketDialogIsDismiss whether the dialog is gone, and
 * it has two separate pairs of loading-view calls to show and dismiss.
 */
package unnamed

/**
 * 主页（底部 tab 页）给 presenter 的视图接口：tab、新用户红包与提示、内购页、悬浮窗。
 */
interface IDramaMainView {

    fun showTabPage(tabs: List<FragmentState>)

    fun selectTab(tab: Int)

    fun showNewUserRedPocketDialog(enableOpenTimber: Boolean)

    fun newUserRedPocketDialogIsDismiss(): Boolean

    fun startNewUserRedPocketDialogOpenTimber()

    fun pauseNewUserRedPocketDialogOpenTimber()

    fun resumeNewUserRedPocketDialogOpenTimber()

    fun showNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView2()

    fun showNewUserTip(show: Boolean)

    fun showNewUserUnLockSuccessTip()

    /**
     * awardBean is nullable, so an implementation checks it even when isSuccess is true.
     */
    fun receiveAward(isSuccess: Boolean, awardBean: AwardBean?)

    fun goToInnerBuyPage(isNewUser: Boolean)

    fun showFloatWindow()
}
