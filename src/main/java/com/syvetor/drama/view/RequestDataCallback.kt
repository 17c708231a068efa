/*
 * Replaces the view's drama collection with the delivered list, clearing it first so no earlier
 * items remain. It then notifies the view with sourceType and the result of getDramaList.
 */
package com.syvetor.drama.view

import unnamed.Callback2
import unnamed.DramaItem2

class RequestDataCallback(private val tipView: NewUserTipView, private val sourceType: Int): Callback2<List<DramaItem2>, Unit> {
    override fun invoke(dramaList: List<DramaItem2>) {
        NewUserTipView.getDramas(tipView).clear()
        NewUserTipView.getDramas(tipView).addAll(dramaList)
        NewUserTipView.onDataLoadedOf(tipView, sourceType, NewUserTipView.getDramaList(tipView))
    }
}
