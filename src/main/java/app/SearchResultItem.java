package app;

import app.ui.ChannelModel;

// One result of the long-video search: a channel.
public final class SearchResultItem {
    public ChannelModel channel;
}
