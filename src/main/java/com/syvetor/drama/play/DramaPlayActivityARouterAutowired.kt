/*
 * Fills DramaPlayActivity's route parameters from the intent that launched it, through ARouter's
 * ISyringe injection hook. inject first resolves the SerializationService and casts the target,
 * then reads each field under a decoded extra key. When the extras or a key are absent, each field
 * keeps the value it already held.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

// Copies the route's intent extras into the fields of DramaPlayActivity
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
  /**
   * Resolved through ARouter again on every inject call.
   */
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws for any target that is not a DramaPlayActivity, including null.
    val substitute = target as DramaPlayActivity
    // String fields check intent.extras for null before calling Bundle.getString. With no extras
    // the field is left as is, and a missing key returns the field's current value as the default.
    substitute.dramaId = if (substitute.intent.extras == null)
        substitute.dramaId else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()),substitute.dramaId)
    // Int fields use getIntExtra, which returns the default (the field's current value) when there
    // are no extras or no such key, so they need no null check.
    substitute.from = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()),substitute.from)
    substitute.moduleName = if (substitute.intent.extras == null)
        substitute.moduleName else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()),substitute.moduleName)
    substitute.moduleOrder = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()),substitute.moduleOrder)
    substitute.searchKeywords = if (substitute.intent.extras == null)
        substitute.searchKeywords else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()),substitute.searchKeywords)
    substitute.continueEntrance = if (substitute.intent.extras == null)
        substitute.continueEntrance else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()),substitute.continueEntrance)
    substitute.dramaSourceType = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()),substitute.dramaSourceType)
  }
}
