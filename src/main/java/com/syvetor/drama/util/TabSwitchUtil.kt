/*
 * Decides when to show an interstitial ad on a tab switch and starts it. checkShowSwitchAd is the
 * entry point. It enforces a minimum gap since the last shown ad and waits until the welfare or
 * mine fragment reports it has finished loading. Then loadAd resolves two ad positions through
 * fetchPositions and starts a load through ACompareLoadCenter. Shared state lives in the
 * companion: the last show time, the interval, the cached positions and the first-tab flag. When
 * an ad is shown, the time is stamped and the next ad is preloaded.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdListenerAdapter
import unnamed.AppStrings
import unnamed.ResultBean
import unnamed.StringDecoder

/**
 * Singleton held by a lazily loaded holder object; the private constructor leaves getInstance as
 * the only way to get an instance.
 */
class TabSwitchUtil private constructor(){
    companion object {
        object SingletonHolder {
            val INSTANCE = TabSwitchUtil()
        }

        fun getInstance() = SingletonHolder.INSTANCE

         /**
          * Epoch milliseconds of the last shown ad. It starts at 0, so the first interval check
          * always passes.
          */
         var lastLoadTime:Long = 0

         /**
          * Default gap between ads, 60000 ms. It is replaced only when the config supplies a
          * positive value.
          */
         var adIntervalMillis:Long = 60000L

        /**
         * Runs when the companion is initialized, so the config request is issued before any
         * instance method can run.
         */
        init {
            initAdInterval()
        }


        private fun initAdInterval() {
            DataCenter.getInstance().getFastAdConfig { fastAdConfig ->
                val interval = fastAdConfig?.interactionAdIntervalSec
                if (interval != null) {
                    if(interval > 0) {
                        // Seconds become milliseconds, for example 30 becomes 30000. A null or
                        // non-positive value keeps the current interval.
                        adIntervalMillis = (interval * 1000).toLong()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig?.interactionAdIntervalSec + ""
                    }
                }

            }
        }


         /**
          * True while the first tab is selected. In that state onAdRequested does not launch the
          * ad. It defaults to true.
          */
         var switchAdShown = true

         /**
          * Cached ad positions. An empty value means they are not yet resolved.
          */
         var firstPosition: String = ""

         var secondPosition: String = ""

        /**
         * Set once a load-finished callback is registered, so repeated checks before the fragment
         * is ready do not stack callbacks.
         */
        private var fuliAdRequested = false


        private var mineAdRequested = false

    }
    /** 停在首个 tab 时不展示 tab 切换广告 */
    fun setFirstTabSelected(selected: Boolean) {
        switchAdShown = selected
    }

    fun isNeedShowSwitchAd(callback: (Boolean) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode {
            // Modes 1, 4 and 5 are exactly the modes for which fetchPositions resolves non-empty
            // positions.
            callback.invoke(it == 1 || it == 4 || it == 5)

        }

    }



    //广告预加载
    fun preLoadTabSwitchAd(activity: Activity){
        fetchPositions { firstPosition, secondPosition ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppStrings.resolveButtonText()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // In any other mode both positions arrive as empty strings and are still passed to
            // preload.
            ACompareLoadCenter.getInstance().preload(firstPosition, activity)
            ACompareLoadCenter.getInstance().preload(secondPosition, activity)
        }
    }

