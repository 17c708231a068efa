/*
 * Decides on each activity resume whether PopupManager should show its popup there; every other
 * lifecycle callback does nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity

class ActivityLifecycleObserver(private val popupManager: PopupManager) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // A positive shouldShow answer shows the popup and returns early, so one resume never
        // triggers a second show from the name check below.
        if (popupManager.shouldShow(activity)) {
            popupManager.show(activity)
            return
        }
        if (activity is BaseTitleBarActivity<*>) {
            val name = activity.javaClass.name
            // Only title-bar activities reach this case-insensitive match of their class name
            // against a decoded substring.
            if (name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = true)) {
                popupManager.show(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
