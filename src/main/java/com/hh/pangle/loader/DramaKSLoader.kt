/*
 * Wraps the Kuaishou short-drama SDK tube page. It requests drama lists by page or by id, builds
 * list and player pages, and turns SDK data and events into the app's TubeDetail, DramaCover and
 * GZKsContentPage listener types. One cached KsTubePage serves the list requests and
 * createContentPage. createTubePage and openTubePage instead save a KsScene and KSTubeParam, which
 * loadContentPage and preloadTubePage reuse later, so one of those two must run first. Listeners
 * set on SDK pages read the callback fields when each event fires, so the latest createContentPage
 * or loadContentPage call decides who gets events from every page built here.
 */
package com.hh.pangle.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import unnamed.Callback2
import unnamed.DeviceInfoCollector
import unnamed.DramaCover
import unnamed.StringDecoder
import unnamed.TubeDetail

/**
 * 快手短剧 SDK Loader
 *
 * 封装快手 KsTubePage API
 */
class DramaKSLoader {

    // SDK 对象（内部使用，不暴露给外部）
    private var tubePage: KsTubePage? = null
    /**
     * Only createTubePage and openTubePage fill scene and tubeParam. getOrCreateTubePage builds
     * its own local scene and param and never stores them here.
     */
    private var scene: KsScene? = null
    private var tubeParam: KSTubeParam? = null

