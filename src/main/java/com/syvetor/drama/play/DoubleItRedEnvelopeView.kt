/*
 * Shows a floating counter of videos watched and, once it is full, opens a red-envelope dialog
 * that offers a reward or a doubled balance after watching a video. bindRedEnvelope loads the
 * counts from a ProgressRedpack and starts the cirque animation. Each repeat raises currentCount
 * and calls showBalanceNum, and the end of the animation reveals the full tip. Clicks on the
 * cirque or the full tip reach onDoubleItClicked, which branches on whether currentCount equals
 * totalCount. The video path runs through videoRequester, the success dialog and
 * doubleItSuccessRedEnvelopeViewDone. release cancels the running animations and timers and clears
 * the listeners.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.EventBus

import unnamed.AwardResultEvent
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.HandlerUtil
import unnamed.Callback2
import unnamed.ProgressRedpack
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ViewLocator

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Each lookup is lazy, so it resolves on first use, after init has inflated the layout; the !!
     * throws if the layout lacks that id.
     */
    private val cirqueView by lazy { findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view)!! }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle)!! }
    private val tvNoFullTip by lazy { findViewById<TextView>(R.id.tv_no_full_tip)!! }
    val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }
    private val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num)!! }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    private val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani)!! }
    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num)!! }
    val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket)!! }
    private val tvNoFullTipArrow by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow)!! }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip)!! }
    private val ivFullTipBg by lazy { findViewById<View>(R.id.iv_full_tip_bg)!! }
    private val tvFullTip by lazy { findViewById<TextView>(R.id.tv_full_tip)!! }

    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit)!! }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit)!! }


    /**
     * Holds views whose ViewPropertyAnimator may be running, so release can cancel each one; being
     * a set, adding the same view again keeps one entry.
     */
    private val animatingViews = mutableSetOf<View>()

    /**
     * Serves only as a queue for the delayed hiding of the not-full tip; its callback returns
     * false, so messages are left to normal dispatch. It binds to the looper of the thread that
     * first touches it.
     */
    private val noFullTipHandler by lazy {
        return@lazy Handler { msg: Message ->
            return@Handler false
        }
    }

    /**
     * Holds the current fade set for llBalanceNum, so the next showBalanceAddAnimation can cancel
     * it before starting a new one.
     */
    private var textAnimator: AnimatorSet? = null

    /**
     * Queue for the delayed hiding of llBalanceNum posted by showBalanceNumUpdate.
     */
    private val llBalanceNumHandler by lazy {
        return@lazy Handler { msg: Message ->
            return@Handler false
        }
    }
    /**
     * Holds the current fade, slide and fade set of the "+offset" tip, so a new call can cancel
     * it.
     */
    private var pocketAnimator: AnimatorSet? = null

    /**
     * Starting translationY of the "+offset" tip, which slides from here up to 0.
     */
    private val pocketDistance: Float = DimenResolver.getDimension(R.dimen.gz_dp_64)

    /**
     * Both dialogs are built once and reused, so the runnables assigned on each click replace the
     * earlier ones.
     */
    private val redEnvelopeDialog by lazy {
        DoubleItRedEnvelopeViewDialog(
            context
        )
    }

    private val successRedEnvelopeDialog by lazy {
        DoubleItSuccessRedEnvelopeViewDialog(
            context
        )
    }

    /**
     * totalCount and currentCount come from ProgressInfo; equal values mean full, and that picks
     * the dialog branch in onDoubleItClicked.
     */
    private var totalCount = 0
    private var currentCount = 0

    private var redEnvelope: ProgressRedpack? = null

    /**
     * The host receives a callback and calls it with a string, later passed on as videoCount, or
     * with null, which stops the success flow.
     */
    var videoRequester: (((String?) -> Unit) -> Unit)? = null
    var balanceResultCallback: ((String?) -> Unit)? = null
    var videoSuccessCallback: (() -> Unit)? = null
    var completeCallback: (() -> Unit)? = null
    var progressCallback: (() -> Unit)? = null
    var showCallback: ((ProgressRedpack?) -> Unit)? = null
    var closeCallback: ((ProgressRedpack?) -> Unit)? = null
    var watchVideoCallback: ((ProgressRedpack?) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var giveUpCallback: ((ProgressRedpack?) -> Unit)? = null

    init {
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        // Stays invisible until bindRedEnvelope gets a type 0 envelope with progress info, or
        // playTestAnimation runs.
        visibility = INVISIBLE
        ivFullTip.setOnClickListener {
            onFullTipClick(this, it)
        }
        cirqueView.setOnClickListener {
            onCirqueClick(this, it)
        }
        // Unit labels and the full-tip text are set once from StringDecoder.
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 爆金币
     * 1.更新金币展示
     * 2.更新videoCount
     * 3.更新进度文案
     */
    @SuppressLint("")
    private fun showBalanceNum(progressInfo: ProgressRedpack.ProgressInfo?) {
        // Called after currentCount changes. While the counter is below the total, it fetches the
        // balance, passes the step amount amountList[currentCount - 1] to dealShowBalance, then
        // shows the result through showBalanceNumUpdate; e.g. after the count goes from 2 to 3 it
        // uses amountList[2]. The count is reported with requestStringsByCodes whether or not the
        // counter is full.
        progressInfo?.run {
            if (currentCount < totalCount) {
                DataCenter.get().getBalanceInfo { balanceInfo ->
                    alpha = 0.6f
                    DataCenter.get().dealShowBalance(
                        amountList[currentCount - 1].toString()
                    ) {
                        showBalanceNumUpdate(this@DoubleItRedEnvelopeView, balanceInfo)
                    }
                }
            }
            redEnvelope?.run {
                DataCenter.get().requestStringsByCodes(
                    code,
                    currentCount, 0
                ) {
                    balanceResultCallback?.invoke(it)
                }
            }
        }

        // Counter text, e.g. "3/5"; the not-full tip puts the remaining count, here 5 - 3 = 2,
        // between two decoded strings.
        tvCircle.text = "$currentCount/$totalCount"
        tvNoFullTip.text =
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${totalCount - currentCount}${
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }"
    }

    /**
     * Only a non-null video result configures the success dialog; close passes its rect to
     * doubleItSuccessRedEnvelopeViewDone and go passes null, both with the same videoCount.
     */
    private fun requestWatchVideo() {
        videoRequester?.invoke {
            it ?: return@invoke
            successRedEnvelopeDialog.progressRedpackBean = redEnvelope
            successRedEnvelopeDialog.closeRunnable = { rect ->
                doubleItSuccessRedEnvelopeViewDone(this, rect, it)
            }
            successRedEnvelopeDialog.goRunnable = { _ ->
                doubleItSuccessRedEnvelopeViewDone(this, null, it)
            }
            progressCallback?.invoke()
            successRedEnvelopeDialog.show()
        }
    }

    /**
     * Both methods hand off to cirqueView without changing the counts.
     */
    fun playCirqueAnimation() {
        cirqueView.resumeAnimation()
    }

    fun pauseCirque() {
        cirqueView.pauseAnimation()
    }

    /**
     * 绑定红包进度，仅在 type 为 0 时展示
     */
    @SuppressLint("")
    fun bindRedEnvelope(redEnvelope: ProgressRedpack?) {
        // The pocket and cirque are made visible before the checks, so they stay visible even when
        // the method returns early; the view itself only becomes VISIBLE past them.
        this.redEnvelope = redEnvelope
        ivRedPocket.visibility = VISIBLE
        cirqueView.visibility = VISIBLE
        if (redEnvelope == null || redEnvelope.type != 0) {
            return
        }
        val progressInfo = redEnvelope.progressInfo ?: return

        visibility = VISIBLE
        totalCount = progressInfo.total
        currentCount = progressInfo.current
        tvCircle.text = "$currentCount/$totalCount"
        tvNoFullTip.text =
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${totalCount - currentCount}${
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }"
        tvCircle.visibility = VISIBLE
        // The full-tip views start hidden and transparent and appear only in onEnd.
        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f
        ivFullTip.visibility = INVISIBLE
        ivFullTipBg.visibility = INVISIBLE
        tvFullTip.visibility = INVISIBLE
        // The second argument is totalCount - currentCount - 1, e.g. 5 - 2 - 1 = 2. Each onRepeat
        // raises currentCount, and onEnd snaps it to totalCount if the repeats fell short, so the
        // counter always ends full.
        cirqueView.startAnimation(
            progressInfo.amount, totalCount - currentCount - 1,
            onRepeat = {
                currentCount++
                showBalanceNum(progressInfo)
                tvCircle.visibility = VISIBLE
            },
            onEnd = {
                if (currentCount != totalCount) {
                    // Snapping to full makes the next click open the envelope dialog;
                    // showBalanceNum then skips the balance fetch, since the counter is no longer
                    // below the total, but still reports the count.
                    currentCount = totalCount
                    showBalanceNum(progressInfo)
                }
                alpha = 1f
                HandlerUtil.postDelayed({
                    // Brings the view back to the dimmed 0.6 level 15 seconds after the full state
                    // lights it up.
                    alpha = 0.6f
                }, 15000)
                tvCircle.visibility = INVISIBLE
                tvNoFullTip.visibility = INVISIBLE
                ivFullTip.alpha = 0f
                ivFullTipBg.alpha = 0f
                tvFullTip.alpha = 0f
                ivFullTip.visibility = VISIBLE
                ivFullTipBg.visibility = VISIBLE
                tvFullTip.visibility = VISIBLE
                animatingViews.add(ivFullTip)
                ivFullTip.animate().setDuration(300).alpha(1f).start()
                tvFullTip.animate().setDuration(300).alpha(1f).start()
                ivFullTipBg.animate().setDuration(300).alpha(1f).start()
            }
        )
    }

    /**
     * amount is the balance text before the add and offset is the increment. Three tracks overlap:
     * llBalanceNum fades in over 150 ms and out from 1150 ms; after 400 ms the "+offset" tip fades
     * in, slides and fades out; flying pockets start at 0, 100 and 200 ms; and at 500 ms a scale
     * pulse and a count-up run.
     */
    fun showBalanceAddAnimation(
        amount: String,
        offset: String,
        fromRect: IntArray?,
        fXYScale: Float
    ) {
        tvBalanceNum.text = amount
        tvBalanceAdd.text = "+$offset"

        animatingViews.add(llBalanceNum)

        // Cancelling first keeps two sets from driving llBalanceNum alpha at once after quick
        // repeated calls.
        textAnimator?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = VISIBLE
        val textAnimatorSet = AnimatorSet()
        val enterFadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener { fadeInBalanceNum(this@DoubleItRedEnvelopeView, it) }
        }
        val endFadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            startDelay = 1150
            duration = 150
            addUpdateListener { fadeOutBalanceNum(this@DoubleItRedEnvelopeView, it) }
        }
        // Played together, but the fade-out has a 1150 ms start delay, so the number is fully
        // shown from 150 ms to 1150 ms and gone by about 1300 ms.
        textAnimatorSet.playTogether(enterFadeIn, endFadeOut)
        textAnimator = textAnimatorSet
        textAnimatorSet.start()

        pocketAnimator?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = VISIBLE
        llBalanceAddTip.translationY = pocketDistance
        val animatorSet = AnimatorSet()
        val fadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener { fadeInBalanceAddTip(this@DoubleItRedEnvelopeView, it) }
        }
        val slideUp = ValueAnimator.ofFloat(pocketDistance, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener { slideBalanceAddTip(this@DoubleItRedEnvelopeView, it) }
        }
        val fadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener { fadeOutBalanceAddTip(this@DoubleItRedEnvelopeView, it) }
        }
        // 100 + 1000 + 100 ms in sequence after a 400 ms delay, so the tip ends at about 1600 ms.
        animatorSet.playSequentially(fadeIn, slideUp, fadeOut)
        animatorSet.startDelay = 400
        pocketAnimator = animatorSet
        animatorSet.start()

        // Both rects are read as [x, y, width, height] by flyRedPocket.
        val targetRect = ViewLocator.getWindowBounds(ivBalanceNum)

        // Clears pockets left from the previous call, since finished pockets are never removed on
        // their own.
        flAni.removeAllViews()
        // Without both rects, the pockets and the count-up are skipped and tvBalanceNum keeps
        // showing the amount from before the add.
        if (fromRect == null || targetRect == null) {
            return
        }
        flyRedPocket(this, fromRect, targetRect, fXYScale, 0)
        flyRedPocket(this, fromRect, targetRect, fXYScale, 100)
        flyRedPocket(this, fromRect, targetRect, fXYScale, 200)
        val moneyChangeAnimatorSet = AnimatorSet()
        // With repeatCount 1, the icon pulses twice at 100 ms each, 200 ms in total, the same as
        // the count-up.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            duration = 100
            addUpdateListener { scaleBalanceNum(this@DoubleItRedEnvelopeView, it) }
        }
        // Its fraction from 0 to 1 drives updateBalanceText, so the text counts from amount up to
        // amount plus offset.
        val moneyAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            addUpdateListener { updateBalanceText(amount, offset, this@DoubleItRedEnvelopeView, it) }
        }
        moneyChangeAnimatorSet.playTogether(scaleAnimator, moneyAnimator)
        moneyChangeAnimatorSet.startDelay = 500
        moneyChangeAnimatorSet.start()

    }


    /**
     * Host teardown: cancels view animators, both sets, the cirque and both handler queues,
     * removes the flying pockets and nulls the listeners.
     */
    fun release() {
        for (view in animatingViews) {
            val viewPropertyAnimator = view.animate()
            if (viewPropertyAnimator != null) {
                viewPropertyAnimator.cancel()
            }
        }
        animatingViews.clear()
        textAnimator?.cancel()
        pocketAnimator?.cancel()
        flAni.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        showCallback = null
        closeCallback = null
        giveUpCallback = null
        watchVideoCallback = null
        progressCallback = null
        dismissCallback = null
        completeCallback = null
        videoSuccessCallback = null
        balanceResultCallback = null
    }

    /**
     * Runs the cirque with fixed arguments 3 and 1000 and a no-op end action, without touching the
     * counts.
     */
    fun playTestAnimation() {
        visibility = VISIBLE
        cirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = VISIBLE
        }, TestCompleteAction)
    }

    /**
     * When full, the dialog opens with AwardResultEvent(0) and close or give-up posts
     * AwardResultEvent(1); give-up reports the count as -1. When not full, the tip and arrow fade
     * in, and removing the pending callbacks first makes each click restart the 3 second timer.
     */
    private fun onDoubleItClicked() {
        if (currentCount == totalCount) {
            alpha = 1f
            redEnvelopeDialog.progressRedpackBean = redEnvelope
            EventBus.getDefault().post(AwardResultEvent(0))
            redEnvelopeDialog.closeRunnable = {
                EventBus.getDefault().post(AwardResultEvent(1))
                closeCallback?.invoke(redEnvelope)
            }
            redEnvelopeDialog.giveUpRunnable = Callback2 { rect ->
                EventBus.getDefault().post(AwardResultEvent(1))
                giveUpCallback?.invoke(redEnvelope)
                redEnvelope?.run {
                    DataCenter.get().requestStringsByCodes(
                        code,
                        -1, 0
                    ) {
                        balanceResultCallback?.invoke(it)
                    }
                }
            }
            redEnvelopeDialog.watchVideoRunnable = {
                watchVideoCallback?.invoke(redEnvelope)
                requestWatchVideo()
            }
            showCallback?.invoke(redEnvelope)
            redEnvelopeDialog.show()
        } else {
            alpha = 1f
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatingViews.add(tvNoFullTip)
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = VISIBLE
            tvNoFullTip.animate().setDuration(300).alpha(1f).start()
            animatingViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = VISIBLE
            tvNoFullTipArrow.animate().setDuration(300).alpha(1f).start()
            noFullTipHandler.postDelayed(
                { fadeOutTipViews(this) },
                3000
            )
        }
    }


    companion object {


        /**
         * No-op end action passed by playTestAnimation.
         */
        private val TestCompleteAction = {

        }

        /**
         * Applies the pulse value to both axes of the balance icon.
         */
        @JvmStatic
        private fun scaleBalanceNum(view: DoubleItRedEnvelopeView, it: ValueAnimator) {
            view.ivBalanceNum.scaleX = it.animatedValue as Float
            view.ivBalanceNum.scaleY = it.animatedValue as Float
        }

        @JvmStatic
        private fun fadeOutTipViews(view: DoubleItRedEnvelopeView) {
            // Fades the tip and arrow to zero alpha but leaves them VISIBLE; the next click resets
            // alpha before fading in again.
            view.tvNoFullTip.animate().setDuration(300).alpha(0f).start()
            view.tvNoFullTipArrow.animate().setDuration(300).alpha(0f).start()
            view.alpha = 0.6f
        }

        @JvmStatic
        private fun updateBalanceText(
            amount: String,
            offset: String,
            view: DoubleItRedEnvelopeView,
            valueAnimator: ValueAnimator
        ) {
            // toAdd is offset times the fraction, e.g. offset "0.50" at fraction 0.5 gives 0.25,
            // added to amount.
            val toAdd = DecimalUtils.multiplyBig(offset, valueAnimator.animatedValue.toString())
            var realAmount = DecimalUtils.addAndFormat(amount, toAdd.toString())

            // Pad with zeros or trim so the text keeps the original decimals, the integer part may grow
            val intGrowth = realAmount.substringBefore('.').length - amount.substringBefore('.').length
            // intGrowth counts new integer digits, e.g. "9.90" to "10.40" gives 1, so the allowed
            // length rises from 4 to 5 and the two decimals are kept.
            val diffLen = amount.length + intGrowth - realAmount.length
            if (diffLen > 0) {
                for (i in 0 until diffLen) {
                    realAmount += "0"
                }
            } else {
                // When diffLen is 0 or less, the text is cut to the same allowed length, which
                // drops extra decimals.
                realAmount = realAmount.substring(0, amount.length + intGrowth)
            }


            view.tvBalanceNum.text = realAmount
        }

        @JvmStatic
        private fun applyTranslationY(
            view: ImageView,
            animator: ValueAnimator
        ) {
            view.translationY = animator.animatedValue as Float
        }

        @JvmStatic
        private fun applyTranslationX(
            view: ImageView,
            animator: ValueAnimator
        ) {
            view.translationX = animator.animatedValue as Float
        }

        @JvmStatic
        private fun flyRedPocket(
            view: DoubleItRedEnvelopeView,
            flyRect: IntArray,
            targetRect: IntArray,
            fXYScale: Float,
            startTime: Long
        ) {
            // The pocket is sized to the source width and height and placed at the source x and y
            // by translation inside flAni.
            val imageView = ImageView(view.context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            view.flAni.addView(
                imageView,
                FrameLayout.LayoutParams(flyRect[2], flyRect[3])
            )
            val startY = flyRect[1].toFloat()
            // The end point centers the pocket over the target: for flyRect [100, 800, 60, 60] and
            // target [20, 40, 20, 20], endX = 20 - 20 = 0 and endY = 40 - 20 = 20.
            val endY = targetRect[1] - (flyRect[3] - targetRect[3]) / 2f
            val startX = flyRect[0].toFloat()
            val endX = targetRect[0] - (flyRect[2] - targetRect[2]) / 2f

            val animatorSet = AnimatorSet()
            imageView.translationY = startY
            imageView.translationX = startX
            val translateYAnimator = ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { applyTranslationY(imageView, it) }
            }
            val translateXAnimator = ValueAnimator.ofFloat(startX, endX).apply {
                // X uses an overshoot with fXYScale as tension while Y stays linear, which bends
                // the path; the size shrinks from 1 to 0 over the same 500 ms.
                interpolator = OvershootInterpolator(fXYScale)
                duration = 500
                addUpdateListener { applyTranslationX(imageView, it) }
            }
            val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { applyScaleAnimation(imageView, it) }
            }
            animatorSet.playTogether(translateYAnimator, translateXAnimator, scaleAnimator)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            // The delay staggers the three pockets by 100 ms each.
            animatorSet.startDelay = startTime
            animatorSet.start()
        }

        @JvmStatic
        private fun applyScaleAnimation(
            view: ImageView,
            animator: ValueAnimator
        ) {
            view.scaleX = animator.animatedValue as Float
            view.scaleY = animator.animatedValue as Float
        }

    }

    /**
     * Posts AwardResultEvent(1) and, once a non-null balance arrives, calls requestDoubleBalance
     * with videoCount and rect; videoSuccessCallback fires right away without waiting for that
     * request.
     */
    fun doubleItSuccessRedEnvelopeViewDone(
        view: DoubleItRedEnvelopeView,
        rect: IntArray?,
        videoCount: String
    ) {
        EventBus.getDefault().post(AwardResultEvent(1))
        DataCenter.get().getBalanceInfo {
            if (it != null) {
                DataCenter.get().requestDoubleBalance(videoCount, rect, null, null, it, {

                }, {

                })
            }
        }
        view.videoSuccessCallback?.invoke()
    }

    /**
     * Shows the fetched balance, fades the row in over 300 ms and sets it GONE after 2000 ms;
     * clearing the queue first makes each update restart that timer.
     */
    private fun showBalanceNumUpdate(
        view: DoubleItRedEnvelopeView,
        balanceInfo: UserInfo3.BalanceInfo
    ) {
        view.alpha = 1f
        view.tvBalanceNum.text = DecimalUtils.formatDouble(balanceInfo.balance)
        view.llBalanceNumHandler.removeCallbacksAndMessages(null)
        view.animatingViews.add(view.llBalanceNum)
        view.llBalanceNum.animate().cancel()
        view.llBalanceNum.alpha = 0f
        view.llBalanceNum.visibility = VISIBLE
        view.llBalanceNum.animate().setDuration(300).alpha(1f).start()
        view.llBalanceNumHandler.postDelayed(
            { view.llBalanceNum.visibility = GONE },
            2000
        )
    }

    /**
     * Both clickable views run the same handler first, then record the click for analytics.
     */
    @SensorsDataInstrumented
    private fun onFullTipClick(view: DoubleItRedEnvelopeView, view1: View) {
        view.onDoubleItClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(view1)
    }

    @SensorsDataInstrumented
    private fun onCirqueClick(view: DoubleItRedEnvelopeView, view1: View) {
        view.onDoubleItClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(view1)
    }

    /**
     * Fade-in and fade-out use the same setter and differ only in the animator range, 0 to 1 or 1
     * to 0.
     */
    private fun fadeInBalanceAddTip(view: DoubleItRedEnvelopeView, animator: ValueAnimator) {
        view.llBalanceAddTip.alpha = animator.animatedValue as Float
    }

    /**
     * Moves the tip from pocketDistance up to its resting place at 0.
     */
    private fun slideBalanceAddTip(view: DoubleItRedEnvelopeView, animator: ValueAnimator) {
        view.llBalanceAddTip.translationY = animator.animatedValue as Float
    }

    private fun fadeOutBalanceAddTip(view: DoubleItRedEnvelopeView, animator: ValueAnimator) {
        view.llBalanceAddTip.alpha = animator.animatedValue as Float
    }

    /**
     * Same alpha setter for llBalanceNum, driven by the 150 ms fade-in and fade-out animators.
     */
    private fun fadeInBalanceNum(view: DoubleItRedEnvelopeView, animator: ValueAnimator) {
        view.llBalanceNum.alpha = animator.animatedValue as Float
    }

    private fun fadeOutBalanceNum(view: DoubleItRedEnvelopeView, animator: ValueAnimator) {
        view.llBalanceNum.alpha = animator.animatedValue as Float
    }
}
