package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder
import unnamed.TextEffects
import unnamed.UserInfo3

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(
        activity,
        R.style.drama_common_animation_dialog2
    ) {
    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null
    private var ivClose: View? = null
    /**
     * Holds the callback chosen by whichever button was tapped; if the dialog is dismissed any
     * other way it stays as before, and may be null.
     */
    private var runnable: ((Boolean) -> Unit)? = null
    /**
     * True only when the level reaches the first condition's targetNum; the stored callback
     * receives it.
     */
    private var gotoWithdrawPage = false
    var closeRunnable: ((Boolean) -> Unit)? = null
    var iSeeRunnable: ((Boolean) -> Unit)? = null

    private var withdrawInfo: UserInfo3.WithdrawInfo? = null

    override fun callDismiss() {
        // This runs before super.callDismiss, so the callback sees the flag computed in onStart.
        runnable?.invoke(gotoWithdrawPage)

        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        setCancelable(false)

        tvLevel = findViewById(R.id.tv_level)
        TextEffects.applyGradientText(
            tvLevel, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        tvISee?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            // The callback is chosen before dismiss(), because dismissal reads runnable.
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }

        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // The reset stops a previous showing's result from carrying over when withdrawInfo is null
        // or has no conditions.
        gotoWithdrawPage = false
        // The level text is filled even when no withdraw info has been set.
        DataCenter.getInstance().getUserExpAndLevel { exp, level ->
            tvLevel?.text = "$level"
        }
        withdrawInfo?.let {
            tvTargetQian?.text = "${it.amount}"
            DataCenter.getInstance().getUserExpAndLevel { exp, level ->
                it.withdrawConditions?.takeIf { it.isNotEmpty() }?.let { conditions ->
                    // Only the first withdraw condition is used
                    val withdrawCondition = conditions[0]
                    tvTargetLevel?.text =
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ) + "${withdrawCondition.targetNum}"

                    // With targetNum 5 and level 3, this takes the else branch: the text shows 2
                    // levels still needed and gotoWithdrawPage stays false. A level of 5 or more
                    // sets it to true.
                    if (level >= withdrawCondition.targetNum) {
                        tvDesc?.text =
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ) + "${it.amount}" + ""
                        tvISee?.text = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        gotoWithdrawPage = true
                    } else {
                        tvISee?.text = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        gotoWithdrawPage = false

                        tvDesc?.text =
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ) + (withdrawCondition.targetNum - level) + StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ) + "${it.amount}" + ""
                    }
                }
            }
        }
    }

    /**
     * This only stores the value; it takes effect the next time onStart runs.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo3.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
