package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.UserInfo3

//region DataCenter
/**
 * 数据中心类
 *
 * 存储和获取数据
 */
class DataCenter {
    companion object {
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        private const val SHORT_CACHE_MS = 10 * 60 * 1000L

        private val dataCenter: DataCenter by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var currentDrama: DramaItem2? = null

    private var configEntries: List<UserInfo3.ConfigEntry>? = null
    private var lotteryLevelVersion: Int = 0

    private var retryCount: Int = 0
    private var lastCode: Int? = null
    private var cachedLevel: Int? = null

    private var sessionKey: String? = null
    private var balanceSummary: String? = null
    private var awardInfo: UserInfo3.ActivityConfig? = null

    private var config2: UserInfo3.BalanceInfo? = null

    private var lastUpdateTime: Long = 0L
    private var getServerTime: Long = 0L
    private var busyFlag = AtomicBoolean(false) // 是否正在请求数据

    private var carouselData: UserInfo3.MemberInfo? = null
    private var withdrawInfos: List<UserInfo3.WithdrawInfo>? = null

    private var callbacks2 = CopyOnWriteArrayList<(Int) -> Unit>()

    fun requestAllDramaListByFirstHeatType(heatType: Long, callback: (List<DramaItem>) -> Unit) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsedRealtime
        loadDramaList(
            Long.MAX_VALUE, heatType,
            RequestAllDramaListByFirstHeatTypeCallback(elapsedRealtime, this, heatType, callback)
        )
    }

    fun dealShowWithdrawBalance(text: String, callback: (String) -> Unit) {
        getBalanceInfo(DealShowWithdrawBalanceCallback(text, callback, this))
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (awardInfo != null) {
            callback.invoke(carouselData != null)
            return
        }
        requestIndexConfig(callback = IsMemberUserCallback(callback, this))
    }

    fun getMemberGoodsConfigs(callback: (List<UserInfo3.MemberInfo.MemberGoods>?) -> Unit) {
        if (awardInfo != null) {
            callback.invoke(carouselData?.memberGoodsConfigs)
            return
        }
        requestIndexConfig(callback = GetMemberGoodsConfigsCallback(callback, this))
    }

    fun fetchUserModeCode(callback: ((Int) -> Unit)?) {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.read(jsonObject)
        if (cached != null && cached.isNotEmpty()) {
            if (callback == null) return
            try {
                callback.invoke(Integer.parseInt(cached))
                return
            } catch (e: Exception) {
            }
        }

        if (busyFlag.compareAndSet(false, true)) {
            DramaNetModel.getInstance().requestUserModeCode({
                onUserModeCodeLoaded(this, it)
            }) {
                onUserModeCodeFailed(this, it)
            }
        } else {
            HandlerUtil.post(
                AddPendingCallbackRunnable(callback, this)
            )
        }
    }

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        val awardInfo = this.awardInfo
        if (awardInfo != null) {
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
        return lotteryLevelVersion == 2
    }

    fun getCurrentDrama(): DramaItem2? {
        return currentDrama
    }

    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        getBalanceInfo(DataCenterAddUserExpCallback(exp, this))
    }

    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val localConfig = MmkvJsonStore.read(jsonObject)
        if (localConfig != null) {
            try {
                JSON.parseObject(localConfig, UserInfo3::class.java)?.let {
                    lastCode = it.showNewUserRedPocket
                    retryCount = it.newUserRedPocketValue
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

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo) -> Unit) {
        requestIndexConfig(-1L) {
            getBalanceInfo(
                NextBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun)
            )
        }
    }

    fun realUserMode(callback: (String?) -> Unit) {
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

    fun userMode(callback: (String?) -> Unit) {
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
        config2?.userWithdrawInfo?.awardInfo = level
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val temp = MmkvJsonStore.read(jsonObject)
        val jsonObject2 = JSONObject(temp)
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
                saveIndexConfig(jsonObject2)
            }
        }
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        val lastTypeId = cachedLevel
        if (lastTypeId != null) {
            HandlerUtil.post(InvokeIntCallbackRunnable(callback, lastTypeId))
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
        loadCombinedDramas(list, -1L, RequestDramaDetailCallback(list, this, callback))
    }
}
//endregion
