/*
 * Checks that a WeChat sign-in response reaches a listener registered on the report service after
 * passing through the app's entry activity. The test first registers a listener that collects
 * every response and sets the request-origin marker. It then builds a cancelled SendAuth response,
 * sends it the way WeChat would, and starts the entry activity with the recorded intent. Finally
 * it checks that exactly one cancelled sign-in response arrived and that the activity closed
 * itself.
 */
package com.garnotix.zrlh.wxapi

import android.os.Bundle
import com.talratra.guang.base.beans.UserInfo
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AuthListener
import unnamed.ModuleRegistry2
import unnamed.Profile
import unnamed.ReportServiceApi

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    /** WeChat's answer to a sign-in comes back through the app's entry activity to the sign-in waiting for it. */
    @Test
    fun signInAnswerReachesTheWaitingSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val answers = mutableListOf<BaseResp>()
        // The `!!` fails the test with a NullPointerException if the registry has no
        // ReportServiceApi module.
        ModuleRegistry2.getModule(ReportServiceApi::class.java)!!.addAuthListener(object : AuthListener {
            override fun onProfile(profile: Profile?) {}

            override fun onUserInfo(userInfo: UserInfo?) {}

            override fun onResp(resp: BaseResp) {
                answers.add(resp)
            }
        })
        // what the sign-in notes when it asks WeChat (2: sign-in, 1: pay binding)
        com.talratra.guang.pack.activity.WXEntryActivity.tempFrom = 2

        val bundle = Bundle()
        // toBundle writes the response's fields, including errCode, into the bundle so that the
        // receiving side can rebuild a SendAuth.Resp from the extras.
        SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(bundle)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            this.bundle = bundle
            content = "weixin://sendresp"
        })
        // MMessageActV2.send starts an activity instead of calling into it directly, and
        // Robolectric records that intent without launching it, so nextStartedActivity retrieves
        // it for the manual start below.
        val fromWeChat = shadowOf(app).nextStartedActivity
            .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        // Only create() runs, and nothing idles the looper before the assertions, so the response
        // must be handed to listeners during onCreate.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat).create().get()

        // Comparing against a one-element list also fails if the listener was called twice.
        assertEquals(listOf(BaseResp.ErrCode.ERR_USER_CANCEL), answers.map { it.errCode })
        assertTrue(answers.single() is SendAuth.Resp)
        assertTrue(entry.isFinishing)
    }
}
