/*
 * Wraps a Dialog around a layout inflated once in the constructor, so callers can reach its views
 * through contentView or getContentView before the dialog is shown. onCreate then installs that
 * same view. show and dismiss catch exceptions from the window instead of propagating them, and
 * onStop sets a flag that isStopped reports.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class CustomDialog extends Dialog {
    private int layoutResId;
    public View contentView;
    private boolean stopped;

    public CustomDialog(Activity ctx, int layoutResId) {
        this(ctx, R.style.customDialog, layoutResId);
    }

    public CustomDialog(Activity ctx, int theme, int layoutResId) {
        super(ctx, theme);
        this.layoutResId = layoutResId;
        // Inflated with no parent, so the view exists from construction on and is attached to the
        // dialog only when onCreate runs.
        this.contentView = LayoutInflater.from(this.getContext()).inflate(this.layoutResId, null);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(this.contentView);
    }

    @Override
    public void onStop() {
        this.stopped = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                Logger2.log(StringDecoder.decode(
                        new byte[]{}, new byte[]{})
                        , e.getMessage());
            }
        }
    }
}
