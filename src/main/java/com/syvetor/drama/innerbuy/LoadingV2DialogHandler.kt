package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper

/**
 * Creates a handler bound to the main thread.
 */
object LoadingV2DialogHandler: () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
