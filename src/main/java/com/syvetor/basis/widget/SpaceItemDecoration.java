/*
 * Computes item offsets so that each gap between neighbours adds up to itemSpace. The first and
 * last items get the start and end spacing instead. The orientation is read from a
 * LinearLayoutManager; any other layout manager gets vertical offsets.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a list: {@code startSpace} before the first item, {@code itemSpace} between items,
 * {@code endSpace} after the last one, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int startSpace;
    private final int itemSpace;
    private final int endSpace;

    public SpaceItemDecoration(int startSpace, int itemSpace, int endSpace) {
        this.startSpace = startSpace;
        this.itemSpace = itemSpace;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, such as one being removed, gets no offsets, and
        // outRect is left as it was passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // itemSpace is split across the two sides of a gap so that an odd value is not lost. For
        // itemSpace 5, an item's after is 3 and the next item's before is 2, which gives a gap of
        // 5.
        int before = position == 0 ? startSpace : itemSpace / 2;
        // The count comes from state.getItemCount(). With a single item, position 0 is both first
        // and last, so it gets startSpace before it and endSpace after it.
        int after = position == count - 1 ? endSpace : itemSpace - itemSpace / 2;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
