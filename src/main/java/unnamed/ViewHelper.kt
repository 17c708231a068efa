/*
 * Detaches a view; a null view, or one without a ViewGroup parent, is left alone.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ViewHelper {
    /** 把视图从它的父容器上取下 */
    @JvmStatic
    fun detach(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
