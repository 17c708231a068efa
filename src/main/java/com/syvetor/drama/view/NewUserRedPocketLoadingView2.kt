/*
 * Overlays a full-size loading panel that plays a Lottie animation and shows a fixed description
 * text. The constructor inflates the layout into this view, swallows taps and fills the text;
 * child views are found lazily on first use. Callers call playAnimation to start it and may store
 * a Boolean callback here.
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

class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Both lazies read rootView, so they may only be resolved after init assigns it.
     */
    private val lottieViewLazy = lazy { rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    private val descViewLazy = lazy { rootView.findViewById<TextView>(R.id.tv_desc) }
    private var callback: ((Boolean) -> Unit)? = null

    private lateinit var rootView: View

    init {
        // With attachToRoot true, inflate returns this FrameLayout itself, so rootView and the
        // click listener below refer to this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        rootView.setOnClickListener {
            // Consume clicks so they don't reach views underneath
        }
        // The descView lookup must stay after the rootView assignment above; reading the lateinit
        // earlier would throw.
        descView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private val activity: Activity?
        get() = if (context is Activity) {
            context as Activity
        } else {
            // For wrapped contexts, ActivityUtils finds the backing Activity and may return null.
            ActivityUtils.getActivityByContext(context)
        }

    private val descView: TextView?
        get() = descViewLazy.value

    private val lottieView: LottieAnimationView?
        get() = lottieViewLazy.value

    fun getCallback(): ((Boolean) -> Unit)? {
        return this.callback
    }

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    /**
     * 开始播放动画
     */
    fun playAnimation() {
        lottieView?.playAnimation()
    }
}
