/*
 * Overlays a looping diagonal light sweep and a looping Lottie animation, both from an inflated
 * layout. startLightAnimation builds each animation on its first call and then restarts both.
 * stopLightAnimation stops both but keeps the objects, so a later start reuses them.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Because the root is this, the layout is attached to this view and the call returns this view
     * itself. findViewById then searches the inflated children.
     */
    private var contentView: View? = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    private var slideAnimation: Animation? = null
    private val lightImageView: ImageView? by lazy {
        contentView?.findViewById(R.id.light_iv)
    }

    private var lottieView:LottieAnimationView? = null


    fun stopLightAnimation(){
        lightImageView?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun startLightAnimation(){
        // RELATIVE_TO_SELF values of -1 to 1 move the image from one own-size up-left of its place
        // to one own-size down-right, so it crosses fully, every 3000 ms.
        if (slideAnimation == null){
            // 创建从左上到右下的平移动画
            slideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f,  // 起始x
                Animation.RELATIVE_TO_SELF, 1.0f,  // 结束x
                Animation.RELATIVE_TO_SELF, -1.0f,  // 起始y
                Animation.RELATIVE_TO_SELF, 1.0f  // 结束y
            ).apply {
                duration = 3000
                repeatCount = Animation.INFINITE // 重复无限次
                repeatMode = Animation.RESTART // 重复模式为重头开始
            }
        }
        lightImageView?.startAnimation(slideAnimation)


        // The Lottie source is chosen only on the first call, using guide type 1 versus anything
        // else. Later changes to the guide type do not switch it.
        if (lottieView == null){
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                if (UserUtil.getNewUserGuideType() == 1){
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }else{
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
            }
        }
        lottieView?.playAnimation()
    }
}
