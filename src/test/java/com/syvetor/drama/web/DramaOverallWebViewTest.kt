/*
 * Drives the web overlay the way its page would, by calling the JS bridge object registered on its
 * WebView, then checks the reply and its effects. One test marks a touch area through the bridge
 * and sends down events at points inside and outside it. The other answers user info through the
 * server helper and reads the JavaScript the overlay evaluates to hand the answer to the page's
 * callback.
 */
package com.syvetor.drama.web

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.syvetor.drama.DramaServerAnswers
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class DramaOverallWebViewTest {

    /**
     * Finds the object registered under the bridge name on the WebView's shadow and calls its
     * two-string call method by reflection, passing the method name and the JSON args as text. The
     * reply is a JSON string whose code the tests expect to be 0.
     */
    private fun callBridge(overlay: DramaOverallWebView, method: String, args: JSONObject): String {
        val bridge = shadowOf(overlay.getWebView()).getJavascriptInterface("_dsbridge")
        return bridge.javaClass.getMethod("call", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, method, args.toString()) as String
    }

    /**
     * A down event at the given point with no meta state, stamped with the current uptime.
     */
    private fun down(x: Float, y: Float): MotionEvent =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0)

    /**
     * The overlay's page marks through the JS bridge where it takes touches; the overlay lets touches through there
     * only (the rest go to the screen under it).
     */
    @Test
    fun pageMarksTheAreaTheOverlayTakesTouchesIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val overlay = DramaOverallWebView(activity)
        activity.setContentView(overlay)
        val touches = mutableListOf<MotionEvent>()
        // This child records every touch it receives, so the list shows which touches the overlay
        // let through.
        overlay.addView(View(activity).apply { setOnTouchListener { _, event -> touches.add(event) } })
        overlay.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        overlay.layout(0, 0, 1080, 1920)
        // Before any area is marked, the overlay passes no touch to its child.
        overlay.dispatchTouchEvent(down(50f, 50f))
        assertTrue(touches.isEmpty())

        // One 100x100 area at the top-left corner. The key under data comes from StringDecoder,
        // and the areas go in as a JSON string, not as an array.
        val areas = JSONArray().put(JSONObject().put("x", 0).put("y", 0).put("w", 100).put("h", 100))
        val args = JSONObject().put("data", JSONObject().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), areas.toString()))
        assertEquals(0, JSONObject(callBridge(overlay, "videoDisableTouchArea", args)).getInt("code"))

        // The point (50, 50) lies inside the area and reaches the child; (500, 500) lies outside
        // and does not, so exactly one x of 50 is recorded.
        overlay.dispatchTouchEvent(down(50f, 50f))
        overlay.dispatchTouchEvent(down(500f, 500f))
        assertEquals(listOf(50f), touches.map { it.x })
    }

    /**
     * The overlay's page asks through the JS bridge whether the user is a member; the answer, from the server's user
     * info, goes back to the page's callback.
     */
    @Test
    @Config(instrumentedPackages = [DramaServerAnswers.OWN_SANDBOX])
    fun pageGetsTheMemberAnswer() {
        DramaServerAnswers.signInAndAnswerUserInfo(JSONObject().put("memberInfo", JSONObject()))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val overlay = DramaOverallWebView(activity)
        // _dscbstub names the page callback, dscb0, that the overlay has to call with its answer.
        val args = JSONObject().put("data", JSONObject()).put("_dscbstub", "dscb0")
        assertEquals(0, JSONObject(callBridge(overlay, "isMemberUser", args)).getInt("code"))
        DramaServerAnswers.waitFor { shadowOf(overlay.getWebView()).lastEvaluatedJavascript?.startsWith("try{dscb0(") == true }
        // The evaluated script wraps the answer as dscb0(<json string>). Putting the argument in
        // brackets lets JSONArray unquote it, and the inner object's data field holds the member
        // answer, which is true for a user whose info includes memberInfo.
        val quoted = shadowOf(overlay.getWebView()).lastEvaluatedJavascript.substringAfter("dscb0(").substringBefore(");")
        assertEquals("true", JSONObject(JSONArray("[$quoted]").getString(0)).getString("data"))
    }
}
