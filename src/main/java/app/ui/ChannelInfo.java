package app.ui;

// The channel a feed page was loaded for.
public final class ChannelInfo {
    public String id;
    public String title;
    public ChannelModel model;

    public final ChannelModel toModel() {
        return this.model;
    }
}
