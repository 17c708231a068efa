package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.fuli.DramaFuliFragment;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.mine.DramaMineFragment;
import com.syvetor.drama.search.DramaSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FragmentState;

import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app by touch from its first launch on a phone of 360 x 740 dp: the consent dialog, the main tabs and the
 * home tab's search, which opens the search screen. On each screen every control that code gives a click listener
 * must have a size, lie on the screen (or in a parent that scrolls to it) and be the view that a touch at its centre
 * reaches. The walk stops where hidden strings stop the app: the search screen's and the server's tab colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = "com.syvetor.main.walk")
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayInTakesATouch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        View dialogRoot = consent.getWindow().getDecorView();
        checkControls("consent", dialogRoot);
        tap(dialogRoot, consent.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(consent.isShowing());

        // the tabs as RequestTabCallback gives them once the server answers; their colours are hidden, the walk names two
        List<FragmentState> tabs = new ArrayList<>();
        for (Fragment page : Arrays.asList(new DramaHomeFragment(), new DramaFuliFragment(), new DramaMineFragment())) {
            FragmentState tab = new FragmentState(page);
            tab.setVisible(tabs.isEmpty());
            tab.setCount(Color.RED);
            tab.setTabIndex(Color.GRAY);
            tab.setRetryCount(R.drawable.drama_main_tab_icon_home_selected);
            tab.setScrollOffset(R.drawable.drama_main_tab_icon_home_unselected);
            tabs.add(tab);
        }
        DramaMainFragment main = (DramaMainFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        main.showTabPage(tabs);
        View root = activity.getWindow().getDecorView();
        ViewGroup tabBar = root.findViewById(R.id.weather_tab_container);
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        for (int i = tabs.size() - 1; i >= 0; i--) {
            ShadowLooper.idleMainLooper();
            tap(root, tabBar.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            checkControls("tab " + i, root);
        }

        tap(root, root.findViewById(R.id.search_ll));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    /** Sends a touch down and up at the centre of [target]'s part on the screen. */
    private static void tap(View root, View target) {
        ShadowLooper.idleMainLooper();
        Rect r = new Rect();
        assertTrue("off the screen: " + target, target.getGlobalVisibleRect(r));
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    private static void checkControls(String screen, View root) {
        ShadowLooper.idleMainLooper();
        checkControls(screen, root, root, false);
    }

    private static void checkControls(String screen, View root, View view, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect part = new Rect();
        boolean onScreen = view.getGlobalVisibleRect(part);
        if (view.hasOnClickListeners()) {
            String name = screen + ": " + view;
            assertTrue("0 px: " + name, view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue("off the screen: " + name, onScreen || scrolls);
            if (onScreen) {
                assertSame("not reached by a touch: " + name, view, touched(root, part.exactCenterX(), part.exactCenterY()));
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolling = scrolls || view instanceof RecyclerView || view instanceof ScrollView
                    || view instanceof NestedScrollView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(screen, root, ((ViewGroup) view).getChildAt(i), scrolling);
            }
        }
    }

    /** The view that takes a touch at (x, y) on the screen: the topmost clickable one, as a ViewGroup hands it on. */
    private static View touched(View view, float x, float y) {
        Rect part = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(part) || !part.contains((int) x, (int) y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
