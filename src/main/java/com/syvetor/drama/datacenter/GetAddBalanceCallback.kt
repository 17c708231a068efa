/*
 * Finds the stair whose inclusive balance range holds the current balance and draws a random
 * increment between that stair's addBalanceMin and addBalanceMax. When noAdDivide is set, it also
 * divides the increment by it. Both values go to callback as strings, or both are null when no
 * stair applies.
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Random
import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 根据当前余额所在的阶梯区间计算本次增加的金额，回调两个数据：
 * 1.在区间配置的 <最小值> ~ <最大值> 之间随机生成的增量
 * 2.增量除以<没有广告的除数>后的金额，没有除数时为null
 *
 * 找不到对应区间时两个数据都回调null
 */
class GetAddBalanceCallback(
    private val callback: Function2Callback<String?, String?, Unit>,
    private val dataCenter: DataCenter
) : Callback2<UserInfo3.BalanceInfo, Unit> {

    override fun invoke(p1: UserInfo3.BalanceInfo) {
        var addWithDrawString: String? = null
        var addNoAdDrawString: String? = null
        if (p1.balanceStairConfig != null && p1.balanceStairConfig.stairConfigs != null) {
            val balance = BigDecimal(p1.balance)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val balanceDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
            for (temp in p1.balanceStairConfig.stairConfigs) {
                // Both bounds are inclusive and the first matching stair wins. A balance of 10
                // with stairs 0–10 and 10–20 uses the first.
                if (balance >= BigDecimal(temp.currBalanceMin) && (BigDecimal(temp.currBalanceMax) >= balance)
                ) {
                    //就是这个区间
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val rangeDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + temp.currBalanceMin +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + temp.currBalanceMax
                    var startPercentage = BigDecimal(temp.addBalanceMin)
                    val endPercentage = BigDecimal(temp.addBalanceMax)
                    val standardUnitLast: BigDecimal
                    // compareTo is used rather than equals so that 1.0 and 1.00 count as equal
                    // bounds, since BigDecimal.equals also compares scale.
                    if (startPercentage.compareTo(endPercentage) == 0) {
                        //上下限相同，直接取下限
                        standardUnitLast = startPercentage
                    } else {
                        val finalScale = dataCenter.scaleOf(startPercentage)
                        // nextDouble lies in [0, 1), so the draw falls in [min, max). For example,
                        // min 0.10, max 0.30 and a draw of 0.5 give 0.20.
                        val standardUnit = BigDecimal.valueOf(Random().nextDouble())
                            .multiply(endPercentage.subtract(startPercentage))
                            .add(startPercentage)
                        // Rounding to the lower bound's scale with HALF_UP can push a draw just
                        // under max up to max itself.
                        standardUnitLast = standardUnit.setScale(finalScale, RoundingMode.HALF_UP)
                    }
                    var noAdDivideInt: BigDecimal? = null
                    if (p1.balanceStairConfig.noAdDivide != null) {
                        // DECIMAL64 caps the quotient at 16 significant digits. Without it, a
                        // quotient that does not terminate, such as 0.10 / 3, would throw
                        // ArithmeticException. A zero noAdDivide still throws.
                        noAdDivideInt =
                            standardUnitLast.divide(BigDecimal(p1.balanceStairConfig.noAdDivide), MathContext.DECIMAL64)
                        val scale = dataCenter.scaleOf(noAdDivideInt)
                        noAdDivideInt = noAdDivideInt.setScale(scale, RoundingMode.HALF_UP)
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    addWithDrawString = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + standardUnitLast
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    addNoAdDrawString = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p1.balanceStairConfig.noAdDivide + "" + noAdDivideInt
                    // Only the first matching stair is reported, and the return skips the null
                    // callback below.
                    callback.invoke(standardUnitLast.toString(), noAdDivideInt?.toString())
                    return
                }
            }
        }
        // Reached when the stair config or its list is null, or when no stair's range contains the
        // balance.
        callback.invoke(null, null)
    }
}
