package com.syvetor.drama.datacenter

import unnamed.DeliveryMode
import unnamed.DramaCover
import unnamed.Drama
import unnamed.DramaItem2
import unnamed.DramaItem2.Episode
import unnamed.AwardBean
import unnamed.HandlerUtil
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfileData
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.OperateModeUtil
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class DataCenter private constructor() {

    private var lastCode: Int? = null

    /**
     * 设置当前选定的index
     * @param index
     */
    fun setSelectedIndex(index: Int) {
        this.lastCode = index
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

    private var currentDrama: DramaItem2? = null

    private var bonusInfo: UserInfo3.AdConfig? = null

    private var viewDramas: List<UserInfo3.ViewDrama>? = null

    private var awardInfo: UserInfo3.ActivityConfig? = null

    private var withdrawInfos: List<UserInfo3.WithdrawInfo>? = null

    private var currentDrama2: DramaItem2? = null

    private var baseLevel: Int = 1

    private var cache: HashMap<Int, List<DramaItem2>> = hashMapOf()

    private var retryCount: Int = 0

    // callbacks
    private val callbacks: CopyOnWriteArrayList<(List<Drama>) -> Unit> = CopyOnWriteArrayList<(List<Drama>) -> Unit>()

    /**
     * 从本地缓存读取数值，模式未开启、无数据或解析失败时返回0
     */
    val operationCount: Int
        get() {
            if (!OperateModeUtil.getInstance().isCachedOperateModeFive) return 0

            val json = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            val resStr = MmkvJsonStore.getEntry(json)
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
    fun requestDramaList(callback: (List<DramaItem2>) -> Unit) {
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
        DramaNetModel.getInstance().postWithValue(
            episodeStatus,
            {
                handleReceiveAward(callback, errorCallback, it)
            },
            {
                onListError(errorCallback, it)
            })
    }

    /**
     * request drama detail
     * @param cover cover to show
     * @param callback callback
     */
    fun requestDramaDetailKS(cover: DramaCover, callback: (DramaItem2) -> Unit) {
        val dramaItem = DramaItem2()
        dramaItem.dramaSourceType = 2
        dramaItem.ksDrama = cover
        cover.tubeData?.apply {
            ensureLoaded {
                viewDramas?.forEach {
                    if (id.toString() == it.id) {
                        dramaItem.apply {
                            lastViewNo = it.lastViewNo
                            lastViewTime = it.lastViewTime
                            unlockEpisodes = it.unLockEpisodes
                            finishedEpisodes = it.finishEpisodes
                            viewOrder = it.viewOrder
                            receiveFinishAwardNo = it.receiveFinishAwardNo
                        }

                        val episodes = sortedSetOf<Episode>()
                        for (i in 0 until episodeCount) {
                            episodes.add(Episode.create(i + 1, true))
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
                                                unlockEpisodes.add(Episode.create(i, false))
                                            }
                                        }
                                    }

                                    else -> {
                                        val parseInt = split[0].toInt()
                                        val preCatchEpisode = Episode.create(parseInt, false)
                                        unlockEpisodes.add(preCatchEpisode)
                                    }
                                }
                            } catch (e: Exception) {
                                //当parseInt()解析失败时, 跳过本轮循环
                            }
                        }
                        dramaItem.indexUnlock.apply {
                            for (i in 1..this) {
                                unlockEpisodes.add(Episode.create(i, false))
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
                        return@ensureLoaded
                    }
                }
            }
        }
        HandlerUtil.post {
            callback.invoke(dramaItem)
        }
    }

    /**
     * request the newest drama id
     * @param newestIDCallBack callback
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        if (!viewDramas.isNullOrEmpty() && viewDramas!![0].id != null) {
            return newestIDCallBack.invoke(viewDramas!![0].id!!)
        }

        ensureLoaded {
            val tags = viewDramas
            if (!tags.isNullOrEmpty() && tags[0].id != null) {
                newestIDCallBack.invoke(tags[0].id!!)
                return@ensureLoaded
            }
            newestIDCallBack.invoke(null)
        }
    }

    /**
     * 获取看完剧集的比例配置，未加载时先加载
     */
    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        awardInfo?.apply {
            callback.invoke(viewFinishEpisodeRatio)
            return
        }

        ensureLoaded {
            awardInfo?.apply {
                callback.invoke(viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * 获取快速看广告配置
     */
    fun fastAdConfig(callback: (UserInfo3.AdConfig?) -> Unit) {
        bonusInfo?.apply {
            callback.invoke(this)
            return
        }

        ensureLoaded {
            bonusInfo?.apply {
                callback.invoke(this)
                return@ensureLoaded
            }

            callback.invoke(null)
        }
    }

    private var cachedLevel: Int? = null
    private var lotteryLevelVersion: Int = 0
    /**
     * 获取抽奖与等级提现版本，未加载时先加载
     */
    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        if (lotteryLevelVersion != 0) {
            callback.invoke(lotteryLevelVersion)
            return
        }

        ensureLoaded {
            callback.invoke(lotteryLevelVersion)
        }
    }

    fun getSelectedDrama(): DramaItem2? {
        return currentDrama2
    }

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
        model.dramaSourceType = dramaItem.dramaSourceType
        DramaNetModel.getInstance().postModel(model,
            onSuccess = {
                applyResponse(dramaItem, callback, errorCallback, it)
            },
            onError = {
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

        ensureLoaded {
            awardInfo?.apply {
                callback.invoke(episodeBalanceAward)
            }
        }
    }

    companion object {

        /**
         * 最小值
         */
        const val MIN_TIME: Long = Long.MIN_VALUE

        /**
         * 最大值
         */
        const val MAX_TIME: Long = Long.MAX_VALUE

        const val MODE_ONE: Int = 1

        const val MODE_TWO: Int = 2

        /**
         * 缓存过期时间，30分钟
         */
        private const val CACHE_EXPIRE_MS: Long = 30L * 60 * 1000

        /**
         * 10分钟
         */
        private const val SHORT_CACHE_MS: Long = 10L * 60 * 1000

        const val requestTimeoutMs: Long = 30000L

        private val sharedInstance: DataCenter by lazy { DataCenter() }

        val instance: DataCenter
            get() = sharedInstance
    }

}
