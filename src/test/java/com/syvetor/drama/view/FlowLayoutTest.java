/*
 * Adds fixed-size chip views to a flow layout, measures and lays it out by hand, and reads the
 * children's bounds and the layout's measured size. The last test fills a search-history layout
 * with ten words, adds one more and reads back the kept list.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Search history chips sit in a flow layout: left to right, wrapping to a new line when a row is full.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    /**
     * Each chip is 30px tall and has zero margins, so rows sit exactly 30px apart and only the
     * widths decide where a row breaks.
     */
    private View chip(Activity activity, int width) {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(width, 30));
        return view;
    }

    @Test
    public void wrapsToANewLineWhenARowIsFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout layout = new FlowLayout(activity);
        layout.addView(chip(activity, 120));
        layout.addView(chip(activity, 120));
        layout.addView(chip(activity, 120));

        // Exact 300px width with unspecified height. 120 + 120 = 240 fits, but 240 + 120 = 360
        // does not, so the third chip moves to a second row at top 30 and the height comes out 2 x
        // 30 = 60.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        View first = layout.getChildAt(0);
        View second = layout.getChildAt(1);
        View third = layout.getChildAt(2);
        assertEquals(0, first.getLeft());
        assertEquals(120, second.getLeft());
        assertEquals(first.getTop(), second.getTop());
        // the third chip does not fit in the 300px row
        assertEquals(0, third.getLeft());
        assertEquals(30, third.getTop());
        assertEquals(60, layout.getMeasuredHeight());
    }

    @Test
    public void wrapContentWidthIsTheWidestRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout layout = new FlowLayout(activity);
        layout.addView(chip(activity, 80));
        layout.addView(chip(activity, 50));

        // AT_MOST lets the layout choose its own width. Both chips fit in one 300px row, so the
        // width is 80 + 50 = 130 and the height is one row of 30.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(130, layout.getMeasuredWidth());
        assertTrue(layout.getMeasuredHeight() == 30);
    }

    /** A search kept before the ten history chips are built pushes the oldest word out of the history. */
    @Test
    public void searchAddedBeforeTheHistoryChipsAreBuiltIsKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFlowLayout history = new SearchFlowLayout(activity);
        // Ten words fill the history, so the next add has to drop one to keep ten.
        history.setTags(Arrays.asList("w0", "w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9"));

        assertTrue(history.addTag("w10"));
        // The new word goes first, and w9, the last and oldest entry, is dropped.
        assertEquals(Arrays.asList("w10", "w0", "w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8"), history.getTags());
    }
}
