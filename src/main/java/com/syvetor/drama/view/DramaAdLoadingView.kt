/*
 * Full-screen overlay that plays a spinning light image and a progress bar filling from 0 to 100
 * while an ad is loaded and shown. Attaching it to a window starts both animators and, two seconds
 * later, begins a callback chain: DataCenter supplies a count value, UserUtil checks decide
 * whether to go on, then a fast-ad config supplies a discount for two ad ids handed to
 * ACompareLoadCenter. The outcome reaches the host only through resultCallback as true or false,
 * so it should be set before the delayed load runs. The animators stop when the ad closes or the
 * view is detached.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import unnamed.AdListenerAdapter
import unnamed.DoubleParser
import unnamed.HandlerUtil
import unnamed.ResultBean
import unnamed.StringDecoder

/**
 * 广告加载页面
 */
class DramaAdLoadingView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleRes:Int = 0): FrameLayout(context, attrs, defStyleRes) {
    /**
     * JvmField exposes TAG to Java as a plain static field instead of a companion getter.
     */
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned once in init; the lazy views below resolve their ids only on first access, which
     * happens after this assignment.
     */
    private lateinit var rootView: View
    private val lightIv: ImageView? by lazy { rootView.findViewById(R.id.light_iv) }
    private val progressBar: ProgressBar? by lazy { rootView.findViewById(R.id.progress_bar) }
    private val descTv: TextView? by lazy { rootView.findViewById(R.id.desc_tv) }

    /**
     * Receives the load result; onAdClosed and onAdShowFailed report at most once between them
     * through adShown, while the other paths call it directly.
     */
    var resultCallback: ((isSuccess: Boolean) -> Unit)? = null

    /**
     * With a linear 0 to 100 animator, 4000 ms gives 25 progress units per second.
     */
    private var animDuration = 4000L    // 进度动画执行时间

    private var progressAnimator: ValueAnimator? = null
    private var rotateAnimator: ValueAnimator? = null
    private //  当前旋转角度
    var currentRotation = 0f
    /**
     * Set by whichever of onAdClosed or onAdShowFailed fires first, so the later one does not
     * report again.
     */
    private var adShown = false

    init {
        // With attachToRoot true, inflate returns this FrameLayout itself, so rootView and the
        // view are the same object.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_ad_loading, this, true)
        // An empty listener still makes the overlay clickable, so touches are consumed here
        // instead of reaching views underneath.
        rootView.setOnClickListener {
            // 消费点击事件，避免点击穿透
        }
        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Runs on every attach, so a view attached again restarts its animators and posts another
     * delayed load.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        HandlerUtil.postDelayed({ loadAndShowNewUserAd(getActivity()) }, 2000)
    }


    /**
     * Uses the context directly when it is an Activity, otherwise lets ActivityUtils resolve one
     * from it.
     */
    private fun getActivity(): Activity? {
        return context as? Activity ?: ActivityUtils.getActivityByContext(context)
    }

