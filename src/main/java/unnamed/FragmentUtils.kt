/*
 * Judges fragment availability from the host activity and the fragment's attachment state.
 */
package unnamed

import androidx.fragment.app.Fragment

object FragmentUtils {
    // A missing fragment or activity counts as unavailable.
    @JvmStatic
    fun isFragmentUnavailable(fragment: Fragment, targetFragment: Fragment?): Boolean {
        if (targetFragment == null) return true
        val activity = targetFragment.activity ?: return true
        // Otherwise unavailable when the activity is destroyed, the fragment is detached, or it is
        // not added.
        return activity.isDestroyed || targetFragment.isDetached || !targetFragment.isAdded
    }
}
