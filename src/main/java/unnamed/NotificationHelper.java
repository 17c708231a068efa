/*
 * Builds and posts app notifications and manages their channels through a lazily created singleton
 * that keeps only the system NotificationManager. showNotification fills placeholder tokens in the
 * title and content templates. It then either hands off to showCustomNotification or builds a
 * standard notification with a large app icon. showCustomNotification fills a RemoteViews layout,
 * recolors its text after probing the system notification text color, and posts after an optional
 * icon download. notifyWithBuilder and notifyWithTag post a caller-built Builder after creating or
 * recreating its channel. On Android O and later the posting paths set up a high-importance
 * channel before build(), and each post is also reported to PushAutoTrackHelper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知助手类，用于创建和发送通知
 * 支持 Android 8.0 及以上版本的通知渠道
 * <p>
 * 特性：
 * 1. 支持 Android 8.0+ 通知渠道
 * 2. 提供单例模式
 * 3. 支持自定义通知内容
 * 4. 支持通知取消
 */
public class NotificationHelper {
    // 图标显示模式：右侧
    private final int ICON_MODE_RIGHT = 1;
    // 图标显示模式：左侧
    private final int ICON_MODE_LEFT = 2;
    // 图标显示模式：无图标
    private final int ICON_MODE_NONE = 3;

    // 对应 notify_iphone 的声音键
    private final String SOUND_DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 对应 notify_gold 的声音键
    private final String SOUND_GOLD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the title and content templates that showNotification replaces with the saved user
     * value, or with a decoded default when none is saved.
     */
    private final String PLACEHOLDER_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token that showNotification replaces with a fixed decoded value in both templates.
     */
    private final String PLACEHOLDER_OTHER = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 通知管理器
    private final NotificationManager notificationManager;

    // 单例实例
    private static volatile NotificationHelper instance;

    // 获取声音URI
    private Uri getSoundUri(Context context, String soundKey) {
        // Builds the URI from a decoded prefix, the package name, a decoded separator and the raw
        // resource id. Keys other than the two known ones give null, which createBuilder passes to
        // setSound and setChannelSound ignores.
        if (soundKey.equals(SOUND_DEFAULT)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundKey.equals(SOUND_GOLD)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else {
            return null;
        }
    }

    // 设置声音
    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        // A null URI leaves the channel with its default sound.
        if (soundUri == null) {
            return;
        }
        // NotificationChannel only exists from O on, hence the guard even though callers check
        // too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
    }

    // 检查背景色是否为深色
    private boolean isDarkBackground(Context context) {
        // A probed text color 180 or more away from black counts as light text, which implies a
        // dark background. For example, white text is about 441.7 from black, so it returns true.
        return !isColorSimilar(Color.BLACK, getNotificationTextColor(context));
    }

