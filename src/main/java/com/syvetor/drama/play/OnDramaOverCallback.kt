/*
 * userMode is ignored. The item is stored on the activity first, and showDramaOver then gets only
 * the activity.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2

/**
 * 剧集播完：取到用户模式后展示剧终弹窗
 */
internal class OnDramaOverCallback(
  private val item: DramaItem2,
  private val activity: DramaPlayActivity
) : (String?) -> Unit {
  override fun invoke(userMode: String?) {
    activity.dramaItem = item
    DramaPlayCallBackImpl.showDramaOver(activity)
  }
}
