/*
 * Puts a 2000px-tall child inside a 300px-high scroll view so there is room to scroll, then counts
 * the listener's scrolling and stop calls. Each scrollTo reports scrolling at once. The stop call
 * comes only after the main looper has run for a while with the position unchanged.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The search page tracks the dramas on screen once its scroll view stops scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollStateScrollViewTest {

    @Test
    public void reportsScrollingThenOneStopWhenThePositionSettles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollStateScrollView scrollView = new ScrollStateScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View tall = new View(activity);
        content.addView(tall, new LinearLayout.LayoutParams(100, 2000));
        scrollView.addView(content);
        activity.setContentView(scrollView);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 100, 300);

        final int[] counts = new int[2];
        scrollView.setOnScrollStateListener(new ScrollStateScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStop() {
                counts[0]++;
            }

            @Override
            public void onScrolling() {
                counts[1]++;
            }
        });

        // Two moves give two scrolling calls and no stop yet, because the stop is sent only from
        // work that runs on the main looper.
        scrollView.scrollTo(0, 200);
        scrollView.scrollTo(0, 400);
        assertEquals(0, counts[0]);
        assertEquals(2, counts[1]);

        // Running 500ms of looper time lets the pending check find the position settled. The two
        // moves together yield a single stop, not one per move.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, counts[0]);
    }
}
