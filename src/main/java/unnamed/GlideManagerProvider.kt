/*
 * Returns a Glide RequestManager; for an Activity it uses the application context, so loads are
 * not tied to that activity's lifecycle.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideManagerProvider {

    fun getRequestManager(context: Context): RequestManager {
        return if (context is Activity) {
            Glide.with(context.application)
        } else {
            Glide.with(context)
        }
    }

}
