package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.Callback2
import unnamed.ContentParams
import unnamed.ContentRequest
import unnamed.DPWidget
import unnamed.Drama
import unnamed.DramaDetailListener
import unnamed.Function2Callback
import unnamed.QuizDrawWidgetHandler
import unnamed.TubeDetail

/**
 * The third-party content SDKs (Pangle dramas, news and draw videos; Kuaishou tubes) as one ARouter
 * provider; the sub-services are the parts of it that each screen uses.
 */
interface IThirdGGSdkService : IProvider {

    fun getProviderKey(): String

    fun getProviderName(): String

    fun getVersionCode(): Int

    fun setPersonalRec(isRec: Boolean)

    fun getPersonRec(): Boolean

    fun openLoginPage()

    fun prefetch(context: Context?, scene: Long)

    /** Starts the content SDKs; only once the user has agreed to the privacy policy. */
    fun initPangleContent(context: Context?)

    /** The news channels of a content position, as its content module lists them; null when none could be loaded. */
    fun loadChannels(context: Context?, request: ContentRequest, callback: Callback2<List<String>?, Unit>)

    /** The news page of one channel of a content position, and the action that loads it afresh (null: none). */
    fun loadContent(
        context: Context?,
        posId: String?,
        channel: String?,
        needRefresh: Boolean,
        type: Int,
        callback: Function2Callback<Fragment, Runnable?, Unit>
    )

    /**
     * Hands a news page to the host that is about to show it; with [needRefresh] the page loads afresh each time the
     * host shows it again. [type]: 1 = a Pangle news page, else a page of a content module.
     */
    fun attachFragment(fragment: Fragment, needRefresh: Boolean, type: Int)

    interface NewsService {
        fun buildNewsOneTab(context: Context?, tabName: String?, arguments: ContentParams?, callback: Callback2<Fragment, Unit>?)

        fun buildNewsTabs(context: Context?, arguments: ContentParams?, callback: Callback2<Fragment, Unit>?)
    }

    interface DrawService {
        fun openDrawFragment(activity: Fragment, allowDarkMode: Boolean, theme: Int)

        fun buildDrawWidget(
            context: Context?,
            allowDarkMode: Boolean,
            theme: Int,
            contentParams: QuizDrawWidgetHandler,
            callback: Function2Callback<Fragment, QuizDrawWidgetHandler.Callback, Unit>?
        )
    }

    interface DramaKSService {
        fun requestDramaRange(context: Context, page: Long, pageSize: Long, callback: Callback2<TubeDetail?, Unit>?)

        fun queryDramaFeed(context: Context, count: Long, callback: Callback2<List<TubeDetail>, Unit>?)

        fun queryDramaCategory(context: Context, categoryId: Long, page: Int, pageSize: Int, callback: Callback2<List<TubeDetail>, Unit>)

        fun queryDramaList(context: Context, categories: Long, ids: List<Long>, callback: Callback2<List<TubeDetail>, Unit>?)

        fun createKsFeedPage(
            tube: TubeDetail?,
            pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?,
            interactListener: GZKsContentPage.InteractListener?,
        ): GZKsContentPage.Page

        fun createKsContentPage(
            context: Context?,
            categoryId: Long,
            streamPosition: Int,
            videoOrientation: Int,
            ksListener: GZKsContentPage.InteractListener
        ): GZKsContentPage.Page

        /** Pauses the Kuaishou player. */
        fun clearDramaCache()

        fun resumeDramaKs()

        fun releaseDramaKs()

        fun preloadDramaKs()

        /**
         * The Kuaishou drama list page for [userId], the first [freeEpisodeCount] episodes free and [unlockEpisodeCount]
         * unlocked by each reward; a tapped drama is handed to [onTubeClick] (the host opens the player).
         */
        fun openPage(
            context: Context?,
            userId: String?,
            freeEpisodeCount: Int,
            unlockEpisodeCount: Int,
            onTubeClick: (TubeDetail?) -> Unit
        ): GZKsContentPage.Page
    }

    interface DramaService {
        fun createDramaDetail(
            context: Context,
            dramaBean: Drama,
            from: Int,
            quizSkipFlag: Int,
            quiz: View.OnClickListener?,
            dramaDetailListener: DramaDetailListener,
            callback: Callback2<DPWidget, Unit>
        )

        fun requestAllDramas(context: Context, callback: Callback2<List<Drama>, Unit>)

        fun requestDramaDetail(context: Context, dramaId: Long, callback: Callback2<Drama?, Unit>)

        fun requestDramasByIds(context: Context, dramaIds: List<Long>, callback: Callback2<List<Drama>, Unit>)

        fun requestAllDramaPage(context: Context, page: Int, pageSize: Int, callback: Callback2<List<Drama>, Unit>)
    }
}
