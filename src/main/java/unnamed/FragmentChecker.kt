/*
 * Answers whether a fragment is unusable for UI work.
 */
package unnamed

import androidx.fragment.app.Fragment

/** 页面是否已不可用（未添加、正被移除或所在 Activity 正在结束） */
object FragmentChecker {
    @JvmStatic
    fun isFinishing(fragment: Fragment): Boolean {
        val activity = fragment.activity
        // The null check short-circuits before isFinishing, so a detached fragment returns true
        // instead of throwing.
        return !fragment.isAdded || fragment.isRemoving || activity == null || activity.isFinishing
    }
}
