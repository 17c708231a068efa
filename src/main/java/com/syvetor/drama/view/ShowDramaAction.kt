/*
 * Builds load parameters for ACompareLoadCenter from a possibly null ad config and starts one
 * load. Price quotes are keyed by decoded strings and chosen by withdrawGuideTest, and the
 * activity is taken from the tip view. An inline listener drives the rest. A successful load
 * resets the ad state, then launches and cancels through the same params. A close, a load failure
 * or a show failure resets the view and moves on with goToWatch.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdListenerAdapter
import unnamed.Callback2
import unnamed.DoubleParser
import unnamed.ResultBean
import unnamed.StringDecoder
import unnamed.UserInfo3

class ShowDramaAction(private val tipView: NewUserTipView, private val withdrawGuideTest: Int) :
    Callback2<UserInfo3.AdConfig?, Unit> {
    override fun invoke(config: UserInfo3.AdConfig?) {
        val params = ACompareLoadCenter.LoadParams().apply {
            prices = mutableMapOf<String, ACompareLoadCenter.LoadParams.Quote>().apply {
                // Only codes 1002 and 1004 add quotes; any other withdrawGuideTest leaves prices
                // as an empty map.
                when {
                    UserUtil.isCode1002(withdrawGuideTest) -> {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ACompareLoadCenter.LoadParams.Quote().apply {
                            ratio = 1.0
                        })
                        put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            ACompareLoadCenter.LoadParams.Quote().apply {
                                // A null config passes null into parseDoubleAt instead of skipping
                                // this quote.
                                ratio =
                                    DoubleParser
                                        .parseDoubleAt(config?.rewardVideoEcpmDiscount, 1)
                            })
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        buildString {
                            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            append(DoubleParser.parseDoubleAt(config?.rewardVideoEcpmDiscount, 1))
                        }
                    }

                    UserUtil.isCode1004(withdrawGuideTest) -> {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ACompareLoadCenter.LoadParams.Quote().apply {
                            ratio = 1.0
                        })
                        put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            ACompareLoadCenter.LoadParams.Quote().apply {
                                // This matches the 1002 branch except that parseDoubleAt gets 0 as
                                // its second argument instead of 1.
                                ratio =
                                    DoubleParser
                                        .parseDoubleAt(config?.rewardVideoEcpmDiscount, 0)
                            })

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        buildString {
                            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            append(DoubleParser.parseDoubleAt(config?.rewardVideoEcpmDiscount, 0))
                        }
                    }
                }
            }
            // The activity is read once, when invoke runs, not when the ad later loads.
            activity = NewUserTipView.getActivityOf(tipView)
            callback = object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    NewUserTipView.resetAdStateOf(tipView)
                    // The this@apply reference is the same params object given to startLoad, so
                    // launch and cancelLoad act on the load this action started, in that order.
                    ACompareLoadCenter.getInstance().launch(this@apply)
                    ACompareLoadCenter.getInstance().cancelLoad(this@apply)
                }
            override fun onAdClosed() {
                super.onAdClosed()
                NewUserTipView.resetAdStateOf(tipView)
                tipView.goToWatch()
            }
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                buildString {
                    append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    append(msg)
                }.also { }
                NewUserTipView.resetAdStateOf(tipView)
                tipView.goToWatch()
            }
            override fun onAdShowed() {
                super.onAdShowed()

                // Unlike DramaAdListener, display only shows a toast here, so the flow ends
                // through onAdClosed or a failure.
                NewUserTipView.showToastOf(tipView)
            }
            // There is no shown guard here, so a show failure resets the view and calls goToWatch
            // even after onAdShowed.
            override fun onAdShowFailed(result: ResultBean?) {
                super.onAdShowFailed(result)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                buildString {
                    append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    append(result?.msg)
                }.also { }
                NewUserTipView.resetAdStateOf(tipView)
                tipView.goToWatch()
            }
            }
        }
        // The params object, listener included, is fully built before startLoad receives it, so no
        // load event can arrive without a callback.
        ACompareLoadCenter.getInstance().startLoad(params)
    }
}
