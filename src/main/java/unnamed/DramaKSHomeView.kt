/*
 * Single callback through which a presenter hands this page the user's balance info.
 */
package unnamed

/** 快手短剧首页 */
interface DramaKSHomeView {

    fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo)
}
