/*
 * Shared singleton callback that ignores its String argument and changes no state.
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda
import unnamed.Callback2

object CSJDramaPlayFragmentDpVideoPlay4Empty : Lambda<Unit>(1), Callback2<String, Unit> {

    override fun invoke(p1: String) {
        // 失败时不做处理
    }
}
