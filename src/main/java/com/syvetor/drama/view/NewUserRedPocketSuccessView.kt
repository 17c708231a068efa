/*
 * Shows a full-screen result overlay that inflates its own layout, fills its labels and forwards
 * the close and go buttons to caller-supplied callbacks. Attaching it to a window starts a looping
 * Lottie animation and, when the ad config gives a positive number of seconds, a once-a-second
 * countdown that calls the go callback when it runs out. stopAll or dismiss must be called to end
 * the countdown and animation.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.textview.RegularTextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DecimalUtils
import unnamed.StringDecoder

class NewUserRedPocketSuccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    private lateinit var rootView: View
    /**
     * These lazy lookups read rootView, so none may be touched before init assigns it. With
     * attachToRoot true, inflate returns this view itself.
     */
    private val animationView: LottieAnimationView? by lazy { rootView.findViewById(R.id.lottie_animation_view) }
    private val ivGo: RegularTextView? by lazy { rootView.findViewById(R.id.iv_go) }
    private val ivClose: ImageView? by lazy { rootView.findViewById(R.id.iv_close) }
    private val tvBalanceNumDesc: TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_desc) }
    private val tvBalanceNumUnitRight: TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft: TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val autoCloseTimeTv: TextView? by lazy { findViewById(R.id.auto_close_time_tv) }

    /**
     * Invoked only by the close button.
     */
    var closeListener: (() -> Unit)? = null
    /**
     * Invoked by the go button and again when the countdown expires, so it can run more than once.
     */
    var goListener: (() -> Unit)? = null
    private var countdownDisposable: Disposable? = null

    init {
        // Must stay first in init: any lazy lookup before this would hit an unset lateinit.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_success_dialog_v2, this, true)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        autoCloseTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Swallow clicks so they do not reach views below this overlay
        rootView.setOnClickListener { }
        ivGo?.setOnClickListener { goListener?.invoke() }
        ivClose?.setOnClickListener { closeListener?.invoke() }
    }

    /**
     * Uses the context directly when it is an Activity, otherwise asks ActivityUtils to resolve
     * one, which may still yield null.
     */
    private fun getActivity(): Activity? {
        val activity = if (context is Activity) {
            context as Activity
        } else null
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * No timer starts when the config is null or the seconds are zero or negative. With 3.0
     * seconds, ticks 0 to 3 show 3, 2, 1, 0, and tick 3 fires go.
     */
    private fun startCloseTimer() {
        DataCenter.getInstance().getFastAdConfig { adConfig ->
            if (adConfig == null) return@getFastAdConfig
            val closeTime = adConfig.redPacketAutoOpenSec
            if (closeTime <= 0.0) return@getFastAdConfig

            // Drops any earlier countdown so that reattaching never leaves two timers running.
            countdownDisposable?.dispose()
            // Ticks once per second; when the countdown runs out, the "go" action fires
            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { num ->
                    autoCloseTimeTv?.text = DecimalUtils.formatNumber(closeTime - num) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // num counts whole elapsed seconds from 0, so go fires on the first tick at or
                    // past closeTime.
                    if (num.toDouble() >= closeTime) {
                        countdownDisposable?.dispose()
                        goListener?.invoke()
                    }
                }
        }
    }

    /**
     * Loads the animation asset and loops it forever, restarting from the first frame each time.
     */
    fun startAnimation() {
        animationView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        animationView?.repeatCount = LottieDrawable.INFINITE
        animationView?.repeatMode = LottieDrawable.RESTART
        animationView?.playAnimation()
    }

    fun stopAll() {
        countdownDisposable?.dispose()
        animationView?.cancelAnimation()
    }

    /**
     * Shows the string exactly as given, with no formatting.
     */
    fun setBalanceNum(balance: String) { tvBalanceNum?.text = balance }

    /**
     * Removing from the parent does nothing when the view has no ViewGroup parent.
     */
    fun dismiss() {
        stopAll()
        visibility = GONE
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Runs on every attach, so the animation and countdown start again each time the view is
     * added.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
        ComponentManager.getInstance().getMainService().runOnMain { startCloseTimer() }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
