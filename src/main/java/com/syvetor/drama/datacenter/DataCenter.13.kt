package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DateUtils2
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.TubeDetail
import unnamed.UserInfo3
import unnamed.UserInfo3.ActivityConfig
import unnamed.UserInfo3.ActivityConfig.RecommendDrama
import unnamed.UserInfo3.BalanceInfo
import unnamed.UserInfo3.UserStatistics
import unnamed.UserInfo3.ViewDrama
import unnamed.UserInfo3.WithdrawInfo

// This file shows part of the class DataCenter: its cached listener and account state, and the
// callback-based requests that read and save user, activity and withdrawal data.
// Members used here and declared in other parts:
// private fun requestIndexConfig(l: Long, callback: (Boolean) -> Unit)
// private fun requestRefresh(l: Long, callback: (Boolean) -> Unit)
// fun requestDramaList(l: Long, l1: Long = …, callback: (Boolean) -> Unit)
// fun requestAccountInfo(l: Long = …, callback: (Boolean) -> Unit)
// fun postToServer(json: JSONObject, l: Long = …)
// fun checkMemberWorks(l: Long, callback: ((Boolean) -> Unit)?)
// fun getUserExpAndLevel(callback: (Long, Int) -> Unit)
// fun getUserMode(callback: (String?) -> Unit)
// fun getBalanceInfo(callback: (BalanceInfo) -> Unit)
// fun isMemberUser(callback: (Boolean) -> Unit)
// fun containsVersionTag(s: String?): Boolean
// private fun getAwardInfo(): ActivityConfig?
// private fun getConfig(): UserStatistics?
// private fun isWeakNoYIPCallback(callback: (Boolean) -> Unit): (Boolean) -> Unit
// private fun dealShowFanliCallback(order: String, callback: (String) -> Unit, center: DataCenter): (BalanceInfo) -> Unit
// private fun currentBalanceCouldWithDrawInfoCallback(center: DataCenter, withdrawInfoFun: (WithdrawInfo) -> Unit): (Long, Int) -> Unit
// private fun searchDramaCallback(keyword: String, result: MutableList<DramaItem2>, callback: (List<DramaItem2>?) -> Unit): (Boolean) -> Unit
class DataCenter {

    private var listener: TubeDetail? = null
    private var config2: BalanceInfo? = null
    private val loading2 = AtomicBoolean()
    private var viewDramas: MutableList<ViewDrama>? = null
    private var awardInfo: ActivityConfig? = null
    private var withdrawInfos: MutableList<WithdrawInfo>? = null

    fun getNewUserRecommend(callback: (List<RecommendDrama>) -> Unit) {
        val awardInfo = awardInfo
        if (awardInfo != null) {
            callback.invoke(awardInfo.recommendDramaConfigs)
        } else {
            requestAccountInfo(callback = {
                val activityConfig = getAwardInfo()
                if (activityConfig != null) {
                    callback.invoke(activityConfig.recommendDramaConfigs)
                }
            })
        }
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getUserMode { userMode ->
            if (userMode == null) {
                isMemberUser(isWeakNoYIPCallback(callback))
            } else {
                callback.invoke(false)
            }
        }
    }

    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        getInstance().getUserMode { userMode ->
            if (containsVersionTag(userMode)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    fun dealShowFanli(order: String, callback: (String) -> Unit) {
        getBalanceInfo(dealShowFanliCallback(order, callback, this))
    }

    fun unlockEpisodeConfigInfo(
        callback: (Int) -> Unit
    ) {
        val config = awardInfo
        if (config != null) {
            val unLockConfig = config.unlockEpisodeConfigInfo
            if (unLockConfig != null) {
                HandlerUtil.runOnMainThread { callback.invoke(unLockConfig.unlockEpisodeNum) }
                return
            }
        }
        requestAccountInfo(callback = {
            val unLockConfig = getAwardInfo()?.unlockEpisodeConfigInfo
            if (unLockConfig != null) {
                HandlerUtil.runOnMainThread { callback.invoke(unLockConfig.unlockEpisodeNum) }
            } else {
                HandlerUtil.runOnMainThread { callback.invoke(0) }
            }
        })
    }

    fun saveSelectedLevel(level: Int) {
        val config = config2
        config?.userWithdrawInfo?.reachMinWithdrawTimes = level
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheJson = JSONObject(MmkvJsonStore.getEntry(jsonObject))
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
        requestRefresh(CACHE_EXPIRE_MS, callback = {
            HandlerUtil.runOnMainThread {
                getConfig()?.run {
                    callback.invoke(this)
                }
            }
        })
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (WithdrawInfo) -> Unit) {
        requestAccountInfo(callback = {
            getUserExpAndLevel(currentBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun))
        })
    }

    fun requestMinEcpm(callback: (String) -> Unit) {
        requestIndexConfig(MAX_TIME, callback = {
            val awardInfo = getAwardInfo()
            if (awardInfo != null) {
                val minEcpm = awardInfo.minEcpm
                callback.invoke(minEcpm)
            }
        })
    }

    fun refreshMemberWorks(callback: ((Boolean) -> Unit)?) {
        checkMemberWorks(MAX_TIME, callback)
    }

    fun searchDrama(keyword: String, callback: (List<DramaItem2>?) -> Unit) {
        val result = mutableListOf<DramaItem2>()
        requestDramaList(CACHE_EXPIRE_MS, callback = searchDramaCallback(
            keyword,
            result,
            callback
        ))
    }

    companion object {
        private const val CACHE_EXPIRE_MS = 1800000L
        private const val SHORT_CACHE_MS = 600000L

        private val sharedInstance: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = sharedInstance

        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE

        const val requestTimeoutMs = 30000L

        const val MODE_ONE = 1

        const val MODE_TWO = 2
    }
}
