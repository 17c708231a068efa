package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.Drama
import unnamed.DramaRecord
import unnamed.HandlerUtil
import unnamed.ListPayload
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.TimeHolder
import unnamed.UserInfo3

class DataCenter {

    companion object {
        const val MODE_ONE = 1
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MODE_TWO = 2
        private const val SHORT_CACHE_MS = 10 * 60 * 1000L
        const val MAX_TIME = Long.MAX_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        // Applies a user info response; responses requested before the last refresh are ignored.
        private fun handleUserInfoResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            updateActivity: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (requestTime != -1L) {
                val lastRefreshTime = center.lastRefreshTime
                if (lastRefreshTime != -1L && requestTime < lastRefreshTime) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(true)
                    return
                }
            }
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val config = JSON.parseObject(data, UserInfo3::class.java)
                if (config != null) {
                    if (updateActivity) {
                        center.activityConfig = config.activityConfig
                    }
                    if (center.firstCode == null) {
                        center.firstCode = config.firstCode
                    }
                    center.configValue = config.configValue
                    val configValueText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.configValue
                    center.configExtra = config.configExtra
                    val configExtraText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.configExtra
                    center.totalPages = config.totalPages
                    center.userFlag = config.userFlag
                    center.balanceInfo = config.balanceInfo
                    center.status = config.status
                    center.stage = config.stage
                    center.userStatistics = config.userStatistics
                    center.viewDramas = config.viewDramas
                    center.stageList = config.stageList
                    center.type = config.type
                    center.memberInfo = config.memberInfo
                    center.mode = config.mode
                    center.baseTime = config.baseTime
                    center.lastCode = config.lastCode
                    if (UserUtil.userFlag == null) {
                        UserUtil.userFlag = config.userFlag
                    }
                    center.retryCount = config.retryCount
                    val retryCountText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.retryCount
                    center.displayConfig = config.displayConfig
                    TimeHolder.getInstance().update(config.timeInfo)
                    center.sendTimedReport(JSONObject(data), requestTime)
                    HandlerUtil.runAsync({ observeOperateMode(center) }, true)
                    callback(true)
                    return
                }
            }
            callback(false)
        }

        private fun handleEarnReceiveResponse(center: DataCenter, callback: (String?) -> Unit, response: JSONObject) {
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (balance != -1.0) {
                    center.saveProgress(balance, null, null, null)
                }
                center.getBalanceInfo { info ->
                    HandlerUtil.post {
                        if (addBalance.isNaN()) {
                            callback(null)
                        } else {
                            callback(center.encodeValue(info, addBalance.toString()))
                        }
                    }
                }
            }
        }

        private fun deliverActivityEntry(callback: (Any?) -> Unit, entry: UserInfo3.ActivityConfig.Entry) {
            callback(entry.value)
        }

        private fun handleListResponse(
            center: DataCenter,
            primaryCallback: (List<String>) -> Unit,
            secondaryCallback: (List<String>) -> Unit,
            response: JSONObject?
        ) {
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val payload = JSON.parseObject(data, ListPayload::class.java)
                if (payload != null) {
                    val primaryList = payload.primaryList
                    if (primaryList != null) {
                        primaryCallback(primaryList)
                    }
                    val secondaryList = payload.secondaryList
                    if (secondaryList != null) {
                        secondaryCallback(secondaryList)
                    }
                }
            }
        }

        private fun notifyIntResult(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun onVolleyError(error: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            error.toString()
        }

        private fun notifyDecodedText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun onRequestFailed(center: DataCenter, error: VolleyError) {
            HandlerUtil.post { notifyAllAndClear(center) }
        }
    }

    private var userStatistics: UserInfo3.UserStatistics? = null
    private var memberInfo: UserInfo3.MemberInfo? = null
    private var type = 0
    private var playingDrama: DramaRecord? = null
    private var retryCount = 0
    private var lastCode: Int? = null
    private var firstCode: Int? = null
    private var baseTime = Long.MAX_VALUE
    private var dramaList: List<Drama>? = null
    private var totalPages = 0
    private var displayConfig: UserInfo3.DisplayConfig? = null
    private var viewDramas: List<UserInfo3.ViewDrama>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var configValue: String? = null
    private var configExtra: String? = null
    private var activityConfig: UserInfo3.ActivityConfig? = null
    private var userFlag: Boolean? = null
    private var stageList: List<UserInfo3.StageInfo>? = null
    private var recentDrama: DramaRecord? = null
    private var status = 0
    private var mode = 0
    private var stage = 0
    private var recordTime = 0L
    private val userInfoCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var lastUpdateTime: Long = MIN_TIME
    private val loading2 = AtomicBoolean()
    private val callbacks = CopyOnWriteArrayList<((List<Drama>) -> Unit)?>()
    private var syncTime = 0L
    private var checkTime = 0L
    private var lastRefreshTime = 0L

    private fun requestDramaItemsByCSJ(force: Long, callback: (List<Drama>) -> Unit) {
        val cached = dramaList
        if (cached != null && isWithinWindow(force, lastUpdateTime)) {
            val center = this
            HandlerUtil.post { deliverCopiedList(callback, center, cached) }
            return
        }
        if (loading2.compareAndSet(false, true)) {
            callbacks.add(callback)
            ComponentManager.getInstance().dramaProvider.loadDramaItems(SystemUtils.getAppContext()) { list ->
                HandlerUtil.post {
                    dramaList = list
                    lastUpdateTime = SystemClock.elapsedRealtime()
                    HandlerUtil.post {
                        callbacks.forEach { pending -> pending?.invoke(getListCopy(list)) }
                        callbacks.clear()
                        loading2.set(false)
                    }

                }
            }
        } else {
            val center = this
            HandlerUtil.post { requestDramaList(center, callback) }
        }
    }

}
