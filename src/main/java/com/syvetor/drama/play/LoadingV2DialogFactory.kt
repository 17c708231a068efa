/*
 * Builds a new LoadingV2Dialog on every call, tinted with color_000000 and not cancelable.
 */
package com.syvetor.drama.play

import androidx.core.content.ContextCompat
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import unnamed.ZeroArgFunction

class LoadingV2DialogFactory(private val playActivity : DramaPlayActivity):ZeroArgFunction<LoadingV2Dialog> {
    override fun invoke(): LoadingV2Dialog  {
        val color = ContextCompat.getColor(playActivity, R.color.color_000000)
        val dialog = LoadingV2Dialog(playActivity,color)
        // The back key cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false)
        return dialog
    }
}
