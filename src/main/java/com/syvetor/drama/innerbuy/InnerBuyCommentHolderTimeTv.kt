/*
 * Finds the time_tv TextView in the given item view on every call, throwing NullPointerException
 * when it is missing.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class InnerBuyCommentHolderTimeTv(private val itemView: View): () -> TextView {

    override fun invoke(): TextView {

        return itemView.findViewById(R.id.time_tv)!!
    }


}
