/*
 * Answers app facts through the application context. The channel is read once from the channel
 * manager and cached, and the launcher activity is resolved through the package manager. The user
 * id is delegated to the account provider, and a task code is held in memory.
 */
package com.syvetor.basis.componentprovider.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.ChannelManager;

/**
 * App facts read from the installed package and the channel file.
 */
public class AppInfoService implements IAppInfoService {

    private volatile String channel;
    private volatile String taskCode;

    private Context context() {
        return Utils.getApp();
    }

    @Override
    public String getChannel() {
        // Lazy caching without a lock, so two threads may both look the channel up on first use.
        // Only a non-null result is stored, so a null channel is looked up again on the next call.
        String current = channel;
        if (current == null) {
            current = ChannelManager.getChannel(context());
            channel = current;
        }
        return current;
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return new ChannelInfo(getChannel());
    }

    @Override
    public String getLauncherActivityName() {
        Context context = context();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Either step can yield null (no launch intent, or an intent without a component), and the
        // result is then null.
        ComponentName component = launch != null ? launch.getComponent() : null;
        return component != null ? component.getClassName() : null;
    }

    @Override
    public String getUserId() {
        return ComponentManager.getInstance().getUserProvider().getUserId();
    }

    @Override
    public String getTaskCode() {
        return taskCode;
    }

    @Override
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    @Override
    public void preload() {
        getChannel();
    }
}
