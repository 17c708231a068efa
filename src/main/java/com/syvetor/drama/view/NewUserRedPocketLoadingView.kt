/*
 * A FrameLayout overlay that inflates a red-pocket loading layout into itself, sets its
 * description text and plays a Lottie animation when asked. The init block must inflate before the
 * lazy view lookups run, because they read loadingView.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads
import unnamed.StringDecoder

class NewUserRedPocketLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * It is assigned in init; the lazy lookups below first touch it when tvDesc is set there.
     */
    private lateinit var loadingView: View

    /**
     * The lookups are nullable, so a missing id turns later calls into no-ops.
     */
    private val lottieAnimationView: LottieAnimationView? by lazy { loadingView.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    private val tvDesc: TextView? by lazy { loadingView.findViewById<TextView>(R.id.tv_desc) }

    var resultCallback: ((Boolean) -> Unit)? = null

    init {
        // With attachToRoot true, inflate returns the root, so loadingView is this FrameLayout
        // itself and the click listener covers the whole overlay.
        loadingView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        loadingView.setOnClickListener {
            // Consume clicks so they don't reach the views underneath
        }
    }

    /**
     * This uses the context directly when it is an Activity and otherwise lets ActivityUtils
     * resolve one from it.
     */
    private fun getActivity(): Activity? {
        return if (context is Activity) {
            context as Activity
        } else {
            null
        } ?: ActivityUtils.getActivityByContext(context)
    }

    fun playLoadingAnimation() {
        lottieAnimationView?.playAnimation()
    }
}
