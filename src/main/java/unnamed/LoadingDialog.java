/*
 * A Dialog subclass that also owns a separate progress dialog built by DialogFactory. showDialog
 * creates that inner dialog on first use and shows it unless it is already showing or this dialog
 * has been stopped; dismissDialog acts only on the inner one. The outer dialog's own content comes
 * from an optional layout id inflated in onCreate. onStart and onStop toggle the flag that gates
 * showDialog, and the show and dismiss overrides log exceptions instead of throwing them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LoadingDialog extends Dialog {

    private  static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The inner progress dialog. It is null until showDialog first runs and is then reused.
     */
    public Dialog dialog;

    /**
     * The Activity used to build the inner dialog.
     */
    public Activity context;

    /**
     * Layout resource for the outer dialog; 0 or a negative value means nothing is inflated.
     */
    private int rid_view;

    /**
     * The view most recently set through setContentView; null until one is set.
     */
    public View contentView;

    /**
     * Set true in onStop and false in onStart; it starts false, so showDialog works before the
     * first start.
     */
    private boolean mIsStop;

    /**
     * Uses the default theme and layout 0, so onCreate inflates nothing.
     */
    public LoadingDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }


    /**
     * Reports the inner dialog, not this one; it is false while the inner dialog has not been
     * created.
     */
    public boolean isDialogShowing() {
        long ct = System.currentTimeMillis();
        boolean isShowing = dialog != null && dialog.isShowing();
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isShowing;
    }

    public LoadingDialog(Context context, int rid_view) {
        this(context, R.style.SSdkCustomDialog, rid_view);
    }

    public LoadingDialog(Context context, int theme, int rid_view) {
        super(context, theme);
        // The context must be an Activity, otherwise this cast throws ClassCastException during
        // construction.
        this.context = (Activity) context;
        this.rid_view = rid_view;
    }

    public View getContentView() {
        long ct = System.currentTimeMillis();
        View view = contentView;
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        long ct = System.currentTimeMillis();
        // Once this dialog has been stopped, showDialog does nothing until onStart runs again.
        if (mIsStop) {
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1711959456144L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        // The check keeps show from being called again on a dialog that is already visible.
        if (!isDialogShowing()) {
            dialog.show();

        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStopped() {
        long ct = System.currentTimeMillis();
        boolean stopped = mIsStop;
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stopped;
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        long ct = System.currentTimeMillis();
        // Only the inner dialog is dismissed and its reference is kept, so a later showDialog
        // shows the same instance again.
        if (dialog != null) {
            dialog.dismiss();
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建对话框
     */
    public Dialog createDialog() {
        long ct = System.currentTimeMillis();
        // Each call builds a new dialog; showDialog calls this only while the field is null.
        AlertDialog progressDialog = DialogFactory.createProgressDialog(context);
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long ct = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if (rid_view > 0) {
            // With no parent, the layout parameters on the XML root are not applied.
            View rootView = LayoutInflater.from(getContext()).inflate(rid_view, null);
            setContentView(rootView);
            contentView = rootView;
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long ct = System.currentTimeMillis();
        // The flag is cleared before super.onStart, so showDialog is allowed again as soon as the
        // start begins.
        mIsStop = false;
        super.onStart();
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long ct = System.currentTimeMillis();
        mIsStop = true;
        super.onStop();
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        long ct = System.currentTimeMillis();
        super.setContentView(view);
        this.contentView = view;
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dismiss() {
        long ct = System.currentTimeMillis();
        // Exceptions from the platform dismiss are logged with the full exception rather than
        // thrown.
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long ct = System.currentTimeMillis();
        // Show failures are logged only by message at debug level, and the caller carries on as if
        // the dialog were shown.
        try {
            super.show();
        } catch (Exception e) {
            LogUtil.debug(TAG, e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456144L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
