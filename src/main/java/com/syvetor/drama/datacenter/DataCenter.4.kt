package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {
    companion object {
        const val MIN_TIME = -9223372036854775807L - 1
    }

    private var lastUpdateTime = MIN_TIME
    private var baseTime = 0L
    private var cachedLevel: Int? = null
    private var sessionKey: String? = null
    private var awardInfo: UserInfo3.ActivityConfig? = null

    private fun calculatePrice(balanceInfo: UserInfo3.BalanceInfo, s: String): String {
        var s1 = s
        val key = sessionKey
        if (key != null) {
            if (!key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                !key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                if (containsVersionTag(sessionKey)) {
                    val keyLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sessionKey
                    val amountLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                    val ratio = BigDecimal(balanceInfo.rewardRatio).multiply(BigDecimal(0.01))
                    val ratioLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
                    var amount = BigDecimal(s).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                    val scaledLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                    val rates = balanceInfo.adTimesRedpackRateReverses
                    if (rates != null) {
                        // first rate whose ad count threshold has been reached
                        val rate = rates.firstOrNull { balanceInfo.adTimes + 1 >= it.adTimes }
                        if (rate != null) {
                            val redpackRate = BigDecimal(rate.redpackRate)
                            val redpackRateLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redpackRate
                            val redpackAmount = BigDecimal(amount).multiply(redpackRate)
                                .setScale(4, RoundingMode.HALF_UP).toString()
                            val redpackAmountLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redpackAmount
                            amount = DecimalUtils.divide(
                                redpackAmount,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                            val dividedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                        }
                    }
                    return DecimalUtils.formatAmount(amount)
                }
            } else {
                val configId = balanceInfo.userWithdrawInfo?.configId
                if (configId != null) {
                    val configIdLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId
                    val amountLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                    val configs = balanceInfo.withdrawBalanceRatioConfigs
                    configs?.forEachIndexed { _, config ->
                        if (config != null && config.configId == configId) {
                            val configLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config
                            // the user's own cashback ratio wins unless it is unset
                            val cashbackRatio = if (balanceInfo.userWithdrawInfo.cashbackRatio != Double.MIN_VALUE) {
                                BigDecimal(balanceInfo.userWithdrawInfo.cashbackRatio).multiply(BigDecimal(0.01))
                            } else {
                                BigDecimal(config.cashbackRatio).multiply(BigDecimal(0.01))
                            }
                            val withdrawRatio = BigDecimal(config.withdrawRatio).multiply(BigDecimal(0.01))
                            val cashbackLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio
                            val withdrawLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                            val award = awardInfo
                            if (award != null) {
                                val minAmount = DecimalUtils.toAmount(
                                    award.minEcpm,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                if (!DecimalUtils.isGreaterThan(s, minAmount)) {
                                    s1 = minAmount
                                }
                            }
                            val baseLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s1
                            var balanceAward = BigDecimal(s1).multiply(cashbackRatio)
                                .setScale(4, RoundingMode.HALF_UP).toString()
                            val balanceAwardLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceAward
                            val cap = awardInfo
                            if (cap != null && DecimalUtils.isGreaterThan(balanceAward, cap.maxBalanceAward)) {
                                balanceAward = cap.maxBalanceAward
                            }
                            val cappedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceAward
                            val result = BigDecimal(balanceAward).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                            return DecimalUtils.formatAmount(result)
                        }
                    }
                }
            }
        }
        return DecimalUtils.formatAmount(s)
    }
}
