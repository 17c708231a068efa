package com.syvetor.drama.home

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.DramaServerAnswers
import com.syvetor.drama.R
import com.syvetor.drama.view.HomeNestedScrollView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.MmkvJsonStore
import unnamed.StatusBarUtil

/** The home tabs list the stand-in content SDK's dramas as the server's user info arranges them. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [DramaServerAnswers.OWN_SANDBOX])
class DramaHomeListsTest {

    private fun show(fragment: Fragment) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun typePageListsTheDramasOfItsType() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("configInfo", JSONObject().put("dramaTypeConfigs",
            JSONArray().put(JSONObject().put("type", 1).put("typeName", "romance")))))
        val page = DramaHomeDetailFragment.newInstance("romance")
        show(page)
        DramaServerAnswers.waitFor { page.mDramaList.isNotEmpty() }
        assertEquals(listOf("Stand-in drama A", "Stand-in drama F"), page.mDramaList.map { it.dramaInfo.title })
    }

    /** Each vertical drag that starts above the drama list scrolls the home page, not only the first one. */
    @Test
    fun everyDragAboveTheListScrollsTheHome() {
        MmkvJsonStore.removeFromStore(JSONObject())
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject())
        val home = DramaHomeFragment()
        show(home)
        val list = home.requireView().findViewById<View>(R.id.drama_total_list_ll)
        var scroll = list.parent as View
        while (scroll !is HomeNestedScrollView) scroll = scroll.parent as View
        repeat(2) {
            scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
            // the gesture is taken here, so its finger-up goes to the scroll view's own touch handling
            assertTrue(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10f, list.top - 1f, 0)))
        }
    }

    @Test
    fun bothHomesListTheRecentlyWatchedDramas() {
        // the hidden keys are all empty here, so another test's search history sits in the user-info cache entry
        MmkvJsonStore.removeFromStore(JSONObject())
        // a device has a status bar (Robolectric's window has none, and the fallback's resource name is hidden)
        StatusBarUtil::class.java.getDeclaredField("statusBarHeight").apply { isAccessible = true }.setInt(null, 72)
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("viewDramaDetails",
            JSONArray().put(JSONObject().put("id", "7001002").put("lastViewNo", 3))))
        for (home in listOf(DramaHomeFragment(), DramaHomeFragmentB())) {
            show(home)
            val recent = home.requireView().findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
            DramaServerAnswers.waitFor { recent.adapter?.itemCount == 1 }
            // a view made again (as back from the back stack) is filled again
            home.parentFragmentManager.beginTransaction().detach(home).commitNow()
            home.parentFragmentManager.beginTransaction().attach(home).commitNow()
            val again = home.requireView().findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
            DramaServerAnswers.waitFor { again.adapter?.itemCount == 1 }
        }
    }
}
