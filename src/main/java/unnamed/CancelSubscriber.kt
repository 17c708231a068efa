/*
 * A singleton callback that passes each int it receives to
 * DramaNotificationManagement.handleCancelStrategy.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** 取到短剧来源后按取消策略收起常驻通知 */
object CancelSubscriber : Callback2<Int, Unit> {
    override fun invoke(p1: Int) {
        DramaNotificationManagement.handleCancelStrategy(p1)
    }
}
