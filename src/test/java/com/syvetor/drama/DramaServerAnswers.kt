package com.syvetor.drama

import android.os.Looper
import android.os.SystemClock
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import unnamed.AppManager
import unnamed.AuthResult
import unnamed.UserAccountManager
import java.util.concurrent.TimeUnit

/**
 * The app's server can't be reached here (its hosts are hidden), and the drama screens wait for two of its answers:
 * the signed-in account and the user info. These hand both to the app's own handlers, as if the server had answered.
 */
object DramaServerAnswers {

    /**
     * The answers stay in the app's singletons, where a test that starts the app would find a signed-in user.
     * Tests that take them name this package in their Robolectric config, which gives them a sandbox of their own.
     */
    const val OWN_SANDBOX = "com.syvetor.drama.datacenter"

    fun signInAndAnswerUserInfo(userInfo: JSONObject) {
        AppManager.setAgreed(true)
        val auth = AuthResult().apply { userId = "u1"; token = "t1" }
        UserAccountManager::class.java.getDeclaredMethod("saveAuthResult", String::class.java, AuthResult::class.java)
            .apply { isAccessible = true }.invoke(UserAccountManager.getInstance(), "", auth)
        val center = DataCenter.getInstance()
        DataCenter.Companion::class.java.getDeclaredMethod("handleUserInfoResponse", java.lang.Long.TYPE,
            DataCenter::class.java, Function1::class.java, java.lang.Boolean.TYPE, JSONObject::class.java)
            .apply { isAccessible = true }
            .invoke(DataCenter.Companion, -1L, center, { _: Boolean -> }, true, JSONObject().put("", userInfo.toString()))
        DataCenter.setLastUpdateTime(center, SystemClock.elapsedRealtime())
    }

    /** Runs the main looper while the app's worker threads answer, until [done]. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(done())
    }
}
