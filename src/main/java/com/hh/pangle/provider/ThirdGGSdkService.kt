/*
 * Exposes one routed provider object that implements the news, draw, drama and KS-page service
 * interfaces, and most calls are passed straight on to the shared PangleContentADHelper instance.
 * The class keeps no state of its own. News and content calls first build a ContentConfig from
 * request or ContentParams fields. They then hand it to the helper or to the ContentLoaderFactory
 * module from ModuleRegistry, and results come back through the passed callbacks rather than
 * return values. attachFragment adds a lifecycle observer so that a fragment refreshes on each
 * resume after its first. initPangleContent does its setup only when SettingsStore reports active
 * and a context is given.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig
import unnamed.Callback2
import unnamed.ConfigKeys
import unnamed.Banner
import unnamed.ContentFactory
import unnamed.ContentLoadListener
import unnamed.ContentLoaderFactory
import unnamed.ContentParams
import unnamed.ContentRequest
import unnamed.ContentViewProvider
import unnamed.ModuleRegistry
import unnamed.DebugConfig
import unnamed.DPWidget
import unnamed.DramaDetailListener
import unnamed.Drama
import unnamed.DrawFragmentFactory
import unnamed.QuizDrawWidgetHandler
import unnamed.RequestOptions2
import unnamed.SdkBootstrap
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.TubeDetail
import unnamed.Analytics
import unnamed.Function2Callback
import java.util.ArrayList

/**
 * The Route annotation registers this class under the path, so the ARouter library can look it up
 * and create it.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.NewsService,
    IThirdGGSdkService.DrawService, IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService {
    
    override fun init(context: Context?) {
    }
    
    override fun getProviderKey(): String = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    
    override fun getProviderName(): String = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    
    override fun getVersionCode(): Int = 3010003
    
    override fun createDramaDetail(
        context: Context,
        dramaBean: Drama,
        from: Int,
        quizSkipFlag: Int,
        quiz: View.OnClickListener?,
        dramaDetailListener: DramaDetailListener,
        callback: Callback2<DPWidget, Unit>
    ) {
        PangleContentADHelper.instance.createDramaDetail(context, dramaBean, from, quizSkipFlag, quiz, dramaDetailListener, callback)
    }
    
    /**
     * The personal-recommendation flag is stored through DPUpdate, and getPersonRec reads it back
     * from the same place.
     */
    override fun setPersonalRec(isRec: Boolean) {
        DPUpdate.setPersonalRec(isRec)
    }
    
    
    
    override fun getPersonRec() = DPUpdate.getPersonRec()
    
    override fun openLoginPage() {
        // Two separate createLoginService calls are made: one supplies the top activity and the
        // other launches login from it. The launch uses requestCode, so the login result comes
        // back tagged with 1000006.
        ComponentManager.createLoginService().launchLogin(ComponentManager.createLoginService().getTopActivity(), requestCode)
    }
    
    
    
    override fun clearDramaCache() {
        PangleContentADHelper.instance.clearDramaCache()
    }
    override fun prefetch(context: Context?, scene: Long) {
    }
    
    
    override fun requestAllDramas(context: Context, callback: Callback2<List<Drama>, Unit>) {
        PangleContentADHelper.instance.requestAllDrama(context, callback)
    }
    
    override fun requestDramaDetail(
        context: Context,
        dramaId: Long,
        callback: Callback2<Drama?, Unit>
    ) {
        PangleContentADHelper.instance.requestDrama(context, dramaId, callback)
    }
    
    override fun requestDramasByIds(
        context: Context,
        dramaIds: List<Long>,
        callback: Callback2<List<Drama>, Unit>
    ) {
        PangleContentADHelper.instance.requestDrama(context, dramaIds, callback)
    }
    
    
    /**
     * This is the paged form of requestAllDramas. Page and pageSize are passed to the helper
     * unchanged, with no range check here.
     */
    override fun requestAllDramaPage(
        context: Context,
        page: Int,
        pageSize: Int,
        callback: Callback2<List<Drama>, Unit>
    ) {
        PangleContentADHelper.instance.requestAllDrama(context, page, pageSize, callback)
    }
    
    /**
     * Unlike requestAllDramaPage, page and pageSize are Long here and the callback may be null.
     * Both are forwarded as given.
     */
    override fun requestDramaRange(
        context: Context,
        page: Long,
        pageSize: Long,
        callback: Callback2<TubeDetail?, Unit>?
    ) {
        PangleContentADHelper.instance.requestDramaRange(context, page, pageSize, callback)
    }
    
    override fun queryDramaFeed(
        context: Context,
        count: Long,
        callback: Callback2<List<TubeDetail>, Unit>?
    ) {
        PangleContentADHelper.instance.queryDramaFeed(context, count, callback)
    }
    
    override fun queryDramaCategory(
        context: Context,
        categoryId: Long,
        page: Int,
        pageSize: Int,
        callback: Callback2<List<TubeDetail>, Unit>
    ) {
        PangleContentADHelper.instance.queryDramaCategory(context, categoryId, page, pageSize, callback)
    }
    
    override fun queryDramaList(
        context: Context,
        categories: Long,
        ids: List<Long>,
        callback: Callback2<List<TubeDetail>, Unit>?
    ) {
        PangleContentADHelper.instance.queryDramaList(
            context,
            categories,
            ids,
            callback
        )
    }
    
    /**
     * All listeners may be null and are forwarded unchanged. The helper builds and returns the
     * page object.
     */
    override fun createKsFeedPage(
        tube: TubeDetail?,
        rewardListener: GZKsContentPage.PageListener?,
        commonCallback: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?,
    ):GZKsContentPage.Page{
        return PangleContentADHelper.instance.createKsFeedPage(tube, rewardListener, commonCallback, interactListener)
    }
    
    override fun createKsContentPage(
        context: Context?,
        categoryId: Long,
        streamPosition: Int,
        videoOrientation: Int,
        ksListener: GZKsContentPage.InteractListener
    ): GZKsContentPage.Page {
        return PangleContentADHelper.instance.createKsContentPage(context, categoryId, streamPosition, videoOrientation, ksListener)
    }
    
    override fun resumeDramaKs() {
        PangleContentADHelper.instance.resumeDramaKs()
    }
    
    override fun releaseDramaKs() {
        PangleContentADHelper.instance.releaseDramaKs()
    }
    
    override fun preloadDramaKs() {
        PangleContentADHelper.instance.preloadDramaKs()
    }

    /**
     * The free and unlock episode counts and the click lambda go to the helper's openKsTubePage.
     * onTubeClick receives a possibly null TubeDetail.
     */
    override fun openPage(
        context: Context?,
        userId: String?,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        onTubeClick: (TubeDetail?) -> Unit
    ): GZKsContentPage.Page {
        return PangleContentADHelper.instance.openKsTubePage(context, userId, freeEpisodeCount, unlockEpisodeCount, onTubeClick)
    }

    override fun loadChannels(context: Context?, request: ContentRequest, callback: Callback2<List<String>?, Unit>) {
        // The config carries only the position id and name. Channel ids are left unset because
        // they are what this call asks for.
        val contentConfig = ContentConfig()
        contentConfig.contentPosId = request.posId
        contentConfig.contentPosName = request.posName
        // The listener turns the loader's two outcomes into one callback. On success the callback
        // gets the channel list, which may itself be null; on error it gets null. A caller
        // therefore cannot tell an error apart from a null list.
        val banner = Banner.builder(request.posId).decoration(object : ContentLoadListener {
            override fun onLoaded(factory: ContentFactory, channels: List<String>?) {
                callback(channels)
            }

            override fun onLoadedError(message: String?) {
                callback(null)
            }
        }).build()
        // loadInfo returns nothing useful here. The result arrives later through the banner's
        // listener.
        ModuleRegistry.getModule(ContentLoaderFactory::class.java).loadInfo(context, banner, contentConfig)
    }

    override fun loadContent(
        context: Context?,
        posId: String?,
        channel: String?,
        needRefresh: Boolean,
        type: Int,
        callback: Function2Callback<Fragment, Runnable?, Unit>
    ) {
        val contentConfig = ContentConfig()
        contentConfig.contentPosId = posId
        // A given channel becomes a one-item list, for example "x" becomes ["x"]. A null channel
        // leaves channelIds null.
        contentConfig.channelIds = if (channel != null) listOf(channel) else null
        val fragment = ModuleRegistry.getModule(ContentLoaderFactory::class.java)
            .createLoader(context, Banner.builder(posId).build(), contentConfig)
            .createFragment(channel)
        // A refresh action exists only when the created fragment is a ContentViewProvider, and it
        // calls requestData. Otherwise the callback receives null as its second argument.
        val refresh = (fragment as? ContentViewProvider)?.let { page -> Runnable { page.requestData() } }
        // The callback runs before this method returns, with the fragment just created.
        callback(fragment, refresh)
    }
    
    override fun attachFragment(fragment: Fragment, needRefresh: Boolean, type: Int) {
        // Type 1 refreshes through the helper's refreshNews. Any other type falls back to
        // requestData when the fragment is a ContentViewProvider, and otherwise leaves refresh
        // null.
        val refresh = if (type == 1) Runnable { PangleContentADHelper.instance.refreshNews(fragment) }
            else (fragment as? ContentViewProvider)?.let { page -> Runnable { page.requestData() } }
        // No observer is added when refresh is not wanted or no refresh action could be found.
        if (needRefresh && refresh != null) {
            fragment.lifecycle.addObserver(object : LifecycleEventObserver {
                // The flag makes the observer skip the first ON_RESUME, the initial display, and
                // refresh on every later one. For example, resume, pause, resume gives exactly one
                // refresh.
                private var shown = false
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event != Lifecycle.Event.ON_RESUME) return
                    if (shown) refresh.run()
                    shown = true
                }
            })
        }
    }

    override fun openDrawFragment(
        activity: Fragment,
        allowDarkMode: Boolean,
        theme: Int
    ) {
        // The Fragment named activity is used as the host for the draw fragment, which is shown at
        // once.
        DrawFragmentFactory.create(activity, allowDarkMode, theme).show()
    }
    
    override fun buildDrawWidget(
        context: Context?,
        allowDarkMode: Boolean,
        theme: Int,
        contentParams: QuizDrawWidgetHandler,
        callback: Function2Callback<Fragment, QuizDrawWidgetHandler.Callback, Unit>?
    ) {
        // When the context or the callback is null, nothing happens and the callback is never
        // invoked.
        if (context != null && callback != null) {
            PangleContentADHelper.instance.buildDrawWidget(context, allowDarkMode, theme, contentParams, callback)
        }
    }
    
    override fun initPangleContent(context: Context?) {
        // Both the settings activity check and a non-null context are needed. If either fails,
        // neither the helper nor SdkBootstrap is set up.
        if (SettingsStore.getInstance().isActive() && context != null) {
            PangleContentADHelper.instance.initPangleContent(context)
            // The options turn on the debug-only behaviour only when DebugConfig reports a debug
            // build.
            val requestOptions2 = RequestOptions2.newBuilder()
                .enabled(DebugConfig.isDebug())
                .build()
            // SdkBootstrap is given the application context from SystemUtils, not the passed
            // context, and it runs after the helper's init.
            SdkBootstrap.init(
                SystemUtils.getAppContext(),
                requestOptions2
            )
        }
    }
    
    /**
     * With null arguments, every field except prdId ends up null, including the session id passed
     * to setSessionId. prdId always comes from ConfigKeys.PRD_ID.
     */
    private fun buildContentConfig(arguments: ContentParams?): ContentConfig {
        val contentConfig = ContentConfig()
        contentConfig.contentPosId = arguments?.contentPosId
        contentConfig.contentPosName = arguments?.contentPosName
        contentConfig.prdId = ConfigKeys.PRD_ID
        contentConfig.channelIds = arguments?.channelIds
        contentConfig.setSessionId(arguments?.sessionId)
        return contentConfig
    }
    
    override fun buildNewsOneTab(
        context: Context?,
        tabName: String?,
        arguments: ContentParams?,
        callback: Callback2<Fragment, Unit>?
    ) {
        
        // The context, tabName and callback must all be non-null, or the call does nothing and the
        // callback is never invoked.
        if (context != null && tabName != null && callback != null) {
            // This replaces the caller's channelIds on the ContentParams object itself with a list
            // holding only tabName. For example, tab "a" gives ["a"] whatever was there before.
            if (arguments != null) {
                val channelIds: MutableList<String> = ArrayList()
                channelIds.add(tabName)
                arguments.channelIds = channelIds
            }
            val contentConfig = buildContentConfig(arguments)
            // The analytics event is reported with the built config before the widget is
            // requested, so it is sent even if building the widget fails later.
            Analytics.createEvent(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )).withContent(contentConfig).report()
            PangleContentADHelper.instance.buildNewsOneTabWidget(context, tabName, contentConfig, callback)
        }
    }
    
    override fun buildNewsTabs(
        context: Context?,
        arguments: ContentParams?,
        callback: Callback2<Fragment, Unit>?
    ) {
        
        // The context and callback must both be non-null. Otherwise nothing is built and the
        // callback is never called.
        if (context != null && callback != null) {
            if (arguments != null) {
                // Any caller-supplied channelIds are replaced with an empty list. The config then
                // carries an empty list when arguments exist, and null when arguments are null.
                val channelIds: MutableList<String> = ArrayList()
                arguments.channelIds = channelIds
            }
            val contentConfig = buildContentConfig(arguments)
            Analytics.createEvent(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )).withContent(contentConfig).report()
            PangleContentADHelper.instance.buildNewsTabsWidget(context, contentConfig, callback)
        }
    }
    
    companion object {
        /**
         * This is the request code passed to launchLogin in openLoginPage.
         */
        private const val requestCode = 1000006
    }
}
