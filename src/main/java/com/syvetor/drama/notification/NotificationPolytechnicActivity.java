/*
 * Handles a tap on the drama notification as an activity with no UI of its own. onCreate records
 * the click, starts an asynchronous jump to the drama player, then collapses the panels and
 * finishes at once. The jump asks the data center for the newest drama id and routes to the player
 * with it. Failing that, it uses the selected or current drama, and with neither it just launches
 * the app. Navigation runs later from callbacks, after this activity has already finished.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.Callback2;
import unnamed.DramaItem2;
import unnamed.HandlerUtil;
import unnamed.AppUtils2;
import unnamed.NotificationUtils;
import unnamed.OrientationFixer;
import unnamed.PushEventTracker;
import unnamed.ResultCallback2;
import unnamed.StringDecoder;
import unnamed.SystemUtils;
import kotlin.Unit;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    /**
     * Both branches build the same route and extras; only the id differs, being either the newest
     * id or the fallback drama's heat number as a string. The extra string and int flags are added
     * only when DramaPlayActivity is not already in the back stack.
     */
    private void jumpToDramaPagePlay() {
        DataCenter.Companion.getDataCenter().requestNewestDramaId(new Callback2<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (s != null) {
                    Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), s)
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // Navigation is posted through HandlerUtil rather than run inside the
                    // data-center callback.
                    HandlerUtil.post(postcard::navigation);
                } else {
                    DataCenter dataCenter = DataCenter.Companion.getDataCenter();
                    DramaItem2 selectedDrama = dataCenter.getSelectedDrama();
                    if (selectedDrama == null) {
                        selectedDrama = dataCenter.getCurrentDrama();
                    }
                    if (selectedDrama != null) {
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(selectedDrama.getHeatNum()))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        HandlerUtil.post(postcard::navigation);
                    } else {
                        // Last resort when there is no newest id and no selected or current drama.
                        AppUtils2.launchApp(SystemUtils.getAppContext(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // Only an intent with the decoded action triggers tracking and the jump; any other intent
        // just collapses the panels and finishes.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews rv = DramaNotificationManagement.getInstance().getRemoteViews();
            if (rv != null) {
                // Reports the click with the texts and local path last bound into the current
                // remote views. With no remote views, tracking is skipped but the jump still
                // happens.
                PushEventTracker.trackPushEventWithElement(rv.title, rv.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), rv.localPath);
            }
            ComponentManager.ComponentManagerHolder holder =  ComponentManager.holder;
            // When isReady() returns false the jump starts right away; otherwise a whenReady
            // callback is registered instead.
            if (!holder.getManager().getDramaComponent().isReady()) {
                jumpToDramaPagePlay();
            } else {
                holder.getManager().getDramaComponent().whenReady(new ResultCallback2<Boolean>() {
                    private void jumpToPlayPage() {
                        jumpToDramaPagePlay();
                    }

                    @Override
                    public void onResult(Boolean success) {
                        // On success the jump is posted 100 ms later. The callback removes itself
                        // on any result, so it is not kept after its first result.
                        if (success) {
                            HandlerUtil.postDelayed(this::jumpToPlayPage, 100L);
                        }
                        holder.getManager().getDramaComponent().removeCallback(this);
                    }
                });
            }
        }
        // Reached for every intent, so the activity never stays on screen; any pending jump runs
        // afterwards from its callbacks.
        NotificationUtils.collapsePanels(SystemUtils.getAppContext());
        finish();
    }
}
