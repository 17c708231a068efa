/*
 * Gives Java callers a static factory for Kotlin's synchronized lazy value, which runs the
 * initializer on first access only.
 */
package unnamed

/** 延迟初始化的值 */
typealias LazyValue<T> = Lazy<T>

/**
 * 延迟初始化：首次取值时才执行初始化（线程安全）
 */
object LazyFactory {

    @JvmStatic
    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)
}
