package app.ui;

/** Told when the IGTV channel being browsed changes. */
public interface ChannelDataListener {
    void onChannelChanged(ChannelState channelState, ChannelModel channel, ChannelModel previousChannel);
}
