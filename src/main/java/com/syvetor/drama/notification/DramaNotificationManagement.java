/*
 * Drives one status-bar notification, identified by NOTIFICATION_TAG and NOTIFICATION_ID, through
 * a lazily created singleton. The subscribe methods pass a subscriber to
 * DataCenter.getDramaSourceType, and the on*Callback and handle* methods take a source type, skip
 * type 2 and restricted users, and otherwise post a sound or vibrate variant or cancel the
 * notification. Posting first runs initNotification to register the click receiver, build the
 * shared Notification.Builder and create both channels, then hands the remote views a callback
 * that stamps the time and notifies whenever it receives true. retryCount counts those posts and
 * forces fresh remote views once it passes MAX_RETRY_COUNT.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.CancelSubscriber;
import unnamed.ChannelConfig;
import unnamed.ConfigKeys;
import unnamed.NotificationHelper;
import unnamed.NotificationUtils;
import unnamed.PushEventTracker;
import unnamed.ResultCallback2;
import unnamed.SettingsStore;
import unnamed.SoundSubscriber;
import unnamed.StringDecoder;
import unnamed.SystemUtils;
import kotlin.Unit;
import unnamed.VibrateIfActiveSubscriber;
import unnamed.VibrateSubscriber;

public class DramaNotificationManagement {

    public static final String ACTION_NOTIFICATION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * retryCount must exceed this, so with 10 the rebuild happens on the first show call after the
     * eleventh successful post.
     */
    private static final int MAX_RETRY_COUNT = 10;
    private static final String ACTION_CANCEL_NOTIFICATION
            = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile DramaNotificationManagement instance;
    private static final String NOTIFICATION_TAG = ConfigKeys.NOTIFICATION_TAG;
    // the tag is a hidden string; when it isn't a number (as handed back here) the id is the base offset alone
    private static final int NOTIFICATION_ID = (NOTIFICATION_TAG.matches("\\d+") ? Integer.parseInt(NOTIFICATION_TAG) : 0) + 100000;

    private static final String primaryChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryNotifyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ChannelConfig primaryNotifyConfig = new ChannelConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final ChannelConfig secondaryNotifyConfig = new ChannelConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Shared by both variants and created only in initNotification, so rebuildRemoteViews and the
     * post callbacks rely on initNotification having run first.
     */
    private Notification.Builder builder;

    private IDramaNotificationRemoteViews remoteViews;
    private boolean receiverRegistered = false;
    /**
     * Posts since the remote views were last rebuilt; raised inside the post callbacks and by
     * getAndIncrementRetryCount.
     */
    private int retryCount;

    private DramaNotificationManagement() {
    }

    private Unit handleSoundStrategy(Integer sourceType) {
        // Source type 2 returns here without notifying; restricted users are skipped as well.
        if (sourceType == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().isRestricted()) {
            showSoundNotification();
        }
        return null;
    }

    private void rebuildRemoteViews() {
        // Creates a new content view instance, so the show methods set their callback only after
        // any rebuild, on the instance that is current.
        remoteViews = new DramaNotificationRemoteViews(SystemUtils.getAppContext());
        if (Build.VERSION.SDK_INT >= 21) {
            // VISIBILITY_PRIVATE exists from API 21, hence the version check.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    private static boolean hasActiveNotification() {
        NotificationManager notificationManager = (NotificationManager) SystemUtils.getAppContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A notification counts only if both tag and id match and, on Android O and later, its
        // channel is the primary or secondary one; below O the channel test always passes.
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            boolean groupMatched = TextUtils.equals(notification.getTag(), DramaNotificationManagement.NOTIFICATION_TAG);
            boolean idMatched = notification.getId() == DramaNotificationManagement.NOTIFICATION_ID;
            boolean channelMatched = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatched = TextUtils.equals(notification.getNotification().getChannelId(),
                        DramaNotificationManagement.primaryChannelId);
                if (!channelMatched) {
                    channelMatched = TextUtils.equals(notification.getNotification().getChannelId(),
                            DramaNotificationManagement.secondaryChannelId);
                }
            }
            if (groupMatched && idMatched && channelMatched) {
                return true;
            }
        }
        return false;
    }

    private void dispatchRemoteViewsCallback(ResultCallback2<Boolean> callback) {
        // Before initNotification has created the remote views, the callback is dropped.
        if (remoteViews != null) {
            remoteViews.setCallback(callback);
        }
    }

    private Unit handleVibrateStrategy(Integer sourceType) {
        if (sourceType == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().isRestricted()) {
            showVibrateNotification();
        }
        return null;
    }

    private void showSoundNotification() {
        if (!SettingsStore.getInstance().isActive()) {
            return;
        }
        initNotification();

        // Recreate the remote views after too many updates
        if (retryCount > MAX_RETRY_COUNT) {
            remoteViews = null;
            retryCount = 0;
            rebuildRemoteViews();
        }
        // A post happens only when the remote views report true; false leaves the notification and
        // retryCount unchanged.
        dispatchRemoteViewsCallback(new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                if (!value) {
                    return;
                }
                retryCount++;
                // Sound variant: default notification sound with default audio attributes and an
                // empty vibration pattern, posted with the secondary channel config.
                builder
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                                Notification.AUDIO_ATTRIBUTES_DEFAULT)
                        .setVibrate(new long[]{});
                builder
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true);
                NotificationHelper.getInstance(SystemUtils.getAppContext())
                        .notifyWithTag(DramaNotificationManagement.getNotificationTag(),
                                DramaNotificationManagement.getNotificationId(),
                                DramaNotificationManagement.getSecondaryNotifyConfig(DramaNotificationManagement.this),
                                builder, true, false);
            }
        });


    }

    private Unit handleVibrateIfActive(Integer sourceType) {

        if (sourceType == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().isRestricted()) {
            // Unlike handleVibrateStrategy, this vibrates only while this class's notification is
            // already posted, as checked by hasActiveNotification.
            if (hasActiveNotification()) {
                showVibrateNotification();
            }
        }
        return null;
    }

    public static ChannelConfig getPrimaryNotifyConfig(DramaNotificationManagement management) {
        return management.primaryNotifyConfig;
    }

    public static String getNotificationTag() {
        return DramaNotificationManagement.NOTIFICATION_TAG;
    }

    public static int getNotificationId() {
        return DramaNotificationManagement.NOTIFICATION_ID;
    }

    public static ChannelConfig getSecondaryNotifyConfig(DramaNotificationManagement management) {
        return management.secondaryNotifyConfig;
    }

    /**
     * Static, so it needs no instance; it cancels the same tag and id pair under the same source
     * type and restriction checks.
     */
    public static Unit handleCancelStrategy(Integer sourceType) {

        if (sourceType == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().isRestricted()) {
            NotificationHelper.getInstance(SystemUtils.getAppContext()).cancel(DramaNotificationManagement.getNotificationTag(), DramaNotificationManagement.getNotificationId());
        }
        return null;
    }

    public static DramaNotificationManagement getInstance() {
        // The unsynchronized read avoids locking once the instance exists, and the second check
        // inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    private void showVibrateNotification() {
        if (!SettingsStore.getInstance().isActive()) {
            return;
        }
        initNotification();
        if (retryCount > MAX_RETRY_COUNT) {
            remoteViews = null;
            retryCount = 0;
            rebuildRemoteViews();
        }
        dispatchRemoteViewsCallback(new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                if (!value) {
                    return;
                }
                retryCount++;
                // Vibrate variant: empty vibration pattern and no sound, posted with the primary
                // channel config.
                builder.setVibrate(new long[]{}).setSound(null);
                builder
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true);
                NotificationHelper.getInstance(SystemUtils.getAppContext())
                        .notifyWithTag(DramaNotificationManagement.getNotificationTag(),
                                DramaNotificationManagement.getNotificationId(),
                                DramaNotificationManagement.getPrimaryNotifyConfig(DramaNotificationManagement.this), builder, false, true);
            }
        });
    }

    public void subscribeSoundCallback() {
        DataCenter.Companion.getInstance().getDramaSourceType(new SoundSubscriber(this));
    }

    public void subscribeCancelCallback() {
        // CancelSubscriber is a shared singleton, while the other subscribers are built around
        // this instance.
        DataCenter.Companion.getInstance().getDramaSourceType(CancelSubscriber.INSTANCE);
    }

    public void subscribeVibrateIfActiveCallback() {
        DataCenter.Companion.getInstance().getDramaSourceType(new VibrateIfActiveSubscriber(this));
    }

    public void subscribeVibrateCallback() {
        DataCenter.Companion.getInstance().getDramaSourceType(new VibrateSubscriber(this));
    }

    public void initNotification() {
        // The flag makes registering the receiver, building the builder and creating the channels
        // happen once for the singleton; later calls return at once.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;

        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFICATION_CLICK);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SystemUtils.getAppContext().registerReceiver(receiver, filter);
        // The explicit class makes a click open NotificationPolytechnicActivity; with request code
        // 0 and FLAG_UPDATE_CURRENT an existing matching PendingIntent takes this intent's extras.
        Intent clickIntent = new Intent(DramaNotificationManagement.ACTION_NOTIFICATION_CLICK);
        clickIntent.setClass(SystemUtils.getAppContext(), NotificationPolytechnicActivity.class);

        Application context = SystemUtils.getAppContext();
        // The analytics helper is called before and after getActivity with the same context,
        // request code, intent and flags.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                0,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder = new Notification.Builder(SystemUtils.getAppContext())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(contentIntent);

        // rebuildRemoteViews calls setVisibility and setContent on builder, so it must follow the
        // builder assignment.
        rebuildRemoteViews();

        // The primary channel is created with flags true, true and the secondary with true, false;
        // the vibrate and sound variants post with these same configs.
        NotificationHelper.getInstance(SystemUtils.getAppContext()).createOrUpdateChannel(primaryNotifyConfig, true, true);

        NotificationHelper.getInstance(SystemUtils.getAppContext()).createOrUpdateChannel(secondaryNotifyConfig, true, false);
    }


    public IDramaNotificationRemoteViews getRemoteViews() {
        return this.remoteViews;
    }

    /**
     * Post-increment: returns the current count and then raises it, so a count of 3 is returned
     * and the field becomes 4.
     */
    public static int getAndIncrementRetryCount(DramaNotificationManagement management) {
        return management.retryCount++;
    }

    public static Notification.Builder getBuilder(DramaNotificationManagement management) {
        return management.builder;
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            // Only one action is handled: if remote views exist, their pushTag, notifyId and
            // pushChannel are tracked, then the cancel subscription is started and the panels are
            // collapsed; any other action is ignored.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews iDramaNotificationRemoteViews = getInstance().getRemoteViews();
                if (iDramaNotificationRemoteViews != null) {
                    PushEventTracker.trackPushEventWithElement(
                            iDramaNotificationRemoteViews.pushTag,
                            iDramaNotificationRemoteViews.notifyId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            iDramaNotificationRemoteViews.pushChannel
                    );
                }
                getInstance().subscribeCancelCallback();
                NotificationUtils.collapsePanels(SystemUtils.getAppContext());

            }
        }
    }

    /**
     * Each of these wrappers forwards to its handle method and returns null as the Kotlin Unit
     * result.
     */
    public Unit onVibrateIfActiveCallback(Integer sourceType) {
        handleVibrateIfActive(sourceType);
        return null;
    }

    public Unit onSoundCallback(Integer sourceType) {
        handleSoundStrategy(sourceType);
        return null;
    }

    public Unit onVibrateCallback(Integer sourceType) {
        handleVibrateStrategy(sourceType);
        return null;
    }
}
