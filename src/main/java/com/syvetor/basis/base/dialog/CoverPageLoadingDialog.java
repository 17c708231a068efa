package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A loading dialog that covers the whole page, with a description line.
 */
public class CoverPageLoadingDialog extends Dialog {

    private final boolean showBackground;
    private CharSequence desc;
    private TextView descView;

    /**
     * @param desc           the first description line
     * @param cancelable     whether back closes the dialog
     * @param showBackground whether the page behind is covered by the dark background
     */
    public CoverPageLoadingDialog(Context context, CharSequence desc, boolean cancelable, boolean showBackground) {
        super(context, R.style.basis_cover_page_dialog);
        this.desc = desc;
        this.showBackground = showBackground;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_dialog_cover_page_loading);
        View root = findViewById(R.id.basis_cover_page_root);
        if (!showBackground) {
            root.setBackgroundColor(0);
        }
        descView = findViewById(R.id.basis_loading_desc);
        applyDesc();
    }

    /** Shows the dialog with {@code desc} as its description. */
    public void showDesc(CharSequence desc) {
        this.desc = desc;
        applyDesc();
        show();
    }

    private void applyDesc() {
        if (descView != null) {
            descView.setText(desc);
            descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        }
    }
}
