/*
 * Builds news-feed fragments through DPSdk.factory(), wiring in listener wrappers that report
 * analytics events tagged with a ContentConfig and pass SDK callbacks on to a delegate. Single-tab
 * widgets are kept in a weak map keyed by their fragment, so refresh can reload them later;
 * multi-tab widgets are not kept. NewsListenerWrapper reports item clicks and the first finished
 * refresh, and it handles share itself. AdListenerWrapper reports ad shows and writes the ad's
 * source id into its config. For single-tab feeds that config is the same object the news wrapper
 * holds.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.talratra.guang.content.base.model.ContentConfig
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class NewsFeedFactory {

    /** The news widgets made here, by their page (neither kept alive here). */
    private val widgets = WeakHashMap<Fragment, WeakReference<IDPWidget>>()

    /** Loads the news page [fragment] afresh, if it is one made here. */
    fun refresh(fragment: Fragment) {
        // Does nothing when the fragment came from createNewsTabs2, was never registered here, or
        // its widget has already been collected.
        widgets[fragment]?.get()?.refresh()
    }

    /**
     * 创建多频道新闻Fragment
     */
    fun createNewsTabs2(config: ContentConfig): Fragment {
        // The ad listener here is a bare IDPAdListener, so ad shows on this multi-tab feed are not
        // reported. The widget is not stored either, so refresh cannot reach it.
        val newsRecommendFragment = DPSdk.factory().createNewsTabs(
            DPWidgetNewsParams.obtain()
                .listener(NewsListenerWrapper(config, object : IDPNewsListener() {}))
                .adListener(object : IDPAdListener() {})
        ).fragment
        // Reports one creation event per call, carrying config.
        Analytics.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContent(config)
            .report()
        return newsRecommendFragment
    }

    fun createNewsOneTab2(channel: String, config: ContentConfig): Fragment {
        // Both wrappers receive the same config instance, so a sourceId written by
        // AdListenerWrapper.onDPAdShow also appears in later news events from this feed.
        val dpWidgetNewsParams = DPWidgetNewsParams.obtain()
            .channelCategory(channel)
            .showRefreshAnim(true)
            .listener(NewsListenerWrapper(config, object : IDPNewsListener() {}))
            .adListener(AdListenerWrapper(config, object : IDPAdListener() {}))
        val widget = DPSdk.factory().createNewsOneTab(dpWidgetNewsParams)
        val newsOneTabFragment = widget.fragment
        // Registered before returning, so a later refresh(fragment) finds the widget. The weak
        // reference leaves the widget's lifetime to the SDK and the page.
        widgets[newsOneTabFragment] = WeakReference(widget)
        Analytics.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContent(config)
            .report()
        return newsOneTabFragment
    }

    /**
     * Forwards every callback it overrides to delegate, except share, which it handles itself.
     * Item clicks and the first finished refresh also report an analytics event with config.
     */
    class NewsListenerWrapper(
        var config: ContentConfig,
        var delegate: IDPNewsListener
    ) : IDPNewsListener() {

        /**
         * 是否为首次刷新，首次刷新完成时上报一次曝光
         */
        private var firstRefresh = true

        /**
         * 点击分享回调，始终返回 true
         */
        override fun onDPNewsClickShare(data: MutableMap<String, Any>?): Boolean {
            // Both map values are cast to String?, so a non-string value throws
            // ClassCastException, which is swallowed here. Null data skips sharing entirely, and
            // delegate is never consulted.
            try {
                data?.let {
                    val secondText = data[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    SystemUtils.shareText(
                        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?,
                        secondText as String?
                    )
                }
            } catch (e: Exception) {
            }
            return true
        }

        /**
         * 视频播放回调
         */
        override fun onDPVideoPlay(data: Map<String, Any>?) {
            // Video callbacks pass through unchanged. With the empty listeners the factory
            // supplies, they reach only IDPNewsListener's own implementations.
            delegate.onDPVideoPlay(data)
        }

        /**
         * 视频暂停回调
         */
        override fun onDPVideoPause(data: Map<String, Any>?) {
            delegate.onDPVideoPause(data)
        }

        /**
         * 视频继续播放回调
         */
        override fun onDPVideoContinue(data: Map<String, Any>?) {
            delegate.onDPVideoContinue(data)
        }

        /**
         * 视频播放完成回调
         */
        override fun onDPVideoOver(data: Map<String, Any>?) {
            delegate.onDPVideoOver(data)
        }

        /**
         * 用户点击feed事件
         */
        override fun onDPNewsItemClick(params: Map<String, Any>?) {
            Analytics.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(config)
                .report()
            // Stored before delegate runs, so the config is already set with
            // ContentActivityTracker when the delegate's handling starts.
            ContentActivityTracker.setContentConfig(config)
            delegate.onDPNewsItemClick(params)
        }

        override fun onDPNewsLike(params: Map<String, Any>?, nativeData: IDPNativeData?) {
            delegate.onDPNewsLike(params, nativeData)
        }

        override fun onDPNewsFavor(params: Map<String, Any>?, nativeData: IDPNativeData?) {
            delegate.onDPNewsFavor(params, nativeData)
        }

        override fun onDPStickView(context: Context, params: ViewGroup?): View? {
            return delegate.onDPStickView(context, params)
        }

        override fun onDPNewsDetailLoad() {
            delegate.onDPNewsDetailLoad()
        }

        override fun onDPNewsDetailEnter(data: Map<String, Any>?) {
            delegate.onDPNewsDetailEnter(data)
        }

        override fun onDPNewsDetailExit(data: Map<String, Any>?) {
            delegate.onDPNewsDetailExit(data)
        }

        override fun onDPNewsDetailExitOnce(data: Map<String, Any>?) {
            delegate.onDPNewsDetailExitOnce(data)
        }

        override fun onDPRelatedNewsClick(params: MutableMap<String, Any>?) {
            delegate.onDPRelatedNewsClick(params)
        }

        override fun onDPRefreshStart() {
            delegate.onDPRefreshStart()
        }

        /**
         * Returns whatever delegate returns, so filtering is left entirely to it.
         */
        override fun onDPNewsFilter(data: List<Map<String, Any>>?): List<Long>? {
            return delegate.onDPNewsFilter(data)
        }

        /**
         * 列表刷新结束
         */
        override fun onDPRefreshFinish() {
            // firstRefresh belongs to this wrapper, and each created fragment gets its own
            // wrapper, so the event fires once per fragment. Later refreshes are only forwarded.
            if (firstRefresh) {
                firstRefresh = false
                Analytics.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withContent(config)
                    .report()
            }
            // Delegate is called on every refresh, after the one-time report.
            delegate.onDPRefreshFinish()
        }

        override fun onDPNewsOtherA(params: Map<String, Any>?) {
            delegate.onDPNewsOtherA(params)
        }

        override fun onDPNewsOtherB(params: Map<String, Any>?) {
            delegate.onDPNewsOtherB(params)
        }

        override fun onDPNewsOtherC(params: Map<String, Any>?) {
            delegate.onDPNewsOtherC(params)
        }

        override fun onDPNewsOtherD(params: Map<String, Any>?) {
            delegate.onDPNewsOtherD(params)
        }

        override fun onDPNewsOtherE(params: Map<String, Any>?) {
            delegate.onDPNewsOtherE(params)
        }

        override fun onDPNewsVideoDetailOrientation(params: Map<String, Any>?) {
            delegate.onDPNewsVideoDetailOrientation(params)
        }

        override fun onDPNewsScrollTop(params: Map<String, Any>?) {
            delegate.onDPNewsScrollTop(params)
        }
    }

    /**
     * Each forwarded callback runs the base implementation first, then delegate. onDPAdRequest
     * calls only the base, and only onDPAdShow reports analytics.
     */
    class AdListenerWrapper(
        var config: ContentConfig,
        var delegate: IDPAdListener
    ) : IDPAdListener() {

        override fun onDPAdRequest(data: Map<String, Any>?) {
            super.onDPAdRequest(data)
            if (data != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data
            }
        }

        override fun onDPAdRequestSuccess(data: Map<String, Any>?) {
            super.onDPAdRequestSuccess(data)
            delegate.onDPAdRequestSuccess(data)
            if (data != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data
            }
        }

        override fun onDPAdRequestFail(errorCode: Int, errorMsg: String?, data: Map<String, Any>?) {
            super.onDPAdRequestFail(errorCode, errorMsg, data)
            delegate.onDPAdRequestFail(errorCode, errorMsg, data)
            if (data != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorCode +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorMsg
            }
        }

        override fun onDPAdFillFail(data: Map<String, Any>?) {
            super.onDPAdFillFail(data)
            delegate.onDPAdFillFail(data)
            if (data != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data
            }
        }

        override fun onDPAdClicked(data: Map<String, Any>?) {
            super.onDPAdClicked(data)
            delegate.onDPAdClicked(data)
        }

        override fun onDPAdShow(data: Map<String, Any>?) {
            super.onDPAdShow(data)
            delegate.onDPAdShow(data)
            // config.also changes the shared config. When data holds a String under the decoded
            // key, that value becomes sourceId before the event is reported; otherwise the
            // previous sourceId stays. Example: a show whose id is the String x sets sourceId to
            // x, both for this event and for later events that use the same config.
            Analytics.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(config.also {
                    (data?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? String)?.let { sourceId ->
                        it.sourceId = sourceId
                    }
                }).report()
        }

        override fun onDPAdPlayStart(data: Map<String, Any>?) {
            super.onDPAdPlayStart(data)
            delegate.onDPAdPlayStart(data)
        }

        override fun onDPAdPlayPause(data: Map<String, Any>?) {
            super.onDPAdPlayPause(data)
            delegate.onDPAdPlayPause(data)
        }

        override fun onDPAdPlayContinue(data: Map<String, Any>?) {
            super.onDPAdPlayContinue(data)
            delegate.onDPAdPlayContinue(data)
        }

        override fun onDPAdPlayComplete(data: Map<String, Any>?) {
            super.onDPAdPlayComplete(data)
            delegate.onDPAdPlayComplete(data)
        }
    }
}
