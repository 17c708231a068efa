/*
 * Splits each column gap between the neighbouring cells so the outer edges get no inset and every
 * cell's left plus right inset is equal; the first row gets no top inset.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表间距：只在列与列之间留 [horizontalSpace]、行与行之间留 [verticalSpace]，两侧不留白。
 */
class GridSpaceItemDecoration2(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        // Example with spanCount 3 and horizontalSpace 12: left is 0/4/8 and right is 8/4/0, so
        // each gap sums to 12.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position < spanCount) 0 else verticalSpace
    }
}
