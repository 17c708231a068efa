/*
 * Function object that returns a new DoubleItSuccessRedEnvelopeViewDialog bound to the stored
 * context on each call.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItSuccessRedEnvelopeViewDialogFactory(private val context: Context)
    : () -> DoubleItSuccessRedEnvelopeViewDialog {
    override fun invoke(): DoubleItSuccessRedEnvelopeViewDialog {
        return DoubleItSuccessRedEnvelopeViewDialog(context)
    }
}
