/*
 * Gives each grid cell left and right insets so every cell's total inset is the same while column
 * gaps and both outer margins come out as asked; the first row gets no top inset.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表间距：列间距 [horizontalSpace]、行间距 [verticalSpace]，
 * 首列左侧留 [startSpace]、末列右侧留 [endSpace]，每一列的宽度相同。
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val startSpace: Int,
    private val endSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        // 每个条目分摊的左右间距之和
        val each = (startSpace + endSpace + (spanCount - 1) * horizontalSpace) / spanCount
        // Example with spanCount 3, horizontalSpace 10 and startSpace and endSpace 20: each is 20,
        // so the columns get left 20/10/0 and right 0/10/20, which gives gaps of 10; the integer
        // division can drop a remainder.
        val left = startSpace + column * (horizontalSpace - each)
        outRect.left = left
        outRect.right = each - left
        outRect.top = if (position < spanCount) 0 else verticalSpace
    }
}
