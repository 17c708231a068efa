package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import org.json.JSONObject
import unnamed.CommonParams
import unnamed.DramaItem2
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    private var enabled: Boolean? = null

    /**
     * 检测当前用户是否新用户
     */
    fun checkIsNewUser(ra: (Boolean) -> Unit) {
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

    fun requestDramaList(b: Int, i: Int, i1: Int, s: String?, ra: (String) -> Unit) {
        DramaNetModel.getInstance().postEvent(
                b,
                i,
                i1,
                s,
                { response -> handleEarnReceive(ra, response) },
                { e -> handleErrorCallback(ra, e) }
        )
    }

    private var retryCount = 0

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

        DramaNetModel.getInstance().postRecord(
                l,
                b,
                i,
                s,
                s1,
                i1,
                { response -> handleRecordResponse(i, item, ra1, ra, response) },
                { e -> handleRecordError(ra1, e) })
    }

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

                item.episodeLimit = it.viewOrder
                item.receiveFinishAwardNo = it.receiveFinishAwardNo

                val sets = sortedSetOf<DramaItem2.Episode>()

                val total = item.dramaInfo.total
                for (i in 0 until total) {
                    sets.add(DramaItem2.Episode.create(i + 1, true))
                }

                val sets2 = sortedSetOf<DramaItem2.Episode>()

                // 标记已解锁的剧集
                item.unlockEpisodes?.forEach { range ->
                    val list = range.split(*arrayOf<String>())
                    if (list.isNotEmpty()) {
                        try {
                            if (list.size > 1) {
                                val start = Integer.parseInt(list[0])
                                val end = Integer.parseInt(list[1])
                                if (start <= end) {
                                    for (i in start..end) {
                                        sets2.add(DramaItem2.Episode.create(i, false))
                                    }
                                }
                            } else {
                                sets2.add(DramaItem2.Episode.create(Integer.parseInt(list[0]), false))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                for (i1 in 1..item.indexUnlock) {
                    sets2.add(DramaItem2.Episode.create(i1, false))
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
        if (item.episodeLimit > 0) {
            return item.episodeLimit
        }

        viewDramas?.run {
            forEach {
                if (item.dramaInfo != null && it.id == item.dramaInfo.id.toString()) {
                    if (it.viewOrder > 0) {
                        item.episodeLimit = it.viewOrder
                        return it.viewOrder
                    }
                }
                if (item.ksDrama != null && it.id == item.ksDrama.info.id.toString()) {
                    if (it.viewOrder > 0) {
                        item.episodeLimit = it.viewOrder
                        return it.viewOrder
                    }
                }
            }
        }

        return latestViewOrder + 1
    }

    fun requestDramaDetail(id: String, ra: (DramaItem2) -> Unit) {
        val list = arrayListOf<String>()
        list.add(id)
        requestDramaDetail(list) { items ->
            items.firstOrNull()?.let { ra(it) }
        }
    }

    fun fetchRecommendations(ra: (List<String>) -> Unit, ra1: (List<String>) -> Unit) {
        val list = CommonParams.getCachedList()
        DramaNetModel.getInstance().postStringList(
                list,
                { result ->
                    dispatchLists(ra, ra1, result)
                },
                { error ->
                    logError(error)
                })
    }

    fun getUserProfile() = carouselData?.userMemberInfo

}
