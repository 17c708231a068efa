/*
 * Looks up the item_bg_cl ConstraintLayout inside the given item view on each call, with no
 * caching; the !! throws NullPointerException when that id is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R

class InnerBuyGoodsHolderItemBgCl(private val itemView: View) : () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        return itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl)!!
    }


}
