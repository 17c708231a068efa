/*
 * Looks up the goods_origin_price_tv TextView in the item view on each call, throwing when that id
 * is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class InnerBuyGoodsHolderGoodsOriginPriceTv(private val itemView: View) : () -> TextView {

    override fun invoke(): TextView {
        return itemView.findViewById<TextView>(R.id.goods_origin_price_tv)!!
    }


}
