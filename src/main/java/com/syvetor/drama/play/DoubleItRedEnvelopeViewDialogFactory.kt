/*
 * Function object that builds a new DoubleItRedEnvelopeViewDialog for the stored context on each
 * invocation.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItRedEnvelopeViewDialogFactory(private val context: Context)
    : () -> DoubleItRedEnvelopeViewDialog {
    override fun invoke(): DoubleItRedEnvelopeViewDialog {
        return DoubleItRedEnvelopeViewDialog(context)
    }
}
