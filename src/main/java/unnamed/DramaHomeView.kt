/*
 * Callbacks through which the home page's presenter delivers categories, balance, watch history,
 * the bound avatar, the user mode and the level. The avatar URL and the mode may be null.
 */
package unnamed

/** 短剧首页：presenter 把数据回调给页面 */
interface DramaHomeView {

    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaItem>)

    fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo)

    fun dramaListHistoryCallback(dramaList: List<DramaItem2>)

    fun userBindInfoCallback(userIconUrl: String?)

    fun userModeCallback(userMode: String?)

    fun userLevelCallback(userLevel: Int)
}
