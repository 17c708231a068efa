/*
 * Copies routed arguments from the fragment's arguments bundle into its four autowired fields,
 * passing each field's current value as the default, so a missing key leaves that field unchanged.
 */
package com.syvetor.drama.play.ks

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `KSDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * The cast throws for any target other than KSDramaPlayFragment, and arguments!! throws when
     * the fragment has no arguments bundle. Each key comes from StringDecoder.decode.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContext = target as KSDramaPlayFragment
        targetContext.moduleName = targetContext.arguments!!.getString(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            targetContext.moduleName
        )
        // moduleOrder is read with getInt, and the three other fields with getString.
        targetContext.moduleOrder = targetContext.arguments!!.getInt(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            targetContext.moduleOrder
        )
        targetContext.searchKeywords = targetContext.arguments!!.getString(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            targetContext.searchKeywords
        )
        targetContext.continueEntrance = targetContext.arguments!!.getString(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            targetContext.continueEntrance
        )
    }
}
