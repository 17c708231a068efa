/*
 * Caches the user's index config (activity settings, statistics, balance, member info, withdraw
 * tiers and watch records) and the drama catalogue behind one lazily built singleton, and wraps
 * the DramaNetModel, drama provider and MmkvJsonStore calls that fill that cache. Most getters
 * answer from a field when it is set and otherwise call requestIndexConfig, which runs only after
 * the account check. A dispatchFlag response is parsed into UserInfo3 and spread over the fields
 * by applyUserInfo. Local edits reach the store through postToServer and sendTimedReport, whose
 * expireTime stamp makes responses to earlier requests be ignored. Drama lists are zipped with a
 * config refresh through RxJava and mapped to DramaItem2 items, and most results return through
 * HandlerUtil.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.Callback2
import unnamed.DateUtils2
import unnamed.DebugConfig
import unnamed.DecimalUtils
import unnamed.DeliveryMode
import unnamed.Drama
import unnamed.DramaCover
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.DramaItem2.Episode
import unnamed.EarnRedpackResult
import unnamed.HandlerUtil
import unnamed.ListPayload
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.TicketRequest
import unnamed.TubeDetail
import unnamed.UserInfo3
import unnamed.UserInfo3.ActivityConfig
import unnamed.UserInfo3.ActivityConfig.RecommendDrama
import unnamed.UserInfo3.AdConfig
import unnamed.UserInfo3.BalanceInfo
import unnamed.UserInfo3.MemberInfo
import unnamed.UserInfo3.UserStatistics
import unnamed.UserInfo3.ViewDrama
import unnamed.UserInfo3.WithdrawInfo
import unnamed.UserProfileData
import unnamed.VisitStats

/**
 * 数据中心：用户信息（入口配置）、余额与提现、剧集列表与观看记录的缓存和请求，以单例形式提供。
 */
class DataCenter private constructor() {

    /**
     * Holds the constants, the singleton with its accessor aliases, and the static response
     * handlers. The instance methods hand these handlers to DramaNetModel and to the drama
     * provider as their success and error lambdas, passing the instance in as the first argument.
     */
    companion object {

        /**
         * 30 000 ms, that is 30 seconds.
         */
        const val DEFAULT_TIMEOUT_MS: Long = 30000L

        const val FLAG_PRIMARY: Int = 1

        const val FLAG_SECONDARY: Int = 2

        /**
         * 1 800 000 ms = 30 × 60 × 1000, the same value as CACHE_EXPIRE_MS.
         */
        private const val THIRTY_MINUTES_MS: Long = 1800000L

        /**
         * 600 000 ms = 10 × 60 × 1000, the same value as SHORT_CACHE_MS.
         */
        private const val TEN_MINUTES_MS: Long = 600000L

        /**
         * 最小值
         */
        const val MIN_TIME: Long = Long.MIN_VALUE

        /**
         * 最大值
         */
        const val MAX_TIME: Long = Long.MAX_VALUE

        const val MODE_ONE = 1

        const val MODE_TWO = 2

        const val TYPE_ONE = 1

        const val TYPE_TWO = 2

        /**
         * 30 000 ms, that is 30 seconds.
         */
        const val SHORT_EXPIRE_MS: Long = 30000L

        /**
         * Used as the cacheTime by requestDramaList(callback) and by loadDramas. In loadDramas it
         * becomes the window of buildDramaList, so a per-type list built more than 30 s ago is
         * rebuilt from the source items.
         */
        const val requestTimeoutMs: Long = 30000L

        /**
         * 缓存过期时间，30分钟
         */
        private const val CACHE_EXPIRE_MS: Long = 30L * 60 * 1000

        /**
         * 10分钟
         */
        private const val SHORT_CACHE_MS: Long = 10L * 60 * 1000

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 唯一实例，首次使用时创建 */
        val dataCenter: DataCenter by lazy { DataCenter() }

        /** Java 调用方经 `DataCenter.companion` 取到伴生对象 */
        @JvmField
        val companion: Companion = this

        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): DataCenter = dataCenter

        /**
         * From Java this getter is named fetchInstance(). It returns the same lazily built object
         * as getInstance, get, providerInfo and repository, so every alias shares one cache.
         */
        val instance: DataCenter
            @JvmName("fetchInstance")
            get() = dataCenter

        /**
         * Another alias for the single instance; the lazy delegate builds it on first use and runs
         * the init block once.
         */
        @JvmStatic
        fun get(): DataCenter = dataCenter

        @JvmStatic
        fun providerInfo(): DataCenter = dataCenter

        @JvmStatic
        fun repository(): DataCenter = dataCenter

        // 供回调类读写入口配置请求的状态
        @JvmStatic
        fun setLastUpdateTime(center: DataCenter, time: Long) {
            // isCacheValid compares indexConfigTime with SystemClock.elapsedRealtime, so the time
            // passed here must be an elapsedRealtime stamp and not wall-clock time. A value of 0
            // or below reads as "never loaded".
            center.indexConfigTime = time
        }

        /**
         * Exposes the live queue of callbacks that wait for the index config result. Being a
         * CopyOnWriteArrayList, it can be iterated while another thread adds to it without a
         * ConcurrentModificationException.
         */
        @JvmStatic
        fun getCallbacks(center: DataCenter): CopyOnWriteArrayList<((Boolean) -> Unit)?> = center.callbacks

        /**
         * Exposes the flag that marks an index config request as in flight. Callers outside the
         * class read and flip it through this accessor.
         */
        @JvmStatic
        fun getLoadingFlag2(center: DataCenter): AtomicBoolean = center.loadingFlag2

        /**
         * A null id returns null without scanning. Otherwise the method returns the first item
         * whose dramaInfo id, as a string, equals id. That is the list's own instance, not a copy,
         * unlike findDramaItem.
         */
        @JvmStatic
        fun findItem(center: DataCenter, id: String?, list: List<DramaItem2>): DramaItem2? =
            if (id == null) null else center.findItemById(id, list)

        /**
         * Returns the live viewDramas list, so changes made by the caller show up in the cache.
         */
        @JvmStatic
        fun getTags(center: DataCenter): List<ViewDrama>? = center.viewDramas

        /**
         * Reports any failure as an empty list, so the caller sees the same result as a catalogue
         * with no entries; the throwable is not passed on.
         */
        private fun notifyEmptyError(callback: (List<DramaItem2>) -> Unit, throwable: Throwable?) {
            callback(ArrayList())
        }

