/*
 * Measures and drives the pack's custom views under Robolectric. RatioLayout derives its height
 * from its width, CircleProgressView2 clamps its progress, AdMarqueeView chooses its colours by
 * style, and ObservableRemoveView reports being removed from a parent. Each test builds its views
 * on a new activity and reads results through the views' own getters.
 */
package com.talratra.guang.pack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.talratra.guang.pack.view.AdMarqueeView;
import com.talratra.guang.pack.view.CircleProgressView2;
import com.talratra.guang.pack.view.ObservableRemoveView;
import com.talratra.guang.pack.view.RatioLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pack's views used by the ad styles: ratio banner container, splash close progress,
 * marquee border colours, removal watcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PackViewsTest {

    @Test
    public void ratioLayoutTakesItsHeightFromTheWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatioLayout layout = new RatioLayout(activity);
        // With ratio 16/9, an exact width of 320 and an unspecified height, the height is 320 /
        // (16/9) = 180.
        layout.setRatio(16f / 9f);
        layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(180, layout.getMeasuredHeight());
    }

    @Test
    public void closeProgressStaysBetweenZeroAndOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleProgressView2 progress = new CircleProgressView2(activity);
        // 1.7 is clamped down to 1 and -0.2 up to 0, and the zero delta shows the stored value is
        // exactly the bound.
        progress.updateProcess(1.7f);
        assertEquals(1f, progress.getProcess(), 0f);
        progress.updateProcess(-0.2f);
        assertEquals(0f, progress.getProcess(), 0f);
    }

    @Test
    public void marqueeUsesTheColoursOfItsStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMarqueeView marquee = new AdMarqueeView(activity);
        int[] single = {0xFFFF9CB1, 0xFFFF9CB1};
        int[] a = {1, 2, 3};
        int[] b = {4, 5, 6};
        // Both colour sets are given before a style is chosen; the current colours then follow the
        // style, single giving the single pair and multi giving the first multi array a.
        marquee.setColors(single);
        marquee.setMultiColors(a, b);
        marquee.setAdMarqueeViewStyle(AdMarqueeView.STYLE_SINGLE);
        assertArrayEquals(single, marquee.getCurrentColors());
        marquee.setAdMarqueeViewStyle(AdMarqueeView.STYLE_MULTI);
        assertArrayEquals(a, marquee.getCurrentColors());
    }

    @Test
    public void removeWatcherReportsOnceWhenTakenOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        ObservableRemoveView watcher = new ObservableRemoveView(activity);
        AtomicInteger removed = new AtomicInteger();
        watcher.setRemoveListener(removed::incrementAndGet);
        // The watcher is added and removed twice, yet the count stays at 1, so only the first
        // removal is reported.
        parent.addView(watcher, 0, 0);
        parent.removeView(watcher);
        parent.addView(watcher, 0, 0);
        parent.removeView(watcher);
        assertEquals(1, removed.get());
    }
}
