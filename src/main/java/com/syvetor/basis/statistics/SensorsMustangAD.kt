/*
 * Sends three ad events to Sensors Analytics, each tagged with the position id, source id and ecpm
 * from the loader's ad info, and the third also with a position string. All three public methods
 * go through track, which sends nothing when the loader or its ad info is null. One shared
 * instance is reached through getInstance.
 */
package com.syvetor.basis.statistics

import org.json.JSONObject
import unnamed.AdLoader2
import unnamed.SensorsAnalytics
import unnamed.StringDecoder

/**
 * Sensors Analytics events of ads a web page ("mustang" pages) shows.
 */
class SensorsMustangAD private constructor() {

    fun trackAdShow(loader: AdLoader2?) {
        track(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loader, null)
    }

    fun trackAdExposure(loader: AdLoader2?) {
        track(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loader, null)
    }

    fun trackAdShowPosition(loader: AdLoader2?, position: String?) {
        track(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loader, position)
    }

    private fun track(event: String, loader: AdLoader2?, position: String?) {
        // Without a loader or ad info, no event is sent.
        val info = loader?.getAdInfo() ?: return
        val properties = JSONObject()
        properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.getPositionId())
        properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.getSourceId())
        properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.getEcpm())
        // The position property is only added when one is given; trackAdShow and trackAdExposure
        // always pass null.
        if (position != null) {
            properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position)
        }
        SensorsAnalytics.trackEvent(event, properties)
    }

    companion object {
        private val instance = SensorsMustangAD()

        @JvmStatic
        fun getInstance(): SensorsMustangAD = instance
    }
}
