/*
 * Decides whether a user's balance has just crossed a withdrawal threshold, using balance info
 * fetched from DataCenter. Both methods compare the balance before the award, supplied by the
 * caller, with the current balance in the fetched info. Each reports true only when the earlier
 * balance is below the threshold and the current one is at or above it. Each returns exactly one
 * callback per balance answer, carrying the threshold and the withdraw info whatever the result.
 * One method uses the configured total-withdraw minimum, and the other uses withdrawMinMoney on
 * formatted balances.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserInfo3

object WithdrawUtil {

    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**本次可提现的余额是否已达到可提现总额
     */
    fun isReachAllMoneyWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit
    ) {
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            val userWithdrawInfo = balanceInfo.userWithdrawInfo
            // When the withdraw info or its configured minimum is missing, the threshold is 0.0.
            // The check then needs a before balance below 0, so any non-negative before balance
            // gives false.
            val totalAllIncomeThreshold = if (userWithdrawInfo != null && userWithdrawInfo.configMinAllWithdrawMoney != null){
                userWithdrawInfo.configMinAllWithdrawMoney!!.toDouble()
            }else{
                0.0
            }
            logTag
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + totalAllIncomeThreshold +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.balance
            // For example, threshold 10, before 8 and balance 12 gives true. A before balance of
            // 10 gives false, because the threshold was already reached.
            if(beforeAwardBalance < totalAllIncomeThreshold && balanceInfo.balance >= totalAllIncomeThreshold){
                callback.invoke(true,totalAllIncomeThreshold,balanceInfo.userWithdrawInfo)
            }else{
                callback.invoke(false,totalAllIncomeThreshold,balanceInfo.userWithdrawInfo)
            }
        }
    }

    /**
     * 本次可提现的余额是否达到下限
     */
    fun isReachWithdrawThreshold(beforeAwardBalance : Double,
                                 callback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit){
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            val formatBeforeBalance = DataCenter.getInstance().formatBalance(balanceInfo,beforeAwardBalance.toString())
            val afterBalance = DataCenter.getInstance().formatBalance(balanceInfo,balanceInfo.balance.toString())
            logTag
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + formatBeforeBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.withdrawMinMoney +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + afterBalance
            // For example, before 0.29, withdrawMinMoney 0.3 and after 0.31 gives true. After 0.3
            // also gives true, since the test is at or above.
            if(formatBeforeBalance.toDouble() < balanceInfo.withdrawMinMoney && afterBalance.toDouble() >= balanceInfo.withdrawMinMoney){
                callback.invoke(true,balanceInfo.withdrawMinMoney,balanceInfo.userWithdrawInfo)
            }else{
                callback.invoke(false,balanceInfo.withdrawMinMoney,balanceInfo.userWithdrawInfo)
            }
        }
    }
}
