package app.ui;

/** What a page of the long-video viewer holds: a channel's video, or a sponsored one. */
public enum ChannelItemType {
    ORGANIC,
    SPONSORED
}
