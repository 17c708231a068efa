package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AdResponse
import unnamed.Drama
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.TubeDetail

/**
 * 数据中心
 */
class DataCenter {

    companion object {

        const val DEFAULT_TIMEOUT_MS: Long = 30000L

        const val FLAG_PRIMARY: Int = 1

        private const val THIRTY_MINUTES_MS: Long = 1800000L

        const val MIN_TIME: Long = Long.MIN_VALUE

        const val FLAG_SECONDARY: Int = 2

        private const val TEN_MINUTES_MS: Long = 600000L

        const val MAX_TIME: Long = Long.MAX_VALUE

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        /**
         * 获取单例实例
         */
        val instance: DataCenter
            get() = dataCenter

        private fun notifyEmptyError(callback: (List<DramaItem2>) -> Unit, throwable: Throwable?) {
            callback(ArrayList())
        }

        /**
         * 请求入口配置，并把结果发给 emitter
         */
        private fun emitIndexConfigResult(dataCenter: DataCenter, timeoutMs: Long, emitter: ObservableEmitter<Boolean>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dataCenter.requestIndexConfig(timeoutMs) { success ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(success)
            }
        }

        private fun notifyEmptyList(callback: (List<DramaItem2>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback(ArrayList())
        }

        private fun notifyVolleyError(callback: (Boolean) -> Unit, error: VolleyError?) {
            callback(false)
        }

        /**
         * 处理请求错误，通知空列表
         */
        private fun notifyRxError(callback: (List<DramaItem2>) -> Unit, error: Throwable?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            HandlerUtil.runOnUiThread { notifyEmptyList(callback) }
        }
    }

    private var adConfig: AdResponse.AdConfig? = null
    private var loading: Boolean = false
    private var carouselData: AdResponse.MemberInfo? = null
    private var level: Int = 0
    private var currentItem: DramaItem2? = null
    private var levelVersion: Int = 0
    private var resultCode: Int? = null
    private var selectedPosition: Int? = null
    private var dramaItems: List<DramaItem2>? = null
    private var updateTime: Long = 0L
    private var tubeDetail: TubeDetail? = null
    private var dramas: List<Drama>? = null
    private var adCount: Int = 0
    private var activityConfig: AdResponse.ActivityConfig? = null
    private var viewDramas: List<AdResponse.ViewDrama>? = null
    private var balanceDrama: AdResponse.BalanceDrama? = null
    private var extraInfo: String? = null
    private var extraData: String? = null
    private var pageConfig: AdResponse.PageConfig? = null
    private var enabled: Boolean? = null
    private var taskItems: List<AdResponse.TaskItem>? = null
    private var lastItem: DramaItem2? = null
    private var pageIndex: Int = 0
    private var rewardCount: Int = 0
    private var retryCount: Int = 0

    init {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        MmkvJsonStore.removeFromStore(json)
    }

    private var indexConfigTime: Long = -1L
    private val indexConfigRequesting = AtomicBoolean(false)
    private val indexConfigCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var dramaListTime: Long = -1L
    private val dramaListRequesting = AtomicBoolean(false)
    private val dramaListCallbacks = CopyOnWriteArrayList<(List<Drama>) -> Unit>()
    private var lastConfigTime: Long = -1L
    private var lastDetailTime: Long = -1L
    private var lastIntRequestTime: Long = -1L
    private var dramaCache = HashMap<Int, List<DramaItem2>>()
    private var intRequesting = AtomicBoolean(false)
    private var intCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    /**
     * 按 id 在列表中查找
     */
    private fun findItemById(id: String, list: List<DramaItem2>): DramaItem2? {
        for (item in list) {
            if (item.info.id.toString() == id) {
                return item
            }
        }
        return null
    }

    /**
     * 入口配置上次成功时间是否仍在有效期内
     */
    private fun isCacheValid(timeoutMs: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (indexConfigTime > 0L && SystemClock.elapsedRealtime() - indexConfigTime <= timeoutMs) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * 更新当前选中的选项，并写回本地存储
     */
    private fun updateSelectedIndex(optionId: Int) {
        if (optionId != -1) {
            val balance = balanceDrama
            if (balance != null) {
                val selection = balance.selection
                if (selection != null) {
                    balance.selection.id = optionId
                    val options = balance.options
                    if (options != null) {
                        options.forEachIndexed { _, option ->
                            if (option != null && optionId == option.id) {
                                val current = balance.selection
                                current.amount = option.amount
                                current.rule = option.rule
                            }
                        }
                    }
                    val query = JSONObject()
                    query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val stored = MmkvJsonStore.getEntry(query)
                    if (stored != null) {
                        try {
                            val jsonObject = JSONObject(stored)
                            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceDrama)))
                            postToServer(jsonObject)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断时间点是否处于窗口期内
     *
     * @param timeoutMs 窗口长度，单位毫秒
     * @param cacheTime 被判断的时间点，单位毫秒
     */
    private fun isWithinWindow(timeoutMs: Long, cacheTime: Long): Boolean {
        return cacheTime > 0L && SystemClock.elapsedRealtime() - cacheTime <= timeoutMs
    }
}