    fun checkShowSwitchAd(activity: Activity, from:String){
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val fromText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + from
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val fuliText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaFuliFragment::class.simpleName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val mineText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaMineFragment::class.simpleName
        // Example: an ad shown 30000 ms ago with the default 60000 ms interval gives 30000 <
        // 60000, so the check returns without loading.
        val curAdInterval = System.currentTimeMillis() - lastLoadTime
        if (curAdInterval < adIntervalMillis) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val intervalText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + curAdInterval + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMillis + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // from is matched against the fragments' simple class names; any other value does nothing.
        if(from == DramaFuliFragment::class.simpleName){
            if(DramaFuliFragment.getLoadFinishFlag().get()){
                loadAd(activity)
            }else{
                //页面未就绪时只注册一次回调
                if(!fuliAdRequested){
                    fuliAdRequested = true
                    DramaFuliFragment.whenFragmentLoaded {
                        loadAd(activity)
                    }
                }
            }
        }else if(from == DramaMineFragment::class.simpleName){
            // Mirrors the welfare branch. It loads immediately if the fragment is ready, otherwise
            // it registers a single deferred load.
            if(DramaMineFragment.isFragmentLoadFinish.get()){
                loadAd(activity)
            }else{
                if(!mineAdRequested){
                    mineAdRequested = true
                    DramaMineFragment.whenFragmentLoadFinish {
                        loadAd(activity)
                    }
                }
            }
        }
    }

     private fun fetchPositions(callback: (String, String) -> Unit) {
        // The cache is used only when both positions are set. Otherwise the operate mode is
        // queried again on every call.
        if(firstPosition.length > 0 && secondPosition.isNotEmpty()){
            callback.invoke(firstPosition, secondPosition)
            return
        }
        OperateModeUtil.getInstance().getOperateMode {
            //只有这些运营模式下才有广告位
            when (it) {
                // Modes 1, 4 and 5 assign the same position sources and cache them for later
                // calls.
                1 -> {
                    firstPosition = AppStrings.resolveButtonText()
                    secondPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback.invoke(
                        firstPosition,
                        secondPosition
                    )
                }
                4 -> {
                    firstPosition = AppStrings.resolveButtonText()
                    secondPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback.invoke(
                        firstPosition,
                        secondPosition
                    )
                }
                5 -> {
                    firstPosition = AppStrings.resolveButtonText()
                    secondPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback.invoke(
                        firstPosition,
                        secondPosition
                    )
                }
                else ->  callback.invoke(
                    "",
                    ""
                )
            }
        }
    }



    private fun loadAd(activity: Activity){

        fetchPositions { firstId, secondId ->
            val params = ACompareLoadCenter.LoadParams()
            params.activity = activity

            // Quotes are keyed by position id. If both ids are equal, the second put replaces the
            // first quote.
            val mutableMapOf = mutableMapOf<String, ACompareLoadCenter.LoadParams.Quote>()
            val quote = ACompareLoadCenter.LoadParams.Quote()
            quote.ratio = 1.0
            // Only the first position's quote gets type 1; the second keeps the Quote default.
            quote.type = 1
            mutableMapOf.put(firstId, quote)
            val qua2 = ACompareLoadCenter.LoadParams.Quote()
            qua2.ratio = 1.0
            mutableMapOf.put(secondId, qua2)

            params.prices = mutableMapOf

            val acl = object : AdListenerAdapter() {
                override fun onAdRequested() {
                    super.onAdRequested()

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // The interval is checked again here because another ad may have been shown
                    // between checkShowSwitchAd and a deferred fragment callback.
                    val cur = System.currentTimeMillis() - lastLoadTime
                    if (cur < adIntervalMillis) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val intervalText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cur + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMillis + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }
                    // The ad is launched only when the user is not on the first tab; otherwise the
                    // loaded ad is left unused.
                    if(switchAdShown){
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }else{
                        ACompareLoadCenter.getInstance().launch(params)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdFailed(message: String?) {
                    super.onAdFailed(message)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val failText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    // Stamping the time here starts the next interval window from the moment of
                    // display, not from the moment of the request.
                    lastLoadTime = System.currentTimeMillis()

                    //展示后预加载下一次的广告
                    preLoadTabSwitchAd(activity)
                }

                override fun onAdShowFailed(result: ResultBean?) {
                    super.onAdShowFailed(result)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val errorText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result?.msg

                }
            }
            params.callback = acl


            //加载广告
            ACompareLoadCenter.getInstance().startLoad(params)

        }
    }

}