    // 回调引用（用于回调映射）
    private var pageCallback: GZKsContentPage.PageListener? = null
    /**
     * The anonymous SDK listeners look up pageCallback and videoCallback on every event, so
     * replacing these fields redirects events from pages that already exist.
     */
    private var videoCallback: GZKsContentPage.VideoListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * TUBE_POS_ID is parsed once, when the companion loads, and becomes 0L if the decoded text is
     * not a valid Long. openTubePage uses it only when no scene is saved yet.
     */
    companion object {
        /**
         * 短剧列表页的快手内容位ID
         */
        private val TUBE_POS_ID: Long = StringDecoder.decode(byteArrayOf(), byteArrayOf()).toLongOrNull() ?: 0L

        /**
         * SDK 类型到业务类型的映射
         */
        fun convertChannelData(data: KSTubeChannelData?): TubeDetail? {
            // Null SDK data maps to null, and the list listeners drop those entries with
            // mapNotNull.
            if (data == null) return null
            return TubeDetail().apply {
                authorId = data.authorId
                authorName = data.authorName
                tubeId = data.tubeId
                tubeName = data.tubeName
                totalEpisodeCount = data.totalEpisodeCount
                playCount = data.playCount
                coverUrl = data.coverUrl
                finished = data.isFinished
                freeEpisodeCount = data.freeEpisodeCount
                unlockEpisodeCount = data.unlockEpisodeCount
                // tubeDetailParam keeps the original SDK object. createContentPage and
                // loadContentPage pass it back to loadTubeContentPage to open this drama.
                tubeDetailParam = data
            }
        }

        fun convertContentItem(item: KsContentPage.ContentItem?): DramaCover? {
            if (item == null) return null
            // An item with no tube data yields null, so page and video listeners can receive null.
            val tubeData = item.tubeData ?: return null
            return DramaCover().apply {
                id = item.id
                position = item.position
                duration = item.videoDuration
                detail = DramaCover.KsDramaDetail().apply {
                    authorId = tubeData.authorId
                    authorName = tubeData.authorName
                    dramaId = tubeData.tubeId
                    title = tubeData.tubeName
                    // title and episodeName both take tubeName, so the two are always equal.
                    episodeName = tubeData.tubeName
                    episodeIndex = tubeData.episodeNumber
                    totalEpisodeCount = tubeData.totalEpisodeCount
                    playCount = tubeData.playCount
                    coverUrl = tubeData.coverUrl
                    isFinished = tubeData.isFinished
                    // rewardEnabled copies isLocked, so a locked episode is flagged as
                    // reward-enabled.
                    rewardEnabled = tubeData.isLocked
                    freeEpisodeCount = tubeData.freeEpisodeCount
                    unlockEpisodeCount = tubeData.unlockEpisodeCount
                }
                // contentItem keeps the raw SDK item for any field not copied above.
                contentItem = item
            }
        }

        /**
         * 列表回调转换器
         */
        private class TubeListCallback(
            private val callback: Callback2<List<TubeDetail>, Unit>?
        ) : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // On error the callback still gets an empty list. requestAllKSDrama treats that as
                // the last page, so a failure on page 3 ends the walk with pages 1 and 2 already
                // collected.
                callback?.invoke(emptyList())
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
                val tubeList = tubeResult.tubeList
                // A null tubeList is reported as an empty page, the same way as an error.
                if (tubeList == null) {
                    callback?.invoke(emptyList())
                    return
                }
                // Null entries are dropped, so the delivered list can be shorter than the SDK's
                // list.
                val dramaList = tubeList.mapNotNull { convertChannelData(it) }
                callback?.invoke(dramaList)
            }
        }
    }

    /**
     * 创建或获取 TubePage 实例
     */
    private fun getOrCreateTubePage(context: Context, posId: Long): KsTubePage? {
        // Only the first call creates the page. Later calls return the cached one and ignore their
        // posId and context, so list requests and createContentPage all use the first posId given.
        // openTubePage and preloadTubePage can also fill this cache.
        if (tubePage == null) {
            // This scene and param stay local and are not saved to the scene and tubeParam fields.
            // Free and unlock episode counts are 0 here.
            val scene = KsScene.Builder(posId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                scene,
                KSTubeParam.obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(DeviceInfoCollector.getDeviceId(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
        // If loadTubePage returned null, the caller's request is skipped and its callback never
        // runs.
        return tubePage
    }

    /**
     * 分页请求短剧列表
     * @param pageIndex 页码（从1开始）
     * @param pageSize 每页数量
     * @param callback 回调，返回当前页的短剧列表
     */
    fun requestTubes(
        context: Context,
        posId: Long,
        pageIndex: Int,
        pageSize: Int,
        callback: Callback2<List<TubeDetail>, Unit>?
    ) {
        // pageIndex and pageSize go to the SDK unchanged. Page numbers start at 1.
        val page = getOrCreateTubePage(context, posId)
        page?.requestTube(pageIndex, pageSize, TubeListCallback(callback))
    }

    /**
     * 请求所有短剧列表（自动分页）
     */
    fun requestAllDramas(
        context: Context,
        posId: Long,
        callback: Callback2<List<TubeDetail>, Unit>?
    ) {
        // A single list is shared by every step of the walk and handed to the callback at the end.
        val allDramas = mutableListOf<TubeDetail>()
        requestAllKSDrama(context, posId, 1, allDramas, callback)
    }

    /**
     * 递归请求所有页面
     */
    private fun requestAllKSDrama(
        context: Context,
        posID: Long,
        page: Int,
        allGZdpDramas: MutableList<TubeDetail>,
        callBack: Callback2<List<TubeDetail>, Unit>?
    ) {
        // The page size is fixed at 30. For example, 65 dramas load as page 1 (30), page 2 (30)
        // and page 3 (5). Page 4 then comes back empty, and the callback gets all 65.
        val pageSize = 30

        // The next page is requested only inside this callback, so pages load one at a time, in
        // order.
        requestTubes(context, posID, page, pageSize) { dramaList ->
            if (dramaList.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack?.invoke(allGZdpDramas)
            } else {
                // Dramas that appear on more than one page are not deduplicated.
                allGZdpDramas.addAll(dramaList)
                // 递归请求下一页
                requestAllKSDrama(context, posID, page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 按 tubeId 精确查询单个短剧
     */
    fun requestKSDrama(
        context: Context,
        posId: Long,
        tubeId: Long,
        callBack: Callback2<TubeDetail?, Unit>?
    ) {
        // The request carries a single id. The callback gets the first result, or null when the
        // list is empty.
        requestTubesByIds(context, posId, listOf(tubeId)) { dramaList ->
            callBack?.invoke(if (dramaList.isNotEmpty()) dramaList[0] else null)
        }
    }

    /**
     * 按指定 tubeIds 列表直接请求短剧详情
     * @param ids 短剧ID列表（tubeId）
     */
    fun requestTubesByIds(
        context: Context,
        posId: Long,
        ids: List<Long>,
        callback: Callback2<List<TubeDetail>, Unit>?
    ) {
        val page = getOrCreateTubePage(context, posId)
        // ChannelListLoadListener calls back only on success with a non-null tubeList.
        page?.requestTube(ids, ChannelListLoadListener(callback))
    }

    /**
     * 列表加载监听器（回调转换）
     */
    private class ChannelListLoadListener(
        private val callback: Callback2<List<TubeDetail>, Unit>?
    ) : KSTubeLoadListener {
        override fun onError(code: Int, msg: String) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        }

        override fun onSuccess(tubeResult: KSTubeResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
            // Conversion matches TubeListCallback: null SDK entries are dropped from the list.
            tubeResult.tubeList?.let { tubeList ->
                callback?.invoke(tubeList.mapNotNull { convertChannelData(it) })
            }
        }
    }

    /**
     * 创建内容页UI
     * @param drama 短剧对象（可为 null）
     * @return ContentPageHolder 包装对象
     */
    fun createContentPage(
        context: Context,
        posId: Long,
        drama: TubeDetail?,
        pageCallback: GZKsContentPage.PageListener?,
        videoCallback: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        // Uses the cached tube page, so posId matters only when no page exists yet.
        val page = getOrCreateTubePage(context, posId)
        // These callbacks are stored before the content page loads. They replace the callbacks of
        // every earlier page built by this loader.
        this.pageCallback = pageCallback
        this.videoCallback = videoCallback
        this.interactListener = interactListener

        // drama.tubeDetailParam is the SDK object saved by convertChannelData. A null drama passes
        // null.
        val ksContentPage = page?.loadTubeContentPage(drama?.tubeDetailParam)

        // When either the tube page or the content page is null, no listeners are attached and the
        // holder wraps null.
        if (ksContentPage != null) {
            ksContentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    // Each event converts the SDK item through convertContentItem, so listeners
                    // get null when the item has no tube data.
                    this@DramaKSLoader.pageCallback?.onPageEnter(convertContentItem(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageCallback?.onPageLeave(convertContentItem(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageCallback?.onPagePause(convertContentItem(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageCallback?.onPageResume(convertContentItem(item))
                }
            })

            // Video events are forwarded one to one, and the error codes what and extra pass
            // through unchanged.
            ksContentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayCompleted(convertContentItem(item))
                }

                override fun onVideoPlayError(item: KsContentPage.ContentItem?, what: Int, extra: Int) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayError(convertContentItem(item), what, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayPaused(convertContentItem(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayResume(convertContentItem(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayStart(convertContentItem(item))
                }
            })
        }

        return ContentPageHolder(ksContentPage)
    }

    /**
     * 用已保存的 KsScene 和 KSTubeParam 加载短剧页并创建内容页UI
     * @param drama 短剧对象（可为 null）
     * @return ContentPageHolder 包装对象
     */
    fun loadContentPage(
        drama: TubeDetail?,
        pageCallback: GZKsContentPage.PageListener?,
        videoCallback: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        this.pageCallback = pageCallback
        this.videoCallback = videoCallback
        this.interactListener = interactListener

        // Unlike createContentPage, this loads a fresh tube page from the saved scene and
        // tubeParam on every call and never caches it in tubePage.
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // The interact wrapper is attached only when a listener is given, and before the content
        // page is loaded.
        interactListener?.let { page?.setPageInteractListener(PageInteractWrapper(it, this)) }
        val ksContentPage = page?.loadTubeContentPage(drama?.tubeDetailParam)

        if (ksContentPage != null) {
            ksContentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageCallback?.onPageEnter(convertContentItem(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageCallback?.onPageLeave(convertContentItem(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageCallback?.onPagePause(convertContentItem(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageCallback?.onPageResume(convertContentItem(item))
                }
            })

            ksContentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayCompleted(convertContentItem(item))
                }

                override fun onVideoPlayError(item: KsContentPage.ContentItem?, what: Int, extra: Int) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayError(convertContentItem(item), what, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayPaused(convertContentItem(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayResume(convertContentItem(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoCallback?.onVideoPlayStart(convertContentItem(item))
                }
            })
        }

        return ContentPageHolder(ksContentPage)
    }

    /**
     * 用已保存的 KsScene 和 KSTubeParam 预先创建 TubePage
     */
    fun preloadTubePage() {
        // Does nothing when a tube page is already cached, or until createTubePage or openTubePage
        // has saved a scene.
        if (tubePage == null && scene != null) {
            // Caching the page here lets later list requests and createContentPage reuse it.
            tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        }
    }

    /**
     * 恢复播放
     */
    fun resumePlayer() {
        // Acts on the SDK's current player, not on a page held by this class.
        KsAdSDK.resumeCurrentPlayer()
    }

    /**
     * 创建短剧页
     * @param freeEpisodeCount 页面可免费观看的剧集数
     * @param unlockEpisodeCount 观看完成后激励的剧集数
     * @return TubePageHolder 包装对象
     */
    fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        pageInteractCallback: GZKsContentPage.InteractListener
    ): GZKsContentPage.Page {
        // === 创建 KsScene 和 KSTubeParam (如果未创建) ===
        if (tubeParam == null) {
            // tubeParam is built only once. Later calls keep the first free and unlock counts
            // unless openTubePage has replaced tubeParam since.
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfoCollector.getDeviceId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        if (scene == null) {
            // The first posId passed wins for the saved scene, and later posIds are ignored.
            scene = KsScene.Builder(posId).build()
        }

        // === 创建 TubePage ===
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // Each call loads a new page, which is not stored in tubePage, and attaches the interact
        // wrapper to it.
        page?.setPageInteractListener(
            PageInteractWrapper(pageInteractCallback, this)
        )
        return TubePageHolder(page)
    }

    /**
     * 打开短剧列表页（点击不自动打开播放页）：点击的短剧转换后交给 onTubeClick，由业务层打开播放页
     * @param userId 用户ID（为空时用设备ID）
     */
    fun openTubePage(
        context: Context?,
        userId: String?,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        onTubeClick: (TubeDetail?) -> Unit
    ): GZKsContentPage.Page {
        // tubeParam is always rebuilt here, so these counts and this user id replace any earlier
        // param, and later createTubePage and loadContentPage calls use them. A null userId falls
        // back to the device id.
        tubeParam = KSTubeParam.obtain()
            .setFreeEpisodeCount(freeEpisodeCount)
            .setUnlockEpisodeCount(unlockEpisodeCount)
            .setShowTitleBar(false)
            .setUserId(userId ?: DeviceInfoCollector.getDeviceId(context))
            .setUserName("")
            .setDisableUnLockTipDialog(true)
            .setDisableAutoOpenPlayPage(true)
        if (scene == null) {
            // The scene is built from TUBE_POS_ID only when none is saved. If createTubePage ran
            // first, its posId is kept.
            scene = KsScene.Builder(TUBE_POS_ID).build()
        }
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // Caching makes this the page that getOrCreateTubePage returns for later list requests and
        // createContentPage.
        tubePage = page
        // The play page does not open on its own, so a tap only reaches onTubeClick with the
        // converted drama, or null when the SDK passes null.
        page?.setTubeClickListener { tube -> onTubeClick(convertChannelData(tube)) }
        return TubePageHolder(page)
    }

    /**
     * 清空监听器
     */
    fun clearListeners() {
        // Listeners already set on SDK pages stay attached, but they now find null fields and
        // forward nothing.
        pageCallback = null
        videoCallback = null
        interactListener = null
    }

    /**
     * 暂停播放
     */
    fun pausePlayer() {
        // Like resumePlayer, this acts on the SDK's current player rather than on any page stored
        // here.
        KsAdSDK.pauseCurrentPlayer()
    }
}
