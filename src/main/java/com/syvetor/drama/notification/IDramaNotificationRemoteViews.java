/*
 * A RemoteViews base whose public fields hold the drama shown in the notification and the values
 * used for push event reporting. Refreshing goes through setCallback, which hands the callback to
 * the subclass's bindLatestDrama.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback2;

/**
 * 常驻通知的视图：显示一部剧（标题、副标题、封面），并记下上报推送事件用的字段。
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    /**
     * These fields are public with no accessors, so subclasses and callers set them directly.
     */
    public String title;
    public String subTitle;
    public String localPath;
    public String pushTag;
    public String notifyId;
    public String pushChannel;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** 绑定最新要推荐的剧，绑定好后回调 true，没有可显示的剧回调 false */
    public abstract void bindLatestDrama(ResultCallback2<Boolean> callback);

    /** 刷新通知内容，结果交给 [callback] */
    public void setCallback(ResultCallback2<Boolean> callback) {
        bindLatestDrama(callback);
    }
}
