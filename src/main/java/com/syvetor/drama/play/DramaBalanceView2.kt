/*
 * A FrameLayout header shows the user's balance, level and avatar, and animates rewards flying
 * into them. refresh() loads balance, level and profile through asynchronous DataCenter and
 * UserCenter callbacks and sets the click handlers. show() may start a withdrawal guide overlay,
 * then hands off to bindBalanceData. That method writes the reward numbers, runs pulse and
 * count-up animations through playAddAnim, and launches flying sticker icons through startMoveAni
 * into a container the caller supplies. Each AnimatorSet started by playAddAnim is stored in
 * animatorSets by view, so a new run cancels the previous one for that view and detaching cancels
 * them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.BalanceCallback
import unnamed.ChannelChecker
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.GlideManagerProvider
import unnamed.GuideTarget
import unnamed.StringDecoder
import unnamed.UserProfileData
import unnamed.ViewLocator

/**
 * Implements BalanceCallback. Every view field is a lazy findViewById, so it resolves only after
 * init has inflated the layout; most use !!, so a missing id throws on first access.
 */
class DramaBalanceView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), BalanceCallback {
    private val ticketNumLayout by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num)!! }
    private val ticketNumIcon by lazy  { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val ticketNumText by lazy { findViewById<TextView>(R.id.tv_ticket_num)!! }
    private val balanceNumLayout by lazy { findViewById<ViewGroup>(R.id.ll_balance_num)!! }
    private val balanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    private val expAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip)!! }
    private val expAddIcon by lazy { findViewById<ImageView>(R.id.iv_exp_add)!! }
    private val expAddText by lazy { findViewById<TextView>(R.id.tv_exp_add)!! }
    private val balanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit)!! }
    private val balanceAddIcon by lazy { findViewById<ImageView>(R.id.iv_balance_add)!! }
    private val balanceNumIcon by lazy { findViewById<ImageView>(R.id.iv_balance_num)!! }
    private val balanceNumText by lazy  { findViewById<TextView>(R.id.tv_balance_num) }
    private val balanceNumUnit by lazy  { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val balanceAddText by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }
    private val userHeadIcon by lazy { findViewById<ImageView>(R.id.user_head_iv)!! }
    private val withdrawalsText by lazy { findViewById<TextView>(R.id.withdrawals)!! }
    private val ticketTitle by lazy { findViewById<TextView>(R.id.tv_ticket_title)!! }
    private val nextWithdrawHintLeft by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_left)!! }
    private val nextWithdrawHintRight by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_right)!! }
    private val nextWithdrawHintLayout by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint)!! }
    private val nextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle)!! }
    private val guideView by lazy { findViewById<GuideView2>(R.id.guide_view2)!! }
    private val balanceNumView by lazy { findViewById<View>(R.id.v_balance_num)!! }
    private val fingerGuideView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view)!! }
    private val aniLeft by lazy { findViewById<View>(R.id.iv_ani_left)!! }
    private val aniRight by lazy { findViewById<View>(R.id.iv_ani_right)!! }
    /**
     * Pixel sizes read once at construction. showWithdrawHint uses them for its digit images: 14dp
     * wide per digit, 7dp for the decimal point, 22dp tall.
     */
    private val dp22 = DimenResolver.getDimenPx(R.dimen.gz_dp_22)
    private val dp14 = DimenResolver.getDimenPx(R.dimen.gz_dp_14)
    private val dp7 = DimenResolver.getDimenPx(R.dimen.gz_dp_7)
    /**
     * Wraps balanceNumLayout with four pixel values for guideView.bindTarget in playGuideAnim.
     * Being lazy, balanceNumLayout is resolved only when the guide first plays.
     */
    private val ticketAnimHolder by lazy {
        GuideTarget(
            balanceNumLayout,
            intArrayOf(
                DimenResolver.getDimenPx(R.dimen.gz_dp_8),
                DimenResolver.getDimenPx(R.dimen.gz_dp_26),
                DimenResolver.getDimenPx(R.dimen.gz_dp_8),
                DimenResolver.getDimenPx(R.dimen.gz_dp_26)
            )
        )
    }
    /**
     * Start offset of the add-tip slide in playAddAnim; the tip moves up from 64dp below its place
     * to 0.
     */
    private val dp64: Float by lazy { DimenResolver.getDimenPx(R.dimen.gz_dp_64).toFloat() }
    /**
     * Only onGuideClick checks this flag; setRefreshing clears it while a refresh runs.
     */
    private var clickEnabled = true
    /**
     * Created once and reused, so removeCallbacks in showWithdrawHint can find and cancel a
     * fade-out that is still pending.
     */
    private var hideHintRunnable: Runnable? = null
    /**
     * Set by refresh from whether the loaded avatar is non-empty; onUserHeadClick skips its login
     * path when true.
     */
    private var loggedIn = false

    /**
     * One running set per animated view (content layouts and add tips), so a replay can cancel the
     * old set before storing the new one.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    init {
        // Must run before any lazy view field is touched, because the lines below already read
        // views.
        View.inflate(context, R.layout.gz_drama_balance_2, this)

        // Mode 5 makes the level block INVISIBLE, which keeps its layout space; any other mode
        // shows it.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode == 5) {
                ticketNumLayout.visibility = INVISIBLE
            } else {
                ticketNumLayout.visibility = VISIBLE
            }
        }


        // Initial labels set at construction; refresh and bindBalanceData overwrite balanceNumUnit
        // again later.
        balanceNumUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        balanceAddUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        withdrawalsText.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        ticketTitle.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        nextWithdrawHintLeft.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        nextWithdrawHintRight.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
    }

    /**
     * Runs three independent asynchronous loads. Each callback updates only its own views, so the
     * order in which they return does not matter. The click listeners are set again on every call,
     * replacing the earlier ones.
     */
    override fun refresh() {
        DataCenter.getInstance().getBalanceInfo { data ->
            balanceNumText.text = data.showBalance
            balanceNumUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }

        // Only the level is shown; the exp value in the callback is ignored.
        DataCenter.getInstance().getUserExpAndLevel { _, level ->
            ticketNumText.text = level.toString()
        }

        // A null userInfo returns early and leaves the avatar image and loggedIn as they were.
        UserCenter.getInstance().loadUserInfo(true) { userInfo ->
            userInfo ?: return@loadUserInfo

            // A null or empty avatar counts as logged out and shows the default head icon.
            if (userInfo.avatar.isNullOrEmpty()) {
                loggedIn = false
                userHeadIcon.setImageResource(R.drawable.drama_user_head_default_icon)
            } else {
                loggedIn = true
                // Glide loads the avatar URL with a circle-crop transform into the head icon.
                val manager: RequestManager = GlideManagerProvider.getRequestManager(userHeadIcon.context)
                manager.load(userInfo.avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(userHeadIcon)
            }
        }

        // The listeners are attached only here, so before the first refresh the avatar and
        // withdraw label do not react to clicks.
        userHeadIcon.setOnClickListener { view ->
            onUserHeadClick(view)
        }
        withdrawalsText.setOnClickListener { view ->
            onGuideClick(view)
        }
    }

    /**
     * For isAdmin users the balance block becomes clickable, the guide and finger animation show,
     * and playGuideAnim runs 300 ms later from the guide view's queue. Other users get the plain
     * hint background and no guide.
     */
    override fun show(viewGroup: ViewGroup?, sttNumIconIntArray: IntArray?, balNumIconIntArray: IntArray?, userInfo: UserProfileData) {
        if (userInfo.isAdmin) {
            balanceNumLayout.isClickable = true
            guideView.visibility = VISIBLE
            fingerGuideView.visibility = VISIBLE
            // Preloads the shared web view before the guide is played.
            DramaCommonWebView.getInstance().preload("")
            guideView.postDelayed({ playGuideAnim() }, 300)
        } else {
            balanceNumView.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView.visibility = View.GONE
        }

        // If both start arrays are null and the user is premium, the window bounds of aniRight
        // become the exp sticker's start and aniLeft's become the balance sticker's start. If only
        // one array is null, the call falls through with it, and only the other sticker can fly.
        if (sttNumIconIntArray == null && balNumIconIntArray == null && userInfo.isPremium) {
            val anchorIconArr: IntArray? = ViewLocator.getWindowBounds(aniLeft)
            bindBalanceData(viewGroup, ViewLocator.getWindowBounds(aniRight), anchorIconArr, userInfo)
            return
        }
        bindBalanceData(viewGroup, sttNumIconIntArray, balNumIconIntArray, userInfo)
    }

    /**
     * Every bounds array here is read by startMoveAni as [x, y, width, height]. Text comes from
     * the profile fields as they stand: avatarUrl is shown as the balance, nickname as the added
     * amount, awardExp as the exp gain and userLevel as the level. Animations run only when
     * viewGroup is non-null.
     */
    private fun bindBalanceData(viewGroup: ViewGroup?, sttNumIconIntArray: IntArray?, balNumIconIntArray: IntArray?, userProfileData: UserProfileData) {
        // The current window bounds of the two target icons become the flight end points for the
        // stickers.
        val ticketNumIconArray = ViewLocator.getWindowBounds(ticketNumIcon)

        val balanceNumIconArray = ViewLocator.getWindowBounds(balanceNumIcon)

        balanceNumText.text = userProfileData.avatarUrl.toString()
        balanceNumUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        balanceAddText.text = StringBuilder().append("+").append(userProfileData.nickname).toString()
        balanceAddUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        balanceAddText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
        balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_exp)
        expAddIcon.setImageResource(R.drawable.hh_drama_detail_exp)
        expAddText.text = StringBuilder().append("+").append(userProfileData.awardExp).toString()
        ticketNumText.text = userProfileData.userLevel.toString()


        viewGroup?.let {
            // The exp part animates only when awardExp is above 0; otherwise expArrayInt stays
            // null and startMoveAni skips the exp sticker. Here oldNum is empty and text is null,
            // so playAddAnim gives only the icon pulse and the tip, with no count-up.
            val expArrayInt = if (userProfileData.awardExp > 0L) {
                ticketNumLayout.visibility = VISIBLE
                playAddAnim(ticketNumLayout, ticketNumIcon, null, "", userProfileData.awardExp.toString(), expAddTip, "")
                ticketNumIconArray
            } else null

            // The count-up starts from avatarUrl minus nickname, and applyNumberText adds nickname
            // back, so the text climbs toward the avatarUrl value already written above. With no
            // positive awardBalance, balArrayInt is null and no balance sticker flies.
            val balArrayInt = if (userProfileData.awardBalance > 0.0) {
                playAddAnim(balanceNumLayout, balanceNumIcon, balanceNumText, DecimalUtils.formatDouble(DecimalUtils.subtractBig(userProfileData.avatarUrl, userProfileData.nickname).toDouble()), userProfileData.nickname, balanceAddTip, "")
                balanceNumIconArray
            } else null

            // Clears stickers left in the container by an earlier run before new ones are added.
            it.removeAllViews()

            // Three staggered waves start at 0, 100 and 200 ms. Each wave adds its own sticker
            // views to the same container, which is passed as both container arguments.
            startMoveAni(sttNumIconIntArray, balNumIconIntArray, expArrayInt, it, it, balArrayInt, 0)
            startMoveAni(sttNumIconIntArray, balNumIconIntArray, expArrayInt, it, it, balArrayInt, 100)
            startMoveAni(sttNumIconIntArray, balNumIconIntArray, expArrayInt, it, it, balArrayInt, 200)
        }
    }

    /**
     * Timeline from start: the count-up runs 0–200 ms. The icon pulses 1→1.2→1 over 100 ms, once
     * plus one repeat, starting at 500 ms. The tip waits 400 ms, then fades in over 100 ms, slides
     * up over 1000 ms and fades out over 100 ms, ending at 1600 ms. The tip stays VISIBLE but at
     * alpha 0 afterwards.
     */
    private fun playAddAnim(
        contentView: View,
        icon: View,
        text: TextView?,
        oldNum: String,
        addNum: String,
        addTip: View?,
        unit: String,
    ) {
        // Stops a previous run on the same view before its map entry is replaced, so two sets
        // never drive the same icon and text at once.
        animatorSets[contentView]?.cancel()
        val animatorSet = AnimatorSet()
        val animators = arrayOf<Animator>(
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                startDelay = 500
                duration = 100
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    icon.scaleX = scale
                    icon.scaleY = scale
                }
                },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(NumberAnimListener(oldNum, addNum, text, unit))
                addUpdateListener { applyNumberText(oldNum, addNum, text, unit, it) }
            }
        )
        animatorSet.playTogether(*animators)
        animatorSets[contentView] = animatorSet
        animatorSet.start()
        addTip?.let { tip ->
            tip.alpha = 0f
            tip.visibility = View.VISIBLE
            tip.translationY = dp64

            val dur = 100L
            val delay = 400L
            // Cancels any tip animation still running from a previous call.
            animatorSets[tip]?.cancel()
            val tipAnimatorSet = AnimatorSet()

            tipAnimatorSet.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = dur
                    addUpdateListener { tip.alpha = it.animatedValue as Float }
                },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = (dur * 10)
                    addUpdateListener { tip.translationY = it.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = dur
                    addUpdateListener { tip.alpha = it.animatedValue as Float }
                }
            )

            tipAnimatorSet.startDelay = delay
            animatorSets[tip] = tipAnimatorSet
            tipAnimatorSet.start()
        }
    }

    // Shows the interpolated sum padded or cut to the length of the old number.
    private fun applyNumberText(oldNum: String, addNum: String, text: TextView?, unit: String, it: ValueAnimator) {
        // An empty oldNum makes this a no-op. Otherwise it shows oldNum + addNum × fraction,
        // padded with zeros or cut to oldNum's length so the text width stays fixed. If oldNum is
        // "10.20" and the sum formats as "10.4", the text becomes "10.40"; "10.351" is cut to
        // "10.35".
        if (!TextUtils.isEmpty(oldNum)) {
            // The animator's fraction is passed as its decimal string to multiplyBig.
            val targetNum = DecimalUtils.addAndFormat(
                oldNum,
                DecimalUtils.multiplyBig(addNum, it.animatedValue.toString()).toString()
            )
            var newTarget = targetNum
            val length = oldNum.length - newTarget.length
            if (length > 0) {
                var i = 0
                while (i < length) {
                    newTarget += "0"
                    i++
                }
            } else {
                // When the lengths are equal this substring leaves the value unchanged; it only
                // cuts a longer sum.
                newTarget = newTarget.substring(0, oldNum.length)
            }
            text?.text = StringBuilder().append(newTarget).append(unit).toString()
        }
    }

    /**
     * Restores the state used for users without the guide. It runs after the guided withdraw jump,
     * so the guide is not shown again.
     */
    private fun resetGuide() {
        guideView.visibility = View.GONE
        fingerGuideView.cancelAnimation()
        fingerGuideView.visibility = View.GONE
        balanceNumView.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        balanceNumLayout.isClickable = false
    }

    /**
     * Switches to the guide background, points the guide at balanceNumLayout through
     * ticketAnimHolder, and starts the finger animation.
     */
    private fun playGuideAnim() {
        balanceNumView.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
        guideView.bindTarget(ticketAnimHolder)
        guideView.show()
        fingerGuideView.playAnimation()
    }

    /**
     * A logged-in user's click is only tracked. Otherwise a channel check decides: when the app
     * matches the default channel and the channel id equals the decoded string, no user info is
     * fetched. Any other case fetches user info and calls refresh when done. The click is tracked
     * on every path.
     */
    @SensorsDataInstrumented
    private fun onUserHeadClick(v: View) {
        if (loggedIn) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val channel: String? = ComponentManager.getInstance().getBasisComponent()
            .getChannelInfo().getChannelId()
        val isDefaultChannel = ChannelChecker.matchesDefaultChannel(context)
        var needLogin = false
        if (isDefaultChannel && StringDecoder.decode(byteArrayOf(),byteArrayOf()) == channel) {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        } else {
            needLogin = true
        }
        if (needLogin) {
            UserCenter.getInstance().fetchUserInfo { refresh() }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Does nothing but track the click when clickEnabled is false or no Activity is found for the
     * context. While the guide is visible, it opens the guided withdraw page and resets the guide;
     * otherwise it opens the normal withdraw page.
     */
    @SensorsDataInstrumented
    private fun onGuideClick(v: View) {
        if (clickEnabled) {
            val activity: Activity? = ActivityUtils.getActivityByContext(context)
            if (activity != null) {
                if (guideView.visibility == View.VISIBLE) {
                    DramaRouterPath.jumpToWithDrawGuide(activity, true)
                    resetGuide()
                } else {
                    DramaRouterPath.jumpToWithDraw(activity)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Returns true only while the guide overlay is visible; it does not dismiss the guide itself.
     */
    override fun onBackPressed(): Boolean {
        return guideView.visibility == View.VISIBLE
    }

    /**
     * Cancels every set stored in animatorSets, tips included. Sticker sets from startMoveAni are
     * not stored, so they are not cancelled here.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for ((key, value) in animatorSets) {
            value.cancel()
        }
    }

    override fun onHidden() {
        visibility = GONE
    }

    /**
     * While refreshing, guide and withdraw clicks are ignored; the avatar click is not gated.
     */
    override fun setRefreshing(refreshing: Boolean) {
        setClickEnabled(!refreshing)
    }

    fun setClickEnabled(enable: Boolean) {
        clickEnabled = enable
    }

    /**
     * A null info is ignored. Each call rebuilds one image per character of info.amount, fades the
     * hint in over 300 ms and schedules a 300 ms fade-out 3 s later. A repeat call restarts that 3
     * s timer.
     */
    fun showWithdrawHint() {
        DataCenter.getInstance().nextBalanceCouldWithDrawInfo { info ->
            info ?: return@nextBalanceCouldWithDrawInfo

            val chars = info.amount.toCharArray()
            nextWithdrawHintMiddle.removeAllViews()
            chars.forEach { c ->
                ImageView(context).apply {
                    this.layoutParams = LinearLayout.LayoutParams(
                        if (c == '.') {
                            dp7
                        } else {
                            dp14
                        }, dp22
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(digitToDrawable(c))
                }.let {
                    nextWithdrawHintMiddle.addView(it)
                }
            }
            // Reuses the same instance so removeCallbacks below matches the Runnable posted
            // earlier.
            if (hideHintRunnable == null) {
                hideHintRunnable = Runnable {
                    nextWithdrawHintLayout.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .start()
                }
            }
            nextWithdrawHintMiddle.removeCallbacks(hideHintRunnable)
            nextWithdrawHintMiddle.postDelayed(hideHintRunnable, 3000)
            nextWithdrawHintLayout.animate()
                .alpha(1f)
                .setDuration(300)
                .start()
        }
    }

    @DrawableRes
    private fun digitToDrawable(c: Char): Int {
        // Any character other than a digit or '.' also maps to the point image.
        return when (c) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }

    // Writes the final number once the count-up animation ends.
    private class NumberAnimListener(
        private val oldNum: String,
        private val addNum: String,
        private val text: TextView?,
        private val unit: String
    ) : AnimatorListenerAdapter() {
        /**
         * Android calls onAnimationEnd after a cancel too, so a cancelled count-up still ends on
         * the exact total. That total is not padded or cut like the per-frame text.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (!TextUtils.isEmpty(oldNum)) {
                text?.text = StringBuilder().append(DecimalUtils.addAndFormat(oldNum, addNum)).append(unit).toString()
            }
        }
    }

    /**
     * startMoveAni is static and uses only its arguments, so sticker views live in the passed
     * container and not in this view.
     */
    companion object {

        // Flies a ticket (or exp) icon and a red pocket icon from their start bounds to the target icons.
        private fun startMoveAni(
            ticketNumIconParam: IntArray?,
            balanceNumIconParam: IntArray?,
            ticketNumIconArrayParam: IntArray?,
            stickerContainer1: ViewGroup,
            stickerContainer2: ViewGroup,
            balanceNumIconArrayParam: IntArray?,
            delay: Long
        ) {
            // The exp/ticket sticker flies only when both its start bounds and its target bounds
            // are present.
            if (ticketNumIconParam != null) {
                ticketNumIconParam.let { ticketNumIconArray ->
                    if (ticketNumIconArrayParam != null) {
                        ticketNumIconArrayParam.let { ticketNumIconArray1 ->
                            OperateModeUtil.getInstance().getOperateMode { localOperateMode ->
                                val stickerView1 = ImageView(stickerContainer1.context)
                                val stickerParams: FrameLayout.LayoutParams =
                                    FrameLayout.LayoutParams(
                                        ticketNumIconArray[2],
                                        ticketNumIconArray[3]
                                    )
                                stickerView1.scaleType = ImageView.ScaleType.FIT_XY
                                when (localOperateMode) {
                                    4, 5 -> {
                                        stickerView1.setImageResource(R.drawable.hh_drama_detail_exp)
                                    }
                                    else -> {
                                        stickerView1.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                                    }
                                }
                                stickerContainer2.addView(stickerView1, stickerParams)

                                val stickerStartX: Float = ticketNumIconArray[0].toFloat()
                                // The end position centers the start-sized sticker on the target.
                                // With target x 300, start width 60 and target width 40, endX is
                                // 290, so the sticker center sits at 320, which is the target's
                                // center.
                                val stickerEndX: Float =
                                    ticketNumIconArray1[0].toFloat() - ((ticketNumIconArray[2] - ticketNumIconArray1[2]) / 2.0f)
                                val stickerStartY: Float = ticketNumIconArray[1].toFloat()
                                val stickerEndY: Float =
                                    ticketNumIconArray1[1].toFloat() - ((ticketNumIconArray[3] - ticketNumIconArray1[3]) / 2.0f)
                                // Window coordinates are applied as translations from the
                                // container's top-left corner.
                                stickerView1.translationX = stickerStartX
                                stickerView1.translationY = stickerStartY

                                val animatorSet1 = AnimatorSet()

                                animatorSet1.playTogether(
                                    ValueAnimator.ofFloat(
                                        stickerStartX,
                                        stickerEndX
                                    ).apply {
                                        // Tension 20 gives a strong horizontal overshoot past
                                        // endX, while Y moves linearly. The scale shrinks to 0
                                        // over the same 800 ms, so the sticker vanishes at the
                                        // target.
                                        interpolator = OvershootInterpolator(20f)
                                        duration = 800
                                        addUpdateListener { animator ->
                                            stickerView1.translationX = animator.animatedValue as Float
                                        }
                                    },
                                    ValueAnimator.ofFloat(
                                        stickerStartY,
                                        stickerEndY
                                    ).apply {
                                        interpolator = LinearInterpolator()
                                        duration = 800
                                        addUpdateListener { animator ->
                                            stickerView1.translationY = animator.animatedValue as Float
                                        }
                                    },
                                    ValueAnimator.ofFloat(
                                        1.0f,
                                        0.0f
                                    ).apply {
                                        interpolator = LinearInterpolator()
                                        duration = 800
                                        addUpdateListener { animator ->
                                            stickerView1.scaleX = animator.animatedValue as Float
                                            stickerView1.scaleY = animator.animatedValue as Float
                                        }
                                    }
                                )
                                // The per-wave delay staggers the three calls from
                                // bindBalanceData. Finished stickers stay in the container at
                                // scale 0 until its next removeAllViews.
                                animatorSet1.startDelay = delay
                                animatorSet1.start()
                            }
                        }
                    }
                }
            }

            // The balance sticker is the red pocket icon. It is added right away, not in a
            // callback, and flies for 500 ms with a milder overshoot (tension 1).
            if (balanceNumIconParam != null) {
                balanceNumIconParam.let { balanceNumIconArray ->
                    if (balanceNumIconArrayParam != null) {
                        balanceNumIconArrayParam.let { balanceNumIconArray1 ->
                            val redStickView = ImageView(stickerContainer1.context)
                            val redStickParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                                balanceNumIconArray[2],
                                balanceNumIconArray[3]
                            )
                            redStickView.scaleType = ImageView.ScaleType.FIT_XY
                            redStickView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                            stickerContainer2.addView(redStickView, redStickParams)

                            val redStickStartX: Float = balanceNumIconArray[0].toFloat()
                            val redStickEndX: Float =
                                balanceNumIconArray1[0].toFloat() - ((balanceNumIconArray[2] - balanceNumIconArray1[2]) / 2.0f)
                            val redStickStartY: Float = balanceNumIconArray[1].toFloat()
                            val redStickEndY: Float =
                                balanceNumIconArray1[1].toFloat() - ((balanceNumIconArray[3] - balanceNumIconArray1[3]) / 2.0f)
                            redStickView.translationX = redStickStartX
                            redStickView.translationY = redStickStartY

                            val redStickAnimatorSet = AnimatorSet()
                            redStickAnimatorSet.playTogether(
                                ValueAnimator.ofFloat(
                                    redStickStartX,
                                    redStickEndX
                                ).apply {
                                    interpolator = OvershootInterpolator(1f)
                                    duration = 500
                                    addUpdateListener { animator ->
                                        redStickView.translationX = animator.animatedValue as Float
                                    }
                                },
                                ValueAnimator.ofFloat(
                                    redStickStartY,
                                    redStickEndY
                                ).apply {
                                    interpolator = LinearInterpolator()
                                    duration = 500
                                    addUpdateListener { animator ->
                                        redStickView.translationY = animator.animatedValue as Float
                                    }
                                },
                                ValueAnimator.ofFloat(
                                    1.0f,
                                    0.0f
                                ).apply {
                                    interpolator = LinearInterpolator()
                                    duration = 500
                                    addUpdateListener { animator ->
                                        redStickView.scaleX = animator.animatedValue as Float
                                        redStickView.scaleY = animator.animatedValue as Float
                                    }
                                }
                            )
                            redStickAnimatorSet.startDelay = delay
                            redStickAnimatorSet.start()
                        }
                    }
                }
            }
        }
    }
}
