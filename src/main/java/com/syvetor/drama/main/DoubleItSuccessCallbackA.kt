package com.syvetor.drama.main

import android.view.View
import unnamed.AdResponse
import unnamed.DecimalUtils
import unnamed.ProgressRedpack
import unnamed.ThreadUtils2

internal class DoubleItSuccessCallbackA(private val fragment: DramaMainFragment, private val redPackBean: ProgressRedpack, private val ivRedPocketPosition:IntArray) : Function1<AdResponse.AdRequestInfo, Unit> {
    override fun invoke(adRequestInfo: AdResponse.AdRequestInfo) {
        fragment.doubleItRedEnvelopeView?.let {
            it.visibility = View.VISIBLE
        }
        fragment.doubleItRedEnvelopeView?.let {
            val beforeBalance = DecimalUtils.subtractBig(adRequestInfo.balance, redPackBean.price.toString()).toString()
            it.showBalanceAddAnimation(
                beforeBalance,
                redPackBean.price.toString(),
                ivRedPocketPosition,
                1f
            )
        }
        ThreadUtils2.postDelayed({
            fragment.showNewUserTip(true)
        },1000)

        ThreadUtils2.postDelayed({
            fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
        }, 3000)
    }
}
