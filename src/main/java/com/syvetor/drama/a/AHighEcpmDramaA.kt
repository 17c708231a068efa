/*
 * Wraps one ad position in a loader that passes each successful load to onLoaded and, after any
 * failure, schedules another load a minute later on the main thread. Callers call load(), read
 * loadedAd, then show(), which also starts the next load.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdController2
import unnamed.AdInfo2
import unnamed.AdListenerAdapter
import unnamed.AdRequestBuilder
import unnamed.SystemUtils

class AHighEcpmDramaA(
    var adUnitId: String,
    var onLoaded: (AHighEcpmDramaA) -> Unit
) {
    companion object {
        private const val TIMEOUT_MS = 60 * 1000L
    }

    private var listener: AdListenerAdapter? = null
    /**
     * Created on first use, so the main-thread Handler exists only once a failure needs a delayed
     * retry.
     */
    private val handlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private val handler: Handler
        get() = handlerLazy.value

    private val adLoader: AdController2 = AdRequestBuilder().apply {
        setContext(SystemUtils.getAppContext())
        setPositionId(adUnitId)
        setCacheEnabled(true)
        setAdListener(object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                onLoaded.invoke(this@AHighEcpmDramaA)
            }

            // Each failure queues one more load after TIMEOUT_MS (60 000 ms), so attempts repeat
            // until one succeeds.
            override fun onAdFailed(message: String?) {
                super.onAdFailed(message)
                // Retry loading after a failure
                handler.postDelayed(this@AHighEcpmDramaA::load, TIMEOUT_MS)
            }
        })
    }.let { AdController2(it) }

    val loadedAd: AdInfo2?
        get() = adLoader.getAdInfo()

    fun load() {
        adLoader.loadWithDefaultTimeout()
    }

    fun show(activity: Activity) {
        adLoader.showAd(activity)
        // Loads the next ad right after showing, so the cache refills before the following show().
        adLoader.loadWithDefaultTimeout()
    }
}
