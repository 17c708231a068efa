/*
 * Dead-end screen for an unusable app. start opens it from any context. Both the exit button and
 * the back key call finishAffinity, which closes this activity and the activities below it in the
 * same task that share its affinity.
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
 * 应用不可用的提示页: 只能退出应用
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        if (!(context instanceof Activity)) {
            // A non-activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code from a text view and a button, so no layout resource is
        // involved.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView notice = new TextView(this);
        notice.setText(R.string.yg_sdk_app_unusable_notice);
        notice.setGravity(Gravity.CENTER);
        root.addView(notice);
        Button exit = new Button(this);
        exit.setText(R.string.yg_sdk_exit_app);
        exit.setOnClickListener(v -> finishAffinity());
        root.addView(exit);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish this page; like the exit button, it closes the whole affinity
        // stack.
        finishAffinity();
    }
}