        /**
         * 请求入口配置，并把结果发给 emitter
         */
        private fun emitIndexConfigResult(dataCenter: DataCenter, timeoutMs: Long, emitter: ObservableEmitter<Boolean>) {
            // Bridges requestIndexConfig into an Observable: each callback result becomes one
            // onNext. The emitter is never completed, so Observable.zip takes only the first
            // success/failure value to pair with the first drama list.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dataCenter.requestIndexConfig(timeoutMs) { success ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(success)
            }
        }

        /**
         * Runs on the caller's thread; notifyRxError wraps it in runOnUiThread.
         */
        private fun notifyEmptyList(callback: (List<DramaItem2>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback(ArrayList())
        }

        /**
         * The VolleyError is dropped; the caller only learns that the request failed, as false.
         */
        private fun notifyVolleyError(callback: (Boolean) -> Unit, error: VolleyError?) {
            callback(false)
        }

        /**
         * 处理请求错误，通知空列表
         */
        private fun notifyRxError(callback: (List<DramaItem2>) -> Unit, error: Throwable?) {
            // An RxJava error from either zipped source ends as an empty list delivered on the UI
            // thread.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            HandlerUtil.runOnUiThread { notifyEmptyList(callback) }
        }

        // Applies a user info response; responses requested before the last refresh are ignored.
        private fun handleUserInfoResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            updateActivity: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A requestTime of -1 skips the staleness check. Example: a request sent at elapsed
            // 5000 whose response arrives after a store write stamped 6000 is thrown away. The
            // callback still gets true, because newer data already sits in the store.
            if (requestTime != -1L) {
                val lastRefreshTime = center.expireTime
                if (lastRefreshTime != -1L && requestTime < lastRefreshTime) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(true)
                    return
                }
            }
            // data is null only when response is null, since org.json optString returns an empty
            // string for a missing key.
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val config = JSON.parseObject(data, UserInfo3::class.java)
                if (config != null) {
                    // updateActivity decides whether awardInfo is replaced or kept (see
                    // applyUserInfo). All other fields are overwritten from config.
                    center.applyUserInfo(config, updateActivity)
                    // The newUser flag is recorded only while UserUtil holds no value, so the
                    // first response that arrives fixes it.
                    if (UserUtil.isNewUser() == null) {
                        UserUtil.setNewUser(config.newUser)
                    }
                    // Stores the raw data with requestTime. sendTimedReport still skips the write
                    // if another write landed after this request was sent, even though the fields
                    // above have already been updated.
                    center.sendTimedReport(JSONObject(data), requestTime)
                    // OperateModeUtil.getAllOperateMode runs through HandlerUtil.runAsync rather
                    // than inline, so the callback below is not held behind it.
                    HandlerUtil.runAsync({ observeOperateMode(center) }, true)
                    callback(true)
                    return
                }
            }
            callback(false)
        }

        /**
         * Reads the added amount and the new balance from the response's data object. A balance of
         * -1.0, the given optDouble default for a missing key, leaves the stored balance alone;
         * otherwise saveProgress writes it before getBalanceInfo, so the info handed on already
         * carries it. A missing added amount makes optDouble return NaN, and the callback then
         * gets the fallback text instead of a scaled amount. When the data object is absent, no
         * callback runs.
         */
        private fun handleEarnReceiveResponse(center: DataCenter, callback: (String) -> Unit, response: JSONObject) {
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
                            notifyDecodedText(callback)
                        } else {
                            // addBalance.toString() gives text such as "0.5", which
                            // getCachedConfig scales by the user's withdraw ratio when sessionKey
                            // carries its marker and otherwise only formats.
                            callback(center.getCachedConfig(info, addBalance.toString()))
                        }
                    }
                }
            }
        }

        /**
         * Each list is delivered only when it is present in the parsed ListPayload. A null
         * response or payload calls neither callback, so callers cannot rely on being answered.
         */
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

        /**
         * The error is turned into text that is then dropped; no callback hears about the failure.
         */
        private fun onVolleyError(error: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            error.toString()
        }

        private fun notifyDecodedText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun observeOperateMode(center: DataCenter) {
            OperateModeUtil.getInstance().getAllOperateMode()
        }

        /**
         * Sends false through a new RequestIndexNeedConfigCallback for the center, posted through
         * HandlerUtil so it runs on the handler thread.
         */
        private fun onRequestFailed(center: DataCenter, error: VolleyError) {
            HandlerUtil.post { RequestIndexNeedConfigCallback(center).invoke(false) }
        }

        /**
         * A null callback makes this a no-op; otherwise the callback receives the text from
         * StringDecoder.
         */
        private fun notifyEmpty(callback: ((String) -> Unit)?) {
            if (callback != null) {
                val value = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(value)
            }
        }

        private fun handleReceiveAward(
            dataCenter: DataCenter,
            callback: ((AwardBean) -> Unit)?,
            callback2: ((String) -> Unit)?,
            jSONObject: JSONObject?
        ) {
            // optString yields null only when jSONObject is null; a present but malformed string
            // reaches JSON.parseObject below.
            val optString = jSONObject?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (optString == null) {
                HandlerUtil.post(Runnable({
                    notifyEmpty(callback2)
                }) as Runnable)
                return
            }
            val parseObject = JSON.parseObject(optString, AwardBean::class.java)
            // Order matters here: saveProgress updates config2 and the stored balance first, so
            // the getBalanceInfo calls made by dealShowBalance below already see the new balance.
            dataCenter.saveProgress(
                parseObject.balance, parseObject.totalBalance,
                parseObject.adTimes,
                parseObject.addTimes
            )
            // saveWatchProgress stores userExp in baseTime and userLevel in adCount. Reading
            // adCount on the next line therefore gives the user level just received, or the
            // previous value when userLevel is null.
            dataCenter.saveWatchProgress(parseObject.userExp, parseObject.userLevel)
            parseObject.level = dataCenter.adCount
            // awardResult is set first from the formatted awardBalance and then overwritten with
            // the formatted balance before callback receives the bean. So the caller sees the
            // formatted balance, and the two getBalanceInfo round trips run in sequence.
            dataCenter.dealShowBalance(parseObject.awardBalance.toString(), { signature ->
                parseObject.awardResult = signature
                dataCenter.dealShowBalance(
                    parseObject.balance.toString(),
                    { balanceSignature ->
                        parseObject.awardResult = balanceSignature
                        callback?.invoke(parseObject)
                    }
                )
            })
            // Runs alongside the award chain: when the user mode carries the version tag, the
            // shared DramaCommonWebView is reloaded, whatever happens to the award callbacks.
            dataCenter.getUserMode(callback = { userMode ->
                if (dataCenter.containsVersionTag(userMode)) {
                    DramaCommonWebView.getInstance().reload()
                }
            })
        }

        /**
         * Handles the fetchUserModeCode response. It reads an int from the nested data object (1
         * when the key is missing), stores it as a JSON entry through MmkvJsonStore.putEntry, then
         * posts dispatchIntCallbacks to release the queued callers. Without a data object it
         * returns at once, so requesting stays set and callbacks2 keeps its entries.
         */
        private fun handleInitResponse(dataCenter: DataCenter, jSONObject: JSONObject) {
            val optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?: return
            val optInt =
                optJSONObject.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            val jSONObject2 = JSONObject()
            jSONObject2.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            jSONObject2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), optInt)
            MmkvJsonStore.putEntry(jSONObject2)
            HandlerUtil.post(Runnable({
                dispatchIntCallbacks(dataCenter, optInt)
            }))
        }

        /**
         * Posts the fallback text, or nothing for a null callback, through HandlerUtil.
         */
        private fun onFetchError(callback: ((String) -> Unit)?, volleyError: VolleyError) {
            HandlerUtil.post(Runnable({
                notifyEmpty(callback)
            }))
        }

        /**
         * Delivery is posted, so the callback runs on the handler thread and not on the io
         * scheduler thread where the zip result arrives.
         */
        private fun notifyListResult(
            callback: (List<DramaItem2>) -> Unit,
            list: List<DramaItem2>
        ) {
            HandlerUtil.post(Runnable { deliverList(list, callback) })
        }

        /**
         * Reached from requestDramaAction when postModel fails; the error itself is not passed on.
         */
        private fun notifyFailure(callback: ((String) -> Unit)?, volleyError: VolleyError) {
            HandlerUtil.post(Runnable({
                notifyEmptyString2(callback)
            }))
        }

        private fun notifyEmptyString2(callback: ((String) -> Unit)?) {
            if (callback != null) {
                val value = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(value)
            }
        }

        /**
         * Runs every queued callback with the value, then clears the queue and drops requesting,
         * so the next fetchUserModeCode that misses the store starts a new request.
         */
        private fun dispatchIntCallbacks(center: DataCenter, value: Int) {
            val iterator = center.callbacks2.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke(value)
            }
            center.callbacks2.clear()
            center.requesting.set(false)
        }

        private fun invokeIntCallback(callback: (Int) -> Unit, value: Int) {
            callback.invoke(value)
        }

        private fun invokeOptionalIntCallback(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        /**
         * Error path of fetchUserModeCode: every waiting caller gets 1, then the queue and the
         * in-flight flag are reset in the same way as on success.
         */
        private fun dispatchDefaultCallbacks(center: DataCenter) {
            val iterator = center.callbacks2.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke(1)
            }
            center.callbacks2.clear()
            center.requesting.set(false)
        }

        /**
         * A null response, or data that fastjson cannot parse into EarnRedpackResult, is reported
         * as null on the UI thread; parse exceptions never reach the caller.
         */
        private fun handleRedpackResponse(
            center: DataCenter,
            callback: (EarnRedpackResult?) -> Unit,
            jsonObject: JSONObject?
        ) {
            if (jsonObject != null) {
                val data = jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val result = JSON.parseObject(data, EarnRedpackResult::class.java)
                    HandlerUtil.runOnUiThread { deliverRedpackResult(callback, result) }
                    return
                } catch (ignored: Exception) {
                }
            }
            HandlerUtil.runOnUiThread { deliverRedpackResult(callback, null) }
        }

        // Hands out an empty list in place of a missing one
        private fun <T> deliverList(list: List<T>?, callback: (List<T>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(ArrayList<T>())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(list)
            }
        }

        // On failure the page counter steps back, but not below zero
        private fun handlePageRequestError(center: DataCenter, callback: (String) -> Unit, error: VolleyError) {
            HandlerUtil.runOnUiThread { notifyEmptyString2(callback) }
            // Example: currentPage 3 is saved as 2 and currentPage 0 stays 0. totalPages is
            // written back unchanged, both in memory and, through saveSettings, in the store.
            val page = center.currentPage - 1
            center.saveSettings(if (page < 0) 0 else page, center.totalPages)
        }

        /**
         * The copy protects dramaList from changes made by the caller; the Drama objects inside
         * are shared.
         */
        private fun deliverCopiedList(callback: (List<Drama>) -> Unit, center: DataCenter, list: List<Drama>) {
            callback.invoke(center.copyList2(list))
        }

        private fun deliverDramaItem(callback: (DramaItem2) -> Unit, item: DramaItem2) {
            callback.invoke(item)
        }

        /** 订阅时请求状态, 结果交给 emitter */
        private fun emitState(center: DataCenter, time: Long, emitter: ObservableEmitter<Boolean>) {
            // Same bridge as emitIndexConfigResult, but onNext is posted through
            // HandlerUtil.runTask instead of being called inside the callback.
            center.requestIndexConfig(time) { result ->
                HandlerUtil.runTask { emitter.onNext(result) }
            }
        }

        private fun deliverRedpackResult(callback: (EarnRedpackResult?) -> Unit, result: EarnRedpackResult?) {
            callback.invoke(result)
        }

        /**
         * Handles receiveNewUserAward. Unlike handleReceiveAward it does not call
         * saveWatchProgress, so level takes whatever adCount an earlier call left. awardResult
         * keeps the formatted awardBalance, because the second dealShowBalance only decides when
         * successCallback runs. A missing data string sends the fallback text to errorCallback
         * instead.
         */
        private fun handleReceiveAwardResponse(
            center: DataCenter,
            successCallback: ((AwardBean) -> Unit)?,
            errorCallback: ((String) -> Unit)?,
            response: JSONObject?
        ) {
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val awardBean = JSON.parseObject(data, AwardBean::class.java)
                center.saveProgress(awardBean.balance, awardBean.totalBalance, awardBean.adTimes, awardBean.addTimes)
                awardBean.level = center.adCount
                center.dealShowBalance(awardBean.awardBalance.toString()) { content ->
                    awardBean.awardResult = content
                    center.dealShowBalance(awardBean.balance.toString()) {
                        successCallback?.invoke(awardBean)
                    }
                }
                // Reloads the shared web view when the user mode carries the version tag. This
                // runs whether or not the award callbacks have fired yet.
                center.getUserMode { status ->
                    if (center.containsVersionTag(status)) {
                        DramaCommonWebView.getInstance().reload()
                    }
                }
            } else {
                HandlerUtil.runUiTask {
                    errorCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }

        /**
         * Network errors are reported as a null result on the UI task runner, the same as an
         * unparsable body in handleRedpackResponse.
         */
        private fun onRedpackError(callback: (EarnRedpackResult?) -> Unit, error: VolleyError?) {
            HandlerUtil.runUiTask { callback.invoke(null) }
        }

        private fun deliverErrorMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /** 列表已缓存且不在加载中时直接回调副本, 否则加入等待的回调列表 */
        private fun deliverOrQueueDramaList(center: DataCenter, callback: (List<Drama>) -> Unit) {
            val list = center.dramaList
            // isWithinValidTime(Long.MAX_VALUE) only checks that lastUpdateTime is positive. It
            // therefore fails until the first load has stored an elapsedRealtime stamp over the
            // MIN_TIME start value.
            if (list != null && !center.loading2.get() && center.isWithinValidTime(Long.MAX_VALUE)) {
                HandlerUtil.runUiTask { callback.invoke(center.copyList2(list)) }
                return
            }
            // A queued callback is answered with its own copy when the running load in
            // requestDramaItemsByCSJ drains dramaListCallbacks.
            center.dramaListCallbacks.add(callback)
        }

        /**
         * Runs deliverErrorMessage on the UI task runner; a null callback receives nothing.
         */
        private fun onRequestError(callback: ((String) -> Unit)?, error: VolleyError?) {
            HandlerUtil.runUiTask { deliverErrorMessage(callback) }
        }

        /**
         * Parses an episode response. It reads a count for countCallback, page and total for
         * saveSettings, the latest view order, the balance info and the watch records. In MODE_TWO
         * the count is sent only when the new balanceVersion differs from the cached config2; an
         * equal version sends the error text, and with no cached balance nothing is sent. In other
         * modes the count is sent. A balance parse error skips the callbacks and saveBalanceInfo,
         * but the watch records are still saved.
         */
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
                center.saveSettings(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                // -1 is the optInt default for a missing key; updateLimit ignores it, so
                // latestViewOrder keeps its old value.
                center.updateLimit(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val balance = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo3.BalanceInfo::class.java
                    )
                    if (mode == MODE_TWO) {
                        val current = center.config2
                        if (current != null) {
                            if (current.balanceVersion == balance.balanceVersion) {
                                HandlerUtil.runUiTask { deliverErrorMessage(errorCallback) }
                            } else {
                                HandlerUtil.runUiTask { invokeOptionalIntCallback(countCallback, count) }
                            }
                        }
                    } else {
                        HandlerUtil.runUiTask { invokeOptionalIntCallback(countCallback, count) }
                    }
                    center.saveBalanceInfo(
                        balance,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                // JSON.parseArray can return null for missing text, and saveCategories then leaves
                // viewDramas unchanged.
                center.saveCategories(
                    JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo3.ViewDrama::class.java
                    ),
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.setCurrentDrama(item)
            } else {
                HandlerUtil.runUiTask { deliverErrorMessage(errorCallback) }
                // A null data object steps the page counter back by one, but not below zero, as in
                // handlePageRequestError.
                val page = center.currentPage - 1
                center.saveSettings(if (page >= 0) page else 0, center.totalPages)
            }
        }

        /** 订阅时请求剧集列表, 结果交给 emitter */
        private fun emitDramaList(center: DataCenter, time: Long, emitter: ObservableEmitter<List<Drama>>) {
            // time is the cache window for dramaList, so Long.MAX_VALUE accepts any list loaded
            // earlier.
            center.requestDramaItemsByCSJ(time) { list ->
                HandlerUtil.runTask { emitter.onNext(list) }
            }
        }

    }

    // ==================== 用户信息缓存（入口配置，见 applyUserInfo） ====================
    /** 活动配置 configInfo */
    private var awardInfo: ActivityConfig? = null
    /** 用户统计 userStatisticalData */
    private var config: UserStatistics? = null
    /** 余额信息 balanceInfo */
    private var config2: BalanceInfo? = null
    /** 会员信息 memberInfo */
    private var carouselData: MemberInfo? = null
    /** 快速看广告配置 fastAdConfig */
    private var bonusInfo: AdConfig? = null
    /** 提现档位 withdrawInfos */
    private var withdrawInfos: MutableList<WithdrawInfo>? = null
    /** 观看记录 viewDramaDetails */
    private var viewDramas: MutableList<ViewDrama>? = null
    /** userMode */
    private var sessionKey: String? = null
    /** realUserMode */
    private var balanceSummary: String? = null
    /** dramaSourceType */
    private var cachedLevel: Int? = null
    /** newUser */
    private var enabled: Boolean? = null
    /** lotteryAndLevelWithdrawVersion */
    private var lotteryLevelVersion: Int = 0
    /** userExp */
    private var baseTime: Long = 0L
    /** userLevel */
    private var baseLevel: Int = 1
    /** 领奖后保存的用户等级 */
    private var adCount: Int = 0
    /** withdrawGuide */
    private var retryCount: Int = 0
    /** userGroupPlus */
    private var userGroup: Int = 0
    /** 新用户红包状态 */
    private var lastCode: Int? = null
    /** 选中的序号 */
    private var selectedIndex: Int? = null
    /** 会员是否有效（上次检查的结果） */
    private var memberWorks: Boolean = false
    /** 当前观影券 currMovieTicket */
    internal var currentPage: Int = 0
    /** 累计观影券 totalMovieTicket */
    internal var totalPages: Int = 0
    /** 观看记录的最大顺序号 */
    private var latestViewOrder: Int = 0

    // ==================== 入口配置请求状态 ====================
    /** 入口配置上次成功的时间 */
    private var indexConfigTime: Long = -1L
    /** 入口配置是否正在请求 */
    internal val loadingFlag2 = AtomicBoolean(false)
    /** 等待入口配置结果的回调 */
    internal val callbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()
    /** 上次写入用户信息缓存的时间，更早发出的请求结果被丢弃 */
    private var expireTime = 0L

    // ==================== 剧集列表（穿山甲） ====================
    private var dramaList: List<Drama>? = null
    /**
     * Starts at Long.MIN_VALUE, so isWithinWindow and isWithinValidTime, which need a positive
     * stamp, treat the list as never loaded until the first provider answer arrives.
     */
    private var lastUpdateTime: Long = MIN_TIME
    /**
     * Flipped by compareAndSet so that only one requestAllDramas call runs at a time. It is
     * cleared only after every queued callback has been served.
     */
    private val loading2 = AtomicBoolean()
    /**
     * Callers that wait for the running provider load. Each one gets a fresh copy of the list and
     * the queue is then cleared.
     */
    private val dramaListCallbacks = CopyOnWriteArrayList<((List<Drama>) -> Unit)?>()
    /**
     * Built tab lists keyed by dramaType. They all share the single serverTime stamp, so building
     * any one type restarts the reuse window for every cached type.
     */
    private var cache: HashMap<Int, List<DramaItem2>> = HashMap()
    /**
     * elapsedRealtime of the last buildDramaList rebuild, checked with the window passed as
     * buildDramaList's first argument.
     */
    private var serverTime: Long = 0

    // ==================== 用户模式编码 ====================
    private val requesting = AtomicBoolean(false)
    /**
     * Callers of fetchUserModeCode waiting for the network answer; they are released by
     * dispatchIntCallbacks or dispatchDefaultCallbacks.
     */
    private var callbacks2 = CopyOnWriteArrayList<(Int) -> Unit>()

    // ==================== 当前剧集与快手账号 ====================
    private var currentDrama: DramaItem2? = null
    /**
     * Kept separate from currentDrama: selectedDrama and setCurrentDrama2 use this field, while
     * getCurrentDrama, setCurrentDrama and handleEpisodeResponse use the other.
     */
    private var currentDrama2: DramaItem2? = null
    /**
     * Holds the TubeDetail given to setListener or saveTubeDetail and returned by
     * getCachedAccount.
     */
    private var listener: TubeDetail? = null

    /** 提现档位（回调类读取） */
    internal val records: List<WithdrawInfo>?
        get() = withdrawInfos

    /**
     * Runs once, when the lazy singleton is first built, and removes one entry from MmkvJsonStore
     * before any method reads the store.
     */
    init {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        MmkvJsonStore.removeFromStore(json)
    }

    /**
     * 按 id 在列表中查找
     */
    private fun findItemById(id: String, list: List<DramaItem2>): DramaItem2? {
        // Compares ids as strings, so the numeric dramaInfo id is turned into text for every item
        // scanned. Scanning stops at the first match.
        for (item in list) {
            if (item.dramaInfo.id.toString() == id) {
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
        // indexConfigTime starts at -1, so this is false until a success has been stamped.
        // Example: stamp 100 000, now 400 000, window 600 000; 300 000 ≤ 600 000, so the cache is
        // valid. A MIN_TIME or -1 window always fails and a MAX_TIME window accepts any positive
        // stamp.
        if (indexConfigTime > 0L && SystemClock.elapsedRealtime() - indexConfigTime <= timeoutMs) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * 判断时间点是否处于窗口期内
     *
     * @param timeoutMs 窗口长度，单位毫秒
     * @param cacheTime 被判断的时间点，单位毫秒
     */
    private fun isWithinWindow(timeoutMs: Long, cacheTime: Long): Boolean {
        // Same test as isCacheValid, but for any stamp. Example: cacheTime 50 000, now 80 000,
        // window 30 000 gives 30 000 ≤ 30 000, still inside the window.
        return cacheTime > 0L && SystemClock.elapsedRealtime() - cacheTime <= timeoutMs
    }

    /**
     * Has three paths. A cached list younger than force ms is posted as a copy. Otherwise the
     * caller that flips loading2 queues itself and asks the drama provider for all dramas. Callers
     * arriving during that load are posted to deliverOrQueueDramaList, which answers from a
     * finished cache or joins the queue. force is a window length, so Long.MAX_VALUE accepts any
     * cached list.
     */
    private fun requestDramaItemsByCSJ(force: Long, callback: (List<Drama>) -> Unit) {
        val cached = dramaList
        if (cached != null && isWithinWindow(force, lastUpdateTime)) {
            val center = this
            HandlerUtil.post { deliverCopiedList(callback, center, cached) }
            return
        }
        if (loading2.compareAndSet(false, true)) {
            dramaListCallbacks.add(callback)
            // The result is stored and stamped in one post and the queue is drained in a second,
            // so lastUpdateTime is already set when the waiting callbacks and
            // deliverOrQueueDramaList read it.
            ComponentManager.getInstance().dramaProvider.requestAllDramas(SystemUtils.getAppContext()) { list ->
                HandlerUtil.post {
                    dramaList = list
                    lastUpdateTime = SystemClock.elapsedRealtime()
                    HandlerUtil.post {
                        // Each waiter gets its own copy, so one caller changing its list cannot
                        // affect another or dramaList.
                        dramaListCallbacks.forEach { pending -> pending?.invoke(copyList2(list)) }
                        dramaListCallbacks.clear()
                        // loading2 is cleared only after the queue is empty; a caller arriving in
                        // between is posted to deliverOrQueueDramaList and finds a fresh cache
                        // there.
                        loading2.set(false)
                    }

                }
            }
        } else {
            val center = this
            HandlerUtil.post { deliverOrQueueDramaList(center, callback) }
        }
    }

    /**
     * Updates the in-memory counters at once, then writes them into the stored user info only when
     * that entry exists and parses. A missing or unreadable entry leaves the store as it was,
     * while memory already holds the new values.
     */
    private fun saveSettings(page: Int, total: Int) {
        currentPage = page
        totalPages = total
        val file = MmkvJsonStore.getEntry(JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) })

        if (file != null) {
            try {
                val json = JSONObject(file)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPage)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), totalPages)
                postToServer(json)
            } catch (e: Exception) {
            }
        }
    }
    //请求标志位
    private fun requestFlag(bc: Boolean, ra: (Boolean) -> Unit) {
        // Start time of the round trip; the elapsed milliseconds are stored next to the flag in
        // the record below.
        val now = SystemClock.elapsedRealtime()

        DramaNetModel.getInstance().postFlag(bc, {
            val dataObj = it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            var flag = false
            try {
                // flag is true only when the response's boolean is true and the nested int equals
                // 1. A missing key throws in getBoolean, and a missing nested object throws at
                // dataObj!!; both are caught, so flag stays false.
                flag = it.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf())) && dataObj!!.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == 1
            } catch (e: Exception) {}

            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), SystemClock.elapsedRealtime() - now)
            val info = MmkvJsonStore.getEntry(JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) })

            // The record that holds the flag, the stored info and the timing is written only when
            // that stored info exists; the callback below still gets flag either way.
            if (info != null) {
                val obj = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                }
                postToServer(obj)
            }
            ra.invoke(flag)
        }, {
            notifyVolleyError(ra, it)
        })
    }

    /**
     * A null list leaves viewDramas untouched. Otherwise the list is replaced by a mutable copy.
     * The raw JSON array is merged into the stored entry only when both the array and the entry
     * exist.
     */
    private fun saveCategories(items: List<ViewDrama>?, classifyArray: JSONArray?) {
        if (items == null) return

        viewDramas = items.toMutableList()

        if (classifyArray != null) {

            val item = JSONObject().apply {
               put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            val json = MmkvJsonStore.getEntry(item)

            if (json != null) {
                try {
                    val obj2 = JSONObject(json)
                    obj2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), classifyArray)
                    postToServer(obj2)
                } catch (e: Exception) {
                }
            }
        }
    }

    // 将剧集转换为 DramaItem2，跳过配置中排除的剧集，并填入解锁集数与热度信息
    private fun createDramaMapper(time: Long): BiFunction<List<Drama>, Boolean, List<DramaItem2>> {
        return BiFunction<List<Drama>, Boolean, List<DramaItem2>> { dramas, isFirst ->
            if (isFirst) {
                val excludeIds = ArrayList<String>()
                // Ids are collected from all type configs, so an id excluded in any one tab is
                // dropped from the whole merged list.
                getAwardInfo()?.dramaTypeConfigs?.forEach { config ->
                    if (config != null) {
                        excludeIds.addAll(config.excludeIds)
                    }
                }

                val list = ArrayList<DramaItem2>()

                dramas.forEach {
                    if (!excludeIds.contains(it.id.toString())) {
                        val item = DramaItem2().apply {
                            dramaInfo = it
                        }
                        list.add(item)
                        // Copies the matching watch record's progress into the new item.
                        // fillDramaDetail reads viewDramas, so the config refresh zipped in has
                        // already replaced it.
                        fillDramaDetail(item)

                        val awardInfo = getAwardInfo()
                        if (awardInfo != null) {
                            var find = false
                            // indexUnlock takes the idx of the first special unlock config with
                            // the same id, and otherwise the global value. Without
                            // unlockEpisodeConfigInfo it keeps the DramaItem2 default.
                            awardInfo.unlockEpisodeConfigInfo?.let { info ->
                                info.specialUnlockConfigs?.let { configs ->
                                    for (element in configs) {
                                        if (element != null && it.id == element.id) {
                                            find = true
                                            item.indexUnlock = element.idx
                                            break
                                        }
                                    }
                                }
                                if (!find) {
                                    item.indexUnlock = info.globalUnlockEpisode
                                }
                            }

                            // Every type config is scanned and the break only leaves the inner
                            // loop. When two tabs configure the same id, the later tab's heatType
                            // and heatNum win.
                            awardInfo.dramaTypeConfigs?.let { configs ->
                                for (element in configs) {
                                    element.specialIdxConfigs?.let { specialConfigs ->
                                        for (config in specialConfigs) {
                                            if (config.id == item.dramaInfo.id.toString()) {
                                                item.heatType = config.heatType
                                                item.heatNum = config.heatNum
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                list
            } else {
                ArrayList()
            }
        }
    }

    // 更新余额及解锁次数并保存
    private fun saveProgress(
        balance: Double?,
        heatType: Double?,
        unlockEpisodeCount: Int?,
        unlockTimesCount: Int?
    ) {
        // Reads the stored user info, turning text that JSONObject cannot parse into an empty
        // object, and takes its nested balance object. item is null when that object is absent,
        // and the puts on it are then skipped.
        val info = MmkvJsonStore.getEntry(JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) })
        val json = try { JSONObject(info) } catch (e: JSONException) { JSONObject() }
        val item = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // The stored values change only while config2 is loaded; otherwise the root is written
        // back with its nested object as it was read.
        config2?.let {
            if (balance != null) {
                it.balance = balance
                item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.balance)
                // showBalance is recomputed from the new balance through getCachedConfig with the
                // current sessionKey, so the stored text matches what getBalanceInfo would show.
                it.showBalance = getCachedConfig(it, balance.toString())
                item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.showBalance)
            }
            if (unlockEpisodeCount != null) item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unlockEpisodeCount)
            if (unlockTimesCount != null) item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unlockTimesCount)
        }

        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
        // Written without a request time, so sendTimedReport always stores it and moves expireTime
        // to now, and user info responses to requests sent before this write are then ignored.
        postToServer(json)
    }

    /**
     * Computes a display amount from s, choosing by markers in sessionKey. With neither marker and
     * the version tag present, s is scaled by cashbackRate percent and, when a reverse rate
     * applies, by its redpackRate and a divisor. With either marker, the amount comes from the
     * user's withdraw ratio config. Every other case, including a null key or no matching config,
     * returns s only formatted.
     */
    internal fun calculatePrice(balanceInfo: UserInfo3.BalanceInfo, s: String): String {
        var s1 = s
        val key = sessionKey
        if (key != null) {
            if (!key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                !key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                if (containsVersionTag(sessionKey)) {
                    val keyLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sessionKey
                    val amountLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                    // BigDecimal(double) keeps the rate's binary value, and multiplying by
                    // BigDecimal(0.01) turns a percent into a factor. Example: s "2.0" with
                    // cashbackRate 50 gives about 0.5, and 2.0 × 0.5 rounds to 1.0000 at scale 4,
                    // HALF_UP.
                    val ratio = BigDecimal(balanceInfo.cashbackRate).multiply(BigDecimal(0.01))
                    val ratioLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
                    var amount = BigDecimal(s).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                    val scaledLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                    val rates = balanceInfo.adTimesRedpackRateReverses
                    if (rates != null) {
                        // first rate whose ad count threshold has been reached
                        val rate = rates.firstOrNull { balanceInfo.adTimes + 1 >= it.adTimes }
                        // firstOrNull goes by list order, so the order of the list, not the
                        // highest threshold, picks the rate. Example: with adTimes 4 the test uses
                        // 5 and accepts the first entry whose adTimes is 5 or less.
                        if (rate != null) {
                            val redpackRate = BigDecimal(rate.redpackRate)
                            val redpackRateLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redpackRate
                            val redpackAmount = BigDecimal(amount).multiply(redpackRate)
                                .setScale(4, RoundingMode.HALF_UP).toString()
                            val redpackAmountLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redpackAmount
                            // The product rounded to 4 places is passed as text to
                            // DecimalUtils.divideStringDefault together with a divisor read from
                            // StringDecoder; its result replaces amount.
                            amount = DecimalUtils.divideStringDefault(
                                redpackAmount,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                            val dividedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                        }
                    }
                    return DecimalUtils.formatSafe(amount)
                }
            } else {
                // Looks up the withdraw ratio config that has the user's configId. Without a
                // configId, or without a match, the method falls through to the plainly formatted
                // s.
                val configId = balanceInfo.userWithdrawInfo?.configId
                if (configId != null) {
                    val configIdLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId
                    val amountLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                    val configs = balanceInfo.withdrawBalanceRatioConfigs
                    configs?.forEachIndexed { _, config ->
                        if (config != null && config.configId == configId) {
                            val configLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config
                            // the user's own cashback ratio wins unless it is unset
                            val cashbackRatio = if (balanceInfo.userWithdrawInfo.cashbackRatio != Double.MIN_VALUE) {
                                BigDecimal(balanceInfo.userWithdrawInfo.cashbackRatio).multiply(BigDecimal(0.01))
                            } else {
                                BigDecimal(config.cashbackRatio).multiply(BigDecimal(0.01))
                            }
                            val withdrawRatio = BigDecimal(config.withdrawRatio).multiply(BigDecimal(0.01))
                            val cashbackLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio
                            val withdrawLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                            val award = awardInfo
                            if (award != null) {
                                // Raises the base to the floor given by minEcpm and a divisor:
                                // whenever DecimalUtils.greaterThan does not report s above that
                                // floor, s1 becomes the floor.
                                val minAmount = DecimalUtils.divideStringDefault(
                                    award.minEcpm,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                if (!DecimalUtils.greaterThan(s, minAmount)) {
                                    s1 = minAmount
                                }
                            }
                            val baseLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s1
                            // Example: s1 "10" and a cashback ratio of about 0.3 give 3.0000. When
                            // greaterThan reports this above maxBalanceAward, the cap text is used
                            // instead. 3.0000 divided by a withdraw ratio of about 0.5 at scale 4,
                            // HALF_UP, gives 6.0000 before formatSafe.
                            var balanceAward = BigDecimal(s1).multiply(cashbackRatio)
                                .setScale(4, RoundingMode.HALF_UP).toString()
                            val balanceAwardLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceAward
                            val cap = awardInfo
                            if (cap != null && DecimalUtils.greaterThan(balanceAward, cap.maxBalanceAward)) {
                                balanceAward = cap.maxBalanceAward
                            }
                            val cappedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceAward
                            val result = BigDecimal(balanceAward).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                            return DecimalUtils.formatSafe(result)
                        }
                    }
                }
            }
        }
        return DecimalUtils.formatSafe(s)
    }

    /**
     * Returns fresh copies of the items for one tab. now is a window length in ms, not a time: the
     * cached list for dramaType is reused while serverTime lies within it. A cached hit still
     * applies excludeIds but skips type filtering and repositioning, since those ran when the list
     * was built.
     */
    internal fun buildDramaList(
        now: Long,
        excludeIds: List<String>,
        dramaType: Int,
        typeFilter: String,
        indexConfigs: List<UserInfo3.ActivityConfig.DramaTypeConfig.SpecialIdxConfig?>?,
        sourceList: List<DramaItem2>
    ): MutableList<DramaItem2> {
        if (cache.containsKey(dramaType) && cache[dramaType] != null && isWithinWindow(now, serverTime)) {
            val copy = ArrayList<DramaItem2>()
            for (item in cache[dramaType]!!) {
                if (!excludeIds.contains(item.dramaInfo.id.toString())) {
                    val newItem = DramaItem2.copy(item)
                    copy.add(newItem)
                }
            }
            return copy
        } else {
            val sourceList2: MutableList<DramaItem2> = ArrayList()
            // Type 0 takes every source item. Any other type keeps only items whose dramaInfo.type
            // equals typeFilter. In both loops the source item is tagged in place before copying,
            // so it carries the type of the last tab built.
            if (dramaType == 0) {
                for (item in sourceList) {
                    item.dramaType = dramaType
                    if (!excludeIds.contains(item.dramaInfo.id.toString())) {
                        val newItem = DramaItem2.copy(item)
                        sourceList2.add(newItem)
                    }
                }
            } else {
                for (item in sourceList) {
                    item.dramaType = dramaType
                    if (item.dramaInfo.type == typeFilter && !excludeIds.contains(item.dramaInfo.id.toString())) {
                        val newItem = DramaItem2.copy(item)
                        sourceList2.add(newItem)
                    }
                }
            }
            // Items named by an index config are taken out and put back at their configured positions.
            val removeList: MutableList<DramaItem2> = ArrayList()
            val insertMap = HashMap<Int, DramaItem2>()
            sourceList2.forEachIndexed { _, item ->
                indexConfigs?.forEachIndexed { _, config ->
                    if (config != null && config.id == item.dramaInfo.id.toString()) {
                        removeList.add(item)
                        // Keyed by idx. With two configs on the same idx, the item matched later
                        // takes the slot, and the other stays removed from the list.
                        insertMap[config.idx] = item
                    }
                }
            }
            sourceList2.removeAll(removeList)
            // The TreeSet orders the positions ascending, so each insert lands before the later
            // ones are placed and the later positions count the items already inserted.
            val sortedKeys = TreeSet<Int>()
            sortedKeys.addAll(insertMap.keys)
            val it = sortedKeys.iterator()
            while (it.hasNext()) {
                val idx = it.next()
                val extractItem = insertMap[idx] ?: continue

                // Positions are 1-based: idx 3 inserts at index 2. An idx of 0 inside the list is
                // dropped, and an idx not below the current size is appended. Example: on 5 items,
                // idx 2 goes to index 1 and idx 9 to the end.
                if (sourceList2.size > idx) {
                    if (idx > 0) {
                        sourceList2.add(idx - 1, extractItem)
                    }
                } else {
                    sourceList2.add(extractItem)
                }
            }
            // The stored list is the tab's master copy; callers only get copies of it, so their
            // changes never reach the cache.
            cache[dramaType] = sourceList2
            serverTime = SystemClock.elapsedRealtime()
            val copy = ArrayList<DramaItem2>()
            for (item in cache[dramaType]!!) {
                val newItem = DramaItem2.copy(item)
                copy.add(newItem)
            }
            return copy
        }
    }

    // Scales the amount by the matching withdraw ratio config, else formats it as it is.
    internal fun getCachedConfig(withdrawConfig: BalanceInfo, amount: String): String {
        val str = sessionKey
        // Scaling happens only when sessionKey carries the marker and the user has a configId that
        // matches a ratio config. withdrawRatio percent is made a factor as in calculatePrice, and
        // amount and that factor's text go to DecimalUtils.divideString at scale 4 before
        // formatSafe.
        if (str != null && str.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val num = withdrawConfig.userWithdrawInfo?.configId
            if (num != null) {
                val configIdText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + num
                val amountText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                val ratioConfigs = withdrawConfig.withdrawBalanceRatioConfigs
                if (ratioConfigs != null) {
                    for (ratioInfo in ratioConfigs) {
                        if (ratioInfo != null && ratioInfo.configId == num) {
                            val ratioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioInfo
                            val multiply =
                                BigDecimal(ratioInfo.withdrawRatio).multiply(BigDecimal(0.01))
                                    .toString()
                            val sb =
                                StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            sb.append(multiply)
                            val divided = DecimalUtils.divideString(amount, multiply, 4).toString()
                            val formatted = DecimalUtils.formatSafe(divided)
                            val resultText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + divided
                            return formatted
                        }
                    }
                }
            }
        }
        return DecimalUtils.formatSafe(amount)
    }

    // Time of the last write to the store

    @SuppressLint("CheckResult")
    private fun zipAndSubscribe(
        time: Long,
        mapperTime: Long,
        callback: (List<DramaItem2>) -> Unit
    ) {
        // Pairs one drama list emission with one index config result. zip fires once both have
        // emitted, and the mapper then turns them into DramaItem2 items. Both sources are created
        // anew for each subscription on the io scheduler. time is used for the list cache window
        // and for the config window alike.
        val self = this
        val observable1 =
            Observable.create<List<Drama>> { emitter -> emitDramaList(self, time, emitter) }
        val observable2 =
            Observable.create<Boolean> { emitter -> emitIndexConfigResult(self, time, emitter) }
        // The subscription is not kept, so it cannot be disposed; results and errors return
        // through notifyListResult and notifyRxError on the handler.
        Observable.zip(observable1, observable2, createDramaMapper(mapperTime))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { itemList ->
                    notifyListResult(
                        callback,
                        itemList
                    )
                }, { e -> notifyRxError(callback, e) })
    }
    @Throws(JSONException::class)
    private fun saveConfigObject(
        userStatistics: UserInfo3.UserStatistics?,
        jsonObject: JSONObject?
    ) {
        // A null object leaves config as it was. Otherwise memory is replaced, and the raw JSON is
        // merged into the stored entry only when both that JSON and the entry exist.
        if (userStatistics == null) return
        config = userStatistics
        val jsonObject1 = JSONObject()
        jsonObject1.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val result = MmkvJsonStore.getEntry(jsonObject1)
        if (result != null && jsonObject != null) {
            try {
                val jSONObject2 = JSONObject(result)
                jSONObject2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
                postToServer(jSONObject2)
            } catch (ignored: Exception) {
            }
        }
    }
    // Replaces the entry with the same id in memory and in the stored list
    @Throws(JSONException::class)
    private fun updateItemList(
        viewDrama: UserInfo3.ViewDrama?,
        jsonObject: JSONObject?
    ) {
        if (viewDrama == null) return
        val list = viewDramas
        var index = -1
        if (list != null) {
            for ((i, info) in list.withIndex()) {
                if (viewDrama.id == info.id) {
                    index = i
                    break
                }
            }
        }
        // A record with no matching id in memory is not appended; only an existing entry is
        // replaced in place.
        if (index != -1) {
            viewDramas?.set(index, viewDrama)
        }
        // The in-memory update matches by ViewDrama.id, while the stored update compares a string
        // field of each JSON element, so the two searches can find different entries.
        if (jsonObject == null) return
        val jsonObject1 = JSONObject()
        jsonObject1.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val result = MmkvJsonStore.getEntry(jsonObject1)
        result?.let {
            try {
                val jSONObject2 = JSONObject(result)
                val jSONArray = jSONObject2.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                var index2 = -1
                if (jSONArray != null) {
                    val len = jSONArray.length()
                    for (i in 0 until len) {
                        if (jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                            jSONArray.getJSONObject(i)
                                .optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        ) {
                            index2 = i
                            break
                        }
                    }
                }
                // The store is rewritten only when an element matched; otherwise neither the array
                // nor the root is written.
                if (index2 != -1) {
                    jSONArray?.put(index2, jsonObject)
                    jSONObject2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jSONArray)
                    postToServer(jSONObject2)
                }
            } catch (ignored: Exception) {
            }
        }
    }
    // Data older than the last write is dropped
    @Throws(JSONException::class)
    private fun sendTimedReport(jsonObject: JSONObject, timestamp: Long) {
        // The debug branch only builds strings and changes no state.
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + expireTime
            val jSONObject2 = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            jSONObject2?.toString()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Example: expireTime 8000. A write carrying timestamp 7000 is skipped, while one carrying
        // -1 or 9000 is stored and sets expireTime to the current elapsed time, not to the
        // timestamp.
        if (timestamp != -1L && timestamp < expireTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val jSONObject3 = JSONObject()
        jSONObject3.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        jSONObject3.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
        // expireTime is stamped before putEntry, so responses checked in the meantime already
        // compare against the new write.
        expireTime = SystemClock.elapsedRealtime()
        MmkvJsonStore.putEntry(jSONObject3)
    }
    /**
     * Shallow copy: the list is new, the Drama objects are shared.
     */
    private fun copyList2(list: List<Drama>): List<Drama> {
        val arrayList = ArrayList<Drama>()
        for (drama in list) {
            arrayList.add(drama)
        }
        return arrayList
    }

    private fun requestState(time: Long, callback: (Boolean) -> Unit) {
        requestIndexConfig(time, callback)
    }

    /** 上次更新时间在给定时长之内 */
    private fun isWithinValidTime(duration: Long): Boolean {
        // Checks the age of dramaList's load; the MIN_TIME start value fails the positive-stamp
        // test.
        return lastUpdateTime > 0L && SystemClock.elapsedRealtime() - lastUpdateTime <= duration
    }

    /**
     * Unlike findItemById this returns a DramaItem2.copy, so the caller can change it without
     * touching the list.
     */
    private fun findDramaItem(id: String, list: List<DramaItem2>): DramaItem2? {
        for (item in list) {
            if (item.dramaInfo.id.toString() == id) {
                return DramaItem2.copy(item)
            }
        }
        return null
    }

    private fun updateCachedBalance(amount: Double) {
        // Negative amounts are ignored. A store entry that JSONObject cannot parse ends the call
        // without a change.
        if (amount >= 0.0) {
            val params = JSONObject()
            params.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val json = MmkvJsonStore.getEntry(params)
            val root = try { JSONObject(json) } catch (e: JSONException) { return }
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
                    // parseUserInfo applies the edited JSON to all fields with updateActivity true
                    // and then stores it, so awardInfo is replaced from the stored JSON too.
                    parseUserInfo(root)
                }
            }
        }
    }

    /**
     * 检测当前用户是否新用户
     */
    fun checkIsNewUser(ra: (Boolean) -> Unit) {
        // A stored newUser value overrides enabled before the check, so the store wins over the
        // last response. With neither a store entry nor an earlier response the method waits for
        // requestIndexConfig, and if enabled is still null afterwards the callback is never
        // called.
        var userInfo = MmkvJsonStore.getEntry(JSONObject()
                .put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )?.run {
            try {
                JSON.parseObject(this, UserInfo3::class.java)
            } catch (e: Exception) {
                null
            }
        }

        userInfo?.run {
            enabled = newUser
        }

        enabled?.run {
            ra(this)
            return
        }

        requestIndexConfig { success ->
            enabled?.run {
                ra(this)
            }
        }
    }

    /**
     * The four leading arguments go to DramaNetModel.postEvent unchanged. On success
     * handleEarnReceiveResponse sends the callback a display amount; on a network error the
     * callback gets the fallback text on the UI task runner.
     */
    fun requestDramaList(b: Int, i: Int, i1: Int, s: String?, ra: (String) -> Unit) {
        DramaNetModel.getInstance().postEvent(
                b,
                i,
                i1,
                s,
                { response -> handleEarnReceiveResponse(this, ra, response) },
                { e -> onRequestError(ra, e) }
        )
    }

    /**
     * Returns retryCount, which applyUserInfo fills from withdrawGuide; it stays 0 until a user
     * info response, needShowNewUserRedPocket or getWithdrawGuideTest sets it.
     */
    fun getEpisodeIndex(): Int = retryCount

    fun submitWatchRecord(
            item: DramaItem2,
            l: Long,
            b: Int,
            i: Int,
            s: String,
            s1: String,
            i1: Int,
            ra: ((Int) -> Unit)?,
            ra1: ((String) -> Unit)?
    ) {
        val queryKey = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
        ) + (l.toString() + "" + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
        ) + "" + b) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + i

        // The record request carries the arguments as given. On success handleRecordResponse sets
        // item.lastViewNo to i and posts i to the success callback; on a network error the fail
        // callback gets the fallback text.
        DramaNetModel.getInstance().postRecord(
                l,
                b,
                i,
                s,
                s1,
                i1,
                { response -> handleRecordResponse(i, item, ra1, ra, response) },
                { e -> onRequestError(ra1, e) })
    }

    /**
     * Rebuilds item.episodes from the first watch record whose id matches the item. All total
     * episodes start locked; those named in the unlockEpisodes ranges and those from 1 to
     * indexUnlock are unlocked, and the finished ranges are marked. flag also moves
     * dramaInfo.current to the last viewed episode. With no viewDramas or no match the item is
     * left unchanged.
     */
    fun applyRangeFlags(item: DramaItem2, flag: Boolean) {
        if (viewDramas == null) {
            return
        }

        viewDramas?.forEach {
            if (item.dramaInfo.id.toString() == it.id) {
                if (flag) {
                    item.dramaInfo.current = it.lastViewNo
                }

                item.lastViewNo = it.lastViewNo
                item.lastViewTime = it.lastViewTime

                item.unlockEpisodes = it.unLockEpisodes
                item.finishedEpisodes = it.finishEpisodes

                item.viewOrder = it.viewOrder
                item.receiveFinishAwardNo = it.receiveFinishAwardNo

                // The episodes go into sorted sets; removeAll followed by addAll swaps the
                // unlocked entries in for the equal locked ones. Equality and order come from
                // Episode.
                val sets = sortedSetOf<DramaItem2.Episode>()

                val total = item.dramaInfo.total
                for (i in 0 until total) {
                    sets.add(DramaItem2.Episode.createEpisode(i + 1, true))
                }

                val sets2 = sortedSetOf<DramaItem2.Episode>()

                // 标记已解锁的剧集
                item.unlockEpisodes?.forEach { range ->
                    val list = range.split(*arrayOf<String>())
                    // An entry is either one number or a start/end pair. Example: the pair 2 and 5
                    // unlocks 2, 3, 4 and 5; a start above its end adds nothing, and text that is
                    // not a number is skipped by the catch.
                    if (list.isNotEmpty()) {
                        try {
                            if (list.size > 1) {
                                val start = Integer.parseInt(list[0])
                                val end = Integer.parseInt(list[1])
                                if (start <= end) {
                                    for (i in start..end) {
                                        sets2.add(DramaItem2.Episode.createEpisode(i, false))
                                    }
                                }
                            } else {
                                sets2.add(DramaItem2.Episode.createEpisode(Integer.parseInt(list[0]), false))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                // The range 1..indexUnlock is empty when indexUnlock is 0 or below, so no episode
                // is unlocked here.
                for (i1 in 1..item.indexUnlock) {
                    sets2.add(DramaItem2.Episode.createEpisode(i1, false))
                }

                sets.removeAll(sets2)
                sets.addAll(sets2)

                val episodes = arrayListOf<DramaItem2.Episode>()
                episodes.addAll(sets)

                item.episodes = episodes

                // 标记已看完的剧集
                item.finishedEpisodes?.forEach { range ->
                    val list = range.split(*arrayOf<String>())
                    if (list.isNotEmpty()) {
                        try {
                            if (list.size > 1) {
                                val start = Integer.parseInt(list[0])
                                val end = Integer.parseInt(list[1])
                                if (start <= end) {
                                    for (i in start..end) {
                                        // Finished marks go by list position, i − 1. An episode
                                        // number past the list size throws, and the catch drops
                                        // the rest of that range.
                                        item.episodes[i - 1].finished = true
                                    }
                                }
                            } else {
                                item.episodes[Integer.parseInt(list[0]) - 1].finished = true
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                return
            }
        }
    }

    fun getExpRangeForLevel(level: Int, ra: (Pair<Long, Long>) -> Unit) {
        // Answers from the loaded lvConfigs at the first match. With no config loaded, or no
        // matching level, the method refreshes instead; afterwards every matching level config
        // calls back and no match means no call.
        awardInfo?.lvConfigs?.forEach { config ->
            if (config.lv == level) {
                ra(Pair(config.startExp.toLong(), config.endExp.toLong()))
                return
            }
        }

        requestIndexConfig { flag ->
            var awaedIndo = awardInfo
            awaedIndo?.lvConfigs?.forEach { config ->
                if (config.lv == level) {
                    ra(Pair(config.startExp.toLong(), config.endExp.toLong()))
                }
            }
        }
    }

    fun containsMarker(key: String?): Boolean {
        return key?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    /**
     * Stored user info wins: its userExp and userLevel are copied into baseTime and baseLevel and
     * reported at once. A missing or unparsable entry leads to a refresh, after which the fields
     * are reported as applyUserInfo left them.
     */
    fun getUserExpAndLevel(va: (Long, Int) -> Unit) {
        val json = MmkvJsonStore.getEntry(JSONObject()
                .put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        if (json != null) {
            try {
                val userInfo = JSON.parseObject(json, UserInfo3::class.java)

                userInfo?.run {
                    baseTime = userExp.toLong()
                    baseLevel = userLevel

                    va(userExp.toLong(), userLevel)
                    return
                }
            } catch (e: Exception) {
            }
        }

        requestIndexConfig { flag -> va(baseTime, baseLevel) }
    }

    fun resolveEpisodeLimit(item: DramaItem2): Int {
        // The item's own positive viewOrder comes first. Then the first watch record matching by
        // dramaInfo id or by the ks drama id with a positive viewOrder is cached on the item.
        // Otherwise one past latestViewOrder is returned; example: latestViewOrder 7 gives 8.
        if (item.viewOrder > 0) {
            return item.viewOrder
        }

        viewDramas?.run {
            forEach {
                if (item.dramaInfo != null && it.id == item.dramaInfo.id.toString()) {
                    if (it.viewOrder > 0) {
                        item.viewOrder = it.viewOrder
                        return it.viewOrder
                    }
                }
                if (item.ksDrama != null && it.id == item.ksDrama.detail?.dramaId.toString()) {
                    if (it.viewOrder > 0) {
                        item.viewOrder = it.viewOrder
                        return it.viewOrder
                    }
                }
            }
        }

        return latestViewOrder + 1
    }

    /**
     * Wraps the id in a one-element list. An empty result, including the empty list sent on any
     * error, means no callback.
     */
    fun requestDramaDetail(id: String, ra: (DramaItem2) -> Unit) {
        val list = arrayListOf<String>()
        list.add(id)
        requestDramaDetail(list) { items ->
            items.firstOrNull()?.let { ra(it) }
        }
    }

    fun fetchRecommendations(ra: (List<String>) -> Unit, ra1: (List<String>) -> Unit) {
        // The cached list from VisitStats is posted as it is; the two lists in the answer go to
        // separate callbacks through handleListResponse.
        val list = VisitStats.getCachedList()
        DramaNetModel.getInstance().postStringList(
                list,
                { result ->
                    handleListResponse(this, ra, ra1, result)
                },
                { error ->
                    onVolleyError(error)
                })
    }

    fun getUserProfile() = carouselData?.userMemberInfo

    /**
     * 设置当前选定的index
     * @param index
     */
    fun setSelectedIndex(index: Int) {
        // Memory changes at once. The stored copy changes only when the entry exists and parses,
        // and the write moves expireTime forward.
        this.selectedIndex = index
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val deserialized = MmkvJsonStore.getEntry(json)
        if (deserialized != null) {
            try {
                val nativeObj = JSONObject(deserialized)
                nativeObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
                postToServer(nativeObj)
            } catch (e: Exception) {
            }
        }
    }

    // callbacks

    /**
     * 从本地缓存读取数值，模式未开启、无数据或解析失败时返回0
     */
    val operationCount: Int
        get() {
            if (!OperateModeUtil.getInstance().isCachedOperateModeFive()) return 0

            val json = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            val resStr = MmkvJsonStore.getEntry(json)
            // Non-numeric stored text yields 0, the same as a missing entry or a mode other than
            // the fifth.
            return if (!resStr.isNullOrEmpty()) try {
                Integer.parseInt(resStr)
            } catch (e: java.lang.Exception) {
                0
            }
            else 0
        }

    /**
     * request drama list
     * @param callback callback
     */
    fun requestDramaList(callback: @JvmSuppressWildcards (List<DramaItem2>) -> Unit) {
        // Goes through requestDramaListHistory, so source type 2 gives an empty list; 30 s is
        // passed as the cacheTime.
        requestDramaListHistory(requestTimeoutMs, callback)
    }

    /**
     * request episode detail
     * @param dramaItem
     * @param episodeStatus
     * @param callback
     * @param errorCallback
     */
    fun requestEpisodeDetail(
        dramaItem: DramaItem2,
        episodeStatus: Double?,
        callback: ((AwardBean) -> Unit)?,
        errorCallback: ((String) -> Unit)? = null
    ) {
        // episodeStatus is sent as the value. The answer is handled by handleReceiveAward, which
        // updates the balance, the level and possibly the web view before callback runs.
        DramaNetModel.getInstance().postWithValue(
            episodeStatus,
            {
                handleReceiveAward(this, callback, errorCallback, it)
            },
            {
                onFetchError(errorCallback, it)
            })
    }

    /**
     * request drama detail
     * @param cover cover to show
     * @param callback callback
     */
    fun requestDramaDetailKS(cover: DramaCover, callback: (DramaItem2) -> Unit) {
        // Builds a ks-sourced item, with dramaSourceType 2, for the cover. Without cover.detail
        // the bare item is posted at once. With it, the method waits for requestIndexConfig,
        // copies the first watch record with the same drama id, rebuilds the episodes as
        // applyRangeFlags does but from totalEpisodeCount, and then posts the item.
        val dramaItem = DramaItem2()
        dramaItem.dramaSourceType = 2
        dramaItem.ksDrama = cover
        cover.detail?.apply {
            requestIndexConfig {
                viewDramas?.forEach {
                    if (dramaId.toString() == it.id) {
                        dramaItem.apply {
                            lastViewNo = it.lastViewNo
                            lastViewTime = it.lastViewTime
                            unlockEpisodes = it.unLockEpisodes
                            finishedEpisodes = it.finishEpisodes
                            viewOrder = it.viewOrder
                            receiveFinishAwardNo = it.receiveFinishAwardNo
                        }

                        val episodes = sortedSetOf<Episode>()
                        for (i in 0 until totalEpisodeCount) {
                            episodes.add(Episode.createEpisode(i + 1, true))
                        }
                        val unlockEpisodes = sortedSetOf<Episode>()
                        dramaItem.unlockEpisodes?.forEach {
                            val split = it.split(*arrayOf<String>())
                            if (split.isEmpty()) return@forEach
                            try {
                                when {
                                    split.size > 1 -> {
                                        val start = split[0].toInt()
                                        val end = split[1].toInt()
                                        if (start <= end) {
                                            for (i in start..end) {
                                                unlockEpisodes.add(Episode.createEpisode(i, false))
                                            }
                                        }
                                    }

                                    else -> {
                                        val parseInt = split[0].toInt()
                                        val preCatchEpisode = Episode.createEpisode(parseInt, false)
                                        unlockEpisodes.add(preCatchEpisode)
                                    }
                                }
                            } catch (e: Exception) {
                                //当parseInt()解析失败时, 跳过本轮循环
                            }
                        }
                        // indexUnlock of this new item is whatever the DramaItem2 default is; no
                        // config sets it on this path.
                        dramaItem.indexUnlock.apply {
                            for (i in 1..this) {
                                unlockEpisodes.add(Episode.createEpisode(i, false))
                            }
                        }
                        episodes.removeAll(unlockEpisodes)
                        episodes.addAll(unlockEpisodes)
                        val normalEpisodes: MutableList<Episode> = arrayListOf()
                        normalEpisodes.addAll(episodes)
                        dramaItem.episodes = normalEpisodes
                        val finishedEpisodes = dramaItem.finishedEpisodes
                        finishedEpisodes?.forEach {
                            val split = it.split(*arrayOf<String>())
                            if (split.isEmpty()) return@forEach
                            try {
                                when {
                                    split.size > 1 -> {
                                        val start = split[0].toInt()
                                        val end = split[1].toInt()
                                        if (start <= end) {
                                            for (i in start..end) {
                                                // Same 1-based position rule as in applyRangeFlags:
                                                // a number beyond the built list throws, and the
                                                // catch drops the rest of the range.
                                                dramaItem.episodes!![i - 1].finished = true
                                            }
                                        }
                                    }

                                    else -> {
                                        val parseInt = split[0].toInt()
                                        dramaItem.episodes!![parseInt - 1].finished = true
                                    }
                                }
                            } catch (e: Exception) {
                                //当parseInt()解析失败时, 跳过本轮循环
                            }
                        }
                        // return@forEach only ends this element's lambda, so scanning goes on, and
                        // a later record with the same id would rebuild the item again.
                        return@forEach
                    }
                }
                HandlerUtil.post {
                    callback.invoke(dramaItem)
                }
            }
        } ?: HandlerUtil.post {
            callback.invoke(dramaItem)
        }
    }

    /**
     * request the newest drama id
     * @param newestIDCallBack callback
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        // The first element of viewDramas is taken as the newest, so the order the server sends
        // decides the answer. An empty list or a null id leads to a refresh, then to null.
        if (!viewDramas.isNullOrEmpty() && viewDramas!![0].id != null) {
            return newestIDCallBack.invoke(viewDramas!![0].id!!)
        }

        requestIndexConfig {
            val tags = viewDramas
            if (!tags.isNullOrEmpty() && tags[0].id != null) {
                newestIDCallBack.invoke(tags[0].id!!)
                return@requestIndexConfig
            }
            newestIDCallBack.invoke(null)
        }
    }

    /**
     * 获取看完剧集的比例配置，未加载时先加载
     */
    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        // No callback is made when awardInfo is still null after the refresh.
        awardInfo?.apply {
            callback.invoke(viewFinishEpisodeRatio)
            return
        }

        requestIndexConfig {
            awardInfo?.apply {
                callback.invoke(viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * 获取快速看广告配置
     */
    fun getFastAdConfig(callback: (UserInfo3.AdConfig?) -> Unit) {
        // Unlike the ratio getter, this reports null when no config exists after the refresh, so
        // the caller is always answered.
        bonusInfo?.apply {
            callback.invoke(this)
            return
        }

        requestIndexConfig {
            bonusInfo?.apply {
                callback.invoke(this)
                return@requestIndexConfig
            }

            callback.invoke(null)
        }
    }

    /**
     * 获取抽奖与等级提现版本，未加载时先加载
     */
    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        // 0 is treated as "not loaded". A user whose version really is 0 causes a refresh on every
        // call and then gets 0.
        if (lotteryLevelVersion != 0) {
            callback.invoke(lotteryLevelVersion)
            return
        }

        requestIndexConfig {
            callback.invoke(lotteryLevelVersion)
        }
    }

    /**
     * Reads currentDrama2, set through setCurrentDrama2, not the currentDrama used by
     * getCurrentDrama.
     */
    val selectedDrama: DramaItem2?
        get() = currentDrama2

    /**
     * set drama for detail
     * @param dramaItem drama item
     */
    fun setCurrentDrama(dramaItem: DramaItem2?) {
        currentDrama = dramaItem
    }

    /**
     * do drama action
     * @param dramaItem drama item
     * @param model model
     * @param callback callback
     * @param errorCallback errorCallback
     */
    fun requestDramaAction(
        dramaItem: DramaItem2,
        model: DeliveryMode,
        callback: ((UserProfileData) -> Unit)?, errorCallback: ((String) -> Unit)?
    ) {
        // The item's source type is copied into the request model before posting. applyResponse
        // then updates the counters, balance and experience, and unlocks the episodes on this
        // item.
        model.dramaSourceType = dramaItem.dramaSourceType
        DramaNetModel.getInstance().postModel(model,
            {
                applyResponse(dramaItem, callback, errorCallback, it)
            },
            {
                notifyFailure(errorCallback, it)
            })
    }

    /**
     * 获取看完XX集剧集获得的红包的配置
     */
    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        awardInfo?.apply {
            callback.invoke(episodeBalanceAward)
            return
        }

        requestIndexConfig {
            awardInfo?.apply {
                callback.invoke(episodeBalanceAward)
            }
        }
    }

    /**
     * heatType is passed to requestDramaList as its cacheTime, with Long.MAX_VALUE as the list and
     * config window; the result goes to RequestAllDramaListByFirstHeatTypeCallback.
     */
    fun requestAllDramaListByFirstHeatType(heatType: Long, callback: @JvmSuppressWildcards (List<DramaItem>) -> Unit) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsedRealtime
        requestDramaList(
            Long.MAX_VALUE, heatType,
            RequestAllDramaListByFirstHeatTypeCallback(elapsedRealtime, this, heatType, callback)
        )
    }

    fun dealShowWithdrawBalance(text: String, callback: (String) -> Unit) {
        // Waits for getBalanceInfo and hands the info, text and instance to
        // DealShowWithdrawBalanceCallback.
        getBalanceInfo(DealShowWithdrawBalanceCallback(text, callback, this))
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        // awardInfo, not carouselData, decides whether to refresh. Membership is true whenever any
        // member info was delivered, whatever its type or expiry.
        if (awardInfo != null) {
            callback.invoke(carouselData != null)
            return
        }
        requestIndexConfig(callback = { callback.invoke(carouselData != null) })
    }

    fun getMemberGoodsConfigs(callback: (List<UserInfo3.MemberInfo.MemberGoods>?) -> Unit) {
        // Uses the same awardInfo test as isMemberUser; null member info gives null.
        if (awardInfo != null) {
            callback.invoke(carouselData?.memberGoodsConfigs)
            return
        }
        requestIndexConfig(callback = { callback.invoke(carouselData?.memberGoodsConfigs) })
    }

    /**
     * A numeric stored code answers at once, while a non-numeric one falls through to the network.
     * A null callback with a stored code returns without a request, but with no stored code it
     * still starts one. Only the first caller sends requestUserModeCode; later callers are queued
     * through HandlerUtil.post until dispatchIntCallbacks, or dispatchDefaultCallbacks with 1,
     * releases them.
     */
    fun fetchUserModeCode(callback: ((Int) -> Unit)?) {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.getEntry(jsonObject)
        if (cached != null && cached.isNotEmpty()) {
            if (callback == null) return
            try {
                callback.invoke(Integer.parseInt(cached))
                return
            } catch (e: Exception) {
            }
        }

        if (requesting.compareAndSet(false, true)) {
            if (callback != null) callbacks2.add(callback)
            DramaNetModel.getInstance().requestUserModeCode({
                handleInitResponse(this, it)
            }) {
                dispatchDefaultCallbacks(this)
            }
        } else {
            HandlerUtil.post {
                if (callback != null) callbacks2.add(callback)
            }
        }
    }

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        val awardInfo = this.awardInfo
        if (awardInfo != null) {
            // When awardInfo is still missing after the refresh, the callback is not called.
            callback.invoke(awardInfo.globalAdAwardTicket)
        } else {
            requestIndexConfig {
                val peek = this.awardInfo
                if (peek != null) {
                    callback.invoke(peek.globalAdAwardTicket)
                }
            }
        }
    }

    fun isSpecialUser(): Boolean {
        // Compares with 2 on lotteryLevelVersion, which is 0 until a user info response fills it.
        return lotteryLevelVersion == 2
    }

    fun getCurrentDrama(): DramaItem2? {
        return currentDrama
    }

    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        // The experience is added only after getBalanceInfo answers. Example: baseTime 120 plus
        // exp 30 stores 150. If getBalanceInfo never answers, neither does this callback.
        getBalanceInfo {
            baseTime += exp
            saveWatchProgress(baseTime, null)
            callback.invoke(true)
        }
    }

    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val localConfig = MmkvJsonStore.getEntry(jsonObject)
        // Stored user info refreshes lastCode and retryCount before the check. lastCode 1 means
        // true. With nothing stored or loaded the method refreshes, and if lastCode is still null
        // afterwards no callback runs.
        if (localConfig != null) {
            try {
                JSON.parseObject(localConfig, UserInfo3::class.java)?.let {
                    lastCode = if (it.newUser) 1 else 0
                    retryCount = it.withdrawGuide
                }
            } catch (e: Exception) {
            }
        }
        if (lastCode != null) {
            if (lastCode == 1) {
                callback.invoke(true, retryCount)
            } else {
                callback.invoke(false, retryCount)
            }
        } else {
            requestIndexConfig {
                val number = lastCode
                if (number != null) {
                    if (number == 1) {
                        callback.invoke(true, retryCount)
                    } else {
                        callback.invoke(false, retryCount)
                    }
                }
            }
        }
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        // Passes -1 ms as the freshness window, less than any elapsed time, then reads exp and
        // level before NextBalanceCouldWithDrawInfoCallback picks the withdraw info.
        requestIndexConfig(-1L) {
            getUserExpAndLevel(
                NextBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun)
            )
        }
    }

    fun getRealUserMode(callback: (String?) -> Unit) {
        // realUserMode from the last response; after a refresh that leaves it unset, the callback
        // gets null.
        val summary = balanceSummary
        if (summary != null) {
            callback.invoke(summary)
        } else {
            requestIndexConfig {
                val cacheKey = balanceSummary
                if (cacheKey != null) {
                    callback.invoke(cacheKey)
                } else {
                    callback.invoke(null)
                }
            }
        }
    }

    fun getUserMode(callback: (String?) -> Unit) {
        // userMode from the last response. Unlike the other config getters, a null after the
        // refresh is still reported, so the caller is always answered.
        val key = sessionKey
        if (key != null) {
            callback.invoke(key)
        } else {
            requestIndexConfig {
                val sessionKey = this.sessionKey
                if (sessionKey != null) {
                    callback.invoke(sessionKey)
                } else {
                    callback.invoke(null)
                }
            }
        }
    }

    fun updateVipLevel(level: Int) {
        // Memory changes first. A stored entry that JSONObject cannot parse ends the call, and the
        // store is rewritten only when both nested objects exist.
        config2?.userWithdrawInfo?.reachConfigAllWithdrawTimes = level
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val temp = MmkvJsonStore.getEntry(jsonObject)
        val jsonObject2 = try { JSONObject(temp) } catch (e: JSONException) { return }
        val jsonObject3 = jsonObject2.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (jsonObject3 != null) {
            val jsonObject4 = jsonObject3.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (jsonObject4 != null) {
                try {
                    jsonObject4.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                jsonObject3.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject4)
                jsonObject2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject3)
                postToServer(jsonObject2)
            }
        }
    }

    fun getDramaSourceType(callback: (Int) -> Unit) {
        // Every answer is posted. After a refresh that leaves the type unset, 1 is reported.
        val lastTypeId = cachedLevel
        if (lastTypeId != null) {
            HandlerUtil.post { callback.invoke(lastTypeId) }
        } else {
            requestIndexConfig {
                val number = cachedLevel
                if (number != null) {
                    HandlerUtil.post { callback.invoke(number) }
                } else {
                    HandlerUtil.post { callback.invoke(1) }
                }
            }
        }
    }

    fun requestDramaDetail(list: List<String>, callback: (List<DramaItem2>) -> Unit) {
        // -1 ms is passed as the config window; the ids are loaded through loadCombinedDramas.
        loadCombinedDramas(list, -1L, RequestDramaDetailCallback(list, this, callback))
    }

    // ---- 短剧列表历史 ----

    fun requestDramaListHistory(cacheTime: Long, callback: @JvmSuppressWildcards (List<DramaItem2>) -> Unit) {
        // Source type 2 answers with an empty list without any request. Other types ask for the
        // merged list with no limit on list age, Long.MAX_VALUE, and pass cacheTime through.
        getDramaSourceType { type ->
            if (type == 2) {
                HandlerUtil.post { callback(ArrayList()) }
                return@getDramaSourceType
            }
            requestDramaList(Long.MAX_VALUE, cacheTime, RequestDramaListHistoryCallback(this) { list ->
                HandlerUtil.post {
                    callback(list)
                }
            })
        }
    }

    // ---- 提现引导测试值（带缓存） ----

    fun getWithdrawGuideTest(callback: (Int?) -> Unit) {
        val cached = retryCount
        // A positive value answers at once; 0 is treated as unknown, so a real 0 is read from the
        // store or the network on every call.
        if (cached > 0) {
            callback(cached)
            return
        }

        val cacheKey = JSONObject().apply {
            put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        }
        val diskCache = MmkvJsonStore.getEntry(cacheKey)
        if (diskCache != null) {
            try {
                val info = JSON.parseObject(diskCache, UserInfo3::class.java)
                if (info != null) {
                    retryCount = info.withdrawGuide
                    callback(retryCount)
                    return
                }
            } catch (_: Exception) {}
        }

        requestIndexConfig {
            callback(retryCount)
        }
    }

    fun pollLatest(callback: ((Boolean?) -> Unit)?) {
        // Checks membership with a 1000 ms freshness window.
        checkMemberWorks(1000L, callback)
    }

    fun getBalanceInfo(callback: (BalanceInfo) -> Unit) {
        val queryKey = JSONObject().apply {
            put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        }
        val cached = MmkvJsonStore.getEntry(queryKey)
        // Each call re-reads the stored user info and, when it parses, replaces config2 with its
        // balanceInfo, even when that is null; so the store wins over a balance set in memory.
        if (cached != null) {
            // 读取本地缓存中的余额信息
            try {
                val parsed = JSON.parseObject(cached, UserInfo3::class.java)
                if (parsed != null) {
                    config2 = parsed.balanceInfo
                }
            } catch (_: Exception) {}
        }

        // With a balance present, showBalance is recomputed for the current sessionKey before the
        // posted callback. Without one the method refreshes and answers only when a balance exists
        // afterwards.
        val memberInfo = config2
        if (memberInfo != null) {
            // 已有余额信息：生成 showBalance 后直接回调
            memberInfo.showBalance = getCachedConfig(memberInfo, memberInfo.balance.toString())
            HandlerUtil.post { callback(memberInfo) }
            return
        }

        // 没有可用 balanceInfo：先刷新数据，再生成 showBalance 并回调
        requestIndexConfig { success ->
            val latest = config2
            if (latest != null) {
                latest.showBalance = getCachedConfig(latest, latest.balance.toString())
                HandlerUtil.post { callback(latest) }
            }
        }
    }

    fun setCurrentDrama2(drama2: DramaItem2?) {
       // Sets the field read by selectedDrama; currentDrama is not changed.
       this.currentDrama2 = drama2
    }

    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: UserProfileData,
        callback: (info: WithdrawInfo?) -> Unit,
    ) {
        // 先刷新配置，再取经验值，据此挑选提现档位
        requestIndexConfig(Long.MAX_VALUE) { isSuccess ->
            getUserExpAndLevel(FindCurrentMaxWithdrawInfoCallback(this, { current ->
                HandlerUtil.post { callback(current) }
            }, movieTicketBalanceBean))
        }
    }

    fun formatBalance(balanceInfo: BalanceInfo, balance: String): String {

        // Without userWithdrawInfo the balance is only formatted. Otherwise withdrawRatio percent
        // becomes a factor; 40 gives about 0.4 with a long binary tail. That factor's text goes to
        // DecimalUtils.divideString at scale 4. Unlike getCachedConfig, no sessionKey marker is
        // checked.
        return balanceInfo.userWithdrawInfo?.let { withdrawInfo ->
            // 提现比例乘以 0.01 后用于换算余额
            val ratio = BigDecimal(withdrawInfo.withdrawRatio).multiply(BigDecimal(0.01))
            val ratioString = ratio.toString()
            val ratioMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioString
            // 按比例换算余额，保留 4 位小数
            val exchangedString = DecimalUtils.divideString(balance, ratioString, 4).toString()
            val formatted = DecimalUtils.formatSafe(exchangedString)
            val exchangedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + exchangedString
            formatted
        } ?: run {
            DecimalUtils.formatSafe(balance)
        }
    }

    fun dealShowBalance(balance: String, callback: (content: String) -> Unit) {
        // Waits for getBalanceInfo only to get the current withdraw info; balance is the caller's
        // text, not the cached balance.
        getBalanceInfo { info ->
            callback(formatBalance(info, balance))
        }

    }

    fun containsText(content: String?): Boolean {
        return content?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun getAddBalance(callback: (amount: String, formatted: String) -> Unit) {
        // Reports the raw cached balance together with its formatted form, both from the same
        // BalanceInfo.
        getBalanceInfo { data: BalanceInfo ->
            val amount = data.balance.toString()
            callback(amount, formatBalance(data, amount))
        }
    }

    fun getCarouselDramas(callback: (List<ActivityConfig.RecommendDrama>?) -> Unit) {
        // awardInfo decides whether to refresh, but the list comes from the member info in
        // carouselData, so it is null when no member info was delivered.
        if (awardInfo == null) {
            requestIndexConfig {
                callback(carouselData?.carouselDramas)
            }
        } else {
            val carouselData = carouselData
            callback(carouselData?.carouselDramas)
        }
    }

    fun saveWatchProgress(timeMs: Long?, adCount: Int?) {
        // When both are null nothing changes. Otherwise memory changes at once and the store only
        // when it has an entry that parses. Callers pass userExp and userLevel, so adCount ends up
        // holding the level.
        if (timeMs == null && adCount == null) {
            return
        } else {
            timeMs?.let {
                this.baseTime = it
            }
            adCount?.let {
                this.adCount = it
            }
        }

        val key = JSONObject().apply {
            put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        }

        val cachedJson = MmkvJsonStore.getEntry(key)
        if (cachedJson != null) {
            try {
                val old = JSONObject(cachedJson)
                timeMs?.let { old.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
                adCount?.let { old.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
                postToServer(old)
            } catch (_: Exception) {}
        }
    }

    fun getCachedAccount(): TubeDetail? = listener

    /**
     * pageIndex is used as the freshness window. With no awardInfo after the refresh, no callback
     * runs. memberType 20 counts as valid with no expiry check, and 0 counts as invalid. Any other
     * type is valid while System.currentTimeMillis is below expireTime, a wall-clock test unlike
     * the elapsedRealtime stamps elsewhere.
     */
    fun memberUserWhetherItWorks(pageIndex: Long, callback: ((Boolean) -> Unit)?){
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        requestIndexConfig(pageIndex) {
            val config = getAwardInfo() ?: return@requestIndexConfig
            val memberInfo = carouselData?.userMemberInfo
            if (memberInfo == null) {
                HandlerUtil.post {
                    callback?.invoke(false)
                }
                return@requestIndexConfig
            }

            val memberType = memberInfo.memberType
            if(memberType == 20){
                memberWorks = true
                HandlerUtil.post {
                    callback?.invoke(true)
                }
                return@requestIndexConfig
            }

            if (memberType == 0) {
                HandlerUtil.post {
                    callback?.invoke(false)
                }
                // When the previous check found a valid member, pollLatest triggers one more check
                // with a 1000 ms window before memberWorks is reset.
                if(memberWorks){
                    pollLatest {}
                    memberWorks = false
                }
            } else if (System.currentTimeMillis() < memberInfo.expireTime) {
                // 会员有效，否则已过期
                memberWorks = true
                HandlerUtil.post {
                    callback?.invoke(true)
                }
            } else {
                HandlerUtil.post {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun currentBalanceCouldWithDraw(couldWithDrawFun:(Boolean) -> Unit){
        // A null withdraw info answers false at once; otherwise
        // CurrentBalanceCouldWithDrawCallback compares it with the balance from getBalanceInfo.
        currentBalanceCouldWithDrawInfo {
            if(it != null){
                getBalanceInfo(CurrentBalanceCouldWithDrawCallback(it, couldWithDrawFun))
            }else{
                couldWithDrawFun.invoke(false)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadCombinedDramas(
        ids: List<String>,
        cacheQualifier: Long,
        callback: (List<DramaItem2>) -> Unit
    ){
        // Same zip as zipAndSubscribe, but the list comes from requestDramaDetails by id rather
        // than from the all-dramas load; cacheQualifier only sets the config window. The mapper
        // always gets Long.MIN_VALUE.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        Observable.zip(
            Observable.create<List<Drama>> { requestDramaDetails(ids, it) },
            Observable.create<Boolean> { emitIndexConfigResult(this, cacheQualifier, it) },
            createDramaMapper(Long.MIN_VALUE)
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { notifyListResult(callback, it) },
                { notifyRxError(callback, it)  }
            )
    }

    fun isLotteryAndLevelWithdrawMode(mode: String?) =
        mode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false

    fun requestUserMovieTicket(next: (Int, Int) -> Unit) {
        // Loads the stored ticket counters into memory first, so callers see them even before the
        // 30 minute refresh returns.
        JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }.let(MmkvJsonStore::getEntry)?.also {
            try {
                JSON.parseObject(it, UserInfo3::class.java)
            } catch (e: Exception) {
                null
            }?.also {
                currentPage = it.currMovieTicket
                totalPages = it.totalMovieTicket
            }
        }
        requestIndexConfig(TimeUnit.MINUTES.toMillis(30), RequestUserMovieTicketCallback(next, this))
    }

    fun requestUserProfile(response: (EarnRedpackResult?) -> Unit){
        // A parse failure or a network error both reach the caller as null.
        DramaNetModel.getInstance().fetchProfile(
            { handleRedpackResponse(this, response, it) },
            { onRedpackError(response, it)  }
        )
    }

    fun requestStringsByCodes(
        category: Int,
        genreIndex: Int,
        pageIndex: Int,
        response: (String) -> Unit
    ){
        // Posts with a null final argument; see the five-argument requestDramaList for the answer.
        requestDramaList(category, genreIndex, pageIndex, null, response)
    }

    fun receiveNewUserAward(
        success: ((AwardBean) -> Unit)?,
        fail: ((String) -> Unit)?
    ) {
        // The response goes to handleReceiveAwardResponse, which updates the balance but not exp
        // or level.
        DramaNetModel.getInstance().fetchTypeTwo(
            { handleReceiveAwardResponse(this, success, fail, it) },
            { onRequestError(fail, it) }
        )
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        // Goes through getInstance(), the same object as this. lotteryLevelVersion is reported in
        // both branches; only the Boolean depends on the mode marker.
        getInstance().getUserMode { mode ->
            val hasAdvancedBenefit = isLotteryAndLevelWithdrawMode(mode)
            if (hasAdvancedBenefit) {
                isLotteryAndLevelWithdraw.invoke(true, lotteryLevelVersion)
            } else {
                isLotteryAndLevelWithdraw.invoke(false, lotteryLevelVersion)
            }
        }
    }

    fun requestAllDramaListByHeatType(
        cacheTime: Long,
        callback: @JvmSuppressWildcards (List<DramaItem>) -> Unit
    ){
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime
        // The first parameter keeps its default value
        requestDramaList(cacheTime = cacheTime) {
            HandlerUtil.execute {
                val list = arrayListOf<DramaItem>()
                getAwardInfo()?.dramaTypeConfigs?.forEach { tab ->
                    tab ?: return@forEach
                    list.add(DramaItem().apply {
                        type = tab.type
                        name = tab.typeName
                        dramaList = buildDramaList(
                            cacheTime,
                            tab.excludeIds,
                            tab.type,
                            tab.typeName,
                            tab.specialIdxConfigs,
                            it
                        )
                    })
                }
                HandlerUtil.post {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val elapsedMs = SystemClock.elapsedRealtime() - startElapsedRealtime
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsedMs
                    callback.invoke(list)
                }
            }
        }
    }

    fun getNewUserRecommend(callback: (List<RecommendDrama>) -> Unit) {
        val awardInfo = awardInfo
        if (awardInfo != null) {
            // With no awardInfo, the method refreshes and answers only if a config exists
            // afterwards.
            callback.invoke(awardInfo.recommendDramaConfigs)
        } else {
            requestIndexConfig(callback = {
                val activityConfig = getAwardInfo()
                if (activityConfig != null) {
                    callback.invoke(activityConfig.recommendDramaConfigs)
                }
            })
        }
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // True only when no user mode is known and isMemberUser reports no member info. A known
        // mode always gives false.
        getUserMode { userMode ->
            if (userMode == null) {
                isMemberUser { isMember -> callback.invoke(!isMember) }
            } else {
                callback.invoke(false)
            }
        }
    }

    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        // Goes through getInstance(); a null mode gives false.
        getInstance().getUserMode { userMode ->
            if (containsVersionTag(userMode)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    fun dealShowFanli(order: String, callback: (String) -> Unit) {
        // Waits for getBalanceInfo and hands the order text, callback and instance to
        // DealShowFanliCallback.
        getBalanceInfo(DealShowFanliCallback(order, callback, this))
    }

    fun unlockEpisodeConfigInfo(
        callback: (Int) -> Unit
    ) {
        val config = awardInfo
        // Answers on the main thread from the loaded config. After a refresh without unlock
        // config, 0 is reported.
        if (config != null) {
            val unLockConfig = config.unlockEpisodeConfigInfo
            if (unLockConfig != null) {
                HandlerUtil.runOnMainThread { callback.invoke(unLockConfig.globalUnlockEpisode) }
                return
            }
        }
        requestIndexConfig(callback = {
            val unLockConfig = getAwardInfo()?.unlockEpisodeConfigInfo
            if (unLockConfig != null) {
                HandlerUtil.runOnMainThread { callback.invoke(unLockConfig.globalUnlockEpisode) }
            } else {
                HandlerUtil.runOnMainThread { callback.invoke(0) }
            }
        })
    }

    fun saveSelectedLevel(level: Int) {
        // Memory changes first. A stored entry that fails to parse ends the call, and the store is
        // rewritten only when both nested objects exist.
        val config = config2
        config?.userWithdrawInfo?.reachMinWithdrawTimes = level
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheJson = try { JSONObject(MmkvJsonStore.getEntry(jsonObject)) } catch (e: JSONException) { return }
        val jsonObject1 = cacheJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (jsonObject1 != null) {
            val jsonObject2 = jsonObject1.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (jsonObject2 != null) {
                try {
                    jsonObject2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                jsonObject1.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject2)
                cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject1)
                postToServer(cacheJson)
            }
        }
    }

    fun setListener(
        listener: TubeDetail?
    ) {
        this.listener = listener
    }

    /**
     * Reads the cached user info; when the cache is from an earlier day, today's counters are reset
     * and a refresh is requested. Returns null when there is no readable cache.
     */
    fun getDramaIndexByCache(): UserInfo3? {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cache = MmkvJsonStore.getEntry(json)
        if (cache != null) {
            try {
                val userInfo = JSON.parseObject(cache, UserInfo3::class.java)
                if (userInfo != null) {
                    // dataTime is compared with the wall clock. The counters are reset only on the
                    // returned object, not in the store. The refresh uses MIN_TIME as its window
                    // and an empty callback, so the caller gets the reset copy without waiting. A
                    // null statistics object throws here, and the catch below turns that into a
                    // null return.
                    if (!DateUtils2.isSameDay(userInfo.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        userInfo.userStatisticalData?.let {
                            it.todayAddTicketTimes = 0
                            it.todayViewEpisode = 0
                            it.todayFinishViewEpisode = 0
                        }
                        requestIndexConfig(MIN_TIME) {}
                    }
                    return userInfo
                }
            } catch (e: Exception) {
                // an unreadable cache is treated as missing
            }
        }
        return null
    }

    fun requestUserStatisticalData(callback: (UserStatistics) -> Unit) {
        // Uses a 30 minute window; when no statistics exist after the refresh, no callback runs.
        requestIndexConfig(CACHE_EXPIRE_MS, callback = {
            HandlerUtil.runOnMainThread {
                getConfig()?.run {
                    callback.invoke(this)
                }
            }
        })
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (WithdrawInfo?) -> Unit) {
        // Refreshes with the default 10 minute window, then reads exp and level for
        // CurrentBalanceWithDrawInfoCallback.
        requestIndexConfig(callback = {
            getUserExpAndLevel(CurrentBalanceWithDrawInfoCallback(this, withdrawInfoFun))
        })
    }

    fun requestMinEcpm(callback: (String) -> Unit) {
        // Long.MAX_VALUE is passed as the window. Without awardInfo afterwards no callback runs.
        requestIndexConfig(MAX_TIME, callback = {
            val awardInfo = getAwardInfo()
            if (awardInfo != null) {
                val minEcpm = awardInfo.minEcpm
                callback.invoke(minEcpm)
            }
        })
    }

    fun refreshMemberWorks(callback: ((Boolean) -> Unit)?) {
        // Long.MAX_VALUE is passed as the window through checkMemberWorks.
        checkMemberWorks(MAX_TIME, callback)
    }

    fun searchDrama(keyword: String, callback: (List<DramaItem2>?) -> Unit) {
        val result = mutableListOf<DramaItem2>()
        // Loads the merged list with 30 minute windows; SearchDramaCallback filters it into result
        // by keyword.
        requestDramaList(CACHE_EXPIRE_MS, callback = SearchDramaCallback(
            keyword,
            result,
            callback
        ))
    }

    // ==================== 入口配置（用户信息）请求 ====================

    /**
     * 请求入口配置（用户信息）：上次成功在 [timeoutMs] 之内时直接回调 true，否则等账号就绪后请求，
     * 请求中到来的回调排队等同一个结果。
     */
    fun requestIndexConfig(timeoutMs: Long = SHORT_CACHE_MS, callback: (Boolean) -> Unit) {
        // The auth callback is built before the account check, so it captures timeoutMs and the
        // caller's callback; its success is called with null once checkAccount answers.
        val authCallback = RequestIndexNeedConfigAuthCallback(timeoutMs, this, callback)
        runWhenAccountReady { authCallback.success(null) }
    }

    /** 账号就绪（必要时先登录）后执行 [block] */
    fun runWhenAccountReady(block: () -> Unit) {
        // block runs inside checkAccount's callback, on whatever thread the account service uses.
        ComponentManager.getInstance().getAccountService().checkAccount { block() }
    }

    /** 入口配置上次成功的时间是否在 [timeoutMs] 之内 */
    internal fun checkFresh(timeoutMs: Long): Boolean = isCacheValid(timeoutMs)

    /** 入口配置请求的结果分发器：记录成功时间，回调并清空排队的回调 */
    internal fun requestIndexNeedConfigSuccess(center: DataCenter): (Boolean) -> Unit =
        RequestIndexNeedConfigCallback(center)

    /** 发起入口配置请求，解析结果后交给 [callback] */
    internal fun dispatchFlag(updateActivity: Boolean, callback: (Boolean) -> Unit) {
        // requestTime is taken before the request is sent, so handleUserInfoResponse can tell
        // whether a store write happened while this request was in flight.
        val requestTime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance().postFlag(updateActivity, { response ->
            handleUserInfoResponse(requestTime, this, callback, updateActivity, response)
        }, { error ->
            onVolleyError(error)
            callback(false)
        })
    }

    /** 把用户信息写入各缓存字段 */
    private fun applyUserInfo(info: UserInfo3, updateActivity: Boolean) {
        // awardInfo is replaced only when updateActivity is set or none is loaded yet. Every other
        // field is overwritten from info, nulls included, and lastCode is derived from newUser as
        // 1 or 0.
        if (updateActivity || awardInfo == null) {
            awardInfo = info.configInfo
        }
        config = info.userStatisticalData
        config2 = info.balanceInfo
        carouselData = info.memberInfo
        bonusInfo = info.fastAdConfig
        withdrawInfos = info.withdrawInfos?.toMutableList()
        viewDramas = info.viewDramaDetails?.toMutableList()
        sessionKey = info.userMode
        balanceSummary = info.realUserMode
        cachedLevel = info.dramaSourceType
        enabled = info.newUser
        lotteryLevelVersion = info.lotteryAndLevelWithdrawVersion
        baseTime = info.userExp
        baseLevel = info.userLevel
        retryCount = info.withdrawGuide
        userGroup = info.userGroupPlus
        lastCode = if (info.newUser) 1 else 0
        currentPage = info.currMovieTicket
        totalPages = info.totalMovieTicket
        latestViewOrder = info.viewOrder
    }

    /** 应用改过的用户信息 JSON 并存入缓存 */
    private fun parseUserInfo(json: JSONObject) {
        // An unparsable object leaves the fields unchanged but is still stored.
        val info = try {
            JSON.parseObject(json.toString(), UserInfo3::class.java)
        } catch (e: Exception) {
            null
        }
        if (info != null) {
            applyUserInfo(info, true)
        }
        postToServer(json)
    }

    /** 把用户信息 JSON 写入本地缓存（[requestTime] 早于上次写入时不写） */
    fun postToServer(json: JSONObject, requestTime: Long = -1L) {
        // Writes to the local MmkvJsonStore through sendTimedReport; nothing is sent over the
        // network. With the default -1 the write always happens and moves expireTime to now, so
        // pending user info responses to earlier requests are ignored.
        sendTimedReport(json, requestTime)
    }

    internal fun getAwardInfo(): ActivityConfig? = awardInfo

    private fun getConfig(): UserStatistics? = config

    /** 用户模式是否带等级提现版本的标记 */
    fun containsVersionTag(s: String?): Boolean {
        // A null mode gives false; otherwise the test is a substring check for a marker from
        // StringDecoder.
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    /** 会员是否有效（以服务端会员信息为准） */
    @JvmOverloads
    fun checkMemberWorks(timeoutMs: Long = MAX_TIME, callback: ((Boolean) -> Unit)?) {
        // timeoutMs is passed on as the freshness window; a null callback still runs the check and
        // updates memberWorks.
        memberUserWhetherItWorks(timeoutMs, callback)
    }

    // ==================== 剧集列表 ====================

    /**
     * 剧集列表与入口配置合并后的 [DramaItem2] 列表
     */
    fun requestDramaList(time: Long = CACHE_EXPIRE_MS, cacheTime: Long = CACHE_EXPIRE_MS, callback: (List<DramaItem2>) -> Unit) {
        // time goes to both emitters, as the list cache window and the config window, while
        // cacheTime only reaches createDramaMapper.
        zipAndSubscribe(time, cacheTime, callback)
    }

    /** 按 id 请求穿山甲短剧，结果交给 emitter */
    private fun requestDramaDetails(ids: List<String>, emitter: ObservableEmitter<List<Drama>>) {
        // Ids that are not numbers are dropped before the provider call, so the result can hold
        // fewer dramas than ids given.
        val dramaIds = ids.mapNotNull { it.toLongOrNull() }
        ComponentManager.getInstance().dramaProvider.requestDramasByIds(SystemUtils.getAppContext(), dramaIds) { list ->
            HandlerUtil.runTask { emitter.onNext(list) }
        }
    }

    /** 用观看记录补全剧集的观看进度 */
    internal fun fillDramaDetail(item: DramaItem2) {
        // A missing dramaInfo or id returns early. Only the first record with the same id is
        // copied; unlock and finished ranges are left to applyRangeFlags.
        val id = item.dramaInfo?.id?.toString() ?: return
        viewDramas?.firstOrNull { it.id == id }?.let {
            item.dramaInfo.current = it.lastViewNo
            item.lastViewNo = it.lastViewNo
            item.lastViewTime = it.lastViewTime
            item.viewOrder = it.viewOrder
            item.receiveFinishAwardNo = it.receiveFinishAwardNo
        }
    }

    /** 记下观看记录的最大顺序号（-1 表示没有下发） */
    private fun updateLimit(limit: Int) {
        // -1 means the response did not carry the value, so the previous order number is kept.
        if (limit != -1) {
            latestViewOrder = limit
        }
    }

    /** 更新余额信息并写回本地缓存 */
    @Throws(JSONException::class)
    private fun saveBalanceInfo(balanceInfo: BalanceInfo?, jsonObject: JSONObject?) {
        // A null balance changes nothing. Memory is replaced, and the raw JSON is merged into the
        // stored entry only when both exist.
        if (balanceInfo == null) return
        config2 = balanceInfo
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val result = MmkvJsonStore.getEntry(query)
        if (result != null && jsonObject != null) {
            try {
                val stored = JSONObject(result)
                stored.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
                postToServer(stored)
            } catch (ignored: Exception) {
            }
        }
    }

    /** 小数位数（去掉末尾的 0） */
    internal fun scaleOf(value: BigDecimal): Int {
        // Example: 1.2300 has scale 2. For 100, stripTrailingZeros gives 1E+2 with scale -2, which
        // is clamped to 0.
        val scale = value.stripTrailingZeros().scale()
        return if (scale < 0) 0 else scale
    }

    private fun handleRecordResponse(
        episode: Int,
        item: DramaItem2,
        failCallback: ((String) -> Unit)?,
        successCallback: ((Int) -> Unit)?,
        response: JSONObject?
    ) {
        // A missing key or a null response counts as failure, since optBoolean falls back to
        // false.
        val success = response?.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
        if (success) {
            item.lastViewNo = episode
            HandlerUtil.post { successCallback?.invoke(episode) }
        } else {
            HandlerUtil.post { deliverErrorMessage(failCallback) }
        }
    }

    /** 解锁/观影券操作的结果：更新余额、观影券与经验后回调 */
    private fun applyResponse(
        item: DramaItem2,
        callback: ((UserProfileData) -> Unit)?,
        errorCallback: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        // A null response gives null text, which fastjson either rejects or parses to null; both
        // paths end in the error callback.
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val profile = try {
            JSON.parseObject(data, UserProfileData::class.java)
        } catch (e: Exception) {
            null
        }
        if (profile == null) {
            HandlerUtil.post { deliverErrorMessage(errorCallback) }
            return
        }
        // The counters, balance and experience are updated before the success callback, so callers
        // reading DataCenter in the callback see the new values.
        currentPage = profile.currMovieTicket
        totalPages = profile.totalMovieTicket
        saveProgress(profile.balance, profile.totalBalance, profile.adTimes, profile.addTimes)
        saveWatchProgress(profile.userExp, profile.userLevel)
        // Episode numbers are 1-based; numbers beyond the item's list are skipped by getOrNull.
        profile.unlockedEpisodes?.forEach { index ->
            item.episodes?.getOrNull(index - 1)?.locked = false
        }
        HandlerUtil.post { callback?.invoke(profile) }
    }

    // ==================== 调用方使用的入口 ====================

    fun getDramaDetails(ids: List<String>, callback: (List<DramaItem2>) -> Unit) = requestDramaDetail(ids, callback)

    /**
     * Same call as getDramaDetails, kept as a second entry point.
     */
    fun queryListDefault(ids: List<String>, callback: (List<DramaItem2>) -> Unit) = requestDramaDetail(ids, callback)

    /**
     * Passes 30 s as the window for reusing the per-tab lists.
     */
    fun loadDramas(callback: (List<DramaItem>) -> Unit) = requestAllDramaListByHeatType(requestTimeoutMs, callback)

    fun loadDefaultTimeout(callback: (List<DramaItem>) -> Unit) = requestAllDramaListByHeatType(requestTimeoutMs, callback)

    fun fetchDramaList(callback: (List<RecommendDrama>) -> Unit) = getNewUserRecommend(callback)

    /** 预加载穿山甲剧集列表 */
    fun preloadDrama(activity: android.app.Activity) {
        // Starts the default merged-list load with an empty callback, so dramaList and the config
        // are filled for later calls; activity is not passed on.
        requestDramaList(callback = {})
    }

    fun requestNewestDramaId(callback: (String?) -> Any?) {
        // The callback's return value is ignored.
        requestDramaListHistoryOnlyID { id -> callback(id) }
    }

    fun saveTubeDetail(tubeDetail: TubeDetail?) = setListener(tubeDetail)

    /** 提现引导测试分组（用户编码） */
    fun fetchWithdrawCount(callback: (Int) -> Unit) {
        // A null withdraw guide value is reported as 0.
        getWithdrawGuideTest { callback(it ?: 0) }
    }

    fun fetchGuideTestConfig(callback: (Int) -> Unit) = fetchWithdrawCount(callback)

    fun getCareerCode(): Int = retryCount

    fun getUserGroup(): Int = userGroup

    /** 刷新用户信息后回调用户分组 */
    fun fetchUserGroup(callback: (Int) -> Unit) {
        // MIN_TIME is passed as the freshness window; the callback reads userGroup after the
        // refresh callback fires.
        requestIndexConfig(MIN_TIME) { callback(userGroup) }
    }

    fun fetchUserInfo(callback: (UserStatistics) -> Unit) = requestUserStatisticalData(callback)

    fun loadUserStatistics(callback: (UserStatistics) -> Unit) = requestUserStatisticalData(callback)

    fun requestNewUserTipState(callback: (Boolean) -> Unit) = checkIsNewUser(callback)

    /** 强制刷新用户信息 */
    fun requestNewUserInfo(callback: (Boolean) -> Unit) = requestIndexConfig(MIN_TIME, callback)

    fun checkBalanceCanWithdraw(callback: (Boolean) -> Unit) = currentBalanceCouldWithDraw(callback)

    fun onDataReady(callback: (WithdrawInfo?) -> Unit) = currentBalanceCouldWithDrawInfo(callback)

    fun checkLotteryAndLevelWithdraw(callback: (Boolean, Int) -> Unit) = isLotteryAndLevelWithdrawVersion(callback)

    fun queryBalance(callback: (BalanceInfo) -> Unit) = getBalanceInfo(callback)

    /** 当前余额（原始金额） */
    fun queryCurrent(callback: (String) -> Unit) {
        getBalanceInfo { callback(it.balance.toString()) }
    }

    fun queryValue(amount: String, callback: (String) -> Unit) = dealShowBalance(amount, callback)

    /** 按本次广告价值计算要加的余额 */
    fun requestAddBalance(amount: String, callback: (String) -> Unit) = dealShowFanli(amount, callback)

    /** 默认显示的 tab（上次选定的序号，没有时为首个） */
    fun requestDefaultTab(callback: (Int) -> Unit) {
        // No stored or in-memory selection gives 0, the first tab.
        requestIndexConfig { callback(selectedIndex ?: 0) }
    }

    /** 新用户插屏广告位（只给新用户） */
    fun requestSplashAdPosition(callback: (String) -> Unit) {
        // Users who are not new get no callback.
        checkIsNewUser { isNew ->
            if (isNew) {
                callback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    /** 全局解锁的集数 */
    fun getGlobalUnlockEpisode(callback: (Int) -> Unit) = unlockEpisodeConfigInfo(callback)

    /** 剧集是否全部解锁（有效会员） */
    fun checkUnlock(callback: (Boolean) -> Unit) {
        // Uses a 10 minute window; the callback is only called if memberUserWhetherItWorks
        // answers.
        checkMemberWorks(SHORT_CACHE_MS) { works -> callback(works == true) }
    }

    /** 赚钱红包进度 */
    fun queryEarnProgress(callback: (EarnRedpackResult?) -> Unit) = requestUserProfile(callback)

    // ==================== 播放页使用的入口 ====================

    /**
     * 领取观影券解锁一集：剧 id、集序号、总集数、广告价值与来源、是否发奖随请求下发，结果同 [requestDramaAction]
     */
    fun addMovieTicket(
        dramaItem: DramaItem2,
        request: TicketRequest,
        callback: ((UserProfileData) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        // Copies the request's fields into a DeliveryMode and posts it through requestDramaAction,
        // which also sets the source type from dramaItem.
        requestDramaAction(dramaItem, DeliveryMode().apply {
            heatNum = request.dramaId
            unlockCurrent = request.episode
            episodeCount = request.totalEpisodes
            tag = request.videoSource
            count = request.tagId
            note = request.reward
        }, callback, errorCallback)
    }

    /**
     * 看完整部剧后领取奖励解锁：[mode] 为操作方式，会员价与金币价随请求下发
     */
    fun addMovieTicketByOver(
        dramaItem: DramaItem2,
        position: Long,
        episode: Int,
        mode: Int,
        vipPrice: String,
        coinPrice: String,
        tagId: Int,
        callback: ((UserProfileData) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        // position is not put into the model. The episode count comes from dramaItem.episodes, 0
        // when it is null.
        requestDramaAction(dramaItem, DeliveryMode().apply {
            this.mode = mode
            heatNum = dramaItem.heatNum.toString()
            unlockCurrent = episode
            episodeCount = dramaItem.episodes?.size ?: 0
            tag = coinPrice
            count = tagId
            note = vipPrice
        }, callback, errorCallback)
    }

    /** 广告奖励是否直接到账：有效会员免看广告 */
    fun checkAdAward(callback: (Boolean) -> Unit) = checkUnlock(callback)

    /** 看完红包广告后领取红包：结果为本次加的余额（展示用） */
    fun receiveRedEnvelope(episode: Int, unlockWay: Int, count: Int, callback: (String) -> Unit) =
        requestDramaList(episode, unlockWay, count, null, callback)

    /** 返利红包：按本次广告价值加余额 */
    fun addBalance(amount: String, callback: (String) -> Unit) = requestAddBalance(amount, callback)

    /**
     * 翻倍红包：按 [amount] 再领一次奖励，成功后余额已更新（[rect] 等只给页面做动画）
     */
    fun requestDoubleBalance(
        amount: String,
        rect: IntArray?,
        dramaItem: DramaItem2?,
        episode: Episode?,
        balanceInfo: BalanceInfo,
        callback: ((AwardBean) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        // Non-numeric amount text is sent as null. Only the amount goes into the request; the
        // other arguments are not part of it.
        DramaNetModel.getInstance().postWithValue(
            amount.toDoubleOrNull(),
            { handleReceiveAward(this, callback, errorCallback, it) },
            { onFetchError(errorCallback, it) })
    }

    /** 开屏广告没有价格时按最低 ecpm 解锁 */
    fun addKpUnlockCallback(callback: (String) -> Unit) = requestMinEcpm(callback)

    /** 用户编码（新用户流程 1001..1105 等） */
    fun getUserCode(): Int = getCareerCode()

    /** 快手短剧的剧集详情：新用户推荐剧按快手剧生成 */
    fun getKsDramaDetails(callback: (List<DramaItem2>) -> Unit) =
        fetchDramaList { callback(DramaUtil.buildDramaItems(2, it)) }

    /** 已领过时长任务金币的看完集数（今天） */
    private var takenTimeTaskEpisodes = 0

    /**
     * 看剧时长任务的金币：今天看完（服务端统计）、还没领过金币的集数；取走后计为已领
     */
    fun takeCurrentTimeTaskCoins(): Int {
        // Example: 5 finished today and 3 already taken returns 2 and records 5. When the server
        // count drops below the recorded number, the result is 0 and the record stays. The record
        // lives only in memory.
        val finished = config?.todayFinishViewEpisode ?: 0
        val coins = finished - takenTimeTaskEpisodes
        if (coins <= 0) {
            return 0
        }
        takenTimeTaskEpisodes = finished
        return coins
    }

    /**
     * 领取看剧场景 [scenario] 的金币：领取事件带着当前剧看到的集序号、剧的来源与场景上报，
     * 回调本次加的金额（展示用）
     */
    fun captureGoldCoinAward(scenario: String, callback: (String) -> Unit) {
        // Without a current drama, episode 0 and source type 1 are sent.
        val drama = getCurrentDrama()
        requestDramaList(drama?.lastViewNo ?: 0, drama?.dramaSourceType ?: 1, 1, scenario, callback)
    }

    /** 这部剧看过的次数（本地记录） */
    fun getDramaWatchCount(item: DramaItem2?): Int = VisitStats.getCountForDrama(item).toInt()

    /** 余额换算：当前余额，以及按提现比例换算后展示的金额 */
    inner class ExchangeHelper {
        // Reports the raw cached balance via queryCurrent.
        fun requestAmount(callback: (String) -> Unit) = queryCurrent(callback)

        fun exchange(amount: String, callback: (String) -> Unit) = queryValue(amount, callback)
    }

    fun exchangeHelper(): ExchangeHelper = ExchangeHelper()

    /** 看剧记录提交成功：回调记下的集序号 */
    interface OnWatchRecordSuccessCallback : (Int) -> Unit {
        // invoke forwards the Int, so an instance can be passed wherever a (Int) -> Unit callback
        // is expected.
        fun onWatchRecordSuccessCallback(recordIndex: Int?)

        override fun invoke(p1: Int) = onWatchRecordSuccessCallback(p1)
    }

    /** 看剧记录提交失败：回调错误信息 */
    interface OnWatchRecordFailCallback : (String) -> Unit {
        fun onWatchRecordFailCallback(msg: String?)

        override fun invoke(p1: String) = onWatchRecordFailCallback(p1)
    }

    /** 看完剧集比例的配置 */
    interface ViewFinishEpisodeRatioCallBack : (Double) -> Unit {
        fun onViewFineshEpisodeRatio(ratio: Int?)

        /**
         * The ratio is truncated to an Int, so 0.8 reaches the listener as 0.
         */
        override fun invoke(p1: Double) = onViewFineshEpisodeRatio(p1.toInt())
    }

    /** 剧集全部解锁（有效会员）时回调 true */
    fun addLoadedCallback(callback: (Boolean) -> Unit) {
        // Same check as checkUnlock, with a 10 minute window.
        checkMemberWorks(SHORT_CACHE_MS) { works -> callback(works == true) }
    }

    /** 内购完成后刷新会员状态 */
    fun loadIfNeeded(callback: (Boolean) -> Unit) {
        // Uses the MAX_TIME window through refreshMemberWorks.
        refreshMemberWorks { works -> callback(works == true) }
    }
}
