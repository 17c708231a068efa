/*
 * Immutable holder for one channel id, built from the channel string.
 */
package com.syvetor.basis.componentprovider.app;

public class ChannelInfo {

    private final String channelId;

    public ChannelInfo(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
