/*
 * Forwards a loaded drama list to DramaNotificationRemoteViews.onDramaListLoaded, along with the
 * ResultCallback2 captured at construction, so the notification can report its Boolean result.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationRemoteViews

/** 剧集列表取到后交给通知视图挑出要显示的剧 */
class DramaListCallback(
    private val remoteViews: DramaNotificationRemoteViews,
    private val callback: ResultCallback2<Boolean>
) : Callback2<@JvmSuppressWildcards List<DramaItem2>, Unit> {
    override fun invoke(p1: List<DramaItem2>) {
        remoteViews.onDramaListLoaded(callback, p1)
    }
}
