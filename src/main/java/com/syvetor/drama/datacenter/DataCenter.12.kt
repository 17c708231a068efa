package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.EarnRedpackResult
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.TaskExecutor
import unnamed.UserInfo3
import unnamed.UserManager

class DataCenter {

    private var member7: UserInfo3.UserStatistics? = null
    private var member6: UserInfo3.BalanceInfo? = null
    private var member4: List<UserInfo3.WithdrawInfo>? = null
    private var viewDramas: List<UserInfo3.ViewDrama>? = null
    private var drama: DramaItem2? = null
    private var currMovieTicket: Int = 0
    private var totalMovieTicket: Int = 0
    private var lastElapsedTime: Long = 0L

    companion object{
        private val instance3 by lazy { DataCenter() }
        @JvmStatic
        fun getInstance(): DataCenter {
            return instance3
        }

        const val requestTimeoutMs = 30_000L
        const val TYPE_ONE = 1
        const val MIN_TIME = Long.MIN_VALUE
        const val TYPE_TWO = 2
        const val MAX_TIME = Long.MAX_VALUE
    }

    fun memberUserWhetherItWorks(pageIndex: Long, callback: ((Boolean) -> Unit)?){
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        requestIndexConfig(pageIndex) {
            val config = getAwardInfo() ?: return@requestIndexConfig
            val memberInfo = getDramaInfo()?.userMemberInfo
            if (memberInfo == null) {
                HandlerUtil.post {
                    callback?.invoke(false)
                }
                return@requestIndexConfig
            }

            val memberType = memberInfo.memberType
            if(memberType == 20){
                setLoading(true)
                HandlerUtil.post {
                    callback?.invoke(true)
                }
                return@requestIndexConfig
            }

            if (memberType == 0) {
                HandlerUtil.post {
                    callback?.invoke(false)
                }
                if(isRequesting){
                    pollLatest(MemberUserWhetherItWorksCallback)
                    setLoading(false)
                }
            } else if (UserManager.getInstance().serverTime < memberInfo.expireTime) {
                // 会员有效，否则已过期
                setLoading(true)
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
        checkCanWithdraw {
            if(it){
                requestWithdrawInfos(BalanceWithdrawCheckCallback(couldWithDrawFun, this))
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
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        Observable.zip(
            Observable.create { requestDramaDetails(ids, it) },
            Observable.create { requestDramaDetail(cacheQualifier, it) },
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
        JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }.let(MmkvJsonStore::getEntry)?.also {
            try {
                JSON.parseObject(it, UserInfo3::class.java)
            } catch (e: Exception) {
                null
            }?.also {
                currMovieTicket = it.currMovieTicket
                totalMovieTicket = it.totalMovieTicket
            }
        }
        requestRefresh(TimeUnit.MINUTES.toMillis(30), RequestUserMovieTicketCallback(next, this))
    }

    fun requestUserProfile(response: (EarnRedpackResult) -> Unit){
        DramaNetModel.getInstance().fetchProfile(
            { returnRedpackResult(this, response, it) },
            { requestRedpackInfo(response, it)  }
        )
    }

    fun requestStringsByCodes(
        category: Int,
        genreIndex: Int,
        pageIndex: Int,
        response: (String) -> Unit
    ){
        requestDramaList(category, genreIndex, pageIndex, null, response)
    }

    fun requestDramaDetail(
        success: ((AwardBean) -> Unit)?,
        fail: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().fetchTypeTwo(
            { handleAwardResponse(this, success, fail, it) },
            { onAwardError(fail, it) }
        )
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        getInstance().getUserMode { mode ->
            val hasAdvancedBenefit = isLotteryAndLevelWithdrawMode(mode)
            if (hasAdvancedBenefit) {
                isLotteryAndLevelWithdraw.invoke(true, getPageIndex())
            } else {
                isLotteryAndLevelWithdraw.invoke(false, getPageIndex())
            }
        }
    }

    fun requestAllDramaListByHeatType(
        cacheTime: Long,
        callback: (List<DramaItem>) -> Unit
    ){
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime
        // The first parameter keeps its default value
        requestDramaList(cacheTime = cacheTime) {
            TaskExecutor.getInstance().execute {
                val list = arrayListOf<DramaItem>()
                getAwardInfo()?.dramaTypeConfigs?.forEach { tab ->
                    tab ?: return@forEach
                    list.add(DramaItem().apply {
                        type = tab.type
                        name = tab.typeName
                        dramas = queryDramas(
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

}
