package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.math.BigDecimal
import org.json.JSONObject
import unnamed.DecimalUtils
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.TubeDetail
import unnamed.UserInfo3
import unnamed.UserInfo3.ActivityConfig
import unnamed.UserInfo3.BalanceInfo
import unnamed.UserInfo3.MemberInfo
import unnamed.UserInfo3.ViewDrama
import unnamed.UserInfo3.WithdrawInfo
import unnamed.UserProfileData

class DataCenter {

    private var enabled: Boolean? = null

    private var awardInfo: ActivityConfig? = null

    private var carouselData: MemberInfo? = null

    private var currentDrama2: DramaItem2? = null

    private var config2: BalanceInfo? = null

    private var retryCount: Int = 0

    private var baseTime: Long = 0L

    private var adCount: Int = 0

    private var listener: TubeDetail? = null

    private var viewDramas: List<ViewDrama>? = null

    private var withdrawInfos: List<WithdrawInfo>? = null

    private var balanceSummary: String? = null

    companion object {
        private val instance by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return instance
        }

        const val MODE_ONE = 1
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
        private const val SHORT_CACHE_MS = 10 * 60 * 1000L
        const val MIN_TIME = Long.MIN_VALUE
    }

    // ---- 短剧列表历史 ----

    fun requestDramaListHistory(cacheTime: Long, callback: (List<DramaItem2>) -> Unit) {
        getDramaSourceType { type ->
            if (type == 2) {
                HandlerUtil.post { callback(ArrayList()) }
                return@getDramaSourceType
            }
            loadMerged(Long.MAX_VALUE, cacheTime) { list ->
                HandlerUtil.post {
                    callback(list)
                }
            }
        }
    }

    // ---- 提现引导测试值（带缓存） ----

    fun getWithdrawGuideTest(callback: (Int?) -> Unit) {
        val cached = retryCount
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

        fetchDefaults {
            callback(retryCount)
        }
    }

    fun pollLatest(callback: ((Boolean?) -> Unit)?) {
        checkMemberWorks(1000L, callback)
    }

    fun getBalanceInfo(callback: (BalanceInfo) -> Unit) {
        val queryKey = JSONObject().apply {
            put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        }
        val cached = MmkvJsonStore.getEntry(queryKey)
        if (cached != null) {
            // 读取本地缓存中的余额信息
            try {
                val parsed = JSON.parseObject(cached, UserInfo3::class.java)
                if (parsed != null) {
                    config2 = parsed.balanceInfo
                }
            } catch (_: Exception) {}
        }

        val memberInfo = config2
        if (memberInfo != null) {
            // 已有余额信息：生成 showBalance 后直接回调
            memberInfo.showBalance = buildSignature(memberInfo, memberInfo.balance.toString())
            HandlerUtil.post { callback(memberInfo) }
            return
        }

        // 没有可用 balanceInfo：先刷新数据，再生成 showBalance 并回调
        fetchDramaDefaults { success ->
            val latest = config2
            if (latest != null) {
                latest.showBalance = buildSignature(latest, latest.balance.toString())
                HandlerUtil.post { callback(latest) }
            }
        }
    }

    fun setCurrentDrama2(drama2: DramaItem2?) {
       this.currentDrama2 = drama2
    }

    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: UserProfileData,
        callback: (info: WithdrawInfo?) -> Unit,
    ) {
        // 先刷新配置，再取经验值，据此挑选提现档位
        requestIndexConfig(Long.MAX_VALUE) { isSuccess ->
            getUserExpAndLevel { exp, _ ->
                val currentAmounRage = movieTicketBalanceBean.getCurrentAmountRage()

                val withdrawInfos = withdrawInfos

                var current: WithdrawInfo? = null
                if (currentAmounRage < exp) {
                    // exp 范围内的最后一个档位
                    current = withdrawInfos?.lastOrNull { it.pocketTriggerAmount < exp }
                } else {
                    // 否则取最后一档
                    current = withdrawInfos?.last()
                }

                HandlerUtil.post { callback(current) }
            }
        }
    }

    fun formatBalance(balanceInfo: BalanceInfo, balance: String): String {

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
        getBalanceInfo { info ->
            callback(formatBalance(info, balance))
        }

    }

    fun containsText(content: String?): Boolean {
        return content?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun getAddBalance(callback: (amount: String, formatted: String) -> Unit) {
        getBalanceInfo { data: BalanceInfo ->
            val amount = data.balance.toString()
            callback(amount, formatBalance(data, amount))
        }
    }


    fun getCarouselDramas(callback: (List<ActivityConfig.RecommendDrama>?) -> Unit) {
        if (awardInfo == null) {
            fetchDefaults {
                callback(carouselData?.carouselDramas)
            }
        } else {
            val carouselData = carouselData
            callback(carouselData?.carouselDramas)
        }
    }

    fun saveWatchProgress(timeMs: Long?, adCount: Int?) {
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

}
