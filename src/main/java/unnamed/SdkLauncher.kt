/*
 * Starts the stats service in two steps. Builder.build stores the application context and the
 * config key in this object. A later start hands that context to the stat service's init.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.syvetor.basis.componentprovider.ComponentManager

/**
 * 统计 SDK 的启动器：先用 [Builder] 设好配置，再 [start]。
 */
object SdkLauncher {

    private var context: Context? = null
    private var configKey: String? = null
    private var started = false

    class Builder(private val context: Context) {
        private var configKey: String? = null

        fun setConfigKey(configKey: String?): Builder {
            this.configKey = configKey
            return this
        }

        fun build() {
            SdkLauncher.context = context.applicationContext
            SdkLauncher.configKey = configKey
        }
    }

    /** 启动统计服务（只启动一次；未配置时不启动） */
    @JvmStatic
    fun start() {
        // Before build has run, or if the stored context is not an Application, start returns
        // without setting started, so a later call can still start the service.
        val app = context as? Application ?: return
        if (started) return
        // started is set before init, so every later start returns at the check above.
        started = true
        ComponentManager.getInstance().getStatService().init(app)
    }
}
