package com.syvetor.drama.review

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.DramaServerAnswers
import com.syvetor.drama.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppManager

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
}
