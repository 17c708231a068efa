/*
 * Returns the cover_bg_v view of the item view, looked up anew on each call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

class InnerBuyDramaHolderCoverBgV(private val itemView: View) : () -> View {

    override fun invoke(): View {
        return itemView.findViewById<View>(R.id.cover_bg_v)!!
    }
}
