package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.AppStrings

/**
 * Step 2 of the drama A preload.
 *
 */
class PreLoadDramaAStep2(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(it: Boolean, first: Int) {
        if (it) {
            AppStrings.decode(byteArrayOf(), byteArrayOf())
            AppStrings.decode(byteArrayOf(), byteArrayOf())
            AppStrings.decode(byteArrayOf(), byteArrayOf())
            AppStrings.decode(byteArrayOf(), byteArrayOf())
            AppStrings.decode(byteArrayOf(), byteArrayOf())
            AppStrings.decode(byteArrayOf(), byteArrayOf())
            val firstKey = AppStrings.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preload(firstKey, activity)
            val secondKey = AppStrings.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preload(secondKey, activity)
            val thirdKey = AppStrings.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preload(thirdKey, activity)
        }
    }

}
