package unnamed

import android.view.View

/**
 * 首页剧集卡片已显示的事件：主页据此在 [targetView] 上显示新用户引导，[radius] 为高亮区的圆角。
 */
class MainFragmentSubscriber(@JvmField val targetView: View?, @JvmField val radius: Int)
