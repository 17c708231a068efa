/*
 * Looks up the cover_riv RoundImageView inside the given item view on each call; the !! throws
 * NullPointerException when that id is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

class InnerBuyDramaHolderCoverRiv(private val itemView: View) : () -> RoundImageView {

    override fun invoke(): RoundImageView {
        return itemView.findViewById<RoundImageView>(R.id.cover_riv)!!
    }
}
