/*
 * Tests the content SDK drama loader in four ways: listing every drama, fetching dramas by id,
 * fetching one drama by id, and gating locked episodes behind a reward. Each test first starts the
 * SDK and runs the looper so the start has finished. Each call then gets its answer through a
 * callback that runs only when the looper is idled. One test restarts the SDK between two
 * overlapping requests to check that a pending retry of a failed request is not lost.
 */
package com.hh.pangle.loader

import android.os.Looper
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import unnamed.Drama
import unnamed.DramaDetailListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DramaLoaderTest {

    @Before
    fun startContentSdk() {
        // Initialises and starts the SDK with a debug config and drains the looper so later
        // requests see a started SDK.
        DPSdk.init(RuntimeEnvironment.getApplication(), "", DPSdkConfig.Builder().debug(true).build())
        DPSdk.start { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun requestAllDramasPagesUntilEmptyAndMapsEachDrama() {
        var result: List<Drama>? = null
        DramaLoader().requestAllDramas { result = it }
        shadowOf(Looper.getMainLooper()).idle()

        val dramas = result
        assertNotNull(dramas)
        assertTrue(dramas!!.isNotEmpty())
        dramas.forEach {
            assertNotNull(it.csjDPDrama)
            // Each mapped drama must keep the SDK's DPDrama, and its id must be that drama's id.
            assertEquals((it.csjDPDrama as com.bytedance.sdk.dp.DPDrama).id, it.id)
        }
    }

    @Test
    fun requestDramaByIdsAnswersOnlyThoseDramas() {
        var all: List<Drama> = emptyList()
        DramaLoader().requestAllDramas { all = it }
        shadowOf(Looper.getMainLooper()).idle()
        val wanted = all.take(2).map { it.id }

        var result: List<Drama>? = null
        DramaLoader().requestDrama(wanted) { result = it }
        shadowOf(Looper.getMainLooper()).idle()

        // Compared as sets, so the order of the answer and any repeated ids do not matter.
        assertEquals(wanted.toSet(), result!!.map { it.id }.toSet())
    }

    @Test
    fun requestDramaOfUnknownIdAnswersNull() {
        var answered = false
        // Starts non-null so that assertNull proves the callback actually ran and passed null,
        // together with `answered`.
        var drama: Drama? = Drama()
        DramaLoader().requestDrama2(-42L) { answered = true; drama = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(answered)
        assertNull(drama)
    }

    /** A request that failed and waits for its retry is still answered when another request starts and succeeds. */
    @Test
    fun overlappingRequestKeepsTheRetryOfAFailedOne() {
        val loader = DramaLoader()
        var first: Drama? = null
        // Reinitialises with a null config and starts without a callback, so the first request
        // fails and is left waiting for its retry.
        DPSdk.init(RuntimeEnvironment.getApplication(), "", null)
        DPSdk.start(null)
        loader.requestDrama2(7001002L) { first = it }
        shadowOf(Looper.getMainLooper()).idle()

        DPSdk.init(RuntimeEnvironment.getApplication(), "", DPSdkConfig.Builder().debug(true).build())
        DPSdk.start(null)
        var second: Drama? = null
        loader.requestDrama2(7001002L) { second = it }
        // idleFor advances the clock by one second as well as running queued work, which lets the
        // delayed retry of the first request fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals(7001002L, second?.id)
        assertEquals(7001002L, first?.id)
    }

    @Test
    fun lockedEpisodeWaitsForRewardThenPlays() {
        var all: List<Drama> = emptyList()
        DramaLoader().requestAllDramas { all = it }
        shadowOf(Looper.getMainLooper()).idle()
        val drama = all.first()

        val events = mutableListOf<String>()
        var reward: DramaDetailListener.RewardCallback? = null
        val listener = object : DramaDetailListener() {
            // Allows every unlock and keeps the reward callback, so the test decides when the
            // reward arrives.
            override fun canUnlock(drama: Drama?, index: Int, map: Map<String, Any>?): Boolean = true
            override fun onRewardRequired(drama: Drama?, rewardCallback: DramaDetailListener.RewardCallback?, map: Map<String, Any>?) {
                events.add("reward:" + drama?.id)
                reward = rewardCallback
            }
            override fun onPlayStart(map: Map<String, Any>?) {
                events.add("play")
            }
        }
        val widget = DramaLoader().createDramaDetailWidget(drama, 0, 0, null, listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Before the reward, only the reward request has happened and playback has not started.
        assertEquals(listOf("reward:" + drama.id), events)
        // Reporting the reward is what lets the locked episode go on to play.
        reward!!.onDramaRewardArrived()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("reward:" + drama.id, "play"), events)
    }
}
