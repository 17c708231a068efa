package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.AwardBean
import unnamed.Callback2
import unnamed.DecimalUtils
import unnamed.Drama
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.TubeDetail
import unnamed.UserInfo3
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class DataCenter {

    private var cachedLevel: Int? = null
    private var cachedItems: List<DramaItem2>? = null
    private var listener: TubeDetail? = null
    private var dramaList: List<Drama>? = null
    private var viewDramas: MutableList<UserInfo3.ViewDrama>? = null
    private var config: UserInfo3.ActivityConfig? = null
    private var currentDrama: DramaItem2? = null
    private var sessionKey: String? = null
    private var awardInfo: UserInfo3.AwardInfo? = null
    private var withdrawInfos: List<UserInfo3.WithdrawInfo>? = null
    private var adCount = 0
    private val loading2 = AtomicBoolean()
    private var serverTime: Long = 0
    private var cache: HashMap<Int, List<DramaItem2>> = HashMap()

    private fun buildDramaList(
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
                    val newItem = DramaItem2.copyOf(item)
                    copy.add(newItem)
                }
            }
            return copy
        } else {
            val sourceList2: MutableList<DramaItem2> = ArrayList()
            if (dramaType == 0) {
                for (item in sourceList) {
                    item.dramaType = dramaType
                    if (!excludeIds.contains(item.dramaInfo.id.toString())) {
                        val newItem = DramaItem2.copyOf(item)
                        sourceList2.add(newItem)
                    }
                }
            } else {
                for (item in sourceList) {
                    item.dramaType = dramaType
                    if (item.dramaInfo.type == typeFilter && !excludeIds.contains(item.dramaInfo.id.toString())) {
                        val newItem = DramaItem2.copyOf(item)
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
                        insertMap[config.idx] = item
                    }
                }
            }
            sourceList2.removeAll(removeList)
            val sortedKeys = TreeSet<Int>()
            sortedKeys.addAll(insertMap.keys)
            val it = sortedKeys.iterator()
            while (it.hasNext()) {
                val idx = it.next()
                val extractItem = insertMap[idx] ?: continue

                if (sourceList2.size > idx) {
                    if (idx > 0) {
                        sourceList2.add(idx - 1, extractItem)
                    }
                } else {
                    sourceList2.add(extractItem)
                }
            }
            cache[dramaType] = sourceList2
            serverTime = SystemClock.elapsedRealtime()
            val copy = ArrayList<DramaItem2>()
            for (item in cache[dramaType]!!) {
                val newItem = DramaItem2.copyOf(item)
                copy.add(newItem)
            }
            return copy
        }
    }

    // Scales the amount by the matching withdraw ratio config, else formats it as it is.
    private fun getCachedConfig(withdrawConfig: UserInfo3.WithdrawConfig, amount: String): String {
        val str = sessionKey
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

    companion object {
        const val MAX_TIME: Long = 0x7fffffffffffffffL
        private const val CACHE_EXPIRE_MS: Long = 30 * 60 * 1000L
        private const val SHORT_CACHE_MS: Long = 10 * 60 * 1000L
        const val MIN_TIME: Long = Long.MIN_VALUE
        const val requestTimeoutMs: Long = 30000

        private val instanceHolder: LazyValue<DataCenter> = LazyFactory.create {
            DataCenter()
        }

        private fun notifyEmpty(callback: Callback2<String>?) {
            if (callback != null) {
                val value = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(value)
            }
        }

        private fun handleReceiveAward(
            dataCenter: DataCenter,
            callback: Callback2<AwardBean>?,
            callback2: Callback2<String>?,
            jSONObject: JSONObject?
        ) {
            val optString = jSONObject?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (optString == null) {
                HandlerUtil.post(Runnable({
                    notifyEmpty(callback2)
                }) as Runnable)
                return
            }
            val parseObject = JSON.parseObject(optString, AwardBean::class.java)
            dataCenter.saveProgress(
                parseObject.progressValue, parseObject.progressRatio,
                parseObject.episodeNo,
                parseObject.unlockCount
            )
            parseObject.awardStatus = dataCenter.adCount
            dataCenter.saveWatchProgress(parseObject.watchTime, parseObject.watchEpisode)
            dataCenter.dealShowBalance(parseObject.dealId.toString(), Callback2 { signature ->
                parseObject.signature = signature
                dataCenter.dealShowBalance(
                    parseObject.progressValue.toString(),
                    Callback2 { balanceSignature ->
                        parseObject.signature = balanceSignature
                        callback?.invoke(parseObject)
                    }
                )
            })
            dataCenter.getUserMode(callback = Callback2 { userMode ->
                if (dataCenter.containsVersionTag(userMode)) {
                    DramaCommonWebView.getInstance().reload()
                }
            })
        }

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
                notifyIntCallbacks(dataCenter, optInt)
            }))
        }

        private fun onFetchError(callback: Callback2<String>?, volleyError: VolleyError) {
            HandlerUtil.post(Runnable({
                notifyLoadFailed(callback)
            }))
        }

        private fun notifyListResult(
            callback: Callback2<List<Drama>>,
            list: List<Drama>
        ) {
            HandlerUtil.post(Runnable { deliverList(list, callback) })
        }

        private fun notifyFailure(callback: Callback2<String>?, volleyError: VolleyError) {
            HandlerUtil.post(Runnable({
                notifyEmptyResult(callback)
            }))
        }

        private fun notifyEmptyString2(callback: Callback2<String>?) {
            if (callback != null) {
                val value = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(value)
            }
        }

        fun getInstance(): DataCenter = instanceHolder.getValue()

        const val MODE_TWO = 2
    }
}
