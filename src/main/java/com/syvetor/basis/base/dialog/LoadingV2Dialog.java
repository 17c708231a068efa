/*
 * A spinner dialog whose hint can be set before or after its view exists: setHint stores the text,
 * and applyHint copies it into the TextView once onCreate has found that view. The optional
 * navigation bar colour is applied in onCreate.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.R;

/**
 * A small spinner dialog with an optional hint line.
 */
public class LoadingV2Dialog extends Dialog {

    /**
     * Boxed so null can mean "leave the navigation bar alone"; the one-argument constructor sets
     * it to null.
     */
    private final Integer navBarColor;
    private CharSequence hint;
    private TextView hintView;

    public LoadingV2Dialog(Context context) {
        super(context, R.style.basis_loading_dialog);
        this.navBarColor = null;
    }

    /** @param navBarColor colour of the navigation bar while the dialog shows */
    public LoadingV2Dialog(Context context, int navBarColor) {
        super(context, R.style.basis_loading_dialog);
        this.navBarColor = navBarColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_dialog_loading_v2);
        hintView = findViewById(R.id.basis_loading_hint);
        // The colour is applied only when one was given and the dialog has a window.
        if (navBarColor != null && getWindow() != null) {
            BarUtils.setNavBarColor(getWindow(), navBarColor);
        }
        applyHint();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        applyHint();
    }

    private void applyHint() {
        // Before onCreate hintView is null, so the text is only stored and onCreate applies it
        // later. Null or empty text hides the line with GONE, so it takes no space.
        if (hintView != null) {
            hintView.setText(hint);
            hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        }
    }
}
