/*
 * A lifecycle contract only; it holds no state and enforces no call order.
 */
package unnamed

/**
 * 页面 presenter：随页面的可见与销毁暂停、恢复和释放
 */
interface BasePresenter {

    fun resume()

    fun pause()

    fun destroy()
}
