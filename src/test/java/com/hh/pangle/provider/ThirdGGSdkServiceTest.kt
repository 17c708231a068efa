/*
 * Drives the content jobs through the provider that ComponentManager returns, as app code would.
 * setUp registers the application, reads the elapsed timer before switching the setting off, and
 * fetches the provider. Tests either record consent and start the content SDK through
 * agreeAndStart, or reset static start state with freshProcess to check that consent itself starts
 * the SDK and releases a waiting request. The Kuaishou test initialises its SDK itself and reaches
 * its service through ComponentManager.provider().
 */
package com.hh.pangle.provider

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.DPSdk
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.hh.pangle.center.PangleContentADHelper
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.main.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfig2
import unnamed.AppManager
import unnamed.AppSession
import unnamed.ContentParams
import unnamed.LaunchParams
import unnamed.PrivacyPolicyManager
import unnamed.SessionGate
import unnamed.DPWidget
import unnamed.Drama
import unnamed.DramaDetailListener
import unnamed.ElapsedTimer
import unnamed.SettingsStore
import unnamed.TubeDetail
import java.time.Duration

/** The content jobs as the app reaches them: the provider that ComponentManager hands out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThirdGGSdkServiceTest {

    private lateinit var app: Application
    private lateinit var provider: IThirdGGSdkService

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication()
        AppManager.setApplication(app)
        ElapsedTimer.getInstance() // reads its time under the hidden key the switch below takes, so first
        SettingsStore.getInstance().setSwitchAndNotify(false)
        provider = ComponentManager.getInstance().getProvider()
    }

    /**
     * Runs every task due on the main looper. The provider's answers arrive through that looper,
     * so assertions follow this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun agreeAndStart() {
        // Consent is recorded before initPangleContent, which is given the chance to start the
        // content SDK.
        AppManager.setAgreed(true)
        provider.initPangleContent(app)
        idle()
    }

    /** The SDK stand-in and the helper keep their start in statics; a fresh app process begins unstarted. */
    private fun freshProcess() {
        for ((owner, names) in listOf(DPSdk::class.java to listOf("started", "config"),
                PangleContentADHelper::class.java to listOf("initialized", "requesting"))) {
            // DPSdk's fields are static, so reflection needs a null receiver; the helper's fields
            // belong to its singleton instance.
            val target: Any? = if (owner == DPSdk::class.java) null else PangleContentADHelper.instance
            for (name in names) {
                // getDeclaredField throws NoSuchFieldException if one of these names no longer
                // exists, which fails the test at setup.
                val field = owner.getDeclaredField(name)
                field.isAccessible = true
                // A primitive boolean field such as `started` cannot be set to null, because
                // Field.set throws IllegalArgumentException. Booleans are reset to false and
                // object fields such as `config` to null.
                field.set(target, if (field.type == java.lang.Boolean.TYPE) false else null)
            }
        }
    }

    /** Consent, where the privacy policy's confirmation records it, starts the content provider: its SDK starts. */
    @Test
    fun consentStartsTheContentProvider() {
        freshProcess()
        // With consent withdrawn and the start fields cleared, the SDK must report not started
        // until the policy is confirmed.
        AppManager.setAgreed(false)
        assertFalse(DPSdk.isStartSuccess())
        PrivacyPolicyManager.confirmPolicy(PrivacyPolicyManager.getInstance())
        idle()
        assertTrue(DPSdk.isStartSuccess())
    }

    /** A drama list asked for before the privacy policy is agreed comes once the dialog's agree button is tapped. */
    @Test
    fun dramaListAskedBeforeConsentComesOnceThePolicyIsAgreed() {
        freshProcess()
        AppManager.init(app, AppConfig2.createConfig().build())
        AppManager.setAgreed(false)
        // Clears the static `instance` field of each of these three classes so that an object left
        // by an earlier test in the same process is not reused.
        for (single in listOf(PrivacyPolicyManager::class.java, AppSession::class.java, SessionGate::class.java)) {
            single.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        var all: List<Drama>? = null
        (provider as IThirdGGSdkService.DramaService).requestAllDramas(app) { all = it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a full second of looper time the list is still missing, so the request is held
        // until consent.
        assertNull(all)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A LaunchParams that ignores state changes and completion, so only the dialog's own
        // button drives consent.
        PrivacyPolicyManager.showDialog(PrivacyPolicyManager.getInstance(), activity, object : LaunchParams {
            override fun setState(state: Int) {}
            override fun complete() {}
        })
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(all!!.isNotEmpty())
    }

    /** As a news tab asks for its channel's page, in the started app: the content SDK's news widget, shown. */
    @Test
    @Config(application = MainApplication::class)
    fun newsChannelPageComesThroughTheProvider() {
        agreeAndStart()
        var page: Fragment? = null
        (provider as IThirdGGSdkService.NewsService).buildNewsOneTab(app, "channel", ContentParams()) { page = it }
        idle()
        // The page is attached through the provider before it goes into an activity; the test only
        // checks the outcome, a resumed fragment.
        provider.attachFragment(page!!, true, 1)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page!!).commitNow()
        // commitNow into an activity that setup() has already resumed brings the fragment straight
        // to resumed.
        assertTrue(page!!.isResumed)
    }

    @Test
    fun dramaListByIdsAndDetailWidgetComeThroughTheProvider() {
        agreeAndStart()
        val dramas = provider as IThirdGGSdkService.DramaService
        var all: List<Drama> = emptyList()
        dramas.requestAllDramas(app) { all = it }
        idle()
        assertTrue(all.isNotEmpty())

        val wanted = all.take(2).map { it.id }
        var byIds: List<Drama> = emptyList()
        dramas.requestDramasByIds(app, wanted) { byIds = it }
        idle()
        // Compared as sets, so the provider may return the wanted dramas in any order.
        assertEquals(wanted.toSet(), byIds.map { it.id }.toSet())

        var widget: DPWidget? = null
        // A listener with no overrides is enough for building the widget; the test only checks
        // that its fragment can be added.
        dramas.createDramaDetail(app, all.first(), 0, 0, null, object : DramaDetailListener() {}) { widget = it }
        idle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget!!.fragment).commitNow()
        assertTrue(widget!!.fragment.isAdded)
    }

    @Test
    fun dramaDetailByIdComesThroughTheProvider() {
        agreeAndStart()
        var detail: Drama? = null
        (provider as IThirdGGSdkService.DramaService).requestDramaDetail(app, 7001002L) { detail = it }
        idle()
        assertEquals(7001002L, detail!!.id)
    }

    @Test
    fun kuaishouTubeListAndTubesByIdsComeThroughTheProvider() {
        // The Kuaishou SDK is started here and not in setup, because only this test uses it.
        KsAdSDK.init(app, SdkConfig.Builder().appId("1").build())
        val tubes = ComponentManager.provider().dramaKsService()
        var feed: List<TubeDetail> = emptyList()
        tubes.queryDramaFeed(app, 7L) { feed = it }
        idle()
        assertTrue(feed.isNotEmpty())

        val wanted = feed.take(2).map { it.tubeId }
        var byIds: List<TubeDetail> = emptyList()
        tubes.queryDramaList(app, 7L, wanted) { byIds = it }
        idle()
        // Requesting the first two feed ids must return exactly those tubes, in any order.
        assertEquals(wanted.toSet(), byIds.map { it.tubeId }.toSet())
    }
}
