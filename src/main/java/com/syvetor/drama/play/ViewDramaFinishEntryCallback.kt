/*
 * Bridges the lottery check to the new-user red pocket check, dropping both result values and
 * passing on the stored episode index.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil

internal class ViewDramaFinishEntryCallback(
  private val activity: DramaPlayActivity,
  private val index: Int
) : (Boolean, Int) -> Unit {

  override fun invoke(p1: Boolean, p2: Int) {
    UserUtil.needShowNewUserRedPocket(ViewDramaFinishCallback(activity, index))
  }
}
