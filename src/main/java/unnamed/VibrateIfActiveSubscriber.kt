/*
 * Forwards each integer it is invoked with to the notification manager's vibrate-if-active
 * handler.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** 取到短剧来源后，通知仍在时按振动策略刷新它 */
class VibrateIfActiveSubscriber(private val management: DramaNotificationManagement) : Callback2<Int, Unit> {
    override fun invoke(p1: Int) {
        management.onVibrateIfActiveCallback(p1)
    }
}
