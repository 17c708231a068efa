package com.talratra.guang.content.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.talratra.guang.content.R;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdCheckChain;
import unnamed.AppManager;
import unnamed.ErrorLoadingListener;
import unnamed.StringDecoder;

/**
 * The Baidu news screen as the jump chain opens it, and the chain's rule for which payloads it takes.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        AppManager.setApplication(app);
    }

    /**
     * Opened as JumpActionHandler opens it, for a jump that names no content: the four extras' keys are hidden, so
     * the screen reads the last one (contentExtra), which is absent, and asks the server for nothing. (With a content
     * id it would ask at once, and the hidden URL stops OkHttp's request builder in onCreate.) The screen's loading
     * and error views follow what its pages report through ErrorLoadingListener.
     */
    @Test
    public void newsScreenOpensFromTheJumpIntentAndShowsWhatItsPagesReport() {
        Intent intent = new Intent(app, ContentActivity.class);
        intent.putExtra(HIDDEN, "info");
        intent.putExtra(HIDDEN, "1090");
        intent.putExtra(HIDDEN, "Baidu news");
        intent.putExtra(HIDDEN, (String) null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        CommonActionBar actionBar = activity.findViewById(R.id.content_sdk_content_layout_actionbar);
        View loading = activity.findViewById(R.id.content_sdk_content_layout_loading);
        CommonErrorView error = activity.findViewById(R.id.content_sdk_content_layout_error);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        ErrorLoadingListener pagesState = activity;
        pagesState.changeError(View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        pagesState.changeLoading(View.VISIBLE);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        pagesState.changeLoading(View.INVISIBLE);
        assertEquals(View.GONE, loading.getVisibility());

        actionBar.getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }

    /** Web link, token, jump, redirect in turn; the jump action with no content in it is taken, opening nothing. */
    @Test
    public void jumpChainTakesOnlyItsOwnAction() throws Exception {
        assertFalse(AdCheckChain.isAllowed(app, new JSONObject().put(HIDDEN, "web").toString()));
        assertFalse(AdCheckChain.isAllowed(app, "not json"));

        assertTrue(AdCheckChain.isAllowed(app, new JSONObject().put(HIDDEN, HIDDEN).toString()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
