/*
 * Copies the launching intent's entry value into DramaInnerBuyActivity.activityPageEntry when
 * ARouter injects the activity. The serialization service is looked up on each call but is not
 * used for this plain string extra.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

/**
 *  Injects the @Autowired fields of [DramaInnerBuyActivity]; ARouter finds this class by its name.
 */
class `DramaInnerBuyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if ARouter passes any other target type.
        val substitute = target as DramaInnerBuyActivity
        // With no extras bundle the field keeps its current value, and with extras a missing key
        // also falls back to that value through getString's default.
        substitute.activityPageEntry =
            if (substitute.getIntent().getExtras() == null) substitute.activityPageEntry else substitute.getIntent()
                .getExtras()!!.getString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.activityPageEntry
                )


    }
}
