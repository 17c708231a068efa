/*
 * Checks that the base activity and fragment inflate layoutResID, take their presenter from
 * newBasePresenter and forward lifecycle events to it. RecordingPresenter logs each call by name.
 * ScreenActivity and LazyFragment are minimal subclasses whose fields record what the base classes
 * did, and the tests read those fields once Robolectric has driven the lifecycle.
 */
package com.syvetor.drama.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;

/**
 * The drama screens (player, search, home lists, inner buy) run their presenters through these base classes.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterScreensTest {

    /**
     * Each lifecycle call appends its name, so assertions check both the order and the number of
     * calls.
     */
    static class RecordingPresenter implements BasePresenter {
        final List<String> calls = new ArrayList<>();

        @Override
        public void resume() {
            calls.add("resume");
        }

        @Override
        public void pause() {
            calls.add("pause");
        }

        @Override
        public void destroy() {
            calls.add("destroy");
        }
    }

    public static class ScreenActivity extends BasePresenterActivity2<RecordingPresenter> {
        boolean contentReadyInInitView;

        @Override
        public int layoutResID() {
            return R.layout.common_include_fragment_activity;
        }

        @Override
        public RecordingPresenter newBasePresenter() {
            return new RecordingPresenter();
        }

        @Override
        public void initView() {
            // This is true only if the base activity set the content view from layoutResID before
            // it called initView.
            contentReadyInInitView = findViewById(R.id.fragment_container_fl) != null;
        }
    }

    public static class LazyFragment extends BasePresenterFragment2<RecordingPresenter> {
        int fetches;

        @Override
        public int layoutResID() {
            return R.layout.gz_fragment_tab_episode_page;
        }

        @Override
        public RecordingPresenter newBasePresenter() {
            return new RecordingPresenter();
        }

        @Override
        public void lazyFetchData() {
            // Counts each call so the test can tell a single fetch from a repeated one.
            fetches++;
        }
    }

    @Test
    public void activitySetsItsLayoutBeforeInitViewAndDrivesThePresenter() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        RecordingPresenter presenter = activity.getPresenter();

        assertEquals(true, activity.contentReadyInInitView);
        // The expected log has no entry for stop: setup produced resume, then pause, then destroy.
        controller.pause().stop().destroy();
        assertEquals(List.of("resume", "pause", "destroy"), presenter.calls);
    }

    @Test
    public void lazyFragmentFetchesOnlyOnItsFirstResume() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LazyFragment fragment = new LazyFragment();
        // No container id is given, yet the test expects the base fragment to create its view and
        // fetch during this synchronous commit.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "lazy").commitNow();

        assertNotNull(fragment.getView());
        assertEquals(1, fragment.fetches);
        // A second resume reaches the presenter but must not fetch again.
        controller.pause().resume();
        assertEquals(1, fragment.fetches);
        // Repeated calls return one instance, so every lifecycle call lands in the same log.
        assertSame(fragment.getPresenter(), fragment.getPresenter());
        assertEquals(List.of("resume", "pause", "resume"), fragment.getPresenter().calls);
    }
}
