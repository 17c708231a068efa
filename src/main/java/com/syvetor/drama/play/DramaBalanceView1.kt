/*
 * Shows reward gains on two counter rows, each with a "+N" tip, and flies small icons from a
 * source rectangle into those counters. show() asks OperateModeUtil for the operate mode and does
 * all its work inside that callback. There it captures the window bounds of the counter icons,
 * fills texts and icons from UserProfileData, calls playGainAnimation for each award above zero,
 * and starts the icon flights in the given container three times, staggered. Every AnimatorSet
 * that playGainAnimation starts is kept in a map keyed by its view, so a replay cancels the
 * previous set and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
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
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.PlayActivityCloseEvent
import unnamed.StringDecoder
import unnamed.UserProfileData
import unnamed.ViewLocator
import unnamed.BalanceCallback

/**
 * Implements BalanceCallback, so show() is the entry point; refresh, onVisibleChanged and
 * onRelease do nothing.
 */
class DramaBalanceView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceCallback {

    /**
     * Holds at most one running AnimatorSet per animated view (tip row or counter container); put
     * replaces the old entry after it is cancelled, and entries are never removed.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    /**
     * Each lazy lookup resolves on first access, which must come after the inflate in init; !!
     * throws if the inflated layout lacks the id.
     */
    private val ticketNumContainer: ViewGroup by lazy { findViewById(R.id.ll_ticket_num)!! }
    private val ticketNumIcon: ImageView by lazy { findViewById(R.id.iv_ticket_num)!! }
    private val ticketNumText: TextView by lazy { findViewById(R.id.tv_ticket_num)!! }
    private val ticketNumUnitText: TextView by lazy { findViewById(R.id.tv_ticket_num_unit)!! }
    private val balanceNumContainer: ViewGroup by lazy { findViewById(R.id.ll_balance_num)!! }
    private val balanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip)!! }
    private val balanceAddIcon: ImageView by lazy { findViewById(R.id.iv_balance_add)!! }
    private val balanceNumIcon: ImageView by lazy { findViewById(R.id.iv_balance_num)!! }
    private val balanceNumText: TextView by lazy { findViewById(R.id.tv_balance_num)!! }
    private val balanceNumUnitText: TextView by lazy { findViewById(R.id.tv_balance_num_unit)!! }
    private val balanceAddText: TextView by lazy { findViewById(R.id.tv_balance_add)!! }
    private val balanceAddUnitText: TextView by lazy { findViewById(R.id.tv_balance_add_unit)!! }

    private val expAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip)!! }
    private val expAddIcon: ImageView by lazy { findViewById(R.id.iv_exp_add)!! }
    private val expAddText: TextView by lazy { findViewById(R.id.tv_exp_add)!! }
    private val expAddUnitText: TextView by lazy { findViewById(R.id.tv_exp_add_unit)!! }

    private val aniLeftView: View by lazy { findViewById(R.id.iv_ani_left)!! }
    private val aniRightView: View by lazy { findViewById(R.id.iv_ani_right)!! }
    private val aniCenterView: View by lazy { findViewById(R.id.iv_ani_center)!! }

    /**
     * Vertical start offset of the tip rows, which rise from this distance below their resting
     * place to zero.
     */
    private val dp64Px by lazy {
        DimenResolver.getDimension(R.dimen.gz_dp_64)
    }

    init {
        // Must run before the setText calls below, because they force the lazy views, and
        // findViewById only finds children once the layout is inflated.
        View.inflate(context, R.layout.gz_drama_balance_1, this)
        ticketNumUnitText.setText(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        expAddUnitText.setText(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        balanceNumUnitText.setText(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        balanceAddUnitText.setText(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }

    /**
     * Returning false leaves the back press unconsumed.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun refresh() {
    }

    override fun onHidden() {
        // Only hides the view; running animators keep going until the view is detached.
        visibility = GONE
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The view is disabled for as long as a refresh is in progress.
        isEnabled = !refreshing
    }

    fun onVisibleChanged(visible: Boolean) {

    }

    fun onRelease() {

    }

    /**
     * Cancelling here stops update listeners from writing alpha, scale and text into a detached
     * view; the map keeps the cancelled sets.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (item in animatorSets.entries) {
            item.value.cancel()
        }
    }

    override fun show(
        container: ViewGroup?,
        startFrom: IntArray?,
        moveOutTo: IntArray?,
        userProfileData: UserProfileData
    ) {
        // Posted before any layout or animation work, whatever the rest of the data says.
        if (userProfileData.closePlayActivity) {
            EventBus.getDefault().post(PlayActivityCloseEvent())
        }

        // Window bounds of the flight targets; index 0 and 1 are used as x and y, 2 and 3 as width
        // and height. A null array suppresses the flight toward that target.
        var ticketNumLocalArray: IntArray? = null
        var balanceLocalArray: IntArray? = null
        // Local copies, because the mode callback may replace moveOutTo with the bounds of
        // aniCenterView.
        var moveOutTo = moveOutTo
        var startFrom = startFrom

        // 从起点飞向目标位置的图标动画
        fun startIvMoveTickectBalanceAni(
            startFrom: IntArray?,
            moveToRedPocket: IntArray?,
            balance: IntArray?,
            container: ViewGroup,
            ivContainer: ViewGroup,
            ticketNum: IntArray?,
            delay: Long
        ) {
            // First flight, from startFrom to balance; its icon depends on the operate mode, so it
            // is built inside the mode callback.
            if (startFrom != null && balance != null) {
                OperateModeUtil.getInstance().getOperateMode {
                    //构造当前对象
                    val imageView = ImageView(container.context)
                    // The flying icon takes the source's size, so it starts exactly over the
                    // source rectangle.
                    val layoutParams =
                        FrameLayout.LayoutParams(startFrom[2], startFrom[3])

                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    when (it) {
                        4, 5 -> {
                            imageView.setImageResource(R.drawable.hh_drama_detail_exp)
                        }
                        else -> {
                            imageView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        }
                    }
                    ivContainer.addView(imageView, layoutParams) //添加到容器中

                    //终点：让飞行图标的中心与目标图标的中心对齐
                    val endLocationDeptX =
                        balance[0] - (startFrom[2] - balance[2]) / 2.0f
                    val endLocationDeptY =
                        balance[1] - (startFrom[3] - balance[3]) / 2.0f

                    val startLocationDeptX = startFrom[0].toFloat()
                    val startLocationDeptY = startFrom[1].toFloat()
                    // Places the icon at the start before the delay, so it shows there during
                    // startDelay instead of at the container origin.
                    imageView.translationX = startLocationDeptX
                    imageView.translationY = startLocationDeptY
                    val animatorSet = AnimatorSet()
                    // All three run for 800 ms: X overshoots and settles back, Y moves linearly,
                    // and the scale shrinks to 0 so the icon vanishes on arrival. The icon is
                    // never removed here; the next show() clears the container.
                    animatorSet.playTogether(*run {
                        //X坐标先到终点
                        val animatorX = ValueAnimator.ofFloat(startLocationDeptX, endLocationDeptX)
                        animatorX.interpolator = OvershootInterpolator()
                        animatorX.duration = 800
                        animatorX.addUpdateListener { valueAnimator ->
                            imageView.translationX = valueAnimator.animatedValue as Float
                        }
                        val animatorY = ValueAnimator.ofFloat(startLocationDeptY, endLocationDeptY)
                        animatorY.interpolator = LinearInterpolator()
                        animatorY.duration = 800
                        animatorY.addUpdateListener { valueAnimator ->
                            imageView.translationY = valueAnimator.animatedValue as Float
                        }
                        val animatorScale = ValueAnimator.ofFloat(1.0f, 0.0f)
                        animatorScale.interpolator = LinearInterpolator()
                        animatorScale.duration = 800
                        animatorScale.addUpdateListener { valueAnimator ->
                            imageView.scaleX = valueAnimator.animatedValue as Float
                            imageView.scaleY = valueAnimator.animatedValue as Float
                        }

                        arrayOf<Animator>(animatorX, animatorY, animatorScale)
                    })

                    // The delay is the only difference between the three calls from show(), which
                    // gives the trail effect.
                    animatorSet.startDelay = delay
                    animatorSet.start()
                }
            }

            // Second flight, a red pocket from moveToRedPocket to ticketNum. It runs
            // synchronously, with no mode lookup, and is shorter at 500 ms.
            if (moveToRedPocket != null && ticketNum != null) {
                //构造当前对象
                val imageView = ImageView(container.context)
                val layoutParams =
                    FrameLayout.LayoutParams(moveToRedPocket[2], moveToRedPocket[3])

                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivContainer.addView(imageView, layoutParams) //添加到容器中

                //终点：让飞行图标的中心与目标图标的中心对齐
                val endLocationX =
                    ticketNum[0].toFloat() - (moveToRedPocket[2] - ticketNum[2]) / 2.0f
                val endLocationY =
                    ticketNum[1].toFloat() - (moveToRedPocket[3] - ticketNum[3]) / 2.0f

                val startLocationX = moveToRedPocket[0].toFloat()
                val startLocationY = moveToRedPocket[1].toFloat()
                imageView.translationX = startLocationX
                imageView.translationY = startLocationY
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(*run {
                    //X坐标先到终点
                    val animatorX = ValueAnimator.ofFloat(startLocationX, endLocationX)
                    animatorX.interpolator = OvershootInterpolator()
                    animatorX.duration = 500
                    animatorX.addUpdateListener { valueAnimator ->
                        imageView.translationX = valueAnimator.animatedValue as Float
                    }
                    val animatorY = ValueAnimator.ofFloat(startLocationY, endLocationY)
                    animatorY.interpolator = LinearInterpolator()
                    animatorY.duration = 500
                    animatorY.addUpdateListener { valueAnimator ->
                        imageView.translationY = valueAnimator.animatedValue as Float
                    }
                    val animatorScale = ValueAnimator.ofFloat(1.0f, 0.0f)
                    animatorScale.interpolator = LinearInterpolator()
                    animatorScale.duration = 500
                    animatorScale.addUpdateListener { valueAnimator ->
                        imageView.scaleX = valueAnimator.animatedValue as Float
                        imageView.scaleY = valueAnimator.animatedValue as Float
                    }

                    arrayOf<Animator>(animatorX, animatorY, animatorScale)
                })

                animatorSet.startDelay = delay
                animatorSet.start()
            }
        }

        // Everything below runs in the callback, so bounds are captured whenever the mode is
        // delivered, not at the moment show() is called.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                // Modes 4 and 5: the ticket row shows the money balance with a red pocket icon,
                // and the balance row shows experience.
                4, 5 -> {
                    // Bounds are taken before the icons are swapped; only position and size matter
                    // to the flights.
                    ticketNumLocalArray = ViewLocator.getWindowBounds(ticketNumIcon)
                    balanceLocalArray = ViewLocator.getWindowBounds(balanceNumIcon)
                    ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    expAddIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    // Set to the final balance; a positive award makes playGainAnimation roll it
                    // from balance minus award back up to this value.
                    ticketNumText.text = userProfileData.balance.toString()
                    ticketNumUnitText.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    expAddText.text = "+${userProfileData.awardBalance}"
                    expAddUnitText.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_exp)
                    balanceAddIcon.setImageResource(R.drawable.hh_drama_detail_exp)
                    balanceAddText.text = "+${userProfileData.awardExp}"
                    balanceAddText.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    )
                    // Shows experience before the award. For example, userExp 150 and awardExp 30
                    // show 120, which rolls up to 150.
                    balanceNumText.text = (userProfileData.userExp - userProfileData.awardExp).toString()
                    balanceNumUnitText.text =
                        ""
                    balanceAddUnitText.text =
                        ""
                    // With no award the row is not animated, and its flight target is nulled so no
                    // icon flies to a counter that does not change.
                    if (userProfileData.awardExp > 0) {
                        playGainAnimation(
                            balanceNumContainer,
                            balanceNumIcon,
                            balanceNumText,
                            (userProfileData.userExp - userProfileData.awardExp).toString(),
                            userProfileData.awardExp.toString(),
                            balanceAddTip,
                            ""
                        )
                    } else {
                        balanceLocalArray = null
                    }

                    // The starting value is built by subtracting the award from the balance on
                    // their string forms with DecimalUtils, then formatting the result.
                    if (userProfileData.awardBalance > 0) {
                        playGainAnimation(
                            ticketNumContainer,
                            ticketNumIcon,
                            ticketNumText,
                            DecimalUtils.formatDouble(
                                DecimalUtils.subtractBig(
                                    userProfileData.balance.toString(),
                                    userProfileData.awardBalance.toString()
                                ).toDouble()
                            ),
                            userProfileData.awardBalance.toString(),
                            expAddTip,
                            ""
                        )
                    } else {
                        ticketNumLocalArray = null
                    }
                }
                else -> {
                    // Every other mode; the episode index decides between a two-row layout and a
                    // balance-only layout.
                    ticketNumLocalArray = ViewLocator.getWindowBounds(ticketNumIcon)
                    balanceLocalArray = ViewLocator.getWindowBounds(balanceNumIcon)
                    val episodeIndex = DataCenter.instance.getEpisodeIndex()
                    // Unless the episode index passes any of the three UserUtil checks, both rows
                    // are used: money on the balance row, movie tickets on the ticket row.
                    if (!UserUtil.isCode1102(episodeIndex) && !UserUtil.isCode1103(episodeIndex) && !UserUtil.isCode1104(
                            episodeIndex
                        )
                    ) {
                        // The targets swap here: balanceLocalArray now holds the ticket icon's
                        // bounds and ticketNumLocalArray holds the balance icon's bounds. The
                        // nulling below follows this swapped meaning.
                        balanceLocalArray = ViewLocator.getWindowBounds(ticketNumIcon)
                        ticketNumLocalArray = ViewLocator.getWindowBounds(balanceNumIcon)

                        balanceNumText.text = userProfileData.balance.toString()

                        balanceNumUnitText.text =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )

                        balanceAddText.text = "+${userProfileData.awardBalance}"
                        balanceAddUnitText.text =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )

                        balanceAddText.setTextColor(
                            Color.parseColor(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        )


                        balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        expAddIcon.setImageResource(R.drawable.hh_drama_detail_move_tickect)

                        expAddText.text = "+" + userProfileData.awardMovieTicket

                        expAddUnitText.visibility = View.VISIBLE
                        // Tickets before the award. For example, currMovieTicket 12 and
                        // awardMovieTicket 2 show 10, which rolls up to 12.
                        ticketNumText.text =
                            (userProfileData.currMovieTicket - userProfileData.awardMovieTicket).toString()
                        ticketNumUnitText.text =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )

                        // With no ticket award, balanceLocalArray (the ticket icon's bounds since
                        // the swap) is cleared, so no icon flies to the ticket row.
                        if (userProfileData.awardMovieTicket > 0) {
                            playGainAnimation(
                                ticketNumContainer,
                                ticketNumIcon,
                                ticketNumText,
                                (userProfileData.currMovieTicket - userProfileData.awardMovieTicket).toString(),
                                userProfileData.awardMovieTicket.toString(),
                                expAddTip,
                                ""
                            )
                        } else {
                            balanceLocalArray = null
                        }

                        // With no money award, ticketNumLocalArray (the balance icon's bounds
                        // since the swap) is cleared.
                        if (userProfileData.awardBalance > 0) {
                            playGainAnimation(
                                balanceNumContainer,
                                balanceNumIcon,
                                balanceNumText,
                                DecimalUtils.formatDouble(
                                    DecimalUtils.subtractBig(
                                        userProfileData.balance.toString(),
                                        userProfileData.awardBalance.toString()
                                    ).toDouble()
                                ),
                                userProfileData.awardBalance.toString(),
                                balanceAddTip,
                                ""
                            )
                        } else {
                            ticketNumLocalArray = null
                        }
                    } else {
                        // Balance-only layout: the ticket row shows money, and balanceLocalArray
                        // is nulled below, so only the red pocket flight can run.
                        ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        expAddIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        ticketNumText.text = userProfileData.balance.toString()
                        ticketNumUnitText.text =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        expAddText.text = "+${userProfileData.awardBalance}"
                        expAddUnitText.text =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        balanceLocalArray = null


                        if (userProfileData.awardBalance > 0) {
                            playGainAnimation(
                                ticketNumContainer,
                                ticketNumIcon,
                                ticketNumText,
                                DecimalUtils.formatDouble(
                                    DecimalUtils.subtractBig(
                                        userProfileData.balance.toString(),
                                        userProfileData.awardBalance.toString()
                                    ).toDouble()
                                ),
                                userProfileData.awardBalance.toString(),
                                expAddTip,
                                ""
                            )
                        } else {
                            ticketNumLocalArray = null
                        }

                        // When set, the red pocket starts from the centre animation view instead
                        // of the caller's moveOutTo.
                        if (userProfileData.flyRedPocket) {
                            moveOutTo = ViewLocator.getWindowBounds(aniCenterView)
                        }
                    }
                }
            }

            // A null container skips all flights. removeAllViews drops icons left by earlier
            // shows, so flights do not pile up across calls.
            container?.let { parent ->
                parent.removeAllViews()
                startIvMoveTickectBalanceAni(
                    startFrom,
                    moveOutTo,
                    balanceLocalArray,
                    parent,
                    parent,
                    ticketNumLocalArray,
                    0
                )
                startIvMoveTickectBalanceAni(
                    startFrom,
                    moveOutTo,
                    balanceLocalArray,
                    parent,
                    parent,
                    ticketNumLocalArray,
                    100
                )
                startIvMoveTickectBalanceAni(
                    startFrom,
                    moveOutTo,
                    balanceLocalArray,
                    parent,
                    parent,
                    ticketNumLocalArray,
                    200
                )
            }
        }

    }

    /**
     * Callers pass a row container to fade, that row's icon to pulse, the text to roll from
     * originExp up to originExp plus exp, and the row's "+N" tip; exp1 is appended to every text
     * written.
     */
    private fun playGainAnimation(
        ticketNumContainer: View,
        balanceNumContainer: View,
        originView: TextView,
        originExp: String,
        exp: String,
        balanceAddIcon: View?,
        exp1: String
    ) {
        // Tip sequence: reset to invisible and 64 dp below, then after 400 ms fade in over 100 ms,
        // rise over 1000 ms and fade out over 100 ms. It ends VISIBLE with alpha 0.
        if (balanceAddIcon != null) {
            balanceAddIcon.alpha = 0f
            balanceAddIcon.visibility = View.VISIBLE
            balanceAddIcon.translationY = dp64Px
            // The earlier set for this tip is cancelled first, so two sets never write its alpha
            // at the same time.
            var animatorSet = animatorSets.get(balanceAddIcon)
            animatorSet?.cancel()
            animatorSet = AnimatorSet()
            animatorSet.playSequentially(*this.run {
                val fadeIn = ValueAnimator.ofFloat(0f, 1f)
                fadeIn.interpolator = LinearInterpolator()
                fadeIn.duration = 100
                fadeIn.addUpdateListener { valueAnimator ->
                    balanceAddIcon.alpha = valueAnimator.animatedValue as Float
                }

                val moveY = ValueAnimator.ofFloat(dp64Px, 0f)
                moveY.interpolator = LinearInterpolator()
                moveY.duration = 1000
                moveY.addUpdateListener { valueAnimator ->
                    balanceAddIcon.translationY = valueAnimator.animatedValue as Float
                }

                val fadeOut = ValueAnimator.ofFloat(1f, 0f)
                fadeOut.interpolator = LinearInterpolator()
                fadeOut.duration = 100
                fadeOut.addUpdateListener { valueAnimator ->
                    balanceAddIcon.alpha = valueAnimator.animatedValue as Float
                }
                arrayOf<Animator>(fadeIn, moveY, fadeOut)
            })

            animatorSet.startDelay = 400
            animatorSets.put(balanceAddIcon, animatorSet)

            animatorSet.start()
        }

        // Same cancel-then-replace rule for the container, applied whether or not a tip was given.
        animatorSets.get(ticketNumContainer)?.cancel()
        val animatorSet = AnimatorSet()

        // playTogether starts everything at once, and each child's own startDelay sets the
        // timeline: fade-in 0 to 150 ms, roll 0 to 200 ms, pulse from 500 ms, fade-out 1800 to
        // 1950 ms. The container is left VISIBLE with alpha 0.
        ticketNumContainer.visibility = View.VISIBLE
        animatorSet.playTogether(*this.run {
            val fadeIn = ValueAnimator.ofFloat(0f, 1f)
            fadeIn.interpolator = LinearInterpolator()
            fadeIn.duration = 150
            fadeIn.addUpdateListener { valueAnimator ->
                ticketNumContainer.alpha = valueAnimator.animatedValue as Float
            }

            // The 1 to 1.2 to 1 pulse lasts 100 ms and plays twice because of repeatCount 1,
            // ending at 700 ms with scale back at 1.
            val zoom = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            zoom.interpolator = LinearInterpolator()
            zoom.repeatCount = 1
            zoom.startDelay = 500
            zoom.duration = 100
            zoom.addUpdateListener { valueAnimator ->
                val scale = valueAnimator.animatedValue as Float
                balanceNumContainer.scaleX = scale
                balanceNumContainer.scaleY = scale
            }

            // The fraction f goes from 0 to 1 over 200 ms, and the shown value is originExp plus
            // exp times f, both computed through DecimalUtils on strings.
            val ticketNum = ValueAnimator.ofFloat(0f, 1f)
            ticketNum.interpolator = LinearInterpolator()
            ticketNum.duration = 200
            ticketNum.addListener(object : AnimatorListenerAdapter() {
                @SuppressLint("")
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Writes the full final value, because the last update frame may have been cut
                    // to originExp's length.
                    originView.text = DecimalUtils.addAndFormat(originExp, exp) + exp1
                }
            })
            ticketNum.addUpdateListener { valueAnimator ->

                var result = DecimalUtils.addAndFormat(
                    originExp,
                    DecimalUtils.multiplyBig(exp, valueAnimator.animatedValue.toString()).toString()
                )
                // Positive when the computed text is shorter than originExp, which it is for any
                // non-empty originExp at the first frames that need padding.
                val originPixCount = originExp.length - result.length

                // 保持与原数字相同的位数
                if (originPixCount > 0) {
                    // Pads with zeros up to originExp's length, so the digit count stays steady
                    // during the roll.
                    for (i in 0 until originPixCount) {
                        result += "0"
                    }
                } else {
                    // Cuts longer text to originExp's length. For example, if originExp is "99"
                    // and result is "100", the frame shows "10" until the end listener writes the
                    // full value.
                    result = result.substring(0, originExp.length)
                }

                originView.text = result + exp1
            }

            // Its 1800 ms start delay keeps the counter visible for a while after the pulse before
            // it fades.
            val fadeOut = ValueAnimator.ofFloat(1f, 0f)
            fadeOut.interpolator = LinearInterpolator()
            fadeOut.startDelay = 1800
            fadeOut.duration = 150
            fadeOut.addUpdateListener { valueAnimator ->
                ticketNumContainer.alpha = valueAnimator.animatedValue as Float
            }

            arrayOf<Animator>(fadeIn, zoom, ticketNum, fadeOut)
        })

        // Stored so the next call for this container, or onDetachedFromWindow, can cancel it.
        animatorSets.put(ticketNumContainer, animatorSet)

        animatorSet.start()
    }

}
