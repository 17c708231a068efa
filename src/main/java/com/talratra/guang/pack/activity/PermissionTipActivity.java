/*
 * Shows the permission purpose text from its intent at the top of the screen and closes when a
 * DismissEvent arrives on EventBus. The subscription is sticky, so an event posted before
 * registration is still delivered on register. The handler removes the event, then ignores it if
 * it was stamped 500 ms or more before this page was created. An empty or missing text closes the
 * page at once without registering.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * 申请系统权限时盖在顶部的用途说明 (透明页)。
 * 权限弹窗结束时 PermissionTipScheduler 发出粘性的 {@link DismissEvent}, 本页随之关闭。
 */
public class PermissionTipActivity extends Activity {

    /** 调度器先撤销旧提示再延时 500ms 打开本页: 早于这个间隔的撤销事件属于上一次提示 */
    private static final long STALE_DISMISS_MS = 500L;

    /** 关闭权限说明页的事件 */
    public static class DismissEvent {
        /**
         * Stamped with uptimeMillis when the event is constructed, the same clock as createdAt, so
         * the two compare directly.
         */
        public final long time = SystemClock.uptimeMillis();
    }

    private long createdAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdAt = SystemClock.uptimeMillis();
        String text = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        FrameLayout root = new FrameLayout(this);
        TextView tipView = new TextView(this);
        tipView.setText(text);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        tipView.setPadding(pad, pad, pad, pad);
        tipView.setBackgroundColor(0xFFFFFFFF);
        root.addView(tipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The content view is set before the empty-text check, so the check only decides whether
        // to finish or to register.
        setContentView(root);
        if (TextUtils.isEmpty(text)) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDismissEvent(DismissEvent event) {
        // Removed first, so a later page does not receive this same sticky event again.
        EventBus.getDefault().removeStickyEvent(event);
        // For example, with createdAt at 10000, an event stamped 9500 is ignored, while one
        // stamped 9501 closes the page.
        if (event.time <= createdAt - STALE_DISMISS_MS) {
            // 打开本页之前的撤销: 属于上一次提示
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // A page closed for empty text never registered, so the unregister is guarded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
