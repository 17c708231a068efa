/*
 * A lazily created singleton. Each flag is read fresh on every access, from the biz service's
 * audit mode and from UserGroupTestManager.
 */
package unnamed

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserGroupTestManager

/**
 * 主页的状态：应用是否已激活（不在审核模式，主页显示短剧），以及合规配置下发的功能开关。
 */
class UIViewModelEntity private constructor() {

    /** 应用已激活：主页显示短剧；未激活时主页显示审核页 */
    val isActive: Boolean
        get() = !ComponentManager.getInstance().getBizService().isAuditMode()

    /** 合规配置打开的功能（常驻通知、内购引导） */
    val isFeatureOn: Boolean
        get() = UserGroupTestManager.getInstance().enabled

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls share one instance.
         */
        private val sharedEntity by lazy { UIViewModelEntity() }

        @JvmStatic
        fun getInstance(): UIViewModelEntity = sharedEntity
    }
}
