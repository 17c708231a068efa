/*
 * Each call creates a separate Handler posting to the main thread's looper.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object NoFullTipHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return android.os.Handler(Looper.getMainLooper())
    }
}
