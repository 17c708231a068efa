/*
 * Lays out a card at a known place under a full-screen GuideView, binds the card to the guide and
 * shows it. It then feeds finger-up events inside and outside the card and checks what the mask
 * listener reports for each.
 */
package com.syvetor.drama.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainFragmentSubscriber;

@RunWith(RobolectricTestRunner.class)
public class GuideViewTest {

    private static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, so each event stands alone as a finger-up with no
        // preceding down.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }

    /** A tap on the highlighted drama card reports true, a tap on the mask around it reports false. */
    @Test
    public void maskClickTellsWhetherTheCardWasHit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View card = new View(activity);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(200, 100);
        // After layout the card spans x 50 to 250 and y 300 to 400 of the 1080x1920 root.
        cardParams.leftMargin = 50;
        cardParams.topMargin = 300;
        root.addView(card, cardParams);
        GuideView guideView = new GuideView(activity);
        root.addView(guideView, new FrameLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        List<Boolean> clicks = new ArrayList<>();
        guideView.setOnMaskClickListener(clicks::add);
        guideView.bindDramaHolder(new MainFragmentSubscriber(card, 8));
        guideView.show();

        assertEquals(View.VISIBLE, guideView.getVisibility());
        // (100, 350) lies inside the card's span, so the first click is expected to be true. (600,
        // 1000) lies outside it, so the second is false.
        guideView.onTouchEvent(up(100f, 350f));
        guideView.onTouchEvent(up(600f, 1000f));
        assertEquals(2, clicks.size());
        assertEquals(Boolean.TRUE, clicks.get(0));
        assertEquals(Boolean.FALSE, clicks.get(1));
    }
}
