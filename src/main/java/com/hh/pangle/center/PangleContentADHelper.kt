/*
 * A singleton that sends drama, news and draw-widget requests to four loader objects. Requests
 * that need DPSdk go through initSdkIfAllowed. If the instance is already initialized, that gate
 * runs the success lambda at once. Otherwise it starts initSdk, which sets the key and starts the
 * SDK. When the gate reports failure, the public method posts itself again through HandlerUtil
 * after 200 ms, and it repeats while failures continue. The requesting flag keeps two starts from
 * overlapping, and the start callback sets initialized. Calls to the KS loader, and the news
 * refresh, skip the gate and delegate directly.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.DramaReadyState
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import kotlin.LazyThreadSafetyMode
import unnamed.Callback2
import unnamed.ContentActivityTracker
import unnamed.DPWidget
import unnamed.DebugConfig
import unnamed.Drama
import unnamed.DramaDetailListener
import unnamed.DrawWidgetFactory
import unnamed.HandlerUtil
import unnamed.NewsFeedFactory
import unnamed.QuizDrawWidgetHandler
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.TubeDetail

/**
 * The constructor is private, so the companion's lazy instance is the only one, and every caller
 * shares the flags below.
 */
class PangleContentADHelper private constructor() {
    /**
     * Assigned only from the DPSdk.start result. Once it is true, initSdkIfAllowed runs onSuccess
     * without initializing again. A failed start leaves it false, so the next request tries again.
     */
    private var initialized = false
    /**
     * Holds true from the start of initSdk until the start callback or the catch block clears it.
     * A second initSdk call made in that window fails immediately instead of starting another
     * init.
     */
    private var requesting: Boolean = false
    /**
     * All loaders are created eagerly with the singleton. drawHelper builds the news tab fragments
     * and also refreshes them.
     */
    private var drawHelper: NewsFeedFactory = NewsFeedFactory()
    private var drawWidgetLoader: DrawWidgetFactory = DrawWidgetFactory()
    /**
     * dramaLoader is called only after the init gate succeeds. dramaKsLoader is called directly,
     * with no gate.
     */
    private var dramaLoader: DramaLoader = DramaLoader()
    private var dramaKsLoader: DramaKSLoader = DramaKSLoader()

