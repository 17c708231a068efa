package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DebugConfig
import unnamed.Drama
import unnamed.DramaItem2
import unnamed.EarnRedpackResult
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.ResultData
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    private var itemList: MutableList<UserInfo3.ViewDrama>? = null
    private var withdrawInfos: MutableList<UserInfo3.WithdrawInfo>? = null
    private var bonusInfo: UserInfo3.AdConfig? = null
    private var awardInfo: UserInfo3.ActivityConfig? = null
    private var config: UserInfo3.UserStatistics? = null
    private var config2: UserInfo3.BalanceInfo? = null
    private var balanceSummary: String? = null
    private var summaryTitle: String? = null
    private var enabled: Boolean? = null
    private var currentPage = 0
    private var totalPages = 0
    private var baseTime = 0L
    private var lastFetchTime = 0L
    private var adCount = 0
    private var lastCode: Int? = null
    private var lotteryLevelVersion = 0
    private val fetching = AtomicBoolean(false)

    // Time of the last write to the store
    private var expireTime = 0L
    private var requesting = AtomicBoolean(false)

    companion object {
        private val dataCenter: DataCenter by lazy { DataCenter() }
        private const val CACHE_EXPIRE_MS = 30L * 60 * 1000
        const val MODE_ONE = 1
        const val MIN_TIME = Long.MIN_VALUE
        fun getInstance(): DataCenter {
            return dataCenter
        }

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

        private fun invokeResultCallback(callback: ((ResultData) -> Unit)?, result: ResultData) {
            callback?.invoke(result)
        }

        private fun invokeOptionalIntCallback(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun dispatchDefaultCallbacks(center: DataCenter) {
            val iterator = center.callbacks2.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke(1)
            }
            center.callbacks2.clear()
            center.requesting.set(false)
        }

        private fun handleRedpackResponse(
            center: DataCenter,
            callback: (EarnRedpackResult?) -> Unit,
            jsonObject: JSONObject?
        ) {
            if (jsonObject != null) {
                val data = jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val result = JSON.parseObject(data, EarnRedpackResult::class.java)
                    HandlerUtil.runOnUiThread { invokeWithResult(callback, result) }
                    return
                } catch (ignored: Exception) {
                }
            }
            HandlerUtil.runOnUiThread { invokeWithNull(callback) }
        }

        private fun handleRequestError(callback: (Any?) -> Unit, error: VolleyError) {
            HandlerUtil.runOnUiThread { notifyNullResult(callback) }
        }

        // Hands out an empty list in place of a missing one
        private fun deliverList(list: List<Any?>?, callback: (List<Any?>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(ArrayList<Any?>())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(list)
            }
        }

        // On failure the page counter steps back, but not below zero
        private fun handlePageRequestError(center: DataCenter, callback: (String) -> Unit, error: VolleyError) {
            HandlerUtil.runOnUiThread { notifyEmptyString2(callback) }
            val page = center.currentPage - 1
            center.saveSettings(if (page < 0) 0 else page, center.totalPages)
        }

        private fun deliverCopiedList(callback: (List<Drama>) -> Unit, center: DataCenter, list: List<Drama>) {
            callback.invoke(center.copyList(list))
        }
    }
    private val booleanCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var callbacks2 = CopyOnWriteArrayList<(Int) -> Unit>()
    @SuppressLint("CheckResult")
    private fun zipAndSubscribe(
        time: Long,
        mapperTime: Long,
        callback: (List<DramaItem2>) -> Unit
    ) {
        val self = this
        val observable1 =
            Observable.create<List<Drama>> { emitter -> subscribeDramaList(self, time, emitter) }
        val observable2 =
            Observable.create<List<Drama>> { emitter -> subscribeRefresh(self, time, emitter) }
        Observable.zip(observable1, observable2, createDramaMapper(mapperTime))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { itemList ->
                    dispatchItems(
                        callback,
                        self,
                        time,
                        itemList
                    )
                }, { e -> notifyEmptyListError(callback, e) })
    }
    @Throws(JSONException::class)
    private fun saveConfigObject(
        userStatistics: UserInfo3.UserStatistics?,
        jsonObject: JSONObject?
    ) {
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
        val list = itemList
        var index = -1
        if (list != null) {
            for ((i, info) in list.withIndex()) {
                if (viewDrama.id == info.id) {
                    index = i
                    break
                }
            }
        }
        if (index != -1) {
            val itemList = itemList
            itemList?.set(index, viewDrama)
        }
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
                if (index2 != -1) {
                    jSONArray?.put(index2, jsonObject)
                    jSONObject2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jSONArray)
                    postToServer(jSONObject2)
                }
            } catch (ignored: Exception) {
            }
        }
    }
    private fun requestIndexNeedConfig(
        threshold: Long,
        callback: (Boolean) -> Unit
    ) {
        ComponentManager.ComponentManagerHolder.getInstance()
            .getUserService().addUserLevelListener(object : UserLevelListener {
                override fun onUserLevelChanged(userLevel: Int) {
                    val userInfo = UserInfo3.getCurrent()
                    val userId = userInfo?.lotteryId
                    if (userInfo != null && userId != null && (threshold == -1L || threshold < userId)) {
                        DataCenterHelper.notifyLotteryInfo(userInfo, callback)
                        ComponentManager.ComponentManagerHolder.getInstance()
                            .getUserService().removeUserLevelListener(this)
                    }
                }

                override fun onWxPayResult(context: Context, result: WxPayResult) { }

                override fun onAlipayResult(context: Context, result: AlipayResult) { } })
    }
    // Data older than the last write is dropped
    @Throws(JSONException::class)
    private fun sendTimedReport(jsonObject: JSONObject, timestamp: Long) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + expireTime
            val jSONObject2 = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            jSONObject2?.toString()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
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
        expireTime = SystemClock.elapsedRealtime()
        MmkvJsonStore.putEntry(jSONObject3)
    }
    private fun copyList2(list: List<Drama>): List<Drama> {
        val arrayList = ArrayList<Drama>()
        for (drama in list) {
            arrayList.add(drama)
        }
        return arrayList
    }
}
