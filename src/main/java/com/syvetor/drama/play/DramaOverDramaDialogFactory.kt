/*
 * Builds a new DramaOverDramaDialog bound to the activity on every call.
 */
package com.syvetor.drama.play

internal class DramaOverDramaDialogFactory(private val activity: DramaPlayActivity) :
  () -> DramaOverDramaDialog {

  override fun invoke(): DramaOverDramaDialog {
    return DramaOverDramaDialog(activity)
  }
}
