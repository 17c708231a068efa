/*
 * Provides shared helpers for grid-based home detail fragments that, when the AB test flag is on,
 * add one placeholder entry at the end of mDramaList and show it as a full-width case-number row.
 * The view-type method and the grid span lookup both treat the last list position as that row, so
 * they always agree on which item it is. An adapter uses isHolderTypeCaseNumber and
 * getDramaCaseNumberHolder to create the matching holder.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import unnamed.DramaHomeDetailView
import unnamed.DramaItem2
import unnamed.RouteLauncher
import unnamed.StringDecoder

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailView {
    /**
     * Shared by the span lookup and the view-type method, which both read its current size on
     * every call, so changes to the list take effect on the next layout pass.
     */
    val mDramaList: MutableList<DramaItem2> = ArrayList()

    val holderTypeDefault: Int = 1

    val holderTypeCaseNumber: Int = 2

    /**
     * Call this only after the real items are added, because the last position is treated as the
     * case-number row. When the flag is off, nothing is added and every position uses the default
     * type.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.getInstance().abTest.enabled) {
            mDramaList.add(DramaItem2())
        }
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(view)
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getInstance().abTest.enabled) {
            // The last item (case number) spans the whole row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: with 10 items and a span count of 3, position 9 spans 3 columns and
                    // positions 0 to 8 span 1. The size check stops an empty list from matching
                    // position -1.
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                        gridLayoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (ComponentManager.getInstance().abTest.enabled) {
            // Uses the same last-position rule as the span lookup, so the full-width item is also
            // the one bound by DramaCaseNumberHolder.
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                holderTypeCaseNumber
            } else {
                holderTypeDefault
            }
        } else holderTypeDefault
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        /**
         * The text and click handler are not set during binding. They are set only when the
         * listener receives an event, and the text is built around that event.
         */
        override fun onBind(item: DramaItem2, position: Int) {
            super.onBind(item, position)
            RouteLauncher.getInstance().addListener { event ->
                caseNumberTv?.text = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        + event + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                caseNumberTv?.setOnClickListener { RouteLauncher.getInstance().navigate() }
            }
        }
    }

}
