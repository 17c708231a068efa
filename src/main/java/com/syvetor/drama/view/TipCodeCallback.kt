/*
 * Sets the tip view's icon, unit text and title for a given code. Codes passing the 1101–1104
 * checks get the second video icon and a decoded unit text. The title takes one decoded string for
 * 1004 or 1101–1104 and another for every other code, so it is set whenever the title view exists.
 */
package com.syvetor.drama.view

import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2
import unnamed.StringDecoder

class TipCodeCallback(private val view: NewUserTipView) : Callback2<Int, Unit> {
    override fun invoke(code: Int) {
        if (UserUtil.isCode1101(code) || UserUtil.isCode1102(code) || UserUtil.isCode1103(
                code
            ) || UserUtil.isCode1104(code)
        ) {
            NewUserTipView.getVideoIconIvOf(view)?.setImageResource(R.drawable.drama_video_icon2)
            NewUserTipView.setUnitText(view, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (UserUtil.isCode1004(code) || UserUtil.isCode1101(code) || UserUtil.isCode1102(code) || UserUtil.isCode1103(
                code
            ) || UserUtil.isCode1104(
                code
            )
        ) {
            NewUserTipView.getTitleTvOf(view)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            NewUserTipView.getTitleTvOf(view)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
