package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.functions.BiFunction
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Callback2
import unnamed.Drama
import unnamed.DramaItem2
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.UserInfo3.AdConfig
import unnamed.UserInfo3.BalanceInfo
import unnamed.UserInfo3.ViewDrama
import unnamed.UserInfo3.WithdrawInfo

/**
 * 数据中心 (Data Center)，以单例形式提供。
 */
class DataCenter {

    companion object {
        private val instanceHolder: LazyValue<DataCenter> = LazyFactory.create { DataCenter() }
        val instance: DataCenter
            @JvmName("fetchInstance")
            get() = instanceHolder.value

        const val SHORT_EXPIRE_MS: Long = 30000L

        /**
         * 30分钟
         */
        private const val CACHE_EXPIRE_MS: Long = 1800000L

        const val MODE_ONE = 1
        const val MODE_TWO = 3 - 1

        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
    }

    // ==================== 内存缓存 ====================
    private var callbacks: List<ViewDrama>? = null
    // 提现信息
    private var withdrawInfos: List<WithdrawInfo>? = null
    private var bonusInfo: AdConfig? = null
    private var config2: BalanceInfo? = null

    private var cachedItems: List<DramaItem2>? = null
    private var cachedLevel: Int? = null
    private var currentPage = 0
    private var totalPages = 0
    private var lastCode: Int? = null

    private var lastFetchTime: Long = 0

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
    private fun requestFlag(bc: Boolean, ra: Callback2<in Boolean, Unit>) {
        val now = SystemClock.elapsedRealtime()

        DramaNetModel.getInstance().postFlag(bc, {
            val dataObj = it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            var flag = false
            try {
                flag = it.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf())) && dataObj!!.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == 1
            } catch (e: Exception) {}

            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), SystemClock.elapsedRealtime() - now)
            val info = MmkvJsonStore.getEntry(JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) })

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

    private fun saveCategories(items: List<ViewDrama>?, classifyArray: JSONArray?) {
        if (items == null) return

        callbacks = items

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
                getAwardInfo(this)?.dramaTypeConfigs?.forEach { config ->
                    if (config != null) {
                        excludeIds.addAll(config.excludeDramaIds)
                    }
                }

                val list = ArrayList<DramaItem2>()

                dramas.forEach {
                    if (!excludeIds.contains(it.id.toString())) {
                        val item = DramaItem2().apply {
                            dramaInfo = it
                        }
                        list.add(item)
                        updateDramaItem(item)

                        val awardInfo = getAwardInfo(this)
                        if (awardInfo != null) {
                            var find = false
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
        val info = MmkvJsonStore.getEntry(JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) })
        val json = JSONObject(info)
        val item = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        config2?.let {
            if (balance != null) {
                it.balance = balance
                item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.balance)
                it.showBalance = buildSignature(it, balance.toString())
                item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.showBalance)
            }
            if (unlockEpisodeCount != null) item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unlockEpisodeCount)
            if (unlockTimesCount != null) item?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unlockTimesCount)
        }

        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
        postToServer(json)
    }


}