    private fun loadAndShowNewUserAd(activity: Activity?) {
        // Without an Activity no ad can be launched, so failure is reported at once.
        if (activity == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            resultCallback?.invoke(false)
            return
        }
        // The value goes through nine UserUtil checks; if none of them matches, loading stops and
        // false is reported.
        DataCenter.instance.fetchWithdrawCount { withdrawGuideTest: Int ->
            if (!UserUtil.isCode1001(withdrawGuideTest)
                && !UserUtil.isCode1002(withdrawGuideTest)
                && !UserUtil.isCode1105(withdrawGuideTest)
                && !UserUtil.isCode1003(withdrawGuideTest)
                && !UserUtil.isCode1004(withdrawGuideTest)
                && !UserUtil.isCode1005(withdrawGuideTest)
                && !UserUtil.isCode5(withdrawGuideTest)
                && !UserUtil.isCode6(withdrawGuideTest)
                && !UserUtil.isCode8(withdrawGuideTest)) {
                resultCallback?.invoke(false)
                return@fetchWithdrawCount
            }

            DataCenter.instance.getFastAdConfig { config ->
                val id1: String
                val id2: String
                val discount: Double
                // Values matching isCode1002 or isCode1003 take the second pair of ids; the
                // discount is parsed the same way in both branches.
                if (!UserUtil.isCode1002(withdrawGuideTest) && !UserUtil.isCode1003(withdrawGuideTest)) {
                    id1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    id2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    discount = DoubleParser.parseDoubleAt(config?.rewardVideoEcpmDiscount, 0)
                } else {
                    id1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    id2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    discount = DoubleParser.parseDoubleAt(config?.rewardVideoEcpmDiscount, 0)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + discount

                // For this value, success is reported without launching any ad.
                if (UserUtil.isCode1105(withdrawGuideTest)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    resultCallback?.invoke(true)
                    return@getFastAdConfig
                }

                if (id1.isNullOrEmpty() || id2.isNullOrEmpty()) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    resultCallback?.invoke(false)
                    return@getFastAdConfig
                }

                // Prices map each id to a ratio: with discount 0.8 the map is id1 to 1.0 and id2
                // to 0.8. If both ids are equal, the second put replaces the first, leaving one
                // entry with the discount ratio.
                val params = ACompareLoadCenter.LoadParams()
                params.prices = mutableMapOf<String, ACompareLoadCenter.LoadParams.Quote>().apply {
                    put(id1, ACompareLoadCenter.LoadParams.Quote().apply { ratio = 1.0 })
                    put(id2, ACompareLoadCenter.LoadParams.Quote().apply { ratio = discount })
                }
                params.activity = activity
                params.callback = object : AdListenerAdapter() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        // On load, the same params object is launched again and then passed to
                        // cancelLoad, in that order.
                        ACompareLoadCenter.getInstance().launch(params)
                        ACompareLoadCenter.getInstance().cancelLoad(params)
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // Closing the ad ends the loading animation before success is reported.
                        cancelAnimators()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        if (!adShown) {
                            adShown = true
                            resultCallback?.invoke(true)
                        }
                    }

                    override fun onAdFailed(message: String?) {
                        super.onAdFailed(message)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message

                        // Load failure reports false without checking or setting adShown.
                        resultCallback?.invoke(false)
                    }

                    override fun onAdShowFailed(bean: ResultBean?) {
                        super.onAdShowFailed(bean)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bean?.msg

                        if (!adShown) {
                            adShown = true
                            resultCallback?.invoke(false)
                        }
                    }
                }
                // First launch of the comparison load; the listener above drives every later step.
                ACompareLoadCenter.getInstance().launch(params)
            }
        }
    }

    /**
     * An Int animator updates every frame, but many frames round to the same value, so the bar is
     * only written when the value changes; at 1000 ms the value is 25.
     */
    private fun updateProgress(valueAnimator: ValueAnimator) {
        if (progressBar != null) {
            val progress = valueAnimator?.animatedValue as Int
            if (progress != progressBar?.progress) {
                progressBar?.progress = progress
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${progressBar?.progress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$progress"
            }
        }
    }

    /**
     * An animated value of 0.5 becomes 180 degrees; the cast holds because the animator is built
     * with ofFloat.
     */
    private fun updateRotation(valueAnimator: ValueAnimator) {
        // 获取动画值 (0-1) 转换为旋转角度 (0-360度)
        currentRotation = 360f * (valueAnimator?.animatedValue as Float)
        if (lightIv?.rotation != currentRotation) {
            lightIv?.rotation = currentRotation
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${lightIv?.rotation}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${currentRotation}"
        }
    }

    /**
     * Reuses an existing animator, so repeated attaches share one listener. One turn takes 2000 ms
     * with linear timing, giving a constant 180 degrees per second, repeated without end.
     */
    private fun startRotation() {
        rotateAnimator = rotateAnimator ?: ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateRotation(it)
            }
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
        }
        rotateAnimator?.start()
    }

    /**
     * Runs once, with no repeat; calling start again on the reused animator restarts the bar from
     * 0.
     */
    private fun startProgressAnimation() {
        progressAnimator = progressAnimator ?: ValueAnimator.ofInt(0, 100).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateProgress(it)
            }
            duration = animDuration
        }
        progressAnimator?.start()
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        startRotation()
        startProgressAnimation()
    }

    /**
     * Cancels without clearing the fields, so a later start reuses the same animators.
     */
    private fun cancelAnimators() {
        progressAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    /**
     * Only the animators are stopped here; ad callbacks may still invoke resultCallback after
     * detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

}
