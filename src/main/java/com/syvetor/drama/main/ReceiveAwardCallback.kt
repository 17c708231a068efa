/*
 * Routes a reward result code to a display for the received award. Codes fall into four groups
 * checked in order: the first shows the double-it red envelope dialog, the second the strong-net
 * dialog flagged true, the third the weak-net view, and any other code calls
 * pageChangeForFloatWindow and shows the strong-net dialog flagged false. In every group, when
 * success is false the new-user tip is shown instead.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.AwardBean
import unnamed.StringDecoder

/**
 * receiveAwardBean may be null and is passed on to the fragment unchecked.
 */
internal class ReceiveAwardCallback(private val success:Boolean, private val fragment:DramaMainFragment, private val receiveAwardBean: AwardBean?)  : (Int) ->  Unit{
    override fun invoke(code:Int) {
        if (UserUtil.isCode1001(code) ||
            UserUtil.isCode1002(code) ||
            UserUtil.isCode1105(code) ||
            UserUtil.isCode1003(code) ||
            UserUtil.isCode1005(code)
        ) {
            if (success) {
                fragment.showDoubleItSuccessRedEnvelopeViewDialog(
                    receiveAwardBean
                )
            } else {
                fragment.showNewUserTip(true)
            }

        } else if (UserUtil.isCode5(code) ||
            UserUtil.isCode6(code) ||
            UserUtil.isCode8(code)
        ) {
            if (success) {
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                    receiveAwardBean,
                    true
                )
            } else {
                fragment.showNewUserTip(true)
            }

        } else if (UserUtil.isCode1101(code) ||
            UserUtil.isCode1102(code) ||
            UserUtil.isCode1103(code) ||
            UserUtil.isCode1104(code)

        ) {
            if (success) {
                fragment.showWeakNetEarnNewUserRedPocketSuccessView(receiveAwardBean)
            } else {
                fragment.showNewUserTip(true)
            }

        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Only this fallback group switches the float window page, and it does so whether or
            // not success is true.
            fragment.pageChangeForFloatWindow()
            if (success) {
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                    receiveAwardBean,
                    false
                )
            } else {
                fragment.showNewUserTip(true)
            }
        }
    }
}
