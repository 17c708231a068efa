package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A tip dialog a web page asks for while an ad shows; it closes on its button, or by itself after
 * {@link Config#showDuration} ms when that is positive.
 */
public class Dialog2 extends Dialog {

    public static class Config {
        /** How long the dialog stays, in ms; zero or less keeps it until closed. */
        public long showDuration;
        public String tip;
    }

    private Config config;

    private final Runnable autoClose = () -> {
        if (isShowing()) {
            dismiss();
        }
    };

    public Dialog2(Activity activity) {
        super(activity, R.style.basis_animation_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_dialog2);
        findViewById(R.id.web_dialog2_close).setOnClickListener(v -> dismiss());
        bind();
    }

    public void show(Config config) {
        this.config = config;
        bind();
        show();
        getWindow().getDecorView().removeCallbacks(autoClose);
        if (config != null && config.showDuration > 0) {
            getWindow().getDecorView().postDelayed(autoClose, config.showDuration);
        }
    }

    private void bind() {
        TextView tipView = findViewById(R.id.web_dialog2_tip);
        if (tipView != null && config != null) {
            tipView.setText(config.tip);
        }
    }
}
