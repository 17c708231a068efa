package com.syvetor.basis.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A short tip laid over the top of the screen while an ad shows (e.g. how to get the reward);
 * it removes itself after a few seconds.
 */
public class AdTipView extends FrameLayout {

    private static final long SHOW_MS = 3000L;
    private static final String STORE = "basis_ad_tip";

    private final Activity activity;
    private final TextView tipView;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.basis_view_ad_tip, this);
        tipView = findViewById(R.id.basis_ad_tip_text);
    }

    /**
     * Shows {@code tip} over the activity.
     *
     * @param onHidden runs when the tip is gone; may be null
     */
    public void show(String positionId, String tip, Runnable onHidden) {
        tipView.setText(tip);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        postDelayed(() -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (onHidden != null) {
                onHidden.run();
            }
        }, SHOW_MS);
    }

    /** Counts the tips shown for the ad position. */
    public void recordShown(String positionId) {
        SharedPreferences store = activity.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        store.edit().putInt(String.valueOf(positionId), shownCount(positionId) + 1).apply();
    }

    public int shownCount(String positionId) {
        return activity.getSharedPreferences(STORE, Context.MODE_PRIVATE).getInt(String.valueOf(positionId), 0);
    }
}
