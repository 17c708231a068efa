/*
 * Creates a separate Handler on the main looper on every call, built the same way as
 * LoadingV2DialogHandlerFactory.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper
import unnamed.ZeroArgFunction

object LoadingV2DialogNoAdHandlerFactory : ZeroArgFunction<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
