package com.syvetor.drama.a.style

import androidx.fragment.app.FragmentActivity
import com.syvetor.drama.DramaServerAnswers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdListenerAdapter

/**
 * The A ad page, started as the player's pause starts it, lays out its ad container and asks the ad layer for its ad;
 * no ad source can be had here (their names are hidden), so the page closes and tells the player.
 */
@RunWith(RobolectricTestRunner::class)
class CPOnSPageTest {

    @Test
    fun pageAsksForItsAdAndClosesTellingThePlayerWhenThereIsNone() {
        val player = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val heard = ArrayList<String>()
        // an id outside the whitelist (which holds the hidden ids) opens the page itself
        CPOnSPage.startPlain(player, "7", object : AdListenerAdapter() {
            override fun onAdFailed(s: String?) { heard.add("failed") }
            override fun onAdShowed() { heard.add("showed") }
        })
        val page = Robolectric.buildActivity(CPOnSPage::class.java, shadowOf(player).nextStartedActivity).setup().get()

        DramaServerAnswers.waitFor { heard.contains("failed") }
        assertTrue(page.isFinishing)
        assertTrue("showed" !in heard)
    }
}
