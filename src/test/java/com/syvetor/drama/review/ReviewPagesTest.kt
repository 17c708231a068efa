package com.syvetor.drama.review

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.DramaServerAnswers
import com.syvetor.drama.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppManager
import unnamed.ChannelsCallback
import unnamed.ModuleRegistry
import unnamed.RequestOptions2

/** The review (audit mode) draw-video page, opened by its route, shows the content SDK's draw videos. */
@RunWith(RobolectricTestRunner::class)
class ReviewPagesTest {

    @Test
    fun drawVideoPageShowsTheDrawWidget() {
        AppManager.setAgreed(true)
        val page = ARouter.getInstance().build("/Drama/CSJVideoFragment").navigation() as CSJVideoFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        DramaServerAnswers.waitFor { page.childFragmentManager.findFragmentById(R.id.container)?.isAdded == true }
    }

    /** The news pages' tabs, loaded again when their view is made again (as back from the back stack), are not repeated. */
    @Test
    fun newsTabsAreNotRepeatedWhenTheViewIsMadeAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val remake = { page: Fragment ->
            activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        }
        val tabCount = { page: Fragment -> page.requireView().findViewById<ViewPager>(R.id.tab_news_view_pager).adapter?.count }

        val news = TabNewsFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, news).commitNow()
        val tabs = tabCount(news)
        remake(news)
        assertEquals(tabs, tabCount(news))

        // the Baidu news page adds the channels that its content module answers each time its view is made
        // (the module's provider name is hidden, so here the answer is handed on as the module would)
        ModuleRegistry.initModules(RuntimeEnvironment.getApplication(), RequestOptions2.newBuilder().build())
        val baidu = TabBaiduNewsFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, baidu).commitNow()
        ChannelsCallback(baidu).invoke(listOf("ab", "cd"))
        remake(baidu)
        ChannelsCallback(baidu).invoke(listOf("ab", "cd"))
        assertEquals(2, tabCount(baidu))
    }
}
