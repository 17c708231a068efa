/*
 * Groups a fragment with mutable tab, visibility, scroll, count, channel and retry state; equality
 * and hashing compare those six fields but never the fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentState(var fragment: Fragment) {

    var tabIndex = 0

    var visible = false

    var scrollOffset = 0

    var count = 0

    var channel: String? = null

    var retryCount = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of a subclass never equals a plain FragmentState.
        if (javaClass != other?.javaClass) return false

        other as FragmentState

        if (visible != other.visible) return false
        if (channel != other.channel) return false
        if (count != other.count) return false
        if (tabIndex != other.tabIndex) return false
        if (scrollOffset != other.scrollOffset) return false
        if (retryCount != other.retryCount) return false

        return true
    }

    /**
     * Combines the same six fields that equals checks. All of them are var, so changing one while
     * the object is a hash-map key hides it from lookup.
     */
    override fun hashCode(): Int {
        var result = visible.hashCode()
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + tabIndex
        result = 31 * result + scrollOffset
        result = 31 * result + retryCount
        return result
    }
}
