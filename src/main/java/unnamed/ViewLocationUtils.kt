package unnamed

import android.view.View

/** view 在屏幕上的位置 */
object ViewLocationUtils {

    /** @return [x, y] 屏幕坐标 */
    @JvmStatic
    fun getLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
}
