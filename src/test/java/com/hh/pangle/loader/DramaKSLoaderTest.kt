/*
 * Exercises the Kuaishou drama loader in four areas: paging the tube list, building a content page
 * for a tube, the tube list page's tap callback, and converting SDK items into app beans. Before
 * each test the SDK is initialised, and loader callbacks are delivered by idling the main looper.
 * The shared noAd listener keeps every content page away from the ad flow. The conversion tests
 * call the companion functions directly, with no SDK round trip.
 */
package com.hh.pangle.loader

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.SdkConfig
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DramaCover
import unnamed.TubeDetail
import com.kwad.sdk.api.tube.KSTubeChannelData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DramaKSLoaderTest {

    /**
     * Reports that no ad is needed for any cover and ignores show requests, so pages built with it
     * never wait for an ad or a reward callback.
     */
    private val noAd = object : GZKsContentPage.InteractListener {
        override fun needShowAd(cover: DramaCover?) = false
        override fun showAdIfNeeded(activity: Activity?, cover: DramaCover?, callback: GZKsContentPage.InteractListener.RewardCallback?) {}
    }

    @Before
    fun startKsSdk() {
        // Each loader call below goes through the Kuaishou SDK, so it is initialised again before
        // every test.
        KsAdSDK.init(RuntimeEnvironment.getApplication(), SdkConfig.Builder().appId("1").build())
    }

    @Test
    fun tubeListIsPagedUntilEmptyAndEachTubeAnsweredOnce() {
        var tubes: List<TubeDetail>? = null
        DramaKSLoader().requestAllDramas(RuntimeEnvironment.getApplication(), 7L) { tubes = it }
        // The loader answers through posted callbacks, so `tubes` is only set after the looper
        // runs them.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tubes!!.isNotEmpty())
        // The list size is compared with the number of distinct ids: 10 tubes with 10 ids pass,
        // but a page appended twice would give 20 tubes with 10 ids and fail.
        assertEquals(tubes!!.size, tubes!!.map { it.tubeId }.toSet().size)
    }

    @Test
    fun contentPageOfATubeHasItsFragment() {
        val loader = DramaKSLoader()
        var tubes: List<TubeDetail> = emptyList()
        loader.requestTubes(RuntimeEnvironment.getApplication(), 7L, 1, 5) { tubes = it }
        shadowOf(Looper.getMainLooper()).idle()

        // `first()` throws if the request returned no tubes, so this also requires a non-empty
        // answer.
        val page = loader.createContentPage(RuntimeEnvironment.getApplication(), 7L, tubes.first(), null, null, noAd)
        assertNotNull(page.fragment)
    }

    @Test
    fun tappedTubeOfTheListPageIsHandedBackWithItsFreeEpisodes() {
        val loader = DramaKSLoader()
        // The test calls createTubePage before openTubePage, and the tap below goes through the
        // page that openTubePage returns.
        loader.createTubePage(RuntimeEnvironment.getApplication(), 7L, 0, 0, noAd)
        var tapped: TubeDetail? = null
        val page = loader.openTubePage(RuntimeEnvironment.getApplication(), "u1", 3, 1) { tapped = it }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page.fragment!!).commitNow()
        // Relies on the fragment's layout: the root view's first child holds the rows, and its
        // first child is the first tube.
        val rows = (page.fragment!!.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        rows.getChildAt(0).performClick()

        var first: List<TubeDetail> = emptyList()
        // Fetches the first tube separately so the tapped row can be compared by id with the tube
        // the list shows first.
        loader.requestTubes(RuntimeEnvironment.getApplication(), 7L, 1, 1) { first = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first.first().tubeId, tapped!!.tubeId)
        // The 3 passed to openTubePage comes back as the tapped tube's freeEpisodeCount.
        assertEquals(3, tapped!!.freeEpisodeCount)
    }

    @Test
    fun contentItemBecomesDramaCoverWithEpisodeAndLock() {
        val item = KsContentPage.ContentItem().apply {
            id = "c1"
            position = 3
            videoDuration = 61_000L
            tubeData = KsContentPage.TubeData().apply {
                tubeId = 77L
                tubeName = "tube"
                episodeNumber = 5
                totalEpisodeCount = 20
                isLocked = true
            }
        }

        // isLocked = true is expected to come out as rewardEnabled; position is set but not
        // checked.
        val cover = DramaKSLoader.convertContentItem(item)!!

        assertEquals("c1", cover.id)
        assertEquals(61_000L, cover.duration)
        assertEquals(77L, cover.detail.dramaId)
        assertEquals("tube", cover.detail.title)
        assertEquals(5, cover.detail.episodeIndex)
        assertEquals(20, cover.detail.totalEpisodeCount)
        assertTrue(cover.detail.rewardEnabled)
        // assertSame requires the cover to hold the same ContentItem object, not an equal copy.
        assertSame(item, cover.contentItem)
    }

    @Test
    fun contentItemWithoutTubeIsNoCover() {
        // Both an item without tubeData and a null item convert to null rather than to a partial
        // cover.
        assertNull(DramaKSLoader.convertContentItem(KsContentPage.ContentItem()))
        assertNull(DramaKSLoader.convertContentItem(null))
    }

    @Test
    fun channelDataBecomesTubeDetailKeepingSdkData() {
        val data = KSTubeChannelData().apply {
            tubeId = 9L
            tubeName = "n"
            isFinished = true
            totalEpisodeCount = 12
        }

        val detail = DramaKSLoader.convertChannelData(data)!!

        assertEquals(9L, detail.tubeId)
        assertEquals("n", detail.tubeName)
        assertTrue(detail.finished)
        assertEquals(12, detail.totalEpisodeCount)
        // The same KSTubeChannelData instance must be kept as tubeDetailParam so it can be handed
        // back to the SDK later.
        assertSame(data, detail.tubeDetailParam)
    }
}
