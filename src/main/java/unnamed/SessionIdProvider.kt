/*
 * Builds a 32-character hex id from a random UUID with its dashes removed.
 */
package unnamed

import java.util.UUID

/** 播放会话 id：每次进入播放页生成一个新的 */
object SessionIdProvider {

    @JvmStatic
    fun create(): String = UUID.randomUUID().toString().replace("-", "")
}
