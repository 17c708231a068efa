/*
 * Account-closed notice gated by a process-wide flag. start and onCreate both refuse to show it
 * once logoutOperating is set. logoutOperating(Activity) sets that flag and finishes the instance
 * tracked in showing. showing holds the most recently created instance. The flag is never reset to
 * false in this class, so once set, the notice stays suppressed for the rest of the process.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 账号已注销的提示页: 只能退出应用。
 * 注销进行中 ({@link #logoutOperating}) 时不再弹出, 已弹出的一并关闭。
 */
public class LogoutTipActivity extends Activity {

    /**
     * volatile makes a write on one thread visible to reads in start or onCreate on other threads.
     */
    private static volatile boolean logoutOperating;
    private static LogoutTipActivity showing;

    public static void start(Context context) {
        if (context == null || logoutOperating) {
            return;
        }
        Intent intent = new Intent(context, LogoutTipActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 注销正在进行 (随后结束全部页面并退出进程): 关闭提示页, 此后不再弹出
     */
    public static void logoutOperating(Activity activity) {
        // The flag is set before the tracked page is closed, so any page created afterward also
        // finishes itself in onCreate.
        logoutOperating = true;
        LogoutTipActivity current = showing;
        // The activity passed in is left alone, as is an instance that is already finishing.
        if (current != null && current != activity && !current.isFinishing()) {
            current.finish();
        }
    }

    public static boolean isLogoutOperating() {
        return logoutOperating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers an intent that start sent before the flag was set but that is created after it.
        if (logoutOperating) {
            finish();
            return;
        }
        showing = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView tip = new TextView(this);
        tip.setText(R.string.yg_sdk_logout_tip);
        tip.setGravity(Gravity.CENTER);
        root.addView(tip);
        Button exit = new Button(this);
        exit.setText(R.string.yg_sdk_exit_app);
        exit.setOnClickListener(v -> exitApp());
        root.addView(exit);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced showing, and clearing only our own entry
        // keeps that newer reference.
        if (showing == this) {
            showing = null;
        }
        super.onDestroy();
    }
}
