/*
 * Lays out a six-item grid in a 300x600 RecyclerView and reads the children's bounds to see how
 * each decoration splits its spacing. The helper measures and lays out by hand, so every child
 * position is fixed before the assertions read it.
 */
package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drama grids (home lists, episode pages, inner-buy goods) space their cells with these decorations.
 */
@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

    /**
     * Every cell is 40px tall and match-parent wide, so only the span count and the decoration's
     * offsets decide each cell's left, right and top. Six items make three rows of two, or two
     * rows of three.
     */
    private RecyclerView grid(int spanCount, RecyclerView.ItemDecoration decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        recyclerView.addItemDecoration(decoration);
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(300, 600));
        // Exact 300x600 specs, followed by a manual layout, place the children at once without
        // waiting for a frame.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 300, 600);
        return recyclerView;
    }

    @Test
    public void edgesAndGapsLeaveEveryColumnTheSameWidth() {
        // 2 columns, 10px between columns, 4px between rows, 12px at both outer edges
        RecyclerView recyclerView = grid(2, new GridSpaceItemDecoration(2, 10, 4, 12, 12));
        View first = recyclerView.getChildAt(0);
        View second = recyclerView.getChildAt(1);
        View third = recyclerView.getChildAt(2);

        // With 300px, 12px edges and a 10px gap, the two cells share 300 - 24 - 10 = 266px, or
        // 133px each. The first spans 12 to 145 and the second 155 to 288.
        assertEquals(12, first.getLeft());
        assertEquals(300 - 12, second.getRight());
        assertEquals(first.getWidth(), second.getWidth());
        assertEquals(10, second.getLeft() - first.getRight());
        // the first row has no top gap, later rows are 4px below the row above
        assertEquals(0, first.getTop());
        // The third item starts the second row, so this gap is the row spacing, not a column gap.
        assertEquals(4, third.getTop() - first.getBottom());
    }

    @Test
    public void innerGapsOnlyWithoutOuterEdges() {
        // Three columns with 12px gaps and no outer edges. The asserts fix the outer bounds at 0
        // and 300 and the two 12px gaps, which leaves 276px for the three cells. The fourth item
        // opens the second row 12px below the first.
        RecyclerView recyclerView = grid(3, new GridSpaceItemDecoration2(3, 12, 12));
        View first = recyclerView.getChildAt(0);
        View second = recyclerView.getChildAt(1);
        View third = recyclerView.getChildAt(2);
        View fourth = recyclerView.getChildAt(3);

        assertEquals(0, first.getLeft());
        assertEquals(300, third.getRight());
        assertEquals(12, second.getLeft() - first.getRight());
        assertEquals(12, third.getLeft() - second.getRight());
        assertEquals(12, fourth.getTop() - first.getBottom());
    }
}
