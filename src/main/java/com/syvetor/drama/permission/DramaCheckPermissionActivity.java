/*
 * Shows a permission statement screen, requests storage and in some cases phone-state permissions,
 * and reports the outcome through a static callback. Callers use needRequestPermission to decide
 * whether to ask, then requestPermission to store the callback and start the activity. onCreate
 * either rejects at once inside the one-day denial window or lays out the texts and starts the
 * request through StoragePermissionHelper2. Results come back through onRequestPermissionsResult,
 * and the annotated handlers report stage events and end through allowAndFinish or
 * rejectAndFinish. A denial timestamp kept in cache prefs is the only state carried between
 * launches.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.Cancellable;
import unnamed.OrientationFixer;
import unnamed.Prefs;
import unnamed.SettingsStore;
import unnamed.StageEventReporter;
import unnamed.StoragePermissionHelper2;
import unnamed.StringDecoder;
import unnamed.SystemUtils;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {


    /**
     * Set by requestPermission before the activity starts and read when it finishes; being static,
     * only one pending caller is kept and a later request replaces an earlier one. It may be null,
     * which both finish paths check.
     */
    public static DramaPermissionCallback mDramaPermissionCallback;

    // A denial is remembered for one day
    private static boolean hasDenied() {
        // Reads the last denial time, with 0 when none is saved. Example: saved at T and read at T
        // plus 23 hours gives 82,800,000 ms, below the 86,400,000 ms (24 × 60 × 60 × 1000) limit,
        // so it returns true; with the default 0 the difference is the whole epoch time, so it
        // returns false.
        long ts = Prefs.getCachePrefs(SystemUtils.getAppContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        return (System.currentTimeMillis() - ts) < 86_400_000;
    }

    private static void saveDenied() {
        Prefs cachePrefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        // Stores the current time under the same decoded key that hasDenied reads; applyChanges
        // commits it.
        cachePrefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        cachePrefs.applyChanges();
    }

    public static boolean hasPermission(Context context) {
        // Checks two decoded permission names when isNotNeedImeiPermission is true and three
        // otherwise; every name passed must be granted for a true result.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void allowAndFinish() {
        // finish runs before the callback, so the callback sees this screen already closing;
        // rejectAndFinish keeps the same order.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    @Override
    public void finish() {
        StageEventReporter.reportToggle(true);
        super.finish();
        // Passing 0 for both animations closes the screen with no transition; it comes after
        // super.finish so it applies to this exit.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // Within a day of a denial the screen closes at once and the caller gets onRejected
        // without any prompt.
        if(hasDenied()) {
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.gz_drama_permission_statement);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView textView1 = findViewById(R.id.permission_storage);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Bolds the first five characters; the decoded text must be at least that long or setSpan
        // throws. INCLUSIVE_INCLUSIVE also bolds text later inserted at either edge of the span.
        spannableString.setSpan(styleSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView1.setText(spannableString);
        TextView textView2 = findViewById(R.id.permission_phonestate);
        SpannableString spannableString2 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        // Same as above, for the first eight characters.
        spannableString2.setSpan(styleSpan2, 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView2.setText(spannableString2);
        // When true the phone-state line is hidden and the helper's storage-and-phone-state
        // request runs; otherwise the storage request runs and both stage events are marked.
        if (isNotNeedImeiPermission()) {
            textView2.setVisibility(View.GONE);
            StoragePermissionHelper2.requestStoragePhoneStatePermission(this);
            StageEventReporter.markStage21Event();
        } else {
            // 获取存储权限 read/write
            StoragePermissionHelper2.requestStoragePermission(this);
            StageEventReporter.markStage21Event();
            StageEventReporter.markStage22Event();
        }
    }

    /**
     * Runs when all three permissions are granted and reports both variants as allowed.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        //允许存储权限 + 允许获取设备基本信息权限
        StageEventReporter.reportVariant211(true);
        StageEventReporter.reportVariant221(true);
        allowAndFinish();
    }
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        //允许存储权限
        StageEventReporter.reportVariant211(true);
        allowAndFinish();
    }
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final Cancellable request) {
        // Continues the request at once through onFinished instead of showing an explanation
        // first.
        request.onFinished();
    }
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final Cancellable request) {
        request.onFinished();
    }
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageDenied() {
        // Records the denial so hasDenied blocks new prompts for a day, then reports each group's
        // actual grant state, since only part of the set may have been refused.
        saveDenied();
        StageEventReporter.reportVariant211(hasStoragePermission());
        StageEventReporter.reportVariant221(hasPhoneStatePermission());
        rejectAndFinish();
    }
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // With only storage asked for, the variant is reported as not granted.
        StageEventReporter.reportVariant211(false);
        rejectAndFinish();
    }
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        // Unlike denial, never-ask-again saves no timestamp, so needRequestPermission can return
        // true again later.
        StageEventReporter.reportVariant211(hasStoragePermission());
        StageEventReporter.reportVariant221(hasPhoneStatePermission());
        rejectAndFinish();
    }
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        StageEventReporter.reportVariant211(false);
        rejectAndFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the code and results to the helper after the framework's own handling.
        StoragePermissionHelper2.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static boolean hasPhoneStatePermission() {
        // Only this granted flag is returned.
        boolean granted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + granted;
        return granted;
    }

    public interface DramaPermissionCallback {
        void onAllowed();
        void onRejected();
    }

    public static boolean needRequestPermission(Context context) {
        // True only when the permissions are missing and no denial was saved within the last day.
        return !hasPermission(context) && !hasDenied();
    }

    public static void requestPermission(DramaPermissionCallback callback) {
        // The callback is stored before the start so the new activity can reach it when it
        // finishes.
        mDramaPermissionCallback = callback;
        Intent intent = new Intent(SystemUtils.getAppContext(), DramaCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    // The phone state permission is only asked for below Android 10 when the stored flag is set
    private static boolean isNotNeedImeiPermission() {
        boolean isLowVersion = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q);
        // Example: on API 28 (below Q, which is 29) with a stored value, isLowVersion is true, so
        // isNeedImei is false and onCreate takes the else branch; on API 30 isLowVersion is false,
        // so the method returns true.
        boolean isNeedImei = !(isLowVersion && SettingsStore.getInstance().hasStoredValue());
        if (isNeedImei) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return isNeedImei;
    }

}
