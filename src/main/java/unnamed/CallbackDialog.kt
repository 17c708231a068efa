/*
 * Base dialog built on NavBarColorDialog with a fixed animation style, holding two optional
 * two-int-array callbacks and an optional listener for subclasses to use.
 */
package unnamed

import android.app.Activity

import com.syvetor.drama.R

abstract class CallbackDialog(activity: Activity) :
    NavBarColorDialog(activity, R.style.drama_common_animation_dialog2) {

    var resultCallback: Function2Callback<in IntArray?, in IntArray?, Unit>? =null

    var permissionCallback: Function2Callback<in IntArray?, in IntArray?, Unit>? =null

    var listener: UserProfileData? = null
}