    // the activity tracker is registered only once
    private var activityLifecycleCallback = true;
    /**
     * Builds the SDK config, picks a key, and passes both to DPSdk.init, then calls DPSdk.start.
     * On the normal path, the optional callbacks fire later from the start callback. They fire
     * synchronously only when a request is already running or an exception is thrown. With both
     * set to null, as initPangleContent passes them, it only runs the init.
     */
    private fun initSdk(
        context: Context,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // Fails instead of queueing. Callers that come through initSdkIfAllowed repost their own
        // request 200 ms later, by which time the running start may have finished.
        if (requesting) {
            onFailure?.invoke()
            return
        }
        try {
            // Set inside the try so that the catch block can reset it if building the config or
            // calling init throws.
            requesting = true
            val builder = DPSdkConfig.Builder()
                .debug(DebugConfig.isDebug())
            StringDecoder.decode(ByteArray(0), ByteArray(0))
            StringDecoder.decode(ByteArray(0), ByteArray(0))

            // Chooses the key passed to DPSdk.init. When the settings store is active, the
            // permission guard decides between two encoded keys. When the store is inactive, the
            // same byte array as the allowed branch is used, so only the active-but-refused case
            // gives a different key.
            val key = run {
                val data: String

                if (SettingsStore.getInstance().isActive) {
                    if (ComponentManager.holder.instance.permissionGuard.isAllowed(
                            StringDecoder.decode(ByteArray(0), ByteArray(0))
                        )
                    ) {
                        data = StringDecoder.decode(
                            byteArrayOf(
                                0x55,
                                0x43,
                                0x6F,
                                0x46,
                                0x5C,
                                0x5C,
                                0x6F,
                                0x47,
                                0x56,
                                0x47,
                                0x45,
                                0x5A,
                                0x5E,
                                0x52,
                                0x67,
                                0x07,
                                0x1E,
                                0x5E,
                                0x40,
                                0x5C,
                                0x5F
                            ), ByteArray(0)
                        )
                    } else {
                        // Reached only when the store is active and the guard refuses. Its byte
                        // array is shorter than the two identical arrays in the other branches.
                        data = StringDecoder.decode(
                            byteArrayOf(
                                0x55,
                                0x43,
                                0x6F,
                                0x46,
                                0x5C,
                                0x5C,
                                0x6F,
                                0x47,
                                0x56,
                                0x47,
                                0x45,
                                0x5A,
                                0x5E,
                                0x52,
                                0x16,
                                0x5D,
                                0x43,
                                0x5B,
                                0x5D
                            ), ByteArray(0)
                        )
                    }
                } else {
                    data = StringDecoder.decode(
                        byteArrayOf(
                            0x55,
                            0x43,
                            0x6F,
                            0x46,
                            0x5C,
                            0x5C,
                            0x6F,
                            0x47,
                            0x56,
                            0x47,
                            0x45,
                            0x5A,
                            0x5E,
                            0x52,
                            0x67,
                            0x07,
                            0x1E,
                            0x5E,
                            0x40,
                            0x5C,
                            0x5F
                        ), ByteArray(0)
                    )
                }
                data;
            }
            StringDecoder.decode(
                byteArrayOf(
                    0xD4.toByte(),
                    0xA8.toByte(),
                    0x8A.toByte(),
                    0xD2.toByte(),
                    0xA4.toByte(),
                    0xA8.toByte(),
                    0x6F,
                    0xD3.toByte(),
                    0x9F.toByte(),
                    0x9F.toByte(),
                    0xD5.toByte(),
                    0x8B.toByte(),
                    0xB9.toByte(),
                    0xD3.toByte(),
                    0xAE.toByte(),
                    0x8E.toByte(),
                    0x63,
                    0x70,
                    0x78
                ), ByteArray(0)
            )
            val prefixedKey = StringDecoder.decode(ByteArray(0), ByteArray(0)) + key
            // key is passed here, not prefixedKey. Passing the application context keeps the
            // caller's Activity context out of the SDK.
            DPSdk.init(
                context.getApplicationContext(),
                key, builder.build()
            )
            // start
            DPSdk.start { success, _ ->
                this.initialized = success
                (ComponentManager.holder.instance.getDramaComponent() as? DramaReadyState)?.markReady(success)
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                // Reads the field just set from success, so this branch matches the start result.
                // Before this point, the drama component has already been given the same result
                // through markReady, if it implements DramaReadyState.
                if (this.initialized) {
                    StringDecoder.decode(ByteArray(0), ByteArray(0))
                    StringDecoder.decode(ByteArray(0), ByteArray(0))
                    onSuccess?.invoke()
                } else {
                    StringDecoder.decode(ByteArray(0), ByteArray(0))
                    StringDecoder.decode(ByteArray(0), ByteArray(0))
                    onFailure?.invoke()
                }
                // Cleared only after the callbacks run. A callback that called initSdk
                // synchronously would still see requesting as true and fail immediately.
                requesting = false
            }
            // Runs right after start is requested, without waiting for its result. The flag is
            // turned off before registering, so later inits skip this block.
            if (activityLifecycleCallback) {
                activityLifecycleCallback = false
                val appContext = SystemUtils.getAppContext()
                // The tracker is registered on the context from SystemUtils.getAppContext(), not
                // on the context passed in.
                appContext.registerActivityLifecycleCallbacks(ContentActivityTracker())
            }
        } catch (e: Exception) {
            StringDecoder.decode(ByteArray(0), ByteArray(0))
            val errorText = StringDecoder.decode(ByteArray(0), ByteArray(0)) + e.message
            // Resetting the flag here stops an exception from leaving requesting stuck at true,
            // which would make every later initSdk fail immediately.
            requesting = false
            onFailure?.invoke()
        }
    }

    /**
     * The gate used by every SDK-backed public method. Example: the first call, with the component
     * enabled, starts initSdk. A second call 50 ms later finds requesting true, so its onFailure
     * reposts it. If initialized is true 200 ms later, that retry runs onSuccess at once.
     */
    private fun initSdkIfAllowed(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (initialized) {
            onSuccess()
            return
        }
        val allowed = ComponentManager.holder.instance.contentComponent.isEnabled()
        if (allowed) {
            initSdk(context, onSuccess, onFailure)
        } else {
            // With the content component disabled, the component's initialize takes over, and its
            // completion lambda runs initSdk. This request still reports failure, so its caller
            // retries every 200 ms and calls initPangleContent again each time until initialized
            // becomes true.
            initPangleContent(context)
            onFailure()
        }

    }

    fun requestDramaRange(
        context: Context,
        startId: Long,
        endId: Long,
        callBack: Callback2<TubeDetail?, Unit>?
    ) {
        // Goes straight to the KS loader with no init gate. callBack may be null.
        dramaKsLoader.requestKSDrama(context, startId, endId, callBack)
    }

    // 根据多个短剧ID异步请求短剧信息
    fun requestDrama(
        context: Context,
        dramaIds: List<Long>,
        callBack: (List<Drama>) -> Unit
    ) {
        // Reposts itself with the same ids every 200 ms until the gate succeeds. Nothing here
        // counts the retries.
        initSdkIfAllowed(context, onSuccess = {
            dramaLoader.requestDrama(dramaIds, callBack)
        }, onFailure = {
            HandlerUtil.postDelayed({
                this.requestDrama(context, dramaIds, callBack)
            }, 200)
        })
    }

