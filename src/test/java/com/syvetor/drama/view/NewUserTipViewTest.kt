/*
 * Signs in with a user-info answer whose source type is 2 and which lists two recommended dramas,
 * then builds the tip view and waits for its listener's onShow. The dramas read back from the tip
 * must carry source type 2 and the ids "801" and "802" parsed as longs, in the server's order.
 */
package com.syvetor.drama.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.syvetor.drama.DramaServerAnswers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The new-user tip of a Kuaishou user shows the server's recommended dramas as Kuaishou dramas. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [DramaServerAnswers.OWN_SANDBOX])
class NewUserTipViewTest {

    @Test
    fun kuaishouTipGetsTheRecommendedDramasAsKuaishouDramas() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("dramaSourceType", 2).put("configInfo",
            JSONObject().put("recommendDramaConfigs", JSONArray()
                .put(JSONObject().put("id", "801").put("dramaName", "A").put("coverUrl", "https://example.com/801.png"))
                .put(JSONObject().put("id", "802").put("dramaName", "B").put("coverUrl", "https://example.com/802.png").put("center", 1)))))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tip = NewUserTipView(activity)
        var shown = false
        // Only onShow sets the flag that the wait below polls; the other callbacks are empty.
        tip.listener = object : NewUserTipView.Listener2 {
            override fun onBeforeShow() {}
            override fun onShow(view: View) { shown = true }
            override fun onPrepare() {}
            override fun onResult(view: View, needCloseDialog: Boolean) {}
            override fun onSkip() {}
        }
        DramaServerAnswers.waitFor { shown }

        val dramas = NewUserTipView.getDramas(tip)
        assertEquals(listOf(2, 2), dramas.map { it.dramaSourceType })
        assertEquals(listOf(801L, 802L), dramas.map { it.ksDrama.detail.dramaId })
    }
}
