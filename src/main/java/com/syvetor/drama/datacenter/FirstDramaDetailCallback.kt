/*
 * Posts through HandlerUtil, then passes the list's first item to successCallback, or null if the
 * list is null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.HandlerUtil

internal class FirstDramaDetailCallback(
    private val successCallback: Callback2<DramaItem2?, Unit>
) : Callback2<List<DramaItem2>?, Unit> {
  override fun invoke(dramaList: List<DramaItem2>?) {
    HandlerUtil.post {
      // The last let is not a safe call, so successCallback runs every time, including with null.
      dramaList?.takeIf {
        !it.isEmpty()
      }?.let {
        it[0]
      }.let {
        successCallback.invoke(it)
      }
    }
  }
}
