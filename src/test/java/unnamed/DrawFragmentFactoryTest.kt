/*
 * Checks two entry points into the content SDK's draw feed under Robolectric. Before each test,
 * DPSdk is initialized and started, and the main looper is idled so its start callback has run.
 * One test opens the draw page from a host fragment and reads the activity's fragment manager to
 * see the page pushed onto the back stack and removed again when its view is clicked. The other
 * builds a draw widget around a quiz handler and checks that destroy reaches the handler's
 * onRelease.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawFragmentFactoryTest {

    @Before
    fun startContentSdk() {
        DPSdk.init(RuntimeEnvironment.getApplication(), "", DPSdkConfig.Builder().debug(true).build())
        DPSdk.start { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawPageOpensOverTheHostAndClosesBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host synchronously, so it is already in the activity when the
        // factory uses it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()

        DrawFragmentFactory.create(host, true, 1).show()
        shadowOf(Looper.getMainLooper()).idle()

        val manager = activity.supportFragmentManager
        // One back-stack entry and a fragment in android.R.id.content show the page was added over
        // the activity's whole content area.
        assertEquals(1, manager.backStackEntryCount)
        val draw = manager.findFragmentById(android.R.id.content)
        assertNotNull(draw)

        // A click on the page's root view closes it. After idling, the back stack is back to 0 and
        // the content container holds no fragment.
        draw!!.requireView().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, manager.backStackEntryCount)
        assertNull(manager.findFragmentById(android.R.id.content))
    }

    @Test
    fun drawWidgetHandsTheQuizHandlerToTheSdk() {
        // A local var captured by the anonymous handler; onRelease sets it, so the test can see
        // that destroy reached the handler.
        var released = false
        val handler = object : QuizDrawWidgetHandler {
            // createView returns a bare View and the other callbacks do nothing, since only the
            // release is checked.
            override fun createView(parent: android.view.ViewGroup) = android.view.View(parent.context)
            override fun onBindView(view: android.view.View, options: List<String>, rightAnswer: Int, position: Int, callback: QuizDrawWidgetHandler.Callback2, map: Map<String, Any>) {}
            override fun onStatus(status: Int, map: Map<String, Any>?) {}
            override fun onPreload(map: Map<String, Any>) {}
            override fun onClick(map: Map<String, Any>) {}
            override fun onExpose(map: Map<String, Any>?) {}
            override fun onRelease() { released = true }
        }

        val widget = DrawWidgetFactory().createDrawWidget(true, 1, handler)
        assertNotNull(widget.fragment)
        widget.destroy()

        assertTrue(released)
    }
}
