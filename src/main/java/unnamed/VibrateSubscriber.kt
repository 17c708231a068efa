/*
 * Forwards each integer it is invoked with to the notification manager's vibrate handler.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** 取到短剧来源后按振动策略显示常驻通知 */
class VibrateSubscriber(private val management: DramaNotificationManagement) : Callback2<Int, Unit> {
    override fun invoke(p1: Int) {
        management.onVibrateCallback(p1)
    }
}
