/*
 * Three-argument callback for an ad load report that records a popup eCPM event. The event carries
 * the activity's drama item, module name, module order, search keywords, a string from
 * StringDecoder and the reported ecpm text.
 */
package com.syvetor.drama.play

import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

/**
 * 雷达红包ECPM埋点
 */
class RadarRedpackEcpmTracker(
    private val dramaActivity: DramaPlayActivity
) : Function3<String?, String, Boolean, Unit> {

    /**
     * loadSuccess selects which branch records the event, and each branch passes ecpm through
     * unchanged as the last argument.
     */
    override fun invoke(adPartner: String?, ecpm: String, loadSuccess: Boolean) {
        if (loadSuccess) {
            SensorsDramaTracker.trackPopupEcpm(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm
            )
        } else {
            SensorsDramaTracker.trackPopupEcpm(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm
            )
        }
    }

}
