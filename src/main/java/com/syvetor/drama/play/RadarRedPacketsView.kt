/*
 * Runs a floating red-packet widget: a ring view counts laps up to a total, each finished lap asks
 * the host for an amount to show in a dialog, and a "full" tip appears once the total is reached.
 * The host sets the public callback fields and then calls start with a config. On its first call,
 * start registers listeners on the RadarRedPacketsCenter singleton; its ready listener credits the
 * balance through DataCenter and passes control to StartRadarRedPacketCallback. Taps on the ring
 * or the full tip either scan the next pending packet or ask the host for a reward. Closing the
 * dialog leads to doubleItSuccessRedEnvelopeViewDone, which resumes the ring, plays the balance
 * animation and lowers the count. destroy cancels animations, clears the overlay and callbacks,
 * and releases the center.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DecimalUtils
import unnamed.Callback2
import unnamed.CirquePlayEvent
import unnamed.DimenResolver
import unnamed.FanliResult
import unnamed.HandlerUtil
import unnamed.RadarRedPacketConfig
import unnamed.StringDecoder
import unnamed.ViewLocationUtils

/**
 * A FrameLayout that inflates its own layout and stays INVISIBLE until start receives a config
 * with status 0 and a progress block.
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Each child is looked up lazily, so the lookup runs after init has inflated the layout. The
     * `!!` makes a missing id throw on first access instead of returning null.
     */
    private val doubleItRedEnvelopeCirqueView: RadarRedPacketsCirqueView by lazy { findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view)!! }
    private val ivRadarRedEnvelopeCirqueView: ImageView by lazy { findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view)!! }
    private val tvCircle: TextView by lazy { findViewById<TextView>(R.id.tv_circle)!! }
    private val tvBalanceNum: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvBalanceAdd: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }
    private val llBalanceNum: View by lazy { findViewById<View>(R.id.ll_balance_num)!! }
    private val llBalanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    /**
     * Overlay container for the temporary images, light and Lottie views added during animations.
     * It is emptied when a dialog action runs, at the start of each balance animation, and in
     * destroy.
     */
    internal val flAni: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_ani)!! }
    private val ivBalanceNum: View by lazy { findViewById<View>(R.id.iv_balance_num)!! }
    internal val ivRedPocket: ImageView by lazy { findViewById<ImageView>(R.id.iv_red_pocket)!! }
    private val ivFullTip: View by lazy { findViewById<View>(R.id.iv_full_tip)!! }
    private val tvFullTip: TextView by lazy { findViewById<TextView>(R.id.tv_full_tip)!! }
    private val ivRadarRedPocketCenterAni: View by lazy { findViewById<View>(R.id.iv_radar_red_pocket_center_ani)!! }
    private val tvBalanceNumUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit)!! }
    private val tvBalanceUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_unit)!! }
    /**
     * Views whose ViewPropertyAnimator destroy cancels. Being a set, adding the same view on
     * repeated calls keeps a single entry.
     */
    private val animatingViews = LinkedHashSet<View>()
    /**
     * Downward offset the "+amount" tip starts from before it floats back to translationY 0.
     */
    private val startOffset = DimenResolver.getDimension(R.dimen.gz_dp_64)
    /**
     * Main-looper handlers whose queued messages destroy clears.
     */
    private val noFullTipHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val llBalanceNumHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The dialogs are created on first use and reused after that, so each show overwrites the
     * runnables and amounts set for the previous one.
     */
    internal val doubleItRedEnvelopeViewDialog: DoubleItRedEnvelopeView2Dialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    internal val radarRedPacketsBigViewDialog: RadarRedPacketsBigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    internal val fanliSuccessRedEnvelopeViewDialog: FanliSuccessRedEnvelopeViewDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }

    /**
     * Receives currentCount and a continuation. Passing null to the continuation resumes the ring;
     * a non-null award opens the success dialog (see startWatchVideo).
     */
    var videoLoadCallback: ((Int, (String?) -> Unit) -> Unit)? = null
    var completeCallback: (() -> Unit)? = null
    /**
     * The host gets a continuation that takes a FanliResult; clickFanliView decides from that
     * result whether to credit the balance or resume the ring.
     */
    var fanliClickListener: (((FanliResult?) -> Unit) -> Unit)? = null
    /**
     * The host answers with an amount, or null, through the continuation; showBalanceNum uses it
     * after each completed lap.
     */
    var balanceQueryCallback: (((String?) -> Unit) -> Unit)? = null
    /**
     * Copied into the center's onRedPacketFound only on the first start call, so assigning it
     * later does not reach the center.
     */
    var cacheCallback: ((ValidCache) -> Unit)? = null
    var videoStartCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null
    var rewardCallback: ((String) -> Unit)? = null
    var cirqueEventCallback: ((String) -> Unit)? = null
    var textCallback: ((String) -> Unit)? = null
    var balanceCallback: ((String) -> Unit)? = null
    var redPacketCallback: ((String, Boolean) -> Unit)? = null
    var videoAdCallback: ((String, Boolean) -> Unit)? = null
    var balanceUpdateCallback: ((String, Boolean) -> Unit)? = null
    var videoRewardCallback: ((String, String, Boolean) -> Unit)? = null
    var redEnvelopeCallback: ((String, String, Boolean) -> Unit)? = null
    var singleRewardCallback: ((String, String, Boolean) -> Unit)? = null

    /**
     * Laps counted out of the configured total. start clamps currentCount into the range
     * 0..totalCount.
     */
    private var totalCount: Int = 0
    private var currentCount: Int = 0
    private var redPacketInfo: RadarRedPacketConfig? = null
    /**
     * The latest images and Lottie view that startRadarRedPacketAni added to flAni. They are kept
     * so the next run can remove them and so the animation listeners can reach them.
     */
    var redPocketImage: ImageView? = null
    var lightImage: ImageView? = null
    var lottieView: LottieAnimationView? = null
    /**
     * radarAnimatorSet holds the fly-in set. scaleAnimatorSet holds the light set, whose rotation
     * repeats forever until the set is cancelled.
     */
    var radarAnimatorSet: AnimatorSet? = null
    internal var scaleAnimatorSet: AnimatorSet? = null
    /**
     * Set by destroy; the center's ready listener checks it so notifications that arrive after
     * teardown are ignored.
     */
    private var destroyed = false
    private var textAnimatorSet: AnimatorSet? = null
    private var floatAnimatorSet: AnimatorSet? = null
    /**
     * Keeps the center listeners and the first delayed scan from being registered more than once
     * when start is called again with a new config.
     */
    private var started = false

    /**
     * Inflation has to happen before any lazy view is touched. Both the full tip and the ring
     * image route taps to clickFanliView.
     */
    init {
        View.inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        ivFullTip.setOnClickListener { clickFanliView() }
        ivRadarRedEnvelopeCirqueView.setOnClickListener { clickFanliView() }
        tvBalanceNumUnit.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceUnit.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvFullTip.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Side length of the square light image centered in flAni behind the landed packet.
     */
    private val cardSize = DimenResolver.getDimenPx(R.dimen.gz_dp_638)

    // 红包从点击处飞向中心区域，结束后展示光效与动画，再交由回调弹出弹窗
    internal fun startRadarRedPacketAni(
        type: Boolean,
        showDialogCallback: (IntArray, () -> Unit, () -> Unit) -> Unit,
        onCloseAction: () -> Unit,
    ) {
        // When type is true, the packet pops and wobbles twice before flying, which delays the
        // flight by 1700 ms; when false, it flies at once. showDialogCallback receives the center
        // view's location and two actions, and both of them clear the overlay and then run
        // onCloseAction.
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Cancels the previous run's sets so their listeners stop driving views that are about to
        // be replaced.
        radarAnimatorSet?.cancel()
        scaleAnimatorSet?.cancel()
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        // The returned arrays are used as x and y in [0] and [1] and as width and height in [2]
        // and [3]. If either location is null, nothing is animated.
        val start = ViewLocationUtils.getLocation(ivRedPocket)
        val startCircle = ViewLocationUtils.getLocation(ivRadarRedPocketCenterAni)
        if (start != null && startCircle != null) {
            val startX = start[0].toFloat() //点击的位置
            // Centers the packet over the target. For example, target x 300 with width 40 and
            // packet width 120 gives 300 − (120 − 40) / 2 = 260, so the packet's center lands at
            // 320, which is the target's center (300 + 20). endY is computed the same way from the
            // heights.
            val endX = startCircle[0] - (start[2] - startCircle[2]) / 2f
            val startY = start[1].toFloat()
            val endY = startCircle[1] - (start[3] - startCircle[3]) / 2f
            // Removes views left over from an earlier run. Exceptions from the removal are
            // ignored.
            redPocketImage?.let {
                try {
                    flAni.removeView(it)
                } catch (e: Exception) {
                }
            }
            lottieView?.let {
                try {
                    flAni.removeView(it)
                } catch (e: Exception) {
                }
            }
            lightImage?.let {
                try {
                    flAni.removeView(it)
                } catch (e: Exception) {
                }
            }
            scaleAnimatorSet?.cancel()
            val redPacketImage = ImageView(context)
            redPacketImage.scaleType = ImageView.ScaleType.FIT_XY
            redPacketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
            // The flying copy takes the size of ivRedPocket and starts at its location, so it
            // first appears over the original icon.
            flAni.addView(redPacketImage, FrameLayout.LayoutParams(start[2], start[3]))
            redPacketImage.translationX = startX
            redPacketImage.translationY = startY
            val animatorList = ArrayList<Animator>()
            // With type true, two 700 ms runs each scale the packet 0 → 1 → 1.2 → 1 and swing it
            // ±15°. The second run starts at 850 ms and ends at 1550 ms, so the flight's 1700 ms
            // delay begins after both are done.
            val delay: Long = if (type) {
                redPacketImage.scaleX = 0f
                redPacketImage.scaleY = 0f
                val scaleAnimator = ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 700
                    // These listeners write through the redPocketImage field rather than the local
                    // variable; the field is assigned this image near the end of the method.
                    addUpdateListener { animation ->
                        this@RadarRedPacketsView.redPocketImage?.scaleX = animation.animatedValue as Float
                        this@RadarRedPacketsView.redPocketImage?.scaleY = animation.animatedValue as Float
                    }
                }
                animatorList.add(scaleAnimator)
                val scaleAnimator1 =
                    ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 700
                        startDelay = 850
                        addUpdateListener { animation ->
                            this@RadarRedPacketsView.redPocketImage?.scaleX = animation.animatedValue as Float
                            this@RadarRedPacketsView.redPocketImage?.scaleY = animation.animatedValue as Float
                        }
                    }
                animatorList.add(scaleAnimator1)
                val rotateAnimator = ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f)
                rotateAnimator.interpolator = LinearInterpolator()
                rotateAnimator.duration = 700
                rotateAnimator.addUpdateListener { animation ->
                    this@RadarRedPacketsView.redPocketImage?.rotation = animation.animatedValue as Float
                }
                animatorList.add(rotateAnimator)
                val rotateAnimator1 =
                    ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 700
                        startDelay = 850
                        addUpdateListener { animation ->
                            this@RadarRedPacketsView.redPocketImage?.rotation = animation.animatedValue as Float
                        }
                    }
                animatorList.add(rotateAnimator1)
                1700L
            } else {
                0L
            }
            // Both axes move over 500 ms with an accelerating curve and start after the same
            // delay, so the packet travels in a straight line toward the center.
            val translateXAnimator = ValueAnimator.ofFloat(startX, endX).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                startDelay = delay
                addUpdateListener { animation ->
                    this@RadarRedPacketsView.redPocketImage?.translationX = animation.animatedValue as Float
                }
            }
            animatorList.add(translateXAnimator)

            val translateYAnimator =
                ValueAnimator.ofFloat(startY, endY).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500
                    startDelay = delay
                    addUpdateListener { animation ->
                        this@RadarRedPacketsView.redPocketImage?.translationY = animation.animatedValue as Float
                    }
                    // The end of the Y flight starts the second phase: the flying packet is
                    // hidden, the Lottie view is shown and played, and the light animation starts.
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                                this@RadarRedPacketsView.redPocketImage?.visibility = View.INVISIBLE
                                lottieView?.visibility = View.VISIBLE
                                lottieView?.imageAssetsFolder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                lottieView?.playAnimation()
                                // Stops any light set left from before; the new set replaces it in
                                // scaleAnimatorSet a few lines below.
                                scaleAnimatorSet?.cancel()
                                val lightAnimatorSet = AnimatorSet()
                                // The light grows from 0 to full size over 300 ms after the set's
                                // 800 ms delay, so the dialog is requested about 1.1 s after the
                                // packet lands.
                                val animatorScale =
                                    ValueAnimator.ofFloat(0f, 1f).apply {
                                        interpolator = LinearInterpolator()
                                        duration = 300
                                        addUpdateListener { animation ->
                                            lightImage?.scaleX = animation.animatedValue as Float
                                            lightImage?.scaleY = animation.animatedValue as Float
                                        }
                                        addListener(
                                            object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    // The listener sits on the scale animator itself,
                                                    // because its set also holds an infinite rotation
                                                    // and so never ends. Both dialog actions do the same
                                                    // cleanup.
                                                    showDialogCallback(startCircle, {
                                                        flAni.removeAllViews()
                                                        flAni.setBackgroundColor(Color.TRANSPARENT)
                                                        onCloseAction()
                                                    }, {
                                                        flAni.removeAllViews()
                                                        flAni.setBackgroundColor(Color.TRANSPARENT)
                                                        onCloseAction()
                                                    })
                                                }
                                            },
                                        )
                                    }
                                // The light turns once every 10 s and keeps going until
                                // scaleAnimatorSet is cancelled, either by the next run or by
                                // destroy.
                                val rotateAnimator = ValueAnimator.ofFloat(0f, 360f)
                                rotateAnimator.interpolator = LinearInterpolator()
                                rotateAnimator.repeatCount = ValueAnimator.INFINITE
                                rotateAnimator.duration = 10000
                                rotateAnimator.addUpdateListener { animation ->
                                    lightImage?.rotation = animation.animatedValue as Float
                                }
                                lightAnimatorSet.playTogether(animatorScale, rotateAnimator)
                                lightAnimatorSet.startDelay = 800
                                lightAnimatorSet.start()
                                scaleAnimatorSet = lightAnimatorSet
                            }
                        },
                    )
                }
            animatorList.add(translateYAnimator)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorList)
            animatorSet.start()
            radarAnimatorSet = animatorSet
            // Stored after the set has started; the listeners above and the next run reach the
            // image through this field.
            this@RadarRedPacketsView.redPocketImage = redPacketImage
            // The light starts at scale 0, so it is not visible until the light animation grows it
            // after the packet lands.
            val redLight = ImageView(context)
            redLight.scaleX = 0f
            redLight.scaleY = 0f
            redLight.scaleType = ImageView.ScaleType.FIT_XY
            redLight.setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
            flAni.addView(
                redLight,
                FrameLayout.LayoutParams(cardSize, cardSize).apply {
                    gravity = Gravity.CENTER
                },
            )
            lightImage = redLight
            // The Lottie view fills the overlay and is added last, so it draws on top. It stays
            // hidden until the flight ends.
            val lottieView = LottieAnimationView(context)
            flAni.addView(lottieView, FrameLayout.LayoutParams(-1, -1))
            lottieView.visibility = View.INVISIBLE
            this@RadarRedPacketsView.lottieView = lottieView
        }
    }

    /**
     * Fades the balance box in and out, floats a "+amount" tip upward, flies three small packets
     * from ivRedPocketPosition to the balance icon, and rolls the number up to balance. tension
     * controls how far the packets overshoot horizontally.
     */
    internal fun showBalanceAddAni(balance: String, addBalance: String, ivRedPocketPosition: IntArray?, tension: Float) {
        tvBalanceNum.setText(balance)
        tvBalanceAdd.setText("+" + addBalance)
        // The counted-up text is set on the box before it fades in, so the same numbers are later
        // overwritten by the roll-up animation.
        animatingViews.add(llBalanceNum)
        textAnimatorSet?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        // The box fades in over 150 ms, holds, then starts fading out at 1150 ms and is fully
        // transparent at 1300 ms; its visibility stays VISIBLE throughout.
        textAnimatorSet = AnimatorSet().apply {
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener { llBalanceNum.alpha = it.animatedValue as Float }
            }
            val animator2 = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1150
                duration = 150
                addUpdateListener { llBalanceNum.alpha = it.animatedValue as Float }
            }
            playTogether(animator, animator2)
        }
        textAnimatorSet?.start()
        //以下为余额增加提示飘起效果
        floatAnimatorSet?.cancel()
        // After a 400 ms delay the tip runs three steps in order: fade in over 100 ms, rise from
        // startOffset to 0 over 1000 ms, and fade out over 100 ms, ending about 1.6 s after the
        // call.
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = startOffset
        floatAnimatorSet = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f)
                    .apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener { llBalanceAddTip.alpha = it.animatedValue as Float }
                    },
                ValueAnimator
                    .ofFloat(startOffset, 0f)
                    .apply {
                        interpolator = LinearInterpolator()
                        duration = 1000
                        addUpdateListener { llBalanceAddTip.translationY = it.animatedValue as Float }
                    },
                ValueAnimator.ofFloat(1f, 0f)
                    .apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener { llBalanceAddTip.alpha = it.animatedValue as Float }
                    }
            )
            startDelay = 400
        }
        floatAnimatorSet?.start()

        // The icon's location is read before the overlay is cleared, and it becomes the landing
        // point for the flying packets.
        val startBalance = ViewLocationUtils.getLocation(ivBalanceNum)
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears whatever the fly-in animation left behind, including the rotating light image and
        // the Lottie view.
        flAni.removeAllViews()
        if (ivRedPocketPosition != null && startBalance != null) {
            // Three packets start 100 ms apart, so they arrive one after another.
            flyRedPocket(ivRedPocketPosition, startBalance, tension, 0)
            flyRedPocket(ivRedPocketPosition, startBalance, tension, 100)
            flyRedPocket(ivRedPocketPosition, startBalance, tension, 200)
            // After 500 ms the icon pulses 1 → 1.2 → 1 twice (repeatCount 1, 100 ms per pass)
            // while the number rolls up over 200 ms.
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator
                        .ofFloat(1f, 1.2f, 1f)
                        .apply {
                            interpolator = LinearInterpolator()
                            repeatCount = 1
                            duration = 100
                            addUpdateListener {
                                ivBalanceNum.scaleX = it.animatedValue as Float
                                ivBalanceNum.scaleY = it.animatedValue as Float
                            }
                        },
                    ValueAnimator.ofFloat(0f, 1f)
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = 200
                            // When the roll-up ends, the exact balance string is written so that
                            // rounding or padding from the last frame is not left on screen.
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    tvBalanceNum.text = balance
                                }
                            })
                            addUpdateListener {
                                // Shows balance − addBalance × fraction, so the text moves from
                                // the old value to the new one. For example, balance 12.50, add
                                // 0.30 and fraction 0.5 give 12.50 − 0.15 = 12.35.
                                var resultStr = DecimalUtils.subtractBig(
                                    balance,
                                    DecimalUtils.multiplyBig(addBalance, it.animatedValue.toString()).toString()
                                ).toString()
                                // Keeps the text the same length as balance. A shorter result is
                                // padded with zeros ("12.3" → "12.30" for a 5-character balance),
                                // and a longer one is cut ("12.345" → "12.34").
                                val padding = balance.length - resultStr.length
                                if (padding > 0) { //位数不足时补0
                                    for (i in 0 until padding) {
                                        resultStr += "0"
                                    }
                                } else {
                                    resultStr = resultStr.substring(0, balance.length)
                                }
                                tvBalanceNum.text = resultStr
                            }
                        })
                startDelay = 500
                start()
            }
        }
    }

    // 小红包从红包位置飞向余额处并缩小消失
    private fun flyRedPocket(ivRedPocketPosition: IntArray, balancePosition: IntArray, tension: Float, delay: Long) {
        // Each call adds its own image to flAni. The image is left at scale 0 after the animation
        // and stays until the overlay is next cleared.
        val redPocket = ImageView(context)
        redPocket.scaleType = ImageView.ScaleType.FIT_XY
        redPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        flAni.addView(redPocket, FrameLayout.LayoutParams(ivRedPocketPosition[2], ivRedPocketPosition[3]))
        val startY = ivRedPocketPosition[1].toFloat()
        // The landing point is centered on the balance icon, using the same half-size difference
        // as in startRadarRedPacketAni.
        val endY = balancePosition[1] - (ivRedPocketPosition[3] - balancePosition[3]) / 2f
        val startX = ivRedPocketPosition[0].toFloat()
        val endX = balancePosition[0] - (ivRedPocketPosition[2] - balancePosition[2]) / 2f
        val set = AnimatorSet()
        redPocket.translationY = startY
        redPocket.translationX = startX
        set.playTogether(
            ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { redPocket.translationY = it.animatedValue as Float }
            },
            ValueAnimator.ofFloat(startX, endX).apply {
                // Vertical motion is linear while horizontal motion overshoots, so the path
                // curves. A larger tension carries the packet further past endX before it settles,
                // and 0 gives no overshoot.
                interpolator = OvershootInterpolator(tension)
                duration = 500
                addUpdateListener { redPocket.translationX = it.animatedValue as Float }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    redPocket.scaleX = it.animatedValue as Float
                    redPocket.scaleY = it.animatedValue as Float
                }
            }
        )
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        // The delay staggers the three calls made from showBalanceAddAni.
        set.startDelay = delay
        set.start()
    }

    /**
     * Runs when the amount dialog set up by showBalanceNum closes. The ring resumes first, the
     * balance animation uses the queried balance, and the count change and next scan do not depend
     * on that query.
     */
    internal fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
        resumeCirque()
        DataCenter.getInstance().queryBalance { data ->
            val balance = DecimalUtils.formatSafe(DecimalUtils.addBig(data.balance.toString(), addBalance).toString())
            showBalanceAddAni(balance, addBalance, ivRedPocketPosition, 1f)
        }
        reduceCount()
        RadarRedPacketsCenter.instance.checkScanRedPacked()
    }

    /**
     * A tap first goes to any pending packet in the center through a manual scan. Otherwise, if at
     * least one lap is counted, it asks the host for a reward; with a count of 0 nothing happens.
     * Setting alpha back to 1 undoes the 0.6 fade.
     */
    private fun clickFanliView() {
        val center = RadarRedPacketsCenter.instance
        if (center.hasNextRedPacket()) {
            alpha = 1f
            center.checkScanRedPacked(manual = true)
            return
        }
        if (currentCount > 0) {
            alpha = 1f
            fanliClickListener?.invoke { fanliResult ->
                if (fanliResult != null && fanliResult.getReward().getCoin() != null) {
                    DataCenter.getInstance().addBalance(
                        DecimalUtils.divideDouble(fanliResult.getReward().getAmount(), 1000.0).toString(),
                        ClickFanliViewCallback(this)
                    )
                } else {
                    //上游没有数据，继续转圈
                    resumeCirque()
                }
            }
        }
    }

    /**
     * When the count equals the total, only completeCallback runs: the count stays and the ring is
     * not resumed here. Otherwise the count drops by one but not below 0 (3/5 → 2/5), and the ring
     * resumes.
     */
    @SuppressLint("")
    private fun reduceCount() {
        if (currentCount == totalCount) {
            completeCallback?.invoke()
        } else {
            if (currentCount > 0) {
                currentCount--
                tvCircle.text = currentCount.toString() + "/" + totalCount
            }
            doubleItRedEnvelopeCirqueView.resume()
        }
    }

    /**
     * Does nothing until start has stored a config. The config's scene, the current count and the
     * top activity are passed to the center, and WatchBigVideoCallback carries the caller's
     * callback, this view, the cache and isBig.
     */
    internal fun startWatchBigVideo(cache: ValidCache, isBig: Boolean, callback: () -> Unit) {
        redPacketInfo?.let {
            RadarRedPacketsCenter
                .instance
                .startWatchBigVideo(ActivityUtils.getTopActivity(), cache, it.scene, currentCount,
                    WatchBigVideoCallback(callback, this, cache, isBig))
        }
    }

    /**
     * Called after every completed lap. A null amount from the host resumes the ring; otherwise
     * the shared dialog is loaded with the amount and shown. The label is refreshed right after
     * the host is asked, without waiting for its answer.
     */
    @SuppressLint("")
    private fun showBalanceNum(progress: RadarRedPacketConfig.Progress) {
        redPacketInfo?.let {
            balanceQueryCallback?.invoke { addBalance ->
                if (addBalance == null) {
                    resumeCirque()
                } else {
                    doubleItRedEnvelopeViewDialog.addBalance = addBalance
                    doubleItRedEnvelopeViewDialog.closeRunnable = {
                        doubleItSuccessRedEnvelopeViewDone(ViewLocationUtils.getLocation(ivRedPocket), addBalance)
                    }
                    doubleItRedEnvelopeViewDialog.show()
                }
            }
            tvCircle.text = currentCount.toString() + "/" + totalCount
        }
    }

    /**
     * Besides resuming the ring, this posts CirquePlayEvent(1) so EventBus subscribers can follow
     * the ring's state; pauseCirque posts 0.
     */
    internal fun resumeCirque() {
        doubleItRedEnvelopeCirqueView.resume()
        EventBus.getDefault().post(CirquePlayEvent(1))
    }

    internal fun pauseCirque() {
        doubleItRedEnvelopeCirqueView.pause()
        EventBus.getDefault().post(CirquePlayEvent(0))
    }

    /**
     * A null award from the host resumes the ring. Otherwise the ring is paused and the event
     * posted before the dialog shows, and both dialog buttons resume the ring; only "go" passes
     * the award to cirqueEventCallback.
     */
    internal fun startWatchVideo() {
        videoLoadCallback?.invoke(currentCount) { award ->
            if (award == null) {
                resumeCirque()
            } else {
                fanliSuccessRedEnvelopeViewDialog.awardNumber = award
                fanliSuccessRedEnvelopeViewDialog.closeRunnable = {
                    resumeCirque()
                }
                fanliSuccessRedEnvelopeViewDialog.goRunnable = {
                    cirqueEventCallback?.invoke(award)
                    resumeCirque()
                }
                videoStartCallback?.invoke()
                pauseCirque()
                fanliSuccessRedEnvelopeViewDialog.show()
            }
        }
    }

    /**
     * pause and resume touch only the ring and post no EventBus event, unlike pauseCirque and
     * resumeCirque.
     */
    fun pause() {
        doubleItRedEnvelopeCirqueView.pause()
    }

    fun resume() {
        doubleItRedEnvelopeCirqueView.resume()
    }

    /**
     * The config is stored whatever its content, but the view is shown only for status 0 with a
     * non-null progress block. Out-of-range counts are clamped, so current 7 with total 5 becomes
     * 5/5 and the full tip shows right away.
     */
    @SuppressLint("")
    fun start(redPacketInfo: RadarRedPacketConfig?) {
        this.redPacketInfo = redPacketInfo
        if (redPacketInfo != null && redPacketInfo.status == 0) {
            val progress = redPacketInfo.progress
            if (progress != null) {
                visibility = View.VISIBLE
                val total = progress.total
                totalCount = total
                currentCount = progress.current
                if (currentCount < 0) {
                    currentCount = 0
                }
                if (currentCount > total) {
                    currentCount = total
                }
                tvCircle.text = currentCount.toString() + "/" + totalCount
                tvCircle.visibility = View.VISIBLE
                if (currentCount >= totalCount) {
                    ivFullTip.alpha = 1f
                    tvFullTip.alpha = 1f
                    ivFullTip.visibility = View.VISIBLE
                    tvFullTip.visibility = View.VISIBLE
                    tvCircle.visibility = View.INVISIBLE
                } else {
                    ivFullTip.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = View.INVISIBLE
                    tvFullTip.visibility = View.INVISIBLE
                    //15秒后变为半透明
                    alpha = 1f
                    HandlerUtil.postDelayed({
                        alpha = 0.6f
                    }, 15000L)
                }
                // 每转完一圈次数加一，次数满后显示满额提示
                doubleItRedEnvelopeCirqueView.start(progress.cirqueData, totalCount - currentCount - 1) {
                    if (currentCount < totalCount) {
                        currentCount += 1
                        showBalanceNum(progress)
                        tvCircle.visibility = View.VISIBLE
                        // When the final lap arrives, the label is hidden and both tip views fade
                        // in from alpha 0 over 300 ms.
                        if (currentCount == totalCount) {
                            //15秒后变为半透明
                            alpha = 1f
                            HandlerUtil.postDelayed({
                                alpha = 0.6f
                            }, 15000L)
                            tvCircle.visibility = View.INVISIBLE
                            ivFullTip.alpha = 0f
                            tvFullTip.alpha = 0f
                            ivFullTip.visibility = View.VISIBLE
                            tvFullTip.visibility = View.VISIBLE
                            animatingViews.add(ivFullTip)
                            ivFullTip.animate().setDuration(300).alpha(1f).start()
                            tvFullTip.animate().setDuration(300).alpha(1f).start()
                        }
                    }
                }

                // Listeners are set on the shared center only once; later start calls only reset
                // the counts, the label and the ring.
                if (!started) {
                    RadarRedPacketsCenter.instance.onRedPacketsChanged = { list ->
                        //有未领取的红包时显示大红包
                        if (list.isEmpty()) {
                            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        } else {
                            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                        }
                    }
                    RadarRedPacketsCenter.instance.onRedPacketFound = cacheCallback
                    // After destroy, ready notifications are ignored. Otherwise the ring pauses,
                    // the pause event is posted, and the cache value divided by a decoded divisor
                    // is credited; StartRadarRedPacketCallback receives this view, isBig, the
                    // cache and the center's callback.
                    RadarRedPacketsCenter.instance.onRedPacketReady = { isBig, cache, callback ->
                        if (!destroyed) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            doubleItRedEnvelopeCirqueView.pause()
                            EventBus.getDefault().post(CirquePlayEvent(0))
                            DataCenter.getInstance().addBalance(
                                DecimalUtils.divideStringDefault(
                                    cache.cacheValue.toString(),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                ).toString(),
                                StartRadarRedPacketCallback(this, isBig, cache, callback)
                            )
                        }
                    }
                    // The first scan runs one second after the listeners are registered.
                    HandlerUtil.postDelayed({
                        RadarRedPacketsCenter.instance.checkScanRedPacked()
                    }, 1000L)
                    started = true
                }
            }
        }
    }

    /**
     * Shows the view and runs the fly-in with the pop phase. The big dialog's buttons are wired to
     * the animation's close and go actions, and onCloseAction afterwards shows the big packet
     * icon.
     */
    fun test() {
        visibility = View.VISIBLE
        startRadarRedPacketAni(true, { position, close, go ->
            radarRedPacketsBigViewDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            radarRedPacketsBigViewDialog.goRunnable = Callback2 { go() }
            radarRedPacketsBigViewDialog.closeRunnable = Callback2 { close() }
            radarRedPacketsBigViewDialog.xy(position)
            radarRedPacketsBigViewDialog.show()
        }, {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }

    /**
     * The flag is set first so that center notifications arriving during teardown are dropped.
     * Teardown then cancels animations, clears the overlay, stops the ring, releases the center,
     * clears the handlers and drops the host callbacks.
     */
    fun destroy() {
        destroyed = true

        // 停止所有动画
        animatingViews.forEach { it.animate()?.cancel() }
        animatingViews.clear()

        // 清理动画集合
        textAnimatorSet?.cancel()
        floatAnimatorSet?.cancel()

        // 清理视图容器
        flAni.removeAllViews()
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        doubleItRedEnvelopeCirqueView.destory()

        // Releases the shared center that start registered its listeners on.
        RadarRedPacketsCenter.instance.release()

        // 清理 Handler 中的任务
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)

        // 清除回调
        videoLoadCallback = null
        completeCallback = null
        fanliClickListener = null
        balanceQueryCallback = null
        cirqueEventCallback = null
        textCallback = null
        balanceCallback = null
        videoStartCallback = null
        onDismissCallback = null
        closeCallback = null

        // 取消动画
        radarAnimatorSet?.cancel()
        scaleAnimatorSet?.cancel()
    }
}
