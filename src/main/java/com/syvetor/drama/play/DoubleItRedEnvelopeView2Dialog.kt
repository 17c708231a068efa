/*
 * Non-cancelable dialog that shows an added amount beside a continuously spinning red-pack image
 * and offers two exits. The bottom button dismisses and runs watchVideoRunnable, and the close
 * button dismisses and runs closeRunnable. Callers set addBalance and both runnables before
 * showing. init finds the views, wires the buttons and builds the rotation animator, onStart fills
 * in the texts and starts the animator, and onStop cancels it.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog

import unnamed.StringDecoder

class DoubleItRedEnvelopeView2Dialog(context: Context) : NavBarColor000000Dialog(
    context,
    R.style.drama_common_animation_dialog2
) {
    private val ivRedPack: View? by lazy {
        findViewById(R.id.iv_red_pack_ani)
    }

    private val ivRedPocket: View? by lazy {
        findViewById(R.id.iv_red_pocket)
    }

    private val tvBalanceNum: TextView? by lazy {
        findViewById(R.id.tv_balance_num)
    }
    private val tvRedEnvelopeBottom: TextView? by lazy {
        findViewById(R.id.tv_red_envelope_bottom)
    }
    private var animator: ValueAnimator? = null

    /**
     * Read in onStart; when null, the amount and bottom texts keep their layout values.
     */
    var addBalance: String? = null
    var closeRunnable: (() -> Unit)? = null
    var watchVideoRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope2_dialog
    }

    override fun init() {
        super.init()
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_balance_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // One full turn every 10 seconds, repeating forever; rotation comes from animatedFraction,
        // so each cycle runs 0 to 360.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10 * 1000L
            addUpdateListener {
                ivRedPack?.rotation = it.animatedFraction * 360f
            }
        }

        // dismiss runs before the callback, so the callback sees the dialog already closing.
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvBalanceNum?.text = "+$it"
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
