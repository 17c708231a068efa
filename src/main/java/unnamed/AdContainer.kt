/*
 * Wraps one AdManager behind the AdLoader2 operations, building its page state from an
 * AdRequestBuilder at construction and again on each show. The deferred load and show paths run
 * inside StateGate.whenAvailable for the position id and check the ad service and SettingsCache
 * before reaching the manager. Manager callbacks come back through AdEventListener, which forwards
 * them to the builder's listener. The same listener also keeps the shared state: it queues a
 * CacheKey in AdDisplayQueue while an ad is on screen and turns the StateGate reward flag on or
 * off. The container's adShown flag and the listener's cacheKey must stay in step, since
 * onAdClosed only removes a key that onAdShowed queued.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

/**
 * Most overrides forward straight to the AdManager created in init; the rest add StateGate
 * handling around it.
 */
class AdContainer(builder: AdRequestBuilder) : AdLoader2(builder) {

    /**
     * Built once with the builder's context, a ValueHolder for the position id, the initial
     * PageState and an AdEventListener pointing back to this container; every later call goes
     * through this instance.
     */
    private val adManager: AdManager

    // Set once the ad has started and its cache key was queued, cleared again on close.
    private var adShown: Boolean = false

    init {
        val valueHolder = ValueHolder(builder.positionId)
        val pageState = PageState()
        // Container and holder factory are optional; when either is null, PageState keeps its own
        // default.
        builder.container?.let { pageState.container = it }
        builder.holderFactory?.let { factory ->
            pageState.holder = PageState.HolderCreator { adSource, context, container, data ->
                createHolderFromFactory(factory, adSource, context, container, data)
            }
        }
        // An exception from reading builder.ready or setting isEnabled is swallowed, leaving
        // isEnabled at its default instead of aborting construction.
        kotlin.runCatching { pageState.isEnabled = builder.ready }
        adManager = AdManager(builder.context, valueHolder, pageState, AdEventListener(builder, this))
    }

    /**
     * Sets the shared StateGate active only when getAdInfo reports a reward-video source. For any
     * other type, or when no source type is set yet, nothing changes.
     */
    private fun enableRewardGate() {
        val sourceType = getAdInfo().sourceType
        if (sourceType != null && sourceType == AInfoAdSourceType.REWARD_VIDEO) {
            StateGate.getInstance().setActive(true)
        }
    }

    /**
     * Counterpart of enableRewardGate with the same reward-video test, so non-reward ads never
     * clear the flag.
     */
    private fun disableRewardGate() {
        val sourceType = getAdInfo().sourceType
        if (sourceType != null && sourceType == AInfoAdSourceType.REWARD_VIDEO) {
            StateGate.getInstance().setActive(false)
        }
    }

