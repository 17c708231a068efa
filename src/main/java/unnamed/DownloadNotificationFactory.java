/*
 * Shows download progress in a status-bar notification. createDownloadListener gives each request
 * a new NotificationProgressListener, whose constructor posts the first notification under a
 * random id. Progress updates rebuild the kept builder and repost under that id, and success or
 * failure cancels the notification. Success then runs the complete handler of the factory's
 * downloadStarter, reached through getDownloadStarter, against the top activity. Every post is
 * also passed to PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

/**
 * 下载时在通知栏显示进度
 */
public class DownloadNotificationFactory extends BaseDownloadFactory {

    /**
     * Within this class these feed only createDownloadConfig; the listener's channel decodes its
     * own id and name through separate calls.
     */
    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public DownloadListener createDownloadListener(DownloadRequest request, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    /**
     * 创建通知渠道配置
     *
     * @return config
     */
    public static ChannelConfig createDownloadConfig() {
        return new ChannelConfig(channelId, channelName);
    }

    /**
     * Static accessor so the inner listener can read the outer instance's downloadStarter; it
     * returns the field as it is.
     */
    public static DownloadStarter getDownloadStarter(DownloadNotificationFactory factory) {
        return factory.downloadStarter;
    }

    /**
     * Non-static inner class, so each listener is bound to the factory that created it, which
     * onDownloadSuccess relies on through DownloadNotificationFactory.this.
     */
    public class NotificationProgressListener implements DownloadListener {

        /**
         * 通知栏
         */
        public Notification.Builder builder;
        public NotificationManager notificationManager;
        /**
         * 通知栏ID
         */
        public int notificationId;
        /**
         * 最后进度
         */
        public int lastProgress;

        public NotificationProgressListener(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //图标
            int smallIcon = PhoneTypeHelper.useColorSmallIcon() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            // Sound, vibration and lights are zeroed so the repeated reposts made for each percent
            // stay silent.
            builder = new Notification.Builder(activity)
                .setDefaults(8)
                //应用名称
                .setContentTitle(AppInfoHelper.getAppName(activity, activity.getPackageName()))
                //描述
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(smallIcon)
                //时间
                .setWhen(System.currentTimeMillis())
                //显示发送时间
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setAutoCancel(false);

            //Android O channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O the channel's own settings decide sound and vibration, so they
                // are cleared on the channel as well; setChannelId below must name this same
                // channel.
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            // Assigning flags replaces the builder's flags, so FLAG_AUTO_CANCEL is set despite
            // setAutoCancel(false); these flags apply only to this first post, since later posts
            // are built straight from the builder.
            Notification notification = builder.build();
            if (PhoneTypeHelper.getRomType() == 5) {
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            // One random id per listener keeps concurrent downloads in separate notifications.
            notificationId = Math.abs(UUID.randomUUID()
                .hashCode());

            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager,notificationId,notification);
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            // Example: current 512 of total 2048 gives 0.25 * 100 = 25. A total of 0 makes the
            // float division NaN or infinite, which the cast turns into 0 or Integer.MAX_VALUE.
            int mProgress = (int) ((float) current * 1.0f / (float) total * 100);
            // Only a strictly higher whole percent reposts, so at most about 100 updates go out
            // and progress that moves backwards is ignored.
            if (lastProgress < mProgress) {
                lastProgress = mProgress;
                builder.setProgress(100, mProgress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager,notificationId,notification);
            }
        }

        @Override
        public void updateNotification() {
            // Reposts whatever state the public builder currently holds, without touching
            // progress.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager,notificationId,notification);
        }

        @Override
        public void onDownloadSuccess(File file) {
            notificationManager.cancel(notificationId);

            // The notification is cancelled first; the complete handler receives the current top
            // activity rather than the activity passed to the constructor.
            getDownloadStarter(DownloadNotificationFactory.this).getCompleteHandler().onDownloadComplete(ActivityUtils.getTopActivity());

        }

        @Override
        public void onDownloadFailed(Throwable e) {
            // Failure only removes the notification; no handler is called.
            notificationManager.cancel(notificationId);
        }
    }
}
