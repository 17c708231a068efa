/*
 * Acts as a (Boolean, Int) -> Unit callback. Only when its Boolean argument is true does it have
 * the shared ACompareLoadCenter preload two decoded keys for the activity, first then second.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.AppStrings

/**
 * Step 4 of the drama A preload.
 *
 */
class PreLoadDramaAStep4(private val activity: Activity) : (Boolean, Int) -> Unit {

    override fun invoke(it: Boolean, first: Int) {
        if (it) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val firstKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The key is decoded right before this call, and the second preload starts only after
            // this one returns.
            ACompareLoadCenter.getInstance().preload(firstKey, activity)
            val secondKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preload(secondKey, activity)
        }
    }

}
