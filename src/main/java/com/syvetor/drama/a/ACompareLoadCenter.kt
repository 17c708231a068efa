/*
 * Runs an ad auction: it loads several ad positions at once, waits until every one has finished,
 * then picks the one with the highest eCPM weighted by its quote ratio. startLoad builds one
 * AdController2 per entry in LoadParams.prices and records it as a LoadItem in loadItems under
 * that LoadParams. Each load or failure callback goes through handleResult, which marks the item's
 * state and, once none is still loading, reports the outcome to params.callback. launch later
 * reruns the same winner selection and shows the winner. cancelLoad drops the auction so that
 * later results are ignored.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdController2
import unnamed.AdInfo2
import unnamed.AdListenerAdapter
import unnamed.AdRequestBuilder
import unnamed.DecimalUtils
import unnamed.HandlerUtil
import unnamed.ResultBean
import unnamed.StringDecoder

class ACompareLoadCenter private constructor() {
    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Kotlin's default lazy is synchronized, so every caller of getInstance gets the same
         * single instance.
         */
        private val instanceLazy = lazy { ACompareLoadCenter() }
        fun getInstance() = instanceLazy.value

        /**
         * notifyError and notifyEmpty both report through onAdFailed: the first when an auction
         * ends with no winner, the second when prices is empty.
         */
        private fun notifyError(params: LoadParams) {
            params.callback?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmpty(params: LoadParams) {
            params.callback?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Reports a finished auction that has a winner as onAdLoaded; showing the ad is left to
         * launch.
         */
        private fun notifyShown(params: LoadParams) {
            params.callback?.onAdLoaded()
        }

        /**
         * Reports to the caller that launch found nothing it could show, as onAdShowFailed with
         * code -1.
         */
        private fun notifyFailure(params: LoadParams) {
            params.callback?.onAdShowFailed(ResultBean(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
    }

    /**
     * Keyed by the LoadParams object itself; LoadParams does not override equals or hashCode, so
     * two param objects with equal content are separate auctions. Only non-null lists are ever
     * stored, and CopyOnWriteArrayList lets callbacks iterate a list while startLoad is still
     * adding to it.
     */
    private val loadItems = ConcurrentHashMap<LoadParams, CopyOnWriteArrayList<LoadItem>?>()

    // 单个广告请求结束后更新其状态，全部结束后选出胜者并回调
    private fun handleResult(key: String, params: LoadParams, controller: AdController2) {
        // After cancelLoad removes the auction, late load or fail callbacks stop here and report
        // nothing.
        if (!loadItems.containsKey(params)) {
            return
        }
        val items = loadItems[params]
        val info = controller.adInfo
        var success = false
        var isComplete = true
        var message: String? = null
        // Whether a load counts as a success depends only on whether adInfo has a non-empty
        // positionId, not on which listener method called in.
        if (!TextUtils.isEmpty(info.positionId)) {
            message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.ecpm + ""
            success = true
        } else {
            message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + ""
        }
        if (items != null) {
            // Marks the controller that just reported as 2 or 3; any other item still at 1 means
            // the auction is not finished yet.
            items.forEach { item ->
                if (controller == item.request) {
                    if (success) {
                        item.state = 2
                    } else {
                        item.state = 3
                    }
                } else if (item.state == 1) {
                    isComplete = false
                }
            }
            // The auction is complete only when no other item is still loading, so the caller gets
            // one result per auction, after the last load or failure comes in.
            if (isComplete) {
                message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params.prices + ""
                val best = findBestItem(params)
                if (best != null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    HandlerUtil.post { notifyShown(params) }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    HandlerUtil.post { notifyError(params) }
                }
            } else {
                message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params.prices + ""
            }
        }
    }

    /**
     * Picks the winner among the items in state 2 that have a non-empty positionId. Setting
     * isLaunch changes nothing about how the winner is chosen. It returns null if there is no such
     * item or the auction was cancelled.
     */
    private fun findBestItem(params: LoadParams, isLaunch: Boolean = false): LoadItem? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (isLaunch) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val logRatio: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params.prices + ""
        var best: LoadItem? = null
        //竞价比较，总价需求是展示CPM价格*当前竞价广告流量分发占比
        if (loadItems.containsKey(params)) {
            loadItems[params]?.forEachIndexed { _, item ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val controller = item.request
                // 条件是加载有结果，并且是加载成功的
                if (item.state == 2) {
                    val info: AdInfo2? = controller?.adInfo
                    // A loaded item with a null adInfo or an empty positionId is skipped, just as
                    // in handleResult.
                    if (info != null && !TextUtils.isEmpty(info.positionId)) {
                        val itemLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.name +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.ecpm +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.quote?.ratio + "」"
                        val current = best
                        // The first qualifying item becomes the winner outright; each later one
                        // must beat it.
                        if (current == null) {
                            val logBest = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.name +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.ecpm +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.quote?.ratio + "」"
                            best = item
                        } else {
                            val newItemData: AdInfo2? = current.request?.adInfo
                            val newPrice = newItemData?.ecpm
                            val itemPrice = info.ecpm
                            // If the current winner's ecpm is null, no comparison is made and it
                            // stays the winner.
                            if (newPrice != null) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // A missing quote counts as ratio 1.0. Example: current ecpm 100
                                // with ratio 0.5 gives 50; a challenger with ecpm 80 and ratio 1.0
                                // gives 80, so the challenger wins.
                                val realNewPrice = DecimalUtils.multiplyDouble(newPrice, current.quote?.ratio ?: 1.0)
                                val bestLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.name +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newPrice +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.quote?.ratio +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + realNewPrice + "」"
                                //加入竞价比例后总价
                                val realItemPrice = DecimalUtils.multiplyDouble(itemPrice, item.quote?.ratio ?: 1.0)
                                val compareLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.name +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemPrice +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.quote?.ratio +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + realItemPrice + "」"
                                //分发比例后总价比当前胜者高，则认为是胜者
                                if (realItemPrice > realNewPrice) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val replaceLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.name +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemPrice +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.quote?.ratio + "」"
                                    // The comparison is strictly greater, so on a tie the item
                                    // that comes earlier in the list keeps the win.
                                    best = item
                                } else {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val keepLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.name +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newPrice +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.quote?.ratio + "」"
                                }
                            }
                        }
                    }
                }
            }
        }

        // The winner is the best item for this call only; nothing here stores it or removes it
        // from loadItems.
        val winner = best
        if (winner == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + winner.name +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + winner.request?.adInfo?.ecpm + "」"
        }
        if (isLaunch) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return winner
    }

    /**
     * Shows the auction winner, so call it after the onAdLoaded from the auction. A quote type of
     * TYPE_DEFAULT opens CPOnSPage with the item's name; any other type shows the ad through the
     * winner's own controller.
     */
    fun launch(params: LoadParams) {
        val best = findBestItem(params, true)
        val ratio = best?.quote
        if (best != null && ratio != null) {
            val controller = best.request
            if (ratio.type == LoadParams.Quote.TYPE_DEFAULT) {
                val ac = ActivityUtils.getTopActivity()
                val name = best.name
                // With TYPE_DEFAULT, a missing top activity or a null name does not fall back to
                // the controller. It drops through to the failure callback instead.
                if (ac != null && name != null) {
                    CPOnSPage.startPlain(
                        ActivityUtils.getTopActivity(),
                        name, params.callback
                    )
                    return
                }
            } else if (controller != null) {
                controller.showAd(params.activity)
                return
            }
        }
        // 没有可展示的广告时回调失败
        HandlerUtil.post { notifyFailure(params) }
    }

    /**
     * Only forgets the auction; controllers that are already loading still run, but handleResult
     * then ignores their results.
     */
    fun cancelLoad(params: LoadParams) {
        loadItems.remove(params)
    }

    // 加载竞价广告
    fun startLoad(params: LoadParams, timeout: Long? = null) {
        // 参数校验，无广告代码
        if (params.prices?.isEmpty() == true) {
            // An empty map reports failure at once. A null prices map passes this check and the
            // loop below does nothing, so no callback is posted at all.
            HandlerUtil.post { notifyEmpty(params) }
            return
        }

        // Each map key is used both as the position id of the request and as the item's name; the
        // value is kept as the item's quote.
        params.prices?.forEach { (key, value) ->
            val localName = key
            val ratio = value.ratio

            // 初始化参数
            val builder = AdRequestBuilder().also {
                it.activity = params.activity
                it.positionId = key
            }

            // 加载竞价广告
            val controller = AdController2(builder)
            // Load and fail results go through handleResult for the auction. Click, close, show,
            // show-failure and reward events are passed straight on to params.callback.
            val listener = object : AdListenerAdapter() {

                override fun onAdClicked() {
                    super.onAdClicked()
                    params.callback?.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    params.callback?.onAdClosed()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val text: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localName +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio + ""
                    handleResult(localName, params, controller)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    params.callback?.onAdShowed()
                }

                // A failed load still counts toward completion, so one failing position does not
                // stall the auction.
                override fun onAdFailed(it: String?) {
                    super.onAdFailed(it)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val text: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localName +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio + ""
                    handleResult(localName, params, controller)
                }

                override fun onAdShowFailed(info: ResultBean?) {
                    super.onAdShowFailed(info)
                    params.callback?.onAdShowFailed(info)
                }

                override fun onRewardFinish() {
                    super.onRewardFinish()
                    params.callback?.onRewardFinish()
                }

            }
            controller.setAdListener(listener)
            // Calling startLoad again with the same params appends to the existing list, so both
            // rounds take part in a single auction.
            val items: CopyOnWriteArrayList<LoadItem>? = if (!loadItems.containsKey(params)) {
                CopyOnWriteArrayList()
            } else {
                loadItems[params]
            }
            if (items != null) {
                val element = LoadItem().also {
                    it.state = 1
                    it.request = controller
                    it.name = key
                    it.quote = value
                }
                items.add(element)
                loadItems[params] = items
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + ""
            // 指定了超时时间时按该超时加载
            if (timeout != null && timeout > 0) {
                // A timeout that is null, zero or negative falls back to the controller's default
                // timeout.
                controller.loadWithTimeout(timeout)
            } else {
                controller.loadWithDefaultTimeout()
            }
        }
    }

    /**
     * Starts a standalone load for one position. It sets no listener and does not add the
     * controller to loadItems, so it plays no part in any auction.
     */
    fun preload(adCode: String, activity: Activity) {
        AdRequestBuilder().also {
            it.activity = activity
            it.positionId = adCode
        }.let { builder ->
            AdController2(builder)
        }.also { it.requestLoad() }
    }

    /**
     * Input for one auction; the object's identity is its key in loadItems, so the same instance
     * must be passed to startLoad, launch and cancelLoad.
     */
    open class LoadParams {
        var prices: Map<String, Quote>? = null
        var callback: AdListenerAdapter? = null
        var activity: Activity? = null

        open class Quote {
            companion object {
                const val TYPE_DEFAULT = 1
            }

            /**
             * The default -1 is not TYPE_DEFAULT, so launch shows such an item through its
             * controller.
             */
            var type = -1
            /**
             * Multiplies the position's ecpm when bids are compared; 1.0 leaves the price as it
             * is.
             */
            var ratio: Double = 1.0

            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio + ")"
            }
        }
    }

    /**
     * Tracks one position's request within an auction; state starts at 0 and startLoad sets it to
     * 1 before loading begins.
     */
    open class LoadItem {
        var quote: LoadParams.Quote? = null
        var name: String? = null
        // 1 加载中，2 加载成功，3 加载失败
        var state: Int = 0
        /**
         * Matched against the reporting controller by equality in handleResult and used by launch
         * to show the ad.
         */
        var request: AdController2? = null
    }
}
