/*
 * Each test adds a tab fragment to a bare FragmentActivity. It then checks that the tab's only
 * child fragment is a CommonWebViewFragment whose KEY_URL argument equals a DramaRouterPath
 * constant. The welfare test first supplies the signed-in user info and runs in its own sandbox,
 * and it polls for the child. The mine test needs no user info and only idles the main looper.
 */
package com.syvetor.drama.mine

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvetor.drama.DramaServerAnswers
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.web.CommonWebViewFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DramaWebTabsTest {

    /**
     * The welfare tab (a page of the main screen) holds the web page of the welfare URL, once the server's user info
     * gives the operate mode.
     */
    @Test
    @Config(instrumentedPackages = [DramaServerAnswers.OWN_SANDBOX])
    fun welfareTabLoadsTheWelfarePage() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A plain Fragment acts as the parent, so the welfare fragment is added as a child
        // fragment, as it would be as a page of the main screen.
        val mainScreen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(mainScreen, "main").commitNow()
        val welfare = DramaFuliFragment()
        mainScreen.childFragmentManager.beginTransaction().add(welfare, "welfare").commitNow()
        // The web page is added only after the user info has been handled, so this polls rather
        // than checking once.
        DramaServerAnswers.waitFor { welfare.childFragmentManager.fragments.isNotEmpty() }
        // single() fails if the tab added no page or more than one page.
        val page = welfare.childFragmentManager.fragments.single()
        assertTrue(page is CommonWebViewFragment)
        assertEquals(DramaRouterPath.md5Message, page.requireArguments().getString(CommonWebViewFragment.KEY_URL))
    }

    /** The mine tab holds the web page of the mine URL. */
    @Test
    fun mineTabLoadsTheMinePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = DramaMineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        // Runs the tasks pending on the main looper so the mine tab's child fragment is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val page = mine.childFragmentManager.fragments.single()
        assertTrue(page is CommonWebViewFragment)
        assertEquals(DramaRouterPath.mineWebUrl, page.requireArguments().getString(CommonWebViewFragment.KEY_URL))
    }
}