    //创建快手短剧包装
    fun createKsContentPage(
        mActivity: Context?,
        id: Long,
        curType: Int,
        subTab: Int,
        callback: GZKsContentPage.InteractListener
    ): GZKsContentPage.Page {
        // Returns the loader's page as is. mActivity may be null.
        return dramaKsLoader.createTubePage(mActivity, id, curType, subTab, callback)
    }

    //请求短剧具体剧集信息
    fun queryDramaList(
        context: Context,
        id: Long,
        dramaIds: List<Long>,
        callBack: Callback2<List<TubeDetail>, Unit>?
    ) {
        // id and dramaIds are passed to requestTubesByIds unchanged, with no init gate.
        dramaKsLoader.requestTubesByIds(context, id, dramaIds, callBack)
    }

    //请求短剧列表页数据
    fun queryDramaFeed(
        context: Context,
        tag: Long,
        callBack: Callback2<List<TubeDetail>, Unit>?
    ) {
        // Not gated. tag goes to requestAllDramas as is.
        dramaKsLoader.requestAllDramas(context, tag, callBack)
    }

    fun clearDramaCache() {
        // Only pauses the KS loader's player. No cache is touched in this method.
        dramaKsLoader.pausePlayer();
    }

    fun releaseDramaKs() {
        // Removes the KS loader's listeners. Pausing and resuming the player are separate calls.
        dramaKsLoader.clearListeners();
    }

    //请求短剧信息
    fun requestDrama(context: Context, dramaId: Long, callBack: (Drama?) -> Unit) {
        // Single-id overload. callBack may receive null from requestDrama2, and a failed gate
        // retries every 200 ms, as the list version does.
        initSdkIfAllowed(context, onSuccess = {
            dramaLoader.requestDrama2(dramaId, callBack)
        }, onFailure = {
            HandlerUtil.postDelayed({
                this.requestDrama(context, dramaId, callBack)
            }, 200)
        })
    }

    fun queryDramaCategory(
        context: Context,
        categoryId: Long,
        offset: Int,
        limit: Int,
        callBack: Callback2<List<TubeDetail>, Unit>?
    ) {
        // offset and limit are passed unchanged, and the loader handles paging.
        dramaKsLoader.requestTubes(context, categoryId, offset, limit, callBack)
    }

    /**
     * 异步请求全部剧目信息
     *
     * @param context   Android 上下文
     * @param callBack  请求完成后的回调，参数为剧集列表
     */
    fun requestAllDrama(context: Context, callBack: (List<Drama>) -> Unit) {
        // On failure it reposts itself every 200 ms, so callBack runs only after a successful
        // init.
        initSdkIfAllowed(context, onSuccess = {
            dramaLoader.requestAllDramas(callBack)
        }, onFailure = {
            HandlerUtil.postDelayed({
                this.requestAllDrama(context, callBack)
            }, 200)
        })

    }

