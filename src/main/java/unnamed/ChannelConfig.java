/*
 * Holds a notification channel's id and display name, both fixed when it is constructed.
 */
package unnamed;

/**
 * 通知渠道的 id 与显示名。
 */
public class ChannelConfig {
    public final String channelId;
    public final String channelName;

    public ChannelConfig(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
