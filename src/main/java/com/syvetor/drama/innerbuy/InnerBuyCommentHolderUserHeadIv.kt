/*
 * Looks up the user_head_iv ImageView in the item view on each call, throwing NullPointerException
 * when it is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import com.syvetor.drama.R

class InnerBuyCommentHolderUserHeadIv(private val itemView: View): () -> ImageView {

    override fun invoke(): ImageView {

        return itemView.findViewById(R.id.user_head_iv)!!
    }


}
