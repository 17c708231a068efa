/*
 * Finds the activity's DramaBalanceView but exposes it only as a BalanceCallback, failing with a
 * NullPointerException when the id is absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R
import unnamed.BalanceCallback

internal class DramaBalanceViewLookup(private val activity: DramaPlayActivity) :
  () -> BalanceCallback {
  override fun invoke(): BalanceCallback {
    return activity.findViewById<DramaBalanceView>(R.id.drama_balance_view)!!
  }
}
