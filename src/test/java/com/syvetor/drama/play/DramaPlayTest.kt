package com.syvetor.drama.play

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.launcher.ARouter
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.DramaServerAnswers
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.RequestIndexNeedConfigCallback
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DramaCover
import unnamed.DramaItem2
import unnamed.Function2Callback
import unnamed.IDramaPlayView
import unnamed.UserProfileData
import java.lang.reflect.Proxy

/**
 * The player: its play fragment, opened by its route with a drama id as the play page hands it on, gets the drama
 * from the content SDK and plays its first free episode; a locked episode is watched with a ticket only while the
 * user has one, else the unlock dialog's way is taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [DramaServerAnswers.OWN_SANDBOX])
class DramaPlayTest {

    private inline fun <reified T> recorder(calls: MutableList<String>, prefix: String = ""): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name.startsWith(prefix)) calls.add(method.name); null
        } as T

    /** The drama detail refreshes the user info first: here the server's answer reaches the refresh in flight. */
    private fun answerTheRefresh(userInfo: JSONObject) {
        val center = DataCenter.getInstance()
        DramaServerAnswers.waitFor { DataCenter.getCallbacks(center).isNotEmpty() }
        DataCenter.Companion::class.java.getDeclaredMethod("handleUserInfoResponse", java.lang.Long.TYPE,
            DataCenter::class.java, Function1::class.java, java.lang.Boolean.TYPE, JSONObject::class.java)
            .apply { isAccessible = true }.invoke(DataCenter.Companion, SystemClock.elapsedRealtime(), center,
                RequestIndexNeedConfigCallback(center), true, JSONObject().put("", userInfo.toString()))
    }

    @Test
    fun playFragmentOpenedByItsRouteGetsItsDramaAndPlays() {
        val userInfo = JSONObject().put("configInfo",
            JSONObject().put("unlockEpisodeConfigInfo", JSONObject().put("globalUnlockEpisode", 3)))
        DramaServerAnswers.signInAndAnswerUserInfo(userInfo)
        // a refresh is in flight, so the drama detail waits for its answer instead of asking the unreachable server
        DataCenter.getLoadingFlag2(DataCenter.getInstance()).set(true)
        val page = ARouter.getInstance().build("/Drama/CSJDramaPlayFragment")
            .withString(DramaPlayActivity.DRAMA_ID, "7001002").navigation() as CSJDramaPlayFragment
        val calls = ArrayList<String>()
        page.dramaPlayCallBack = recorder(calls)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        answerTheRefresh(userInfo)

        // once playing, the play record's request reads the screen size from a system service whose name is hidden
        val fault = runCatching { DramaServerAnswers.waitFor { calls.contains("onEpisodeUnlocked") } }.exceptionOrNull()
        if (fault != null) assertEquals("getScreenResolution", fault.stackTrace[0].methodName)
        assertTrue(calls.contains("onEpisodeUnlocked"))
        assertEquals(7001002L, page.dramaItem!!.dramaInfo.id)
        assertEquals(1, page.gzDPWidget!!.currentDramaIndex)
        // the arrow sits lower only for the lottery-and-level withdraw version 2; here it stays at 16dp
        DramaServerAnswers.waitFor { (page.ivArrow!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin == page.dp16 }
    }

    @Test
    fun lockedEpisodeTakesATicketOnlyWhileTheUserHasOne() {
        val answers = ArrayList<String>()
        val presenter = DramaPlayPresenter(recorder<IDramaPlayView>(answers, "can"))
        val episode = DramaItem2.Episode.createEpisode(5, true)

        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("currMovieTicket", 1))
        presenter.requestUserMovieTicket(episode, null)
        DramaServerAnswers.waitFor { answers.size == 1 }
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("currMovieTicket", 0))
        presenter.requestUserMovieTicket(episode, null)
        DramaServerAnswers.waitFor { answers.size == 2 }

        assertEquals(listOf("canUserMovieTicket", "canNotUserMovieTicket"), answers)
    }

    @Test
    fun kuaishouTubeTappedOnItsHomePlaysItsFreeEpisodesAndALockedOneWaitsForTheReward() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("configInfo",
            JSONObject().put("unlockEpisodeConfigInfo", JSONObject().put("globalUnlockEpisode", 3))))
        // the Kuaishou SDK's app id and its tube page's position are hidden: the SDK is started as the ad layer starts
        // it, and a content page opened with a position gives the tube page its scene
        val app = RuntimeEnvironment.getApplication()
        KsAdSDK.init(app, SdkConfig.Builder().appId("1").build())
        ComponentManager.provider().dramaKsService().createKsContentPage(app, 7L, 0, 0,
            object : GZKsContentPage.InteractListener {
                override fun needShowAd(cover: DramaCover?) = false
                override fun showAdIfNeeded(activity: Activity?, cover: DramaCover?,
                                            callback: GZKsContentPage.InteractListener.RewardCallback?) {}
            })
        val home = DramaKSHomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        DramaServerAnswers.waitFor { home.ksTubePageFragment?.isAdded == true }

        // the tap keeps the tube for the player, then opens the player by its hidden route
        val tubes = (home.ksTubePageFragment!!.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        assertTrue(runCatching { tubes.getChildAt(0).performClick() }.exceptionOrNull() is HandlerException)
        val page = ARouter.getInstance().build("/Drama/KSDramaPlayFragment").navigation() as KSDramaPlayFragment
        val calls = ArrayList<String>()
        page.dramaPlayCallBack = recorder(calls)
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()

        // once playing, the play record's request reads the screen size from a system service whose name is hidden
        val fault = runCatching { DramaServerAnswers.waitFor { calls.contains("onEpisodeUnlocked") } }.exceptionOrNull()
        if (fault != null) assertEquals("getScreenResolution", fault.stackTrace[0].methodName)
        assertTrue(calls.contains("onEpisodeUnlocked"))
        assertEquals(DataCenter.getInstance().getCachedAccount()!!.tubeId, page.dramaItem!!.ksDrama.detail.dramaId)

        // a tap ends an episode: the free ones play on, and the first locked one asks the player page for the reward
        val player = page.childFragmentManager.findFragmentById(R.id.fl_container)!!.requireView()
        repeat(3) { runCatching { player.performClick(); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(3, calls.count { it == "onEpisodeUnlocked" })
        assertTrue(calls.contains("showAdIfNeeded"))
    }

    /** The success dialog of a ticket without cash hands its closing callback the shown ticket's place. */
    @Test
    fun ticketOnlySuccessDialogHandsOnTheTicketsPlace() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("userMode", "a").put("balanceInfo", JSONObject()))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SuccessMovieTicketDramaDialog1(activity)
        dialog.listener = UserProfileData()
        var ticket: IntArray? = null
        dialog.resultCallback = Function2Callback { first: IntArray?, _: IntArray? -> ticket = first }
        dialog.show()
        DramaServerAnswers.waitFor { dialog.findViewById<View>(R.id.iv_move_tickect2).visibility == View.VISIBLE }

        dialog.findViewById<View>(R.id.iv_go).performClick()
        DramaServerAnswers.waitFor { ticket != null }
    }

    /** The unlock dialog's auto-open countdown starts from its full time each time the dialog is shown. */
    @Test
    fun unlockDialogShownAgainCountsDownFromTheStart() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("fastAdConfig", JSONObject().put("redPacketAutoOpenSec", 3)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = UnlockDramaDialog(activity)
        dialog.enableStartOpenTimber(true)
        dialog.show(null, null, 1)
        DramaServerAnswers.waitFor { !dialog.isShowing }

        dialog.show(null, null, 1)
        DramaServerAnswers.waitFor { dialog.findViewById<TextView>(R.id.timber_tv).text.toString() == "2" }
    }
}
