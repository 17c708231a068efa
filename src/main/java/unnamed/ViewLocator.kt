/*
 * Gives a view's window position and size as [x, y, width, height], or null while either dimension
 * is zero.
 */
package unnamed

import android.view.View

object ViewLocator {

    fun getWindowBounds(view: View): IntArray? {
        val point = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(point)
            return intArrayOf(point[0], point[1], view.width, view.height)
        }
        return null
    }
}
