package com.syvetor.basis.componentprovider.app;

/**
 * Facts about the installed app: channel, launcher screen, current user, launch task.
 */
public interface IAppInfoService {

    String getChannel();

    ChannelInfo getChannelInfo();

    String getLauncherActivityName();

    String getUserId();

    String getTaskCode();

    void setTaskCode(String taskCode);

    /** Reads the channel once so later calls are cheap. */
    void preload();

    default void init() {
        preload();
    }
}
