/*
 * Forwards each integer it is invoked with to the notification manager's sound handler.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** 取到短剧来源后按响铃策略显示常驻通知 */
class SoundSubscriber(private val management: DramaNotificationManagement) : Callback2<Int, Unit> {
    override fun invoke(p1: Int) {
        management.onSoundCallback(p1)
    }
}
