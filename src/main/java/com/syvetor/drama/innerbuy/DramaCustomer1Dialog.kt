/*
 * Shows a two-panel overlay, each panel hosting a routed web fragment, for a member-goods
 * purchase. showViewOne must come first: it stores the host activity and close action and loads
 * panel one's fragment. Without that stored activity, showViewTwo cannot attach panel two's
 * fragment. showViewTwo reveals the overlay and slides panel one up. Panel one's button swaps to
 * panel two and starts a three-second countdown, and only after it reaches zero does panel two's
 * button hide the overlay and run the close action. hideWithAnimation slides out whichever panel
 * is showing, and PageEventTracker is told of enter, view and leave along the way.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import unnamed.DimenResolver
import unnamed.UserInfo3.MemberInfo.MemberGoods
import unnamed.PageEventTracker
import unnamed.StringDecoder

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val viewOne: View by lazy { this.findViewById(R.id.view_one)!! }

    private val viewOneTitle: TextView by lazy { this.findViewById(R.id.view_one_title)!! }

    private val viewTwoTitle: TextView by lazy { this.findViewById(R.id.view_two_title)!! }

    private val viewOneButton: TextView by lazy { this.findViewById(R.id.view_one_button)!! }

    private val oneVClose: View by lazy { this.findViewById(R.id.one_v_close)!! }

    private val viewTwo: View by lazy { this.findViewById(R.id.view_two)!! }

    private val viewTwoButton: TextView by lazy { this.findViewById(R.id.view_two_button)!! }

    private val twoVClose: View by lazy { this.findViewById(R.id.two_v_close)!! }

    /**
     * Supplied by showViewOne and run when panel two's button is pressed after the countdown.
     */
    private var closeAction: Runnable? = null
    /**
     * Goods passed to showViewTwo; may be null, in which case panel two gets no fragment but
     * tracking still receives the null.
     */
    private var buyCallback: MemberGoods? = null

    private var dramaId: String? = null

    /**
     * Set only by showViewOne; until then showViewTwo cannot attach its fragment or recolour the
     * navigation bar.
     */
    private var hostActivity: FragmentActivity? = null

    /**
     * Seconds left before panel two's button responds; reset to 3 each time panel one's button is
     * pressed.
     */
    private var countdown = 3
    private val countdownHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    init {
        View.inflate(context,R.layout.gz_dialog_drama_customer_1,this)
        // Makes the overlay consume touches so they do not reach views underneath it.
        isClickable = true

        oneVClose.setOnClickListener {
            hideWithAnimation()
        }

        viewOneButton.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        viewOneButton.setOnClickListener {
            // INVISIBLE rather than GONE keeps panel one's layout; hideWithAnimation then sees
            // panel two as the visible panel.
            viewOne.visibility = View.INVISIBLE
            viewTwo.visibility = View.VISIBLE
            PageEventTracker.trackPageView(buyCallback,dramaId)
            countdown = 3
            viewTwoButton.alpha = 0.5F
            updateCountdown()
        }

        viewTwoButton.setOnClickListener {
            // Clicks before the countdown ends are ignored; the dimmed alpha is only visual.
            if(countdown == 0){
                visibility = View.INVISIBLE
                closeAction?.run()
                PageEventTracker.trackPageLeave(buyCallback,dramaId)
            }
        }

        twoVClose.setOnClickListener {
            hideWithAnimation()
        }

        val appName = AppUtils.getAppName()
        viewOneTitle.setText(appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        viewTwoTitle.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        viewTwoButton.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))


        // Starts hidden; showViewTwo is what makes the overlay visible.
        this.visibility = View.INVISIBLE

    }

    // Ticks the countdown once a second; the second button is enabled when it reaches zero
    private fun updateCountdown() {
        // With countdown 3, the text shows 3, then 2 and 1 at one-second steps, and at 0 after
        // three seconds the final text and full alpha are set.
        if (countdown == 0) {
            viewTwoButton.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            viewTwoButton.alpha = 1.0F
            return
        }
        viewTwoButton.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Drops any pending tick so pressing panel one's button again does not run two countdown
        // chains at once.
        countdownHandler.removeCallbacksAndMessages(null)
        countdownHandler.postDelayed({
            countdown--
            updateCountdown()
        }, 1000)
    }

    fun showViewOne(activity: FragmentActivity, closeAction: Runnable) {
        this.closeAction = closeAction
        this.hostActivity = activity

        val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.webPath())
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment
        activity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.view_one_webView, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * Loads panel two's fragment for the goods if present, then shows the overlay with panel one
     * starting 400dp below its resting place.
     */
    fun showViewTwo(goods: MemberGoods?, dramaId: String) {
        this.buyCallback = goods
        this.dramaId = dramaId
        goods?.let {
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),  DramaRouterPath.buildPath(it.commodityId))
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                    .navigation() as Fragment
            hostActivity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.view_two_webView, fragment)
                    ?.commitAllowingStateLoss()
        }
        visibility = View.VISIBLE
        viewOne.translationY = DimenResolver.getDimension(R.dimen.gz_dp_400)
        viewOne.visibility = View.VISIBLE
        // Resets panel two, which hideWithAnimation may have left shifted down by its own height.
        viewTwo.translationY = 0F
        viewTwo.visibility = View.INVISIBLE

        hostActivity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }

        with(viewOne.animate()) {
            this.cancel()
            // The animator keeps its listener between runs, so clearing it stops a hide listener
            // from making the overlay invisible when this slide-in ends.
            this.setListener(null)
            this.translationY(0F).setDuration(300).start()
        }

        PageEventTracker.trackPageEnter(buyCallback, this@DramaCustomer1Dialog.dramaId)
    }

    /**
     * Returns true when a slide-out was started and false when the overlay was not visible or
     * neither panel was showing.
     */
    fun hideWithAnimation(): Boolean {
        if (visibility == View.VISIBLE) {
            // Panel two is checked first because, once it is shown, panel one is already
            // invisible.
            if (viewTwo.visibility == View.VISIBLE) {
                with(viewTwo.animate()) {
                    this.cancel()
                    this.setListener(null)
                    this.translationY(viewTwo.height.toFloat()).setDuration(300).setListener(object: AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The overlay is hidden and the navigation bar colour restored only
                            // once the slide finishes, so the animation stays visible.
                            visibility = View.INVISIBLE
                            hostActivity?.let { fragmentActivity->
                                BarUtils.setNavBarColor(fragmentActivity, ContextCompat.getColor(context, R.color.color_000000))
                            }

                        }
                    }).start()
                }
                return true
            } else if (viewOne.visibility == View.VISIBLE) {
                with(viewOne.animate()) {
                    this.cancel()
                    this.setListener(null)
                    // Slides panel one back to the same 400dp offset that showViewTwo starts it
                    // from.
                    this.translationY(DimenResolver.getDimension(R.dimen.gz_dp_400)).setDuration(300).setListener(object: AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = View.INVISIBLE
                            hostActivity?.let { fragmentActivity->
                                BarUtils.setNavBarColor(fragmentActivity, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    }).start()
                }
                return true
            }
        }
        return false

    }

}