    /**
     * The PageState comes from the builder passed in here, not the one given at construction, so
     * each show can supply its own container, holder factory and ready flag.
     */
    override fun show(activity: Activity?, builder: AdRequestBuilder) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.builder.positionId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Clears the reward flag before a new show; onAdShowed sets it again once the ad is
        // actually displayed.
        disableRewardGate()
        val pageState = PageState()
        builder.container?.let { pageState.container = it }
        builder.holderFactory?.let { factory ->
            pageState.holder = PageState.HolderCreator { adSource, context, container, data ->
                createHolderFromFactory(factory, adSource, context, container, data)
            }
        }
        kotlin.runCatching { pageState.isEnabled = builder.ready }
        adManager.showAd(activity, pageState)
    }

    override fun preload(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardGate()
        adManager.preload(activity)
    }

    /**
     * Reports false while the manager has no loader yet.
     */
    override fun isLoaded(): Boolean {
        return adManager.adLoader?.isLoaded() ?: false
    }

    override fun release() {
        adManager.release()
    }

    override fun loadWhenReady() {
        // The StateGate key taken for this position id is released by the listener's onAdLoaded
        // and onAdFailed.
        StateGate.getInstance().whenAvailable(builder.positionId) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val readyMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId
            // A position the ad service reports as closed fails through a posted
            // failLoadSupported, and the manager is not touched.
            if (ComponentManager.getInstance().getAdService().isAdClosed(builder.positionId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val blockedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId
                HandlerUtil.post { failLoadSupported(this) }
                return@whenAvailable
            }
            // When shouldShowAd returns true for the position, the request also fails, via
            // failLoadShowable. Only when both checks pass does the block reach adManager.stop().
            if (SettingsCache.getInstance().shouldShowAd(builder.positionId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val limitMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId
                HandlerUtil.post { failLoadShowable(this) }
                return@whenAvailable
            }
            adManager.stop()
        }
    }

    override fun dismiss() {
        adManager.dismiss()
    }

    override fun invalidate() {
        adManager.invalidate()
    }

    override fun bindActivity(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardGate()
        adManager.bindActivity(activity)
    }

    /**
     * Builds a new AdInfo2 on each call. Fields keep AdInfo2's defaults when the manager has no
     * loader or no adInfo, so an early caller such as enableRewardGate sees no source type.
     */
    override fun getAdInfo(): AdInfo2 {
        val info = AdInfo2()
        val loaderInfo = adManager.adLoader
        if (loaderInfo != null) {
            val spInfo = loaderInfo.getSource()
            info.slotId = spInfo?.slotId
            info.positionId = loaderInfo.getPositionId()
            info.ecpm = loaderInfo.ecpm
            info.channel = loaderInfo.adId
            info.adType = loaderInfo.adType
            info.sourceName = loaderInfo.sourceName
            info.adTitle = loaderInfo.adWrapper?.title
            // Looks up the registry by source name; sdkVersion stays null when no target is
            // registered for it.
            info.sdkVersion = AdVersionRegistry.getTarget(loaderInfo.sourceName)?.targetName
        }

        val aInfo = adManager.adInfo
        if (aInfo != null) {
            info.token = aInfo.token
            val sourceType = aInfo.sourceType
            if (sourceType != null) {
                // Maps each AdSourceType onto the AInfoAdSourceType constant of the same name. As
                // an assigned when expression it must cover every value, so a new AdSourceType
                // will not compile until it is mapped here.
                info.sourceType = when (sourceType) {
                    AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                    AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                    AdSourceType.FEED -> AInfoAdSourceType.FEED
                    AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                    AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                    AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                    AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                }
            }
        }
        return info
    }

    override fun resume() {
        adManager.resume()
    }

    override fun showWhenReady() {
        // Same gate and checks as loadWhenReady, but failures go through the show helpers and
        // success calls adManager.start().
        StateGate.getInstance().whenAvailable(builder.positionId) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val readyMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId
            if (ComponentManager.getInstance().getAdService().isAdClosed(builder.positionId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val blockedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId
                HandlerUtil.post { failShowSupported(this) }
                return@whenAvailable
            }
            if (SettingsCache.getInstance().shouldShowAd(builder.positionId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val limitMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId
                HandlerUtil.post { failShowShowable(this) }
                return@whenAvailable
            }
            adManager.start()
        }
    }

    /**
     * With no listener on the builder, events are dropped, but side effects such as queueing, show
     * counting and gate changes still happen.
     */
    private class AdEventListener(
        private val builder: AdRequestBuilder,
        private val container: AdContainer
    ) : AdListener {
        /**
         * Kept from onAdShowed to onAdClosed, so the key removed from AdDisplayQueue is the same
         * one that was enqueued.
         */
        private var cacheKey: CacheKey? = null
        override fun onAdExposure() {
            builder.listener?.onAdExposure()
        }

        override fun onAdHidden() {
            container.disableRewardGate()
        }

        override fun onAdShown(adData: AdData2<*>?) {
            builder.listener?.onAdShowed()
        }

        override fun onVideoStart() {
            builder.listener?.onVideoStart()
        }

        override fun onVideoFinish() {
            builder.listener?.onVideoFinish()
        }

        override fun onAdError(codeLabel: CodeLabel?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (if (codeLabel == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + codeLabel)
            // The code is set only for a non-null codeLabel; otherwise ResultBean keeps its
            // default code and msg is null.
            builder.listener?.onAdShowFailed(
                ResultBean().also { result ->
                    result.msg = codeLabel?.label
                    codeLabel?.let { result.code = it.code }
                }
            )
        }

        override fun onAdShowed() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The key is derived from the ad info at the moment of showing and then tagged. It is
            // enqueued before adShown is set, so a close only finds adShown true after a
            // successful enqueue.
            cacheKey = CacheKey.ofPathKey(container.getAdInfo())
            cacheKey?.tag = builder.tag
            AdDisplayQueue.getInstance().enqueue(cacheKey)
            container.adShown = true
            container.enableRewardGate()
            builder.listener?.onAdShowed()
            // The per-position show count rises once per onAdShowed, after the listener has been
            // told.
            ShowCountManager.getInstance().incrementShowCount(builder.positionId)
        }

        override fun onAdClicked() {
            builder.listener?.onAdClicked()
        }

        override fun onAdClosed() {
            // A close without a prior show skips the queue removal, but it still clears the reward
            // flag and notifies the listener.
            if (container.adShown) {
                cacheKey?.let {
                    AdDisplayQueue.getInstance().remove(it)
                }
                container.adShown = false
            }
            container.disableRewardGate()
            builder.listener?.onAdClosed()
        }

        override fun onAdFailed(msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Releases the position's StateGate key on failure, just as onAdLoaded does on
            // success.
            StateGate.getInstance().releaseKey(builder.positionId)
            builder.listener?.onAdFailed(msg)
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.positionId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StateGate.getInstance().releaseKey(builder.positionId)
            builder.listener?.onAdLoaded()
        }

        override fun onSkippedVideo() {
            builder.listener?.onSkippedVideo()
        }

        /**
         * Render errors are not forwarded to the builder's listener.
         */
        override fun onAdRenderError(codeLabel: CodeLabel?) {

        }

    }

    companion object {
        /**
         * Only context, container and factory reach NativeHolderBuilder; adSource and data are
         * accepted just to fit the HolderCreator shape.
         */
        private fun createHolderFromFactory(
            factory: HolderConfig,
            adSource: Int,
            context: Context,
            container: ViewGroup,
            data: NativeAdData<*>
        ): AdResult? {
            return NativeHolderBuilder(context, container, factory).build()
        }

        /**
         * Each fail helper runs through HandlerUtil.post from the readiness checks and reaches the
         * listener only when the builder has one.
         */
        private fun failLoadSupported(container: AdContainer) {
            container.builder.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun failLoadShowable(container: AdContainer) {
            container.builder.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun failShowSupported(container: AdContainer) {
            container.builder.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun failShowShowable(container: AdContainer) {
            container.builder.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
