package com.syvetor.drama.mine

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DramaWebTabsTest {

    @Before
    fun setUp() {
        AppManager.setApplication(RuntimeEnvironment.getApplication())
    }

    /** The mine tab holds the web page of the mine URL. */
    @Test
    fun mineTabLoadsTheMinePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = DramaMineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val page = mine.childFragmentManager.fragments.single()
        assertTrue(page is CommonWebViewFragment)
        assertEquals(DramaRouterPath.mineWebUrl, page.requireArguments().getString(CommonWebViewFragment.KEY_URL))
    }
}
