package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.Drama
import unnamed.DramaItem2
import unnamed.EarnRedpackResult
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    companion object {

        const val MODE_ONE = 1
        const val MODE_TWO = 2

        const val requestTimeoutMs = 30 * 1000L

        private val shortCacheValidMills = 10 * 60 * 1000L

        const val MIN_TIME = Long.MIN_VALUE

        const val MAX_TIME = Long.MAX_VALUE

        private val cacheValidMills = 30 * 60 * 1000L

        private val dataCenter by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun deliverDramaItem(callback: (DramaItem2) -> Unit, item: DramaItem2) {
            callback.invoke(item)
        }

        /** 订阅时请求状态, 结果交给 emitter */
        private fun emitState(center: DataCenter, time: Long, emitter: ObservableEmitter<Boolean>) {
            center.loadState(time) { result ->
                HandlerUtil.runTask { emitter.onNext(result) }
            }
        }

        private fun deliverRedpackResult(callback: (EarnRedpackResult?) -> Unit, result: EarnRedpackResult?) {
            callback.invoke(result)
        }

        private fun handleReceiveAwardResponse(
            center: DataCenter,
            successCallback: ((AwardBean) -> Unit)?,
            errorCallback: ((String) -> Unit)?,
            response: JSONObject?
        ) {
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val awardBean = JSON.parseObject(data, AwardBean::class.java)
                center.updateAwardProgress(awardBean.awardId, awardBean.rewardAmount, awardBean.rewardCount, awardBean.rewardType)
                awardBean.episode = center.currentEpisode
                center.requestContent(awardBean.sourceId.toString()) { content ->
                    awardBean.content = content
                    center.requestContent(awardBean.awardId.toString()) {
                        successCallback?.invoke(awardBean)
                    }
                }
                center.fetchStatus { status ->
                    if (center.shouldRefresh(status)) {
                        DramaCommonWebView.getInstance().reload()
                    }
                }
            } else {
                HandlerUtil.runUiTask {
                    errorCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }

        private fun onRedpackError(callback: (EarnRedpackResult?) -> Unit, error: VolleyError?) {
            HandlerUtil.runUiTask { callback.invoke(null) }
        }

        private fun deliverErrorMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /** 列表已缓存且不在加载中时直接回调副本, 否则加入等待的回调列表 */
        private fun deliverOrQueueDramaList(center: DataCenter, callback: (List<Drama>) -> Unit) {
            val list = center.dramaList
            if (list != null && !center.loading2.get() && center.isWithinValidTime(Long.MAX_VALUE)) {
                HandlerUtil.runUiTask { callback.invoke(center.copyList(list)) }
                return
            }
            center.callbacks.add(callback)
        }

        private fun onRequestError(callback: ((String) -> Unit)?, error: VolleyError?) {
            HandlerUtil.runUiTask { notifyNetworkError(callback) }
        }

        private fun handleEpisodeResponse(
            center: DataCenter,
            mode: Int,
            item: DramaItem2,
            errorCallback: ((String) -> Unit)?,
            countCallback: ((Int) -> Unit)?,
            response: JSONObject?
        ) {
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val count = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                center.updatePageInfo(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                center.updateLimit(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val balance = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo3.BalanceInfo::class.java
                    )
                    if (mode == MODE_TWO) {
                        val current = center.balanceInfo
                        if (current != null) {
                            if (current.id == balance.id) {
                                HandlerUtil.runUiTask { notifyUnchanged(errorCallback) }
                            } else {
                                HandlerUtil.runUiTask { deliverChangedCount(countCallback, count) }
                            }
                        }
                    } else {
                        HandlerUtil.runUiTask { deliverCount(countCallback, count) }
                    }
                    center.saveBalanceInfo(
                        balance,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                center.saveCategories(
                    JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo3.ViewDrama::class.java
                    ),
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.updateCurrentDrama(item)
            } else {
                HandlerUtil.runUiTask { notifyRequestFailed(errorCallback) }
                val page = center.currentPage - 1
                center.updatePageInfo(if (page >= 0) page else 0, center.totalPages)
            }
        }

        /** 订阅时请求剧集列表, 结果交给 emitter */
        private fun emitDramaList(center: DataCenter, time: Long, emitter: ObservableEmitter<List<Drama>>) {
            center.requestDramaList(time) { list ->
                HandlerUtil.runTask { emitter.onNext(list) }
            }
        }
    }


    private val loading2: AtomicBoolean = AtomicBoolean()


    private var lastUpdateTime = 0L

    /** 剧集列表缓存 */
    private var dramaList: List<Drama>? = null

    /**
     * 请求回调列表, 由于请求是异步的, 所以需要列表保存等待的回调
     */
    private val callbacks: CopyOnWriteArrayList<(List<Drama>) -> Unit> = CopyOnWriteArrayList()
    private var loading = false

    private var currentDrama2: DramaItem2? = null

    private var currentDrama: String? = null

    /** 当前集数 */
    private var currentEpisode: Int = 1

    /** 提现列表 */
    private var withdrawInfos: MutableList<UserInfo3.WithdrawInfo>? = null

    private var expireTime = 0L

    /** 余额信息 */
    private var balanceInfo: UserInfo3.BalanceInfo? = null


    private var awardInfo: UserInfo3.ActivityConfig? = null

    /** 当前页 */
    private var currentPage: Int = 0

    /** 总页数 */
    private var totalPages = 0

    private fun requestState(time: Long, callback: (Boolean) -> Unit) {
        loadState(time, callback)
    }

    /** 上次更新时间在给定时长之内 */
    private fun isWithinValidTime(duration: Long): Boolean {
        return lastUpdateTime > 0L && SystemClock.elapsedRealtime() - lastUpdateTime <= duration
    }

    private fun findDramaItem(id: String, list: List<DramaItem2>): DramaItem2? {
        for (item in list) {
            if (item.info.id.toString() == id) {
                return DramaItem2.copy(item)
            }
        }
        return null
    }

    private fun updateCachedBalance(amount: Double) {
        if (amount >= 0.0) {
            val params = JSONObject()
            params.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val json = MmkvJsonStore.convert(params)
            val root = JSONObject(json)
            val data = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val inner = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (inner != null) {
                    try {
                        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), amount)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), inner)
                    root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                    parseUserInfo(root)
                }
            }
        }
    }

}
