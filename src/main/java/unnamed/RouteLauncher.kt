/*
 * Singleton that caches a user id and launches an ARouter navigation carrying the current route.
 * The userId getter reads the key-value store only while its cached value is empty. saveUserId
 * writes both the cache and the store. addListener first resolves the id, falling back to the user
 * provider component, then calls back immediately, once.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class RouteLauncher private constructor() {

    val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    val initialized = AtomicBoolean(false)

    var route: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each read retries the store while the cached value is empty, so a later save elsewhere is
     * picked up.
     */
    var userId: String = ""
        get() {
            if (field.isEmpty()) {
                field = KeyValueStore.getInstance().getStore(storeName).decodeString(userIdKey, "")
                    ?: ""
            }
            return field
        }
        private set

    private fun fetchUserId(): String {
        return ComponentManager.getInstance().getUserProvider().getUserId() ?: ""
    }

    /**
     * Empty ids are ignored, so they never overwrite the cache or the stored value.
     */
    fun saveUserId(id: String) {
        if (id.isNotEmpty()) {
            userId = id
            KeyValueStore.getInstance().getStore(storeName).encode(userIdKey, id)
        }
    }

    /**
     * The callback runs synchronously and may receive an empty id if the store and the provider
     * both have none.
     */
    fun addListener(callback: (String) -> Unit) {
        if (userId.isEmpty()) {
            saveUserId(fetchUserId())
        }
        callback.invoke(userId)
    }

    fun removeListener(callback: (String) -> Unit) {
        listeners.remove(callback)
    }

    fun navigate() {
        // Nothing is navigated while the route is empty.
        if (route.isNotEmpty()) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), route)
                .navigation()
        }
    }

    /**
     * Holds the single shared instance that getInstance returns.
     */
    object InstanceHolder {
        val instance: RouteLauncher = RouteLauncher()
    }

    companion object {
        private val instance: RouteLauncher = InstanceHolder.instance
        @JvmField
        val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val userIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmStatic
        fun getInstance(): RouteLauncher {
            return instance
        }
    }

}
