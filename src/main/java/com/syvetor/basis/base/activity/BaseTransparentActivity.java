package com.syvetor.basis.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

/**
 * A screen laid over the one below it: the window shows {@link #activityBackgroundColor()} and the
 * content {@link #backgroundColor()} (colour resources).
 */
public abstract class BaseTransparentActivity extends BaseLoadingActivity {

    @LayoutRes
    protected abstract int layoutResID();

    protected abstract void initView();

    @ColorRes
    protected int backgroundColor() {
        return android.R.color.transparent;
    }

    @ColorRes
    protected int activityBackgroundColor() {
        return android.R.color.transparent;
    }

    /** Runs before the content view is set (window flags, bars). */
    protected void initBeforeContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())));
        initBeforeContentView();
        setContentView(layoutResID());
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        }
        initView();
    }
}
