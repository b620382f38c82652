package app.ui;

import java.util.ArrayList;
import java.util.List;

// The IGTV channel being browsed; the channel browser is told when it changes.
public final class ChannelState {
    public static final ChannelModel EMPTY = new ChannelModel("");

    public final List<Object> listeners = new ArrayList<>();
    public ChannelModel currentChannel = EMPTY;
    public HighlightTray selectedChannel;

    // The channel picked in the guide's row becomes the browsed channel.
    public void setSelectedChannel(HighlightTray channel) {
        setChannel((ChannelModel) channel);
    }

    public void setChannel(ChannelModel channel) {
        ChannelModel previous = this.currentChannel;
        this.currentChannel = channel;
        this.selectedChannel = channel;
        if (previous == channel) {
            return;
        }
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof ChannelDataListener) {
                ((ChannelDataListener) listener).onChannelChanged(this, channel, previous);
            }
        }
    }
}