    fun buildDrawWidget(
        context: Context,
        enableRefresh: Boolean = true,
        progressBarStyle: Int,
        quizDrawWidgetHandler: QuizDrawWidgetHandler,
        callBack: (Fragment, QuizDrawWidgetHandler.Callback) -> Unit
    ) {
        // If widget.fragment is null, a new blank Fragment is passed instead, so callBack always
        // receives a Fragment. It comes paired with a DrawWidgetHolderCallback that wraps the
        // widget.
        initSdkIfAllowed(context, onSuccess = {
            val widget =
                this.drawWidgetLoader.createDrawWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            val callback = DrawWidgetHolderCallback(widget)
            val emptyFragment = Fragment()
            callBack(widget.fragment ?: emptyFragment, callback)
        }, onFailure = {
            HandlerUtil.postDelayed({
                // The retry passes enableRefresh explicitly, so it keeps whatever value the first
                // call received.
                this.buildDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack)
            }, 200)
        }
        )


    }

    //创建快手短剧包装
    fun createKsPage(
        mActivity: Context,
        id: Long,
        tubeDetail: TubeDetail?,
        pageParams: GZKsContentPage.PageListener?,
        scene: GZKsContentPage.VideoListener?,
        listener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        // Not gated. tubeDetail and the three listeners may be null and are forwarded as is.
        return dramaKsLoader.createContentPage(
            mActivity, id, tubeDetail, pageParams, scene, listener
        )
    }

    //构建信息流
    fun createKsFeedPage(
        first: TubeDetail?,
        pageParams: GZKsContentPage.PageListener?,
        scene: GZKsContentPage.VideoListener?,
        listener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        // Builds the feed page from first, which may be null, without the init gate.
        return dramaKsLoader.loadContentPage(first, pageParams, scene, listener)
    }

    fun requestAllDrama(
        context: Context, page: Int, count: Int,
        callBack: (List<Drama>) -> Unit
    ) {
        // The retry keeps the same page and count, so a failed init repeats the page rather than
        // skipping it.
        initSdkIfAllowed(context, onSuccess = {
            dramaLoader.requestAllDramaPaged(page, count, callBack)
        }, onFailure = {
            HandlerUtil.postDelayed({
                this.requestAllDrama(context, page, count, callBack)
            }, 200)
        })

    }

    fun createDramaDetail(
        context: Context, gzdpDrama: Drama,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: DramaDetailListener, callBack: (DPWidget) -> Unit
    ) {
        // The detail widget is created and handed to callBack only inside onSuccess. A retry
        // resends all seven arguments unchanged.
        initSdkIfAllowed(context, onSuccess = {
            val createDramaDetailWidget = dramaLoader.createDramaDetailWidget(
                gzdpDrama,
                bottomOffset, scriptTipsTopMargin,
                closeOnClickListener,
                igzdpDramaListener,
            )
            callBack(createDramaDetailWidget);
        }, onFailure = {
            HandlerUtil.postDelayed({
                this.createDramaDetail(
                    context,
                    gzdpDrama,
                    bottomOffset,
                    scriptTipsTopMargin,
                    closeOnClickListener,
                    igzdpDramaListener,
                    callBack
                )
            }, 200)
        })
    }

    companion object {
        /**
         * @return PangleContentADHelper
         */
        val instance: PangleContentADHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // The SYNCHRONIZED lazy mode makes concurrent first accesses share one instance.
            PangleContentADHelper()
        }
    }

    /**
     * 构建顶部的新闻Tabs控件
     */
    fun buildNewsTabsWidget(
        context: Context,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        // The caller's ContentConfig is changed before the gate, so it keeps these platform, type
        // and style values even while retrying. Each retry assigns the same values again.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.getPlatform()
        contentConfig.type = StringDecoder.decode(ByteArray(0), ByteArray(0))
        contentConfig.style = StringDecoder.decode(ByteArray(0), ByteArray(0))
        initSdkIfAllowed(context, onSuccess = {
            val tabsWidget = drawHelper.createNewsTabs2(contentConfig)
            callBack(tabsWidget)
        }, onFailure = {
            HandlerUtil.postDelayed({
                this.buildNewsTabsWidget(context, contentConfig, callBack)
            }, 200)
        })
    }

    /** Loads a news page built here afresh. */
    fun refreshNews(fragment: Fragment) {
        // Calls drawHelper directly, without the init gate.
        drawHelper.refresh(fragment)
    }

    /**
     * 构建单个频道的新闻控件
     */
    fun buildNewsOneTabWidget(
        context: Context,
        channelCategory: String,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        // Changes the config the same way as buildNewsTabsWidget. channelCategory is used only by
        // createNewsOneTab2.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.getPlatform()
        contentConfig.type = StringDecoder.decode(ByteArray(0), ByteArray(0))
        contentConfig.style = StringDecoder.decode(ByteArray(0), ByteArray(0))
        initSdkIfAllowed(context, onSuccess = {
            val tabsWidget = drawHelper.createNewsOneTab2(channelCategory, contentConfig)
            callBack(tabsWidget)
        }, onFailure = {
            HandlerUtil.postDelayed({
                this.buildNewsOneTabWidget(context, channelCategory, contentConfig, callBack)
            }, 200)
        })
    }

    /**
     * 初始化穿山甲内容SDK
     */
    fun initPangleContent(context: Context) {
        // initSdk runs only when the component calls this lambda, and it gets null callbacks. The
        // outcome shows up only in the initialized flag, which later gated requests read.
        ComponentManager.holder.instance.contentComponent.initialize(
            context
        ) {
            initSdk(context, null, null)
        }
    }

    fun resumeDramaKs() {
        // Resumes the player that clearDramaCache pauses.
        dramaKsLoader.resumePlayer()
    }

    /**
     * 快手短剧列表页：点击的短剧交给 onTubeClick
     */
    fun openKsTubePage(
        context: Context?,
        userId: String?,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        onTubeClick: (TubeDetail?) -> Unit
    ): GZKsContentPage.Page {
        // The two episode counts pass through unchanged. Clicks reach onTubeClick with a
        // TubeDetail that may be null.
        return dramaKsLoader.openTubePage(context, userId, freeEpisodeCount, unlockEpisodeCount, onTubeClick)
    }

    /**
     * 预加载快手短剧页
     */
    fun preloadDramaKs() {
        // Preloading runs directly on the KS loader, without the init gate.
        dramaKsLoader.preloadTubePage()
    }
}
