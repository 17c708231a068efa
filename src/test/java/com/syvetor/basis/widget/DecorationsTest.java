/*
 * Robolectric tests that measure the per-side insets two RecyclerView item decorations give their
 * items. `list` builds a 400x400 list of three 50x50 views in a LinearLayoutManager of the given
 * orientation, adds the decoration and lays it out at once. `offsets` then works out each side's
 * inset for one position. Each test compares those insets with expected Rects.
 */
package com.syvetor.basis.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.base.decoration.RecycleViewDivider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecorationsTest {

    /**
     * The adapter binds nothing and every view is a plain 50x50 box with no margins, so any inset
     * comes only from the decoration under test.
     */
    private RecyclerView list(Activity activity, int orientation, RecyclerView.ItemDecoration decoration) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        recyclerView.addItemDecoration(decoration);
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(400, 400));
        // Measuring and laying out by hand with exact 400px specs creates and positions the
        // children now, so offsets can find them without waiting for a frame.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 400);
        return recyclerView;
    }

    private Rect offsets(RecyclerView recyclerView, int position) {
        Rect rect = new Rect();
        // Three 50px items fit in 400px, so positions 0 to 2 are all laid out and this lookup
        // finds each of them.
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        recyclerView.getDecoratedBoundsWithMargins(child, rect);
        // The decorated bounds are the child's bounds grown by its insets and margins, and the
        // margins are zero, so each difference is one side's inset: a child left at 8 with
        // decorated left 0 gives a left inset of 8.
        return new Rect(child.getLeft() - rect.left, child.getTop() - rect.top,
                rect.right - child.getRight(), rect.bottom - child.getBottom());
    }

    @Test
    public void spaceDecorationPutsEdgesAtTheEndsAndSplitsTheGapBetweenItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The expected Rects read the three arguments as a start edge of 8, a gap of 12 split 6
        // and 6 between neighbours, and an end edge of 10; a horizontal list gets no top or bottom
        // inset.
        RecyclerView recyclerView = list(activity, RecyclerView.HORIZONTAL, new SpaceItemDecoration(8, 12, 10));
        assertEquals(new Rect(8, 0, 6, 0), offsets(recyclerView, 0));
        assertEquals(new Rect(6, 0, 6, 0), offsets(recyclerView, 1));
        assertEquals(new Rect(6, 0, 10, 0), offsets(recyclerView, 2));
    }

    @Test
    public void dividerLeavesRoomBelowEachItemOfAVerticalList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = list(activity, RecyclerView.VERTICAL,
                new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 2, Color.GRAY));
        // Position 1 is a middle item, and it only gets the divider's 2px below it.
        assertEquals(new Rect(0, 0, 0, 2), offsets(recyclerView, 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void dividerRefusesAnUnknownOrientation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // LinearLayoutManager's orientations are 0 and 1, so 7 matches neither and the constructor
        // is expected to throw.
        new RecycleViewDivider(activity, 7, 2, Color.GRAY);
    }
}
