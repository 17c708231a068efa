/*
 * Keeps one timestamp in private SharedPreferences, and the first call on a new local day rewrites
 * it.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils

/**
 * 新用户信息今天是否已经刷新过：每天第一次询问时记下今天并回答 false，之后回答 true。
 */
object NewUserRecord {

    private const val STORE = "p7_new_user_record"
    private const val KEY_LAST_TIME = "last_time"

    @JvmStatic
    fun isToday(): Boolean {
        val prefs = SystemUtils.getAppContext().getSharedPreferences(STORE, Context.MODE_PRIVATE)
        val last = prefs.getLong(KEY_LAST_TIME, 0L)
        // 0 means nothing was stored yet. DateUtils.isToday compares using the device's current
        // time zone.
        if (last > 0L && DateUtils.isToday(last)) {
            return true
        }
        // The stamp is written with apply, which returns before the disk write, so a second call
        // right after still reads the new value.
        prefs.edit().putLong(KEY_LAST_TIME, System.currentTimeMillis()).apply()
        return false
    }
}
