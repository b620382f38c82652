package app.ui;

/** One IGTV channel of the channel browser's list. */
public final class ChannelItem {
    public final ChannelModel channel;

    public ChannelItem(ChannelModel channel) {
        this.channel = channel;
    }
}
