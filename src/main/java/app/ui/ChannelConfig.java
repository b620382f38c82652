package app.ui;

/** How a channel's entry shows in a tray: its name, unread count, state flags, padding and place. Made by ChannelConfigBuilder. */
public final class ChannelConfig {
    public final String appName;
    public final int unreadCount;
    public final boolean enabled;
    public final boolean pinned;
    public final boolean live;
    public final int padding;
    public final int position;

    public ChannelConfig(String appName, int unreadCount, boolean enabled, boolean pinned, boolean live, int padding, int position) {
        this.appName = appName;
        this.unreadCount = unreadCount;
        this.enabled = enabled;
        this.pinned = pinned;
        this.live = live;
        this.padding = padding;
        this.position = position;
    }
}
