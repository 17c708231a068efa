/*
 * Fetches short-drama data from the DPSdk widget factory, turns each DPDrama into the app's Drama
 * model, and builds a drama detail widget behind the app's DPWidget interface. The two by-ID
 * requests retry failures on main-looper Handlers. They use the caller's callback both as the
 * retry-counter key and as the Handler message token, so asking again with the same callback
 * cancels its queued retry. Paged listing does not retry, and requestAllDramas walks pages through
 * it until an empty page arrives. createDramaDetailWidget needs Drama.csjDPDrama to hold the
 * DPDrama that toDramaItem stored.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.HandlerCompat
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DPWidget
import unnamed.Drama
import unnamed.DramaDetailListener
import unnamed.StringDecoder

internal class DramaLoader {
    companion object {
        /**
         * Returns null only for null input. Otherwise it copies the SDK fields, maps the SDK's
         * index to current, and keeps the source object in csjDPDrama so the detail widget can
         * later get its id back.
         */
        fun toDramaItem(drama: DPDrama?): Drama? = drama?.let {
            Drama().also { item ->
                item.id = it.id
                item.title = it.title
                item.coverImage = it.coverImage
                item.status = it.status
                item.total = it.total
                item.current = it.index
                item.type = it.type
                item.desc = it.desc
                item.scriptName = it.scriptName
                item.scriptAuthor = it.scriptAuthor
                item.csjDPDrama = it
            }
        }
    }
    /** 每个请求（按回调区分）各自的重试次数 */
    private val retryCount = HashMap<(Drama?) -> Unit, Int>()
    /** 懒加载Handler实例 */
    private val requestDramaDramaIdRetryCountHandler: Handler by lazy {
        // Bound to the main looper, so delayed retries run on the main thread.
        Handler(Looper.getMainLooper())
    }

    /**
     * Per-callback retry counter for list requests by ID, kept the same way as retryCount: entries
     * are removed on success or when retries run out.
     */
    private val idsRetryCount = HashMap<(List<Drama>) -> Unit, Int>()
    /** 懒加载按ID请求重试 Handler */
    private val requestDramaDramaIdsRetryCountHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 请求短剧数据
     */
    fun requestDrama2(id: Long, callback: (Drama?) -> Unit) {
        // Cancels any retry still queued for this callback, so a fresh call replaces a pending
        // retry instead of running beside it.
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback)
        DPSdk.factory().requestDrama(mutableListOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                retryCount.remove(callback) // 重置重试计数器
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback) // 清除本请求待处理的重试
                // Only the first returned drama is used; a null or empty list gives
                // callback(null).
                dataList?.takeIf { it.isNotEmpty() }?.get(0)?.let {
                    callback(toDramaItem(it))
                } ?: callback(null)
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // The counter starts at 0, so a retry is posted 200 ms later at counts 0, 1 and 2.
                // That allows up to three retries, four attempts in all, before the request fails
                // with null.
                if ((retryCount[callback] ?: 0) < 3) {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback) // 清除之前的重试
                    // The callback is the message token, so removeCallbacksAndMessages(callback)
                    // cancels exactly this request's retry. The counter is raised only when the
                    // retry actually runs, right after the request is sent again.
                    HandlerCompat.postDelayed(requestDramaDramaIdRetryCountHandler, {
                        requestDrama2(id, callback)
                        retryCount[callback] = (retryCount[callback] ?: 0) + 1
                    }, callback, 200)
                } else {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback) // 清除本请求的重试
                    retryCount.remove(callback) // 重置计数器
                    callback(null) // 达到最大重试次数时调用失败回调
                }
            }
        })
    }
    /**
     * 请求短剧列表
     * @param page 页面
     * @param pageSize 每页数量
     * @param callback 回调
     */
    fun requestAllDramaPaged(page: Int, pageSize: Int, callback: (List<Drama>) -> Unit) {
        DPSdk.factory().requestAllDrama(page, pageSize, true, DramaListCallback(callback))
    }
    /**按 ID 列表查询实体短剧 详情
     */
    fun requestDrama(ids: List<Long>, callback: (List<Drama>) -> Unit) {
        // Drops any queued retry for this callback, as in requestDrama2.
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback)
        DPSdk.factory().requestDrama(ids, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                idsRetryCount.remove(callback) // 重置重试计数器
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback) // 清除本请求待处理的重试
                if(dataList != null) {
                    // mapNotNull here only converts, since toDramaItem returns null just for null
                    // input.
                    callback(dataList.mapNotNull {
                        toDramaItem(it)
                    })
                } else {
                    callback(mutableListOf<Drama>())
                }
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // Same policy as requestDrama2: up to three retries 200 ms apart, then an empty
                // list. Callers therefore get the same result for a failure as for no matches.
                if ((idsRetryCount[callback] ?: 0) < 3) {
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback) // 清除之前的重试
                    HandlerCompat.postDelayed(requestDramaDramaIdsRetryCountHandler, {
                        requestDrama(ids, callback)
                        idsRetryCount[callback] = (idsRetryCount[callback] ?: 0) + 1
                    }, callback, 200)
                } else {
                    idsRetryCount.remove(callback) // 重置计数器
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback) // 清除本请求的重试
                    callback(mutableListOf()) // 达到最大重试次数时调用失败回调
                }
            }
        })
    }
    /**
     * 请求全部短剧列表接口   实体短剧全部剧目
     * 这个是按每页=Int.Max 来的
     * page从1起，如1，2，3...
     */
    fun requestAllDramas(callback: (List<Drama>) -> Unit) {
        val list = mutableListOf<Drama>()
        // One list is shared and filled across the page recursion; pages start at 1.
        requestAllDrama(1, list, callback)
    }
    private fun requestAllDrama(page: Int, allGZdpDramas: MutableList<Drama>, callBack: (List<Drama>) -> Unit) {
        // Each page finishes before the next is requested. Example: page 1 returns 40 dramas and
        // page 2 returns none, so the callback gets the 40 after two requests. A failing page also
        // comes back as an empty list from DramaListCallback, which ends the walk and returns
        // whatever was already collected.
        requestAllDramaPaged(page, Int.MAX_VALUE) { pageDramas ->
            if (pageDramas.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack(allGZdpDramas) // 当没有更多数据时，返回全部收集到的数据
            } else {
                allGZdpDramas.addAll(pageDramas)
                requestAllDrama(page + 1, allGZdpDramas, callBack) // 继续请求下一页
            }
        }
    }
    /**
     * 构建短剧 view
     * @param drama 短剧实体
     * @param bottomOffset 距离底部距离
     * @param scriptTipsTopMargin 剧情提示的顶部边距
     * @param closeClick 是否有返回按钮，有则点击后触发
     * @param detailListener 短剧 widget 监听器
     * @return DPWidget
     */
    fun createDramaDetailWidget(
        drama: Drama,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeClick: View.OnClickListener?,
        detailListener: DramaDetailListener
    ): DPWidget {
        // 从 CSJDPDrama 中获取实体短剧
        val id = (drama.csjDPDrama as DPDrama).id
        // The cast throws if csjDPDrama does not hold a DPDrama, so drama must come from
        // toDramaItem. index(drama.current) opens the detail at the stored episode.
        val widget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain().id(id).index(drama.current).detailConfig(
                DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf())).apply {
                    bottomOffset(bottomOffset) // 距离底部距离
                    infiniteScrollEnabled(false) // 关闭“无限滚动”模式
                    scriptTipsTopMargin(scriptTipsTopMargin) // 剧情提示的顶部边距
                    hideLeftTopTips(closeClick == null, closeClick) // 是否隐藏左上角关闭与剧名信息以及关闭按钮的点击回调
                    hideMore(true) // 隐藏更多按钮
                    listener(DramaDetailListenerAdapter(detailListener))
                }
            )
        )
        // Callers see only the app's DPWidget interface, never the SDK's IDPWidget.
        return DramaDetailWrapper(widget)
    }

    // 包装 DPWidget 实现的包装类
    private class DramaDetailWrapper(private val widget: IDPWidget) : DPWidget {
        /**
         * Each override forwards directly to the wrapped SDK widget.
         */
        override fun getFragment(): Fragment {
            return widget.fragment
        }

        override fun destroy() {
            widget.destroy()
        }

        override fun refresh() {
            widget.refresh()
        }

        override fun canBackPress(): Boolean {
            return widget.canBackPress()
        }

        override fun scrollToTop() {
            widget.scrollToTop()
        }

        override fun backRefresh() {
            widget.backRefresh()
        }

        override fun seekTo(index: Int, position: Long) {
            widget.seekTo(position)
        }

        override fun setCurrentDramaIndex(index: Int) {
            widget.setCurrentDramaIndex(index)
        }

        override fun getCurrentDramaIndex(): Int {
            return widget.currentDramaIndex
        }

    }
    /**
     * Used only by requestAllDramaPaged. Unlike the by-ID requests it never retries and reports an
     * error as an empty list.
     */
    private class DramaListCallback(private val callback: (List<Drama>) -> Unit) : IDPWidgetFactory.DramaCallback {
        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            callback(mutableListOf()) // 传递空列表
        }

        override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
            // A null list becomes an empty one, so requestAllDrama treats it as the last page.
            if(dataList != null) {
                callback(dataList.mapNotNull {
                    toDramaItem(it)
                })
            } else {
                callback(mutableListOf<Drama>())
            }
        }
    }

}