    // 显示自定义通知
    private void showCustomNotification(Context context, ChannelConfig channelConfig, int notificationId, PendingIntent pendingIntent, String customTitle, String customContent, int iconMode, String iconUrl, Uri soundUri) {
        // Layout, icon slot and text colors are all set on this one RemoteViews before it is
        // attached to the builder.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        // Html.fromHtml lets the templates carry markup rather than plain text.
        remoteView.setTextViewText(R.id.tv_title, Html.fromHtml(customTitle));
        remoteView.setTextViewText(R.id.tv_content, Html.fromHtml(customContent));

        // Stays 0 for ICON_MODE_NONE or any unrecognized mode, which later skips the icon download
        // and posts at once.
        int iconViewId = 0;
        switch (iconMode) {
            case ICON_MODE_LEFT:
                iconViewId = R.id.iv_left;
                remoteView.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case ICON_MODE_RIGHT:
                iconViewId = R.id.iv_right;
                remoteView.setViewVisibility(R.id.iv_left, View.GONE);
                remoteView.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case ICON_MODE_NONE:
            default:
                remoteView.setViewVisibility(R.id.iv_left, View.GONE);
                remoteView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        // Custom colors are applied only on dark backgrounds; otherwise the layout's own colors
        // stay. Any exception from probing the system layout is caught, so the notification is
        // still posted.
        try {
            if (isDarkBackground(context)) {
                remoteView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContent(remoteView);
        // This path uses a manager fetched from the passed context, not the singleton's field.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs before build() so the channel id set on the builder is in the built notification.
        setupChannel(channelConfig, soundUri, builder, mNotificationManager);
        Notification notify = builder.build();
        // 标记为常驻并自动取消
        notify.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        // Posting waits for the icon only when a left or right slot was chosen and a URL is given;
        // otherwise the notification goes out right away below.
        if (iconViewId != 0 && !TextUtils.isEmpty(iconUrl)) {
            final int loadIconViewId = iconViewId;
            // The notify calls happen inside the Glide callbacks, so this method returns before
            // the notification appears.
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    // 加载图标后再发送通知
                    Glide.with(context).asBitmap().load(iconUrl).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On a failed load the icon slot is hidden and the notification is
                            // still posted.
                            remoteView.setViewVisibility(loadIconViewId, View.GONE);
                            if (mNotificationManager != null) {
                                mNotificationManager.notify(notificationId, notify);
                                PushAutoTrackHelper.onNotify(mNotificationManager, notificationId, notify);
                            }
                            // Returning false leaves Glide's normal failure handling in place;
                            // posting has already happened.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The bitmap is set into the slot before notify so the posted layout
                            // shows the icon.
                            remoteView.setViewVisibility(loadIconViewId, View.VISIBLE);
                            remoteView.setImageViewBitmap(loadIconViewId, resource);
                            if (mNotificationManager != null) {
                                mNotificationManager.notify(notificationId, notify);
                                PushAutoTrackHelper.onNotify(mNotificationManager, notificationId, notify);
                            }
                            return false;
                        }
                    }).preload();
                }
            });
        } else {
            if (mNotificationManager != null) {
                mNotificationManager.notify(notificationId, notify);
                PushAutoTrackHelper.onNotify(mNotificationManager, notificationId, notify);
            }
        }
    }

    // 逐层遍历获取文字颜色
    private int findTextColor(ViewGroup viewGroup) {
        // Walks the tree breadth-first: groups are queued as found and dropped from the head after
        // their children are checked. Each non-white TextView overwrites the result, so the last
        // non-white one in that order wins. TRANSPARENT comes back when there is none.
        int textColor = Color.TRANSPARENT;
        LinkedList<ViewGroup> viewGroupList = new LinkedList<>();
        viewGroupList.add(viewGroup);
        while (viewGroupList.size() > 0) {
            ViewGroup tempGroup = viewGroupList.getFirst();
            for (int i = 0; i < tempGroup.getChildCount(); i++) {
                if (tempGroup.getChildAt(i) instanceof ViewGroup) {
                    viewGroupList.add((ViewGroup) tempGroup.getChildAt(i));
                } else if (tempGroup.getChildAt(i) instanceof TextView) {
                    // White text is skipped.
                    if (((TextView) tempGroup.getChildAt(i)).getCurrentTextColor() == Color.WHITE) {
                        continue;
                    }
                    textColor = ((TextView) tempGroup.getChildAt(i)).getCurrentTextColor();
                }
            }
            // remove(Object) drops the first match, which is the head just processed.
            viewGroupList.remove(tempGroup);
        }
        return textColor;
    }

    // 颜色是否相似
    private boolean isColorSimilar(int colorA, int colorB) {
        int colorSimilar = 180;
        // Alpha is forced to opaque so only RGB distance counts. For example, black against
        // 0x404040 gives 64·√3 ≈ 110.9, which is similar. Against 0x808080 it gives about 221.7,
        // which is not.
        colorA = colorA | 0xff000000;
        colorB = colorB | 0xff000000;
        int r = Color.red(colorA) - Color.red(colorB);
        int g = Color.green(colorA) - Color.green(colorB);
        int b = Color.blue(colorA) - Color.blue(colorB);
        double value = Math.sqrt(r * r + g * g + b * b);
        return value < colorSimilar;
    }

    // 获取通知文字颜色
    private int getNotificationTextColor(Context context) {
        // An empty throwaway notification is built only to learn the system's default content
        // layout id. That layout is then inflated and its text color read.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();

        int layoutId;
        // From N on, the layout comes from createContentView(); earlier versions read it from the
        // built notification's contentView field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RemoteViews contentView = builder.createContentView();
            layoutId = contentView.getLayoutId();
        } else {
            RemoteViews contentView = notification.contentView;
            layoutId = contentView.getLayoutId();
        }

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        int textColor;
        // The title view is checked first; the tree walk runs only when the inflated layout has no
        // android.R.id.title.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            textColor = ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            textColor = findTextColor(viewGroup);
        }
        return textColor;
    }

    // 设置通知渠道
    private void setupChannel(ChannelConfig channelConfig, Uri soundUri, Notification.Builder builder, NotificationManager mNotificationManager) {
        // On O and later the channel is created at IMPORTANCE_HIGH with the chosen sound. Below O,
        // priority and sound come from the builder set up in createBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelConfig.channelId;
            CharSequence name = channelConfig.channelName;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mNotificationChannel = new NotificationChannel(channelId, name, importance);
            setChannelSound(soundUri, mNotificationChannel);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
            builder.setChannelId(channelConfig.channelId);
        }
    }

    /**
     * 获取单例实例
     *
     * @return NotificationHelper 实例
     */
    public static NotificationHelper getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first caller's context is used,
        // and later contexts are ignored.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private NotificationHelper(Context context) {
        // Only the manager is stored, so the singleton keeps no Context field.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 配置通知渠道的声音和震动
     *
     * @param isSilent 是否静音
     * @param channel  通知渠道对象
     */
    private void configureChannelSound(boolean isSilent, NotificationChannel channel) {
        // Silent channels get no sound, an empty vibration pattern, and lights and vibration off.
        // Others get the system default notification sound with default audio attributes, and
        // lights and vibration on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isSilent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[0]);
            }

            // 静音时关闭灯光和震动
            channel.enableLights(!isSilent);
            channel.enableVibration(!isSilent);
        }
    }

    /**
     * 创建通知构建器
     *
     * @param context       上下文对象
     * @param pendingIntent 通知点击后的操作意图
     * @param soundUri      通知声音
     * @return 配置好的通知构建器
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        // Picks one of two small-icon drawables from a device flag.
        int smallIconRes = DeviceUtils.isDeviceFlagOn() ?
                R.drawable.business_app_icon_small :
                R.drawable.business_app_icon_small_white;
        // The builder carries no channel id; callers add it before build().
        Notification.Builder builder = new Notification.Builder(context)
                // 顶部状态栏小图标
                .setSmallIcon(smallIconRes)
                .setSound(soundUri)
                // 设置优先级为最高
                .setPriority(Notification.PRIORITY_MAX).setWhen(System.currentTimeMillis()).setShowWhen(true)
                // 设置为true，当你滑动或者点击删除按钮的时候，会自动删除通知消息
                .setAutoCancel(true)
                // 设置PendingIntent点击通知时的跳转
                .setContentIntent(pendingIntent);
        // setVisibility exists from LOLLIPOP on; VISIBILITY_PRIVATE hides the content on a secure
        // lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * 使用预构建的 Notification.Builder 发送不带tag的通知  (API)
     *
     * @param notificationId 通知ID
     * @param channelConfig  通知渠道配置信息
     * @param builder        通知构建器
     * @param isImportant    是否重要通知
     * @param isSilent       是否静音
     */
    public void notifyWithBuilder(int notificationId,
                                  ChannelConfig channelConfig,
                                  Notification.Builder builder,
                                  boolean isImportant, boolean isSilent) {
        // A null tag puts this notification in the same id space as the untagged notify(id, ...)
        // calls, so cancel(null, id) removes it.
        notifyWithTag(null, notificationId, channelConfig, builder, isImportant, isSilent);
    }

    /**
     * 使用预构建的 Notification.Builder 发送带tag的通知
     *
     * @param tag            通知标签
     * @param notificationId 通知ID
     * @param channelConfig  通知渠道配置信息
     * @param builder        通知构建器
     * @param isImportant    是否重要通知
     * @param isSilent       是否静音
     */
    public void notifyWithTag(String tag,
                              int notificationId,
                              ChannelConfig channelConfig,
                              Notification.Builder builder,
                              boolean isImportant,
                              boolean isSilent) {
        // Channel setup runs before build() so the built notification carries the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建或更新通知渠道
            createOrUpdateChannel(channelConfig, isImportant, isSilent);

            // 设置渠道ID到构建器
            builder.setChannelId(channelConfig.channelId);
        }
        // 发送通知
        final NotificationManager manager = notificationManager;
        // Posts through the singleton's manager, unlike showNotification, which fetches one from
        // the caller's context.
        final Notification notification = builder.build();
        manager.notify(tag, notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, tag, notificationId, notification);
    }

    /**
     * 创建或更新通知渠道
     *
     * @param channelConfig 通知渠道配置信息
     * @param isImportant   是否重要通知
     * @param isSlient      是否静音
     */
    public void createOrUpdateChannel(ChannelConfig channelConfig,
                                      boolean isImportant,
                                      boolean isSlient) {
        // Channels do not exist before O, and a missing manager leaves nothing to register with,
        // so both cases return without change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }

        final String channelId = channelConfig.channelId;
        final CharSequence channelName = channelConfig.channelName;

        // 检查渠道是否已存在
        NotificationChannel existingChannel = notificationManager.getNotificationChannel(channelId);

        // A new channel is created directly with the requested sound settings.
        if (existingChannel == null) {
            // 创建新渠道
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            configureChannelSound(isSlient, channel);
            notificationManager.createNotificationChannel(channel);
        } else {
            // 更新现有渠道
            notificationManager.deleteNotificationChannel(channelId);
            // After the delete, the channel is created afresh under the same id, so the sound,
            // light and vibration choices made here apply even to a channel that existed before.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            configureChannelSound(isSlient, channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 显示通知
     *
     * @param context        上下文
     * @param channelConfig  通知渠道配置信息
     * @param notificationId 通知ID
     * @param pendingIntent  延迟意图，用于点击通知时的操作
     * @param title          默认标题
     * @param content        默认内容
     * @param titleFormat    标题格式化模板
     * @param contentFormat  内容格式化模板
     * @param iconMode       图标显示模式
     * @param iconUrl        图标URL
     * @param soundKey       声音资源键
     */
    public void showNotification(Context context,
                                 ChannelConfig channelConfig,
                                 int notificationId,
                                 PendingIntent pendingIntent,
                                 String title,
                                 String content,
                                 String titleFormat,
                                 String contentFormat,
                                 int iconMode,
                                 String iconUrl,
                                 String soundKey) {
        // Null for sound keys other than the two known ones.
        final Uri soundUri = getSoundUri(context, soundKey);
        String finalTitle;
        String finalContent;
        // Templates are used only when both are non-empty; otherwise the plain title and content
        // are shown, and the custom layout is never used.
        if (!TextUtils.isEmpty(titleFormat) && !TextUtils.isEmpty(contentFormat)) {
            String userPlaceholderValue =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            // The saved value replaces the decoded default only when it is non-empty.
            String savedPlaceholderName = SettingsStore.getInstance().getStringOrNull();
            if (!TextUtils.isEmpty(savedPlaceholderName)) {
                userPlaceholderValue = savedPlaceholderName;
            }
            String otherPlaceholderValue =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            // replace substitutes every occurrence, so a token that appears twice in a template is
            // filled in both places.
            finalTitle = titleFormat.contains(PLACEHOLDER_USER) ? titleFormat.replace(PLACEHOLDER_USER, userPlaceholderValue) : titleFormat;
            finalTitle = finalTitle.contains(PLACEHOLDER_OTHER) ? finalTitle.replace(PLACEHOLDER_OTHER, otherPlaceholderValue) : finalTitle;
            finalContent = contentFormat.contains(PLACEHOLDER_USER) ? contentFormat.replace(PLACEHOLDER_USER, userPlaceholderValue) : contentFormat;
            finalContent = finalContent.contains(PLACEHOLDER_OTHER) ? finalContent.replace(PLACEHOLDER_OTHER, otherPlaceholderValue) : finalContent;

            // Only left and right modes with templates go to the custom layout. ICON_MODE_NONE and
            // other modes with templates fall through to the standard builder using the filled
            // strings.
            if (iconMode == ICON_MODE_RIGHT || iconMode == ICON_MODE_LEFT) {
                showCustomNotification(context, channelConfig, notificationId, pendingIntent, finalTitle, finalContent, iconMode, iconUrl, soundUri);
                return;
            }
        } else {
            finalTitle = title;
            finalContent = content;
        }
        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(finalTitle));
        builder.setContentText(Html.fromHtml(finalContent));
        // Every mode except ICON_MODE_NONE gets the large app icon, including left and right modes
        // without templates and unrecognized values.
        if (iconMode != ICON_MODE_NONE) {
            Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(largeBitmap);
        }
        // Like the custom path, this uses a manager from the passed context.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setupChannel(channelConfig, soundUri, builder, mNotificationManager);
        // 创建通知
        Notification notification = builder.build();
        // Device type 5 gets the ongoing and auto-cancel flags; all other types get only
        // auto-cancel.
        if (DeviceUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        mNotificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(mNotificationManager, notificationId, notification);
    }

    /**
     * 取消指定ID的通知
     *
     * @param tag            标签（如无可设置为null）
     * @param notificationId 通知ID  tag 与 notificationId 的组合是唯一的
     */
    public void cancel(String tag, int notificationId) {
        // A null tag matches the untagged notifications posted by showNotification and
        // notifyWithBuilder.
        if (notificationManager != null) {
            notificationManager.cancel(tag, notificationId);
        }
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        // Removes every notification this app has posted, from any of the paths above.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 创建通知渠道
     *
     * @param channelConfig 通知渠道配置信息
     */
    public void createChannel(ChannelConfig channelConfig) {
        // Goes through createOrUpdateChannel with sound on, so an existing channel with this id is
        // deleted and recreated.
        createOrUpdateChannel(channelConfig, true, false);
    }

}
